/*
 * Drives firmware updates for one connected device through LorvevelFotaManager, in either a
 * single-target or a dual agent/partner mode chosen by singleTarget. Query methods take lock,
 * clear the result field, send a manager request while holding flowLock and wait up to 5 s;
 * callbacks in fotaActionListener build FotaInfo or RofsInfo and notify flowLock to wake the
 * waiter. startDataTransfer picks file paths from FotaSettings and starts the manager, after which
 * fotaListener maps progress and outcome callbacks into percentages and FotaStatus values kept on
 * the shared sdk object. notifyProgress and notifyFotaStatus hand each update to the listener
 * given to startDataTransfer and then to every registered listener.
 */
package com.lorvevel.sdk;

import android.os.Handler;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.LorvevelFotaManager;
import com.lorvevel.libfota1562.FotaExListener;
import com.lorvevel.libfota1562.FotaListener;
import com.lorvevel.libfota1562.constant.DualFotaInfo;
import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.FotaSingleActionEnum;
import com.lorvevel.libfota1562.constant.FotaSingleInfo;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.ota.RofsInfo;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * FOTA control for one device that drives either the single procedure or the dual agent/partner
 * procedure through LorvevelFotaManager. Public calls serialize on lock; the query calls then wait
 * on flowLock until a manager callback publishes a result or 5 s pass.
 */
public class Ab1562FotaControl implements LorvevelFOTAControl {
    String logTag = "AB1562FotaControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * Wait limit for the query methods; startDataTransfer, stopDataTransfer and applyNewFirmware
     * wait twice this, 10 s, for lock.
     */
    private final int timeoutMs = 5000; //5s timeout
    /**
     * Serializes the public query and control methods; each tries tryLock first, then waits at
     * most its timeout, and skips its work entirely if the lock is not obtained.
     */
    ReentrantLock lock = new ReentrantLock();

    LorvevelSDK sdk;

    /**
     * Settings of the last startDataTransfer call; null until then, and the progress and
     * transfer-complete callbacks return early while it is null.
     */
    private FotaSettings fotaSettings; //ongoing information

    LorvevelConnector host;
    LorvevelDevice device; //target device
    LorvevelLinker linker; //target linker

    String leftVersion;
    String rightVersion;

    /**
     * Set from onAgentChannelReceived; decides whether the right or left version goes first in
     * FotaInfo and which ROFS version goes first in RofsInfo.
     */
    private boolean isRightSide = false;

    LorvevelFotaManager fotaManager;
    /**
     * Last progress value after mapping, returned by getCurrentProgress; the dual file-system
     * mapping also reads it, so it carries over between callbacks.
     */
    private int progress = 0;

    private boolean transferPending = false;
    private boolean specialUpgrade = false;

    /**
     * Set by onFileSystemTypeReceived; when true, startDataTransfer requires a FileSystemImage
     * file and progress is split between a firmware half and a file-system half.
     */
    private boolean fileSystemUpgrade = false;
    /**
     * Recomputed on each version info callback and forced true by the RestoreNewFileSystem
     * actions; in onTransferCompleted, false together with fileSystemUpgrade triggers the
     * automatic commit.
     */
    private boolean restoreFileSystem = true;
    // true for the dual-target procedure, false for the single-target one
    private boolean singleTarget = true;

    /**
     * Monitor for the request/reply handshake: query methods wait on it, callbacks assign fotaInfo
     * or rofsInfo and notify inside it, and stopDataTransfer notifies it to release a waiter
     * early.
     */
    private final Object flowLock = new Object();
    String agentRofsVersion;
    String partnerRofsVersion;

    /**
     * Last snapshot from onDualFotaInfoUpdated; onTransferCompleted and
     * onFileSystemVersionReceived read it in dual mode, so those callbacks need an earlier dual
     * info callback to have set it.
     */
    private DualFotaInfo dualFotaInfo;
    private FotaSingleInfo singleFotaInfo;

    FotaInfo fotaInfo;
    RofsInfo rofsInfo;

    LorvevelFOTAStatusListener fotaStatusListener;

    /**
     * Listeners added through registerOTAStatusListener; duplicates are refused, and the notify
     * loops iterate while holding the queue's monitor.
     */
    ConcurrentLinkedQueue<LorvevelFOTAStatusListener> statusListeners;

    /**
     * Receives transfer-level events from the manager: progress, completion, reboot and failure,
     * updating the shared sdk flags and forwarding status to listeners.
     */
    private FotaExListener fotaListener = new FotaExListener() {
        @Override
        public void onAgentChannelReceived(boolean isAgentRightChannel) {
            logger.d(logTag, "function = onAgentChannelReceived: " + "isRightSide: " + isAgentRightChannel);
            // Stored only for the version and ROFS callbacks below; no status is sent.
            isRightSide = isAgentRightChannel;
        }

        @Override
        public void onCompleted() {
            logger.d(logTag, "function = onCompleted");
        }

        // A reboot ends the run: clears the role-switching and running flags and reports
        // STATUS_SUCCEED.
        @Override
        public void onDeviceRebooted() {
            logger.d(logTag, "function = onDeviceRebooted");
            sdk.roleSwitching = false;
            sdk.fotaRunning = false;
            sdk.fotaStatus = FotaStatus.STATUS_SUCCEED;
            notifyFotaStatus(sdk.fotaStatus);
        }

        // In single mode the raw percentage is passed on. In dual mode each device's 0 to 100 is
        // scaled into its share of one overall bar. A manager value of 0 or 100 never reaches the
        // mapping, and with background FOTA neither does 50.
        @Override
        public void onProgressChanged(int progressAgentPartner, int progress) {
            logger.d(logTag, "function = onProgressChanged: " + "role: " + progressAgentPartner + "; progress: " + progress);
            //skip 0% and 100%
            if (progress == 0 || progress == 100 || fotaSettings == null) {
                logger.d(logTag, "state = skip this progress update!");
                return;
            }
            //background FOTA also skips 50%
            if (fotaSettings.isBackgroundFOTA() && progress == 50) {
                return;
            }

            if (!singleTarget) { //single
                Ab1562FotaControl.this.progress = progress;
                notifyProgress(Ab1562FotaControl.this.progress);

            } else { //dual

                // With a file-system phase, specialUpgrade (set by a SpecialUpgrade type or after
                // the automatic commit) places the second phase in [50, 100]: agent 80 gives 50 +
                // 30/2 = 65, partner 80 gives 75 + 30/2 = 90, and a report of exactly 50 gives the
                // band start, 50 or 75.
                if (fileSystemUpgrade) {

                    if (specialUpgrade) {
                        if (progressAgentPartner == AgentPartnerEnum.PARTNER.getId()) {
                            if (progress == 50) {
                                Ab1562FotaControl.this.progress = 75;
                            } else {
                                Ab1562FotaControl.this.progress = 75 + (progress - 50) / 2; //[75, 100]
                            }
                        } else {
                            if (progress == 50) {
                                Ab1562FotaControl.this.progress = progress;
                            } else {
                                Ab1562FotaControl.this.progress = 50 + (progress - 50) / 2; //[50, 75]
                            }
                        }

                    } else {
                        // First phase of a file-system upgrade: agent p gives p/2, partner p gives
                        // p/2 + 25, so partner 60 gives 55. Once the stored value is exactly 50,
                        // as after a partner report of 50, later reports leave it unchanged and 50
                        // is sent again.
                        if (Ab1562FotaControl.this.progress != 50) {
                            Ab1562FotaControl.this.progress = progress / 2; //[0, 50]

                            if (progressAgentPartner == AgentPartnerEnum.PARTNER.getId()) {
                                Ab1562FotaControl.this.progress += 25; //[25, 75]
                            }
                        }
                    }

                } else {
                    // Firmware-only dual update: the agent fills [0, 50) and the partner [50,
                    // 100), e.g. agent 40 gives 20 and partner 40 gives 70.
                    Ab1562FotaControl.this.progress = progress / 2; //[0, 50]

                    if (progressAgentPartner == AgentPartnerEnum.PARTNER.getId()) {
                        Ab1562FotaControl.this.progress += 50; //[50, 100]
                    }
                }
                notifyProgress(Ab1562FotaControl.this.progress);
            }
        }

        // Reports a final percentage, then either commits automatically or leaves the commit to
        // the caller. Nothing happens if no transfer was started from this object or
        // sdk.fotaRunning is already false.
        @Override
        public void onTransferCompleted() {

            logger.d(logTag, "function = onTransferCompleted");

            if (fotaSettings == null) {
                return;
            }

            if (sdk.fotaRunning) {
                if (fileSystemUpgrade) {
                    if (singleTarget) {
                        // In dual mode 100 is sent only when both agent and partner states equal
                        // "03 22", in single mode only when the state equals "02 22"; otherwise
                        // the bar stops at 50. The states come from the last info snapshot, not
                        // from this event.
                        if (dualFotaInfo.agentFotaState.equals("03 22") && dualFotaInfo.partnerFotaState.equals("03 22")) {
                            notifyProgress(100);
                        } else {
                            notifyProgress(50);
                        }
                    } else {
                        if (singleFotaInfo.fotaState.equals("02 22")) {
                            notifyProgress(100);
                        } else {
                            notifyProgress(50);
                        }
                    }

                } else { //just fw
                    notifyProgress(100);
                }

                // A foreground file-system upgrade with restoreFileSystem false commits on its
                // own: status STATUS_AUTO_REBOOT, a 1 s pause, then applyNewFirmware, after which
                // specialUpgrade makes later progress use the second-phase mapping.
                if (fileSystemUpgrade && !restoreFileSystem && !fotaSettings.isBackgroundFOTA()) {
                    // Runs off the callback thread so the sleep and applyNewFirmware's wait of up
                    // to 10 s for lock do not block the manager callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sdk.roleSwitching = false;
                                sdk.fotaRunning = false;

                                sdk.fotaStatus = FotaStatus.STATUS_AUTO_REBOOT;
                                notifyFotaStatus(sdk.fotaStatus);

                                Thread.sleep(1000);
                                applyNewFirmware(fotaSettings.getBatteryLevelThrd()); //reboot and switch
                                specialUpgrade = true;

                            } catch (Exception e) {
                                logger.e(e);
                            }
                        }
                    }).start();

                } else {
                    // The remaining cases stop with STATUS_REBOOT and wait for an applyNewFirmware
                    // call; roleSwitching is not touched on this path.
                    sdk.fotaRunning = false;
                    sdk.fotaStatus = FotaStatus.STATUS_REBOOT;
                    notifyFotaStatus(sdk.fotaStatus);
                }
            }
        }

        // Failure ends the run: flags are cleared, the manager's file paths are reset so a new
        // start must set them again, and errorEnum is converted with FotaStatus.getEnum; stageEnum
        // is only logged.
        @Override
        public void onFailed(int stageEnum, int errorEnum) {
            logger.d(logTag, "function = onFailed: " + "stageEnum: " + stageEnum + "; errorEnum: " + errorEnum);

            sdk.roleSwitching = false;
            sdk.fotaRunning = false;

            fotaManager.setFilePath(null, null);
            sdk.fotaStatus = FotaStatus.getEnum(errorEnum);

            notifyFotaStatus(sdk.fotaStatus);
        }
    };

    /**
     * Receives query replies and available actions; notifyStatus, notifyInterrupted, notifyError,
     * notifyCompleted, onProgressUpdated and onBatteryStatusReceived are left empty.
     */
    private FotaListener fotaActionListener = new FotaListener() {
        @Override
        public void notifyStatus(String s) {
        }

        @Override
        public void notifyInterrupted(String s) {

        }

        @Override
        public void notifyError(int i, int i1, String s) {

        }

        @Override
        public void notifyCompleted(String s) {

        }

        @Override
        public void onAvailableDualActionUpdated(FotaDualActionEnum fotaActionEnum) {
            logger.d(logTag, "function = onAvailableDualActionUpdated: " + fotaActionEnum);

            // Only RestoreNewFileSystem is acted on; other actions are just logged. The single
            // handler below behaves the same way.
            if (fotaActionEnum == FotaDualActionEnum.RestoreNewFileSystem) {
                restoreFileSystem = true;

                sdk.fotaStatus = FotaStatus.STATUS_READY_TO_UPDATE_FILESYSTEM;
                notifyFotaStatus(sdk.fotaStatus);
            }
        }

        @Override
        public void onAvailableSingleActionUpdated(FotaSingleActionEnum fotaActionEnum) {
            logger.d(logTag, "function = onAvailableSingleActionUpdated: " + fotaActionEnum);

            if (fotaActionEnum == FotaSingleActionEnum.RestoreNewFileSystem) {
                restoreFileSystem = true;

                sdk.fotaStatus = FotaStatus.STATUS_READY_TO_UPDATE_FILESYSTEM;
                notifyFotaStatus(sdk.fotaStatus);
            }
        }

        // Reply to queryDualFotaInfo: maps agent and partner versions to right and left, derives
        // the flash size and restore flag, and wakes requestDFUInfo.
        @Override
        public void onDualFotaInfoUpdated(DualFotaInfo dualFotaInfo) {
            Ab1562FotaControl.this.dualFotaInfo = dualFotaInfo;

            // An agentAudioChannel of 2 puts the agent's version on the right; any other value
            // puts it on the left.
            if (Ab1562FotaControl.this.dualFotaInfo.agentAudioChannel == 2) {
                rightVersion = Ab1562FotaControl.this.dualFotaInfo.agentVersion;
                leftVersion = Ab1562FotaControl.this.dualFotaInfo.partnerVersion;
            } else {
                rightVersion = Ab1562FotaControl.this.dualFotaInfo.partnerVersion;
                leftVersion = Ab1562FotaControl.this.dualFotaInfo.agentVersion;
            }

            // If either version is missing nothing is published, and the waiting requestDFUInfo
            // returns null after its timeout.
            if (leftVersion != null && rightVersion != null) {
                logger.d(logTag, "variable = mLeftVersion: " + leftVersion);
                logger.d(logTag, "variable = mRightVersion: " + rightVersion);
                logger.d(logTag, "variable = agentFotaState: " + Ab1562FotaControl.this.dualFotaInfo.agentFotaState);
                logger.d(logTag, "variable = partnerFotaState: " + Ab1562FotaControl.this.dualFotaInfo.partnerFotaState);
                logger.d(logTag, "variable = FotaStatus: " + sdk.getFotaStatus());

                FotaInfo.FlashSizeEnum flashSizeEnum = FotaInfo.FlashSizeEnum.FLASH_4M;

                // File-system upgrades report FLASH_2M, others FLASH_4M. Both states "01 01" or
                // both "03 22" select the restore path; any other pair clears restoreFileSystem.
                if (fileSystemUpgrade) {
                    flashSizeEnum = FotaInfo.FlashSizeEnum.FLASH_2M;
                    if ((Ab1562FotaControl.this.dualFotaInfo.agentFotaState.equals("01 01") && Ab1562FotaControl.this.dualFotaInfo.partnerFotaState.equals("01 01")) ||
                            Ab1562FotaControl.this.dualFotaInfo.agentFotaState.equals("03 22") && Ab1562FotaControl.this.dualFotaInfo.partnerFotaState.equals("03 22")) {

                        restoreFileSystem = true; ///redirect to restore new filesystem

                        //force to 0/1 version if restore new file system
                        try {
                            // Only the side picked by isRightSide has its first dotted component
                            // replaced by 0, e.g. "1.2.3" becomes "0.2.3" and "5" becomes "0"; the
                            // other side keeps its version as received.
                            String versionTemp;
                            if (isRightSide) {
                                versionTemp = rightVersion;
                            } else {
                                versionTemp = leftVersion;
                            }
                            final String[] newStrings = versionTemp.split("\\.");
                            newStrings[0] = "0";
                            versionTemp = "";
                            for (int i = 0; i < newStrings.length; i++) {
                                versionTemp += newStrings[i];
                                if (i != newStrings.length - 1)
                                    versionTemp += ".";
                            }

                            if (isRightSide) {
                                rightVersion = versionTemp;
                            } else {
                                leftVersion = versionTemp;
                            }

                        } catch (Exception e) {
                            logger.e(e);
                        }

                    } else {
                        restoreFileSystem = false;
                    }

                } else {
                    flashSizeEnum = FotaInfo.FlashSizeEnum.FLASH_4M;
                    restoreFileSystem = false;
                }

                // Published inside flowLock, so a requester that sent the query while holding the
                // monitor is already in wait() when notify runs. The first version is the side
                // named by isRightSide.
                synchronized (flowLock) {

                    if (isRightSide) {
                        fotaInfo = new FotaInfo(rightVersion, leftVersion, flashSizeEnum, restoreFileSystem);
                    } else {
                        fotaInfo = new FotaInfo(leftVersion, rightVersion, flashSizeEnum, restoreFileSystem);
                    }

                    logger.d(logTag, "state = notify FlowLock");
                    flowLock.notify();
                }
            }
        }

        // Reply to querySingleFotaInfo; the same rules as the dual handler with one version and
        // the states "01 01" or "02 22", and the second FotaInfo version is null.
        @Override
        public void onSingleFotaInfoUpdated(FotaSingleInfo singleFotaInfo) {
            Ab1562FotaControl.this.singleFotaInfo = singleFotaInfo;
            leftVersion = Ab1562FotaControl.this.singleFotaInfo.version;

            // A null version publishes nothing, so requestDFUInfo times out and returns null.
            if (leftVersion == null) {
                logger.d(logTag, "state = mLeftVersion is null");
                return;
            }

            logger.d(logTag, "variable = mLeftVersion: " + leftVersion);
            logger.d(logTag, "variable = agentFotaState: " + Ab1562FotaControl.this.singleFotaInfo.fotaState);
            logger.d(logTag, "variable = FotaStatus: " + sdk.getFotaStatus());

            FotaInfo.FlashSizeEnum flashSizeEnum = FotaInfo.FlashSizeEnum.FLASH_4M;

            if (fileSystemUpgrade) {
                flashSizeEnum = FotaInfo.FlashSizeEnum.FLASH_2M;
                if (Ab1562FotaControl.this.singleFotaInfo.fotaState.equals("01 01") ||
                        Ab1562FotaControl.this.singleFotaInfo.fotaState.equals("02 22")) {
                    restoreFileSystem = true; ///redirect to restore new filesystem

                    //force to 0/1 version if restore new file system
                    try {
                        String newStrings2[] = leftVersion.split("\\.");
                        newStrings2[0] = "0";
                        leftVersion = "";
                        for (int i = 0; i < newStrings2.length; i++) {
                            leftVersion += newStrings2[i];
                            if (i != newStrings2.length - 1)
                                leftVersion += ".";
                        }

                    } catch (Exception e) {
                        logger.e(e);
                    }

                } else {
                    restoreFileSystem = false;
                }

            } else {
                flashSizeEnum = FotaInfo.FlashSizeEnum.FLASH_4M;
                restoreFileSystem = false;
            }

            synchronized (flowLock) {
                fotaInfo = new FotaInfo(leftVersion, null, flashSizeEnum, restoreFileSystem);

                logger.d(logTag, "state = notify FlowLock");
                flowLock.notify();
            }
        }

        @Override
        public void onFileSystemTypeReceived(boolean isFileSystemUpgrade) {
            logger.d(logTag, "function = onFileSystemTypeReceived: " + isFileSystemUpgrade);
            // Its value when startDataTransfer runs decides whether a FileSystemImage path is
            // passed to the manager.
            fileSystemUpgrade = isFileSystemUpgrade;
        }

        @Override
        public void onProgressUpdated(String s, int i, int i1, int i2, int i3) {
        }

        // Reply to getRofsVersion. In single mode each reply publishes RofsInfo(version, null) at
        // once. In dual mode the version is filed by the XOR of agentAudioChannel == 2 and role ==
        // AGENT: channel 2 with AGENT goes to partnerRofsVersion, channel 2 with PARTNER to
        // agentRofsVersion, and any other channel keeps the role's own field.
        @Override
        public void onFileSystemVersionReceived(AgentPartnerEnum role, String version) {
            logger.d(logTag, "function = onFileSystemVersionReceived: " + "role: " + role + "; version: " + version);

            if (singleTarget) {
                if (dualFotaInfo.agentAudioChannel == 2 ^ role == AgentPartnerEnum.AGENT) {
                    agentRofsVersion = version;
                } else {
                    partnerRofsVersion = version;
                }
            }

            if (!singleTarget) { //single
                synchronized (flowLock) {
                    rofsInfo = new RofsInfo(version, null);

                    logger.d(logTag, "state = notify FlowLock");
                    flowLock.notify();
                }

            } else {
                // Published only after both have arrived since the last reset; the first RofsInfo
                // argument is partnerRofsVersion when isRightSide is true, agentRofsVersion
                // otherwise.
                if (agentRofsVersion != null && partnerRofsVersion != null) { //dual
                    synchronized (flowLock) {
                        if (isRightSide) {
                            rofsInfo = new RofsInfo(partnerRofsVersion, agentRofsVersion);
                        } else {
                            rofsInfo = new RofsInfo(agentRofsVersion, partnerRofsVersion);
                        }

                        logger.d(logTag, "state = notify FlowLock");
                        flowLock.notify();
                    }
                }
            }
        }

        @Override
        public void onBatteryStatusReceived(byte b, int i) {

        }
    };

    /**
     * Builds a link for the device's preferred protocol, GATT with the related address for
     * PROTOCOL_BLE and PROTOCOL_LEA and SPP otherwise, creates the manager for the target address
     * and registers both listeners under logTag.
     */
    public Ab1562FotaControl(LorvevelSDK sdk, LorvevelConnector host) {
        this.sdk = sdk;
        this.host = host;
        this.device = host.getDevice();
        this.linker = host.getLorvevelLinker();
        statusListeners = new ConcurrentLinkedQueue<>();

        LinkParam linkParam;
        if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            linkParam = new GattLinkParam(device.getTargetAddr());
            linkParam.setRelatedAddress(device.getRelatedDeviceMAC());
        } else {
            linkParam = new SppLinkParam(device.getTargetAddr());
        }

        fotaManager = new LorvevelFotaManager(device.getTargetAddr(), linker, linkParam);
        fotaManager.addLorvevelFotaListener(logTag, fotaListener);
        fotaManager.addListener(logTag, fotaActionListener);
    }

    @Override public final void registerOTAStatusListener(LorvevelFOTAStatusListener statusListener) {
        logger.d(logTag, "function = registerOTAStatusListener-begin");
        // Holding the queue's monitor makes the contains check and add one step, and keeps them
        // apart from the notify loops.
        synchronized (statusListeners) {
            if(!statusListeners.contains(statusListener)) {
                statusListeners.add(statusListener);
            }
        }
        logger.d(logTag, "function = registerOTAStatusListener-end");
    }
    @Override public final void unregisterOTAStatusListener(LorvevelFOTAStatusListener statusListener) {
        logger.d(logTag, "function = unregisterOTAStatusListener-begin");
        synchronized (statusListeners) {
            if(statusListeners.contains(statusListener)) {
                statusListeners.remove(statusListener);
            }
        }
        logger.d(logTag, "function = unregisterOTAStatusListener-end");
    }

    /**
     * FotaTargetEnum.Single selects single mode and any other value dual mode; this choice stays
     * in singleTarget and also steers later callbacks.
     */
    @Override public final RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum fotaTarget) {
        logger.d(logTag, "function = requestROFSVersion-begin");

        switch (fotaTarget) {
            case Single:
                singleTarget = false;
                break;
            default:
                singleTarget = true;
        }

        try {
            // tryLock() is tried first, then a 5 s wait; if both fail no request is sent and the
            // method returns whatever rofsInfo already holds.
            if (lock.tryLock() || lock.tryLock(timeoutMs, TimeUnit.MILLISECONDS)) {

                // Results are cleared and the request sent while holding flowLock, so a reply
                // cannot be published before wait() releases the monitor and its notify is not
                // lost. wait returns on a reply's notify, on stopDataTransfer's notify or after 5
                // s, and null is returned when no reply came.
                synchronized (flowLock) {
                    rofsInfo = null;
                    agentRofsVersion = null;
                    partnerRofsVersion = null;

                    if (!singleTarget) {
                        fotaManager.getRofsVersion(AgentPartnerEnum.AGENT);
                    } else {
                        fotaManager.getRofsVersion(AgentPartnerEnum.BOTH);
                    }

                    logger.d(logTag, "state = FlowLock with timeout 5s");
                    flowLock.wait(timeoutMs);
                }
            }

        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }

        logger.d(logTag, "function = requestROFSVersion-end");
        return rofsInfo;
    }

    /**
     * Queries by device role without changing singleTarget: MASTER and TWS_MASTER ask the agent,
     * SLAVE and TWS_SLAVE the partner, any other role both. In dual mode the reply handler
     * publishes only when both versions are set.
     */
    public final RofsInfo getRofsVersion(DeviceRole deviceRole) {
        logger.d(logTag, "function = getRofsVersion-begin");

        try {
            if (lock.tryLock() || lock.tryLock(timeoutMs, TimeUnit.MILLISECONDS)) {
                synchronized (flowLock) {
                    rofsInfo = null;

                    AgentPartnerEnum role = AgentPartnerEnum.BOTH;
                    switch (deviceRole) {
                        case MASTER:
                        case TWS_MASTER:
                            role = AgentPartnerEnum.AGENT;
                            break;
                        case SLAVE:
                        case TWS_SLAVE:
                            role = AgentPartnerEnum.PARTNER;
                            break;
                        default:
                            break;
                    }

                    agentRofsVersion = null;
                    partnerRofsVersion = null;
                    fotaManager.getRofsVersion(role);

                    logger.d(logTag, "state = FlowLock with timeout 5s");
                    flowLock.wait(timeoutMs);
                }
            }

        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }

        logger.d(logTag, "function = getRofsVersion-end");
        return rofsInfo;
    }

    /**
     * Same target mapping as requestROFSVersion, then delegates.
     */
    @Override public FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum fotaTarget) {
        switch (fotaTarget) {
            case Single:
                singleTarget = false;
                break;
            default:
                singleTarget = true;
        }

        return requestDFUInfo();
    }
    /**
     * Uses the mode already in singleTarget; the reply handlers rebuild fotaInfo and notify
     * flowLock, and the same lock, reset and wait rules as requestROFSVersion apply.
     */
    @Override public final FotaInfo requestDFUInfo() {
        logger.d(logTag, "function = requestDFUInfo-begin");

        try {
            if (lock.tryLock() || lock.tryLock(timeoutMs, TimeUnit.MILLISECONDS)) {
                synchronized (flowLock) {
                    fotaInfo = null;
                    leftVersion = null;
                    rightVersion = null;

                    if (!singleTarget) {
                        fotaManager.querySingleFotaInfo();
                    } else {
                        fotaManager.queryDualFotaInfo();
                    }

                    logger.d(logTag, "state = FlowLock with timeout 5s");
                    flowLock.wait(timeoutMs);
                }
            }

        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }

        logger.d(logTag, "function = requestDFUInfo-end");
        return fotaInfo;
    }

    @Override public final FotaStatus getOTAStatus() {
        return sdk.fotaStatus;
    }

    /**
     * Holds lock up to 10 s, stores the settings and listener, configures the manager's files and
     * starts it. Status reaches listeners asynchronously on the main looper after the lock is
     * released, whether the start worked or not.
     */
    @Override public final boolean startDataTransfer(FotaSettings fotaSettings, LorvevelFOTAStatusListener statusListener) {
        logger.d(logTag, "function = startDataTransfer-begin");
        logger.d(logTag, "variable = isBackgroundFOTA: " + fotaSettings.isBackgroundFOTA());
        logger.d(logTag, "variable = BatteryLevelThrd: " + fotaSettings.getBatteryLevelThrd());
        logger.d(logTag, "variable = mIsFileSystemNeedToUpgrade: " + fileSystemUpgrade);

        try {
            if (lock.tryLock() || lock.tryLock(timeoutMs*2, TimeUnit.MILLISECONDS)) {
                sdk.fotaStatus = FotaStatus.STATUS_UNKNOWN;
                sdk.roleSwitching = false;
                transferPending = false;

                this.fotaSettings = fotaSettings;
                fotaStatusListener = statusListener;

                String auxPath = null;
                // The image path is the left package path with "FotaPackage" replaced by
                // "FileSystemImage", e.g. /dir/FotaPackage.bin gives /dir/FileSystemImage.bin; if
                // that file is missing the status stays FOTA_BIN_FILE_NOT_FOUND, because the catch
                // only overwrites STATUS_UNKNOWN.
                if(fileSystemUpgrade) {
                    String leftBinFilePath = fotaSettings.getLeftBinFilePath();
                    auxPath = leftBinFilePath.replace("FotaPackage", "FileSystemImage");

                    File file = new File(auxPath);
                    if (!file.exists()) {
                        sdk.fotaStatus = FotaStatus.FOTA_BIN_FILE_NOT_FOUND;
                        throw new Exception("Cannot find the File System img file: " + auxPath);
                    }
                }

                // Typical single passes the left file and image, typical dual the right and left
                // files and image, SpecialUpgrade only the image, and any other type sets no
                // paths.
                specialUpgrade = false;
                switch (this.fotaSettings.getFotaType()) {
                    case Typical:
                        if (fotaSettings.getFotaTarget() == FotaSettings.FotaTargetEnum.Single) {

                            String leftBinFilePath = this.fotaSettings.getLeftBinFilePath();
                            if (fotaSettings.getFotaTarget() == FotaSettings.FotaTargetEnum.Single) {

                                fotaManager.setFilePath(leftBinFilePath, auxPath);
                            }

                        } else { //dual
                            String rightBinFilePath = this.fotaSettings.getRightBinFilePath();
                            String leftBinFilePath = this.fotaSettings.getLeftBinFilePath();
                            fotaManager.setFilePath(rightBinFilePath, leftBinFilePath, auxPath);
                        }
                        break;
                    case SpecialUpgrade:
                        specialUpgrade = true;
                        fotaManager.setFilePath(null, null, auxPath);
                        break;
                    default:
                        break;
                }

                // Unlike the constructor, the GATT link here also gets connection priority 0.
                LinkParam linkParam;
                if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                        device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
                    linkParam = new GattLinkParam(device.getTargetAddr());
                    linkParam.setRelatedAddress(device.getRelatedDeviceMAC());
                    ((GattLinkParam)linkParam).setConnectionPriority(0);
                } else {
                    linkParam = new SppLinkParam(device.getTargetAddr());
                }

                // Overrides any mode set by the query methods: Dual selects dual mode, any other
                // target single mode, and this value is passed to start.
                singleTarget = fotaSettings.getFotaTarget() == FotaSettings.FotaTargetEnum.Dual;

                fotaManager.start(linkParam, this.fotaSettings.getBatteryLevelThrd(), this.fotaSettings.isBackgroundFOTA(), singleTarget, true);
                // Set only after start returns without throwing; the method returns this flag, so
                // a lock timeout returns its earlier value.
                sdk.fotaRunning = true;
                sdk.fotaStatus = FotaStatus.STATUS_STARTED;
            }

        } catch (Exception e) {
            logger.e(e);

            if (sdk.fotaStatus == FotaStatus.STATUS_UNKNOWN) {
                sdk.fotaStatus = FotaStatus.EXCEPTION;
            }

        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }

        logger.d(logTag, "function = startDataTransfer-end");

        // Listeners get the status on the main thread; the value sent is sdk.fotaStatus when the
        // posted task runs, not when this method returns.
        Handler handler = new Handler(host.getLorvevelLinker().getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyFotaStatus(sdk.fotaStatus);
            }
        });

        return sdk.fotaRunning;
    }

    @Override
    public void preTransferInit() {
    }

    /**
     * Wakes a thread waiting in a query first, since that thread holds lock while it waits; once
     * it returns, cancel can obtain lock within 10 s.
     */
    @Override
    public final boolean stopDataTransfer() {
        logger.d(logTag, "function = stopDataTransfer-begin");

        boolean result = false;

        synchronized (flowLock) {
            logger.d(logTag, "state = notify FlowLock");
            flowLock.notify();
        }

        try {
            if (lock.tryLock() || lock.tryLock(timeoutMs * 2, TimeUnit.MILLISECONDS)) {
                fotaManager.cancel();
                result = true;
            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }

        logger.d(logTag, "function = stopDataTransfer-end");
        return result;
    }

    /**
     * Starts the manager's commit with the given battery threshold and marks the run active again;
     * the outcome arrives through onDeviceRebooted or onFailed. The result is true on every path,
     * including a lock timeout or a caught exception.
     */
    @Override public final boolean applyNewFirmware(int batteryLevelThrd) {
        logger.d(logTag, "function = applyNewFirmware-begin");

        try {
            if (lock.tryLock() || lock.tryLock(timeoutMs*2, TimeUnit.MILLISECONDS)) {
                sdk.fotaRunning = true;
                sdk.roleSwitching = false;

                fotaManager.startCommitProcess(batteryLevelThrd);
            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }

        logger.d(logTag, "function = applyNewFirmware-end");
        return true;
    }

    @Override
    public void postTransferCleanup() {
    }

    /**
     * Sends to the listener from startDataTransfer first, then to each registered one; a listener
     * in both places gets each update twice. Calls run on whatever thread invoked this.
     */
    private void notifyProgress(int progress) {

        logger.d(logTag, "function = notifyFotaProgress: " + "progress: " + progress);

        //listener passed to startDataTransfer
        if (fotaStatusListener != null) {
            fotaStatusListener.onFotaProgressChanged(progress);
        }
        //registered listeners
        synchronized (statusListeners) {
            for (LorvevelFOTAStatusListener statusListener : statusListeners) {
                statusListener.onFotaProgressChanged(progress);
            }
        }
    }

    /**
     * Same delivery order as notifyProgress; the status is not stored here, so callers set
     * sdk.fotaStatus themselves.
     */
    private void notifyFotaStatus(FotaStatus fotaStatus) {

        //listener passed to startDataTransfer
        if (fotaStatusListener != null) {
            fotaStatusListener.onFotaStatusChanged(fotaStatus);
        }
        //registered listeners
        synchronized (statusListeners) {
            for (LorvevelFOTAStatusListener statusListener : statusListeners) {
                statusListener.onFotaStatusChanged(fotaStatus);
            }
        }
    }

    @Override
    public final LorvevelDevice getDevice() {
        return device;
    }

    @Override
    public final int getCurrentProgress() {
        // The last mapped value; the 100 or 50 sent from onTransferCompleted is not stored here.
        return progress;
    }

    @Override
    public final void destroy() {
        logger.d(logTag, "function = destroy-begin");
        // The listeners added in the constructor are not removed here.
        fotaManager.destroy();
        logger.d(logTag, "function = destroy-end");
    }

    /**
     * Exposes the manager, still wired to this object's listeners, so calls made on it directly
     * also drive this object's status and progress.
     */
    public final LorvevelFotaManager getLorvevelFotaMgrEx1562() {
        return fotaManager;
    }

}
