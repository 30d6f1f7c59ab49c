/*
 * Runs a relay firmware-over-the-air update on a two-sided device through a RelayFotaManager, and
 * reports progress and status to listeners. The constructors first resolve the device, linker and
 * link parameters, then build the manager and register two callback objects with it. Callers
 * usually query versions with requestDFUInfo, start a transfer with startDataTransfer, and later
 * commit with applyNewFirmware. The library callbacks write the shared flags on the LorvevelSDK
 * object (fotaRunning, roleSwitching, fotaStatus) and fan events out through dispatchProgress and
 * dispatchStatus. A ReentrantLock serializes the request, start, stop and apply calls, and a
 * separate monitor hands version results from the callback thread to the waiting requester.
 */
package com.lorvevel.sdk;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaCallback;
import com.lorvevel.libfota1568.fota.FotaEventListener;
import com.lorvevel.libfota1568.fota.FotaManager;
import com.lorvevel.libfota1568.fota.RelayFotaManager;
import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.info.DualFotaInfo;
import com.lorvevel.libfota1568.fota.info.SingleFotaInfo;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.ota.RofsInfo;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * AB1568RelayFotaControl handles the relay FOTA logic for AB1568.
 */
public class AB1568RelayFotaControl implements LorvevelFOTAControl {
    protected String logTag = "AB1568RelayFotaControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Guards requestDFUInfo, startDataTransfer, stopDataTransfer and applyNewFirmware. Each one
     * tries it at once and then waits a bounded time. If the lock is still not obtained, the body
     * is skipped without any error.
     */
    ReentrantLock lock = new ReentrantLock();
    LorvevelDevice device;
    LorvevelLinker linker;
    RelayFotaManager fotaManager;
    private final int timeoutMs = 5000;

    LorvevelConnector linkerProvider;
    protected LinkParam linkParam;
    FotaManager fotaCore;
    /**
     * Set by onAgentChannelReceived. onVersionReceived uses it to decide which version field a
     * report lands in.
     */
    private boolean isRightSide = false;
    /**
     * Filled one report at a time by onVersionReceived. requestDFUInfo clears both fields before
     * each query, so dual mode waits until both are present again.
     */
    String agentVersion;
    String partnerVersion;

    /**
     * Combined progress from 0 to 100. updateProgress maps the agent's 0..100 onto 0..50 and the
     * partner's onto 50..100.
     */
    protected int progress = 0;
    /**
     * Result handed from onVersionReceived to requestDFUInfo. It is written under flowLock.
     */
    FotaInfo fotaInfo;

    /**
     * Per-transfer listener set by startDataTransfer. It is notified before every registered
     * listener.
     */
    LorvevelFOTAControl.LorvevelFOTAStatusListener statusListener;
    ConcurrentLinkedQueue<LorvevelFOTAControl.LorvevelFOTAStatusListener> listeners;
    LorvevelSDK sdk;

    /**
     * Starts true. requestDFUInfo(target) sets it false, and only startDataTransfer sets it from
     * the settings again, so a later no-argument requestDFUInfo keeps the single-side behaviour.
     */
    protected boolean isDual = true;

    /**
     * Monitor that requestDFUInfo waits on. onVersionReceived notifies it when the info is ready,
     * and stopDataTransfer notifies it to cut the wait short.
     */
    private Object flowLock = new Object();

    /**
     * Passed to the manager as the background command count on each startFota call. The first
     * constructor keeps the default of 1.
     */
    protected int backgroundModCount = 1;

    /**
     * Instantiates a new AB1568 FOTA control.
     *
     * @param sdk            The LorvevelSDK instance.
     * @param linkerProvider The LorvevelConnector instance.
     */
    public AB1568RelayFotaControl(LorvevelSDK sdk, LorvevelConnector linkerProvider) {
        this.sdk = sdk;
        this.linkerProvider = linkerProvider;

        // Must run before initManager, because the manager is built from the linker, link
        // parameters and device address set here.
        this.initDeviceAndLink();
        this.initManager();
    }

    public AB1568RelayFotaControl(LorvevelSDK sdk, LorvevelConnector linkerProvider, int backgroundModCount) {
        this.sdk = sdk;
        this.linkerProvider = linkerProvider;
        this.backgroundModCount = backgroundModCount;

        // Same order as the other constructor: device and link first, then the manager that
        // depends on them.
        this.initDeviceAndLink();
        this.initManager();
    }

    /**
     * FOTACallback Callback
     */
    protected FotaCallback lorvevelOtaListener = new FotaCallback() {

        // Role-specific progress is merged into one 0..100 value by updateProgress before any
        // listener sees it.
        @Override
        public void onProgressChanged(int progress, AgentPartnerEnum role) {
            updateProgress(progress, role);
        }

        @Override
        public void onFailed(LorvevelFotaErrorEnum errorCode) {
            logger.d(logTag, "function = onFailed: errorEnum: " + errorCode);

            // A failure ends both the transfer and any role switch in progress.
            sdk.roleSwitching = false;
            sdk.fotaRunning = false;

            // A null settings object makes prepareFilePath clear the manager's bin file paths.
            prepareFilePath(null);

            // The status is chosen by the error enum's ordinal, so the order of
            // LorvevelFotaErrorEnum must line up with FotaStatus.getEnum.
            sdk.fotaStatus = FotaStatus.getEnum(errorCode.ordinal());

            dispatchStatus(sdk.fotaStatus);
        }

        @Override
        public void onRhoCompleted() {
            logger.d(logTag, "function = onRhoCompleted");
        }

        @Override
        public void onCompleted() {
            logger.d(logTag, "function = onCompleted");
        }

        @Override
        public void onDeviceRebooted() {
            logger.d(logTag, "function = onDeviceRebooted");

            // A reboot after commit is treated as the successful end of the whole update, so both
            // flags are cleared.
            sdk.roleSwitching = false;
            sdk.fotaRunning = false;

            sdk.fotaStatus = FotaStatus.STATUS_SUCCEED;

            dispatchStatus(sdk.fotaStatus);
        }

        @Override
        public void onTransferCompleted() {
            logger.d(logTag, "function = onTransferCompleted");

            // Reports 100 to listeners directly. It does not change the progress field, so
            // updateProgress guards are unaffected.
            dispatchProgress(100);

            sdk.fotaRunning = false;

            // Data transfer is done, but the device still has to reboot or be committed, so the
            // status becomes REBOOT rather than success.
            sdk.fotaStatus = FotaStatus.STATUS_REBOOT;

            dispatchStatus(sdk.fotaStatus);
        }

        @Override
        public void onRhoNotification() {
            logger.d(logTag, "function = onRhoNotification");
            // Marks a role handover as under way. onFailed, onDeviceRebooted, startDataTransfer
            // and applyNewFirmware clear it again.
            sdk.roleSwitching = true;
        }

        @Override
        public void onTransferStartNotification() {
        }
    };

    protected final void destroyManager() {
        this.fotaManager.destroy();
    }

    protected FotaEventListener fotaEventListener = new FotaEventListener() {
        @Override
        public void onFotaComplete() {
        }

        @Override
        public void onAgentChannelReceived(boolean isRightSide) {
            logger.d(logTag, "function = onAgentChannelReceived: isRightSide: " + isRightSide);

            // Stored for onVersionReceived, which uses it to order the two versions.
            AB1568RelayFotaControl.this.isRightSide = isRightSide;
        }

        @Override
        public void notifyInterrupted(String s) {
        }

        @Override
        public void notifyStatus(String s) {
        }

        @Override
        public void notifyError(String s) {
        }

        @Override
        public void notifyCompleted(String s) {
        }

        @Override
        public void notifyStateEnum(byte receiver, String state, int parameter) {
        }

        @Override
        public void notifyBatterLevelLow() {
        }

        @Override
        public void notifyClientExistence(boolean hasClient) {
        }

        @Override
        public void onProgressUpdated(String file, int current, int bytesRead, int bytesWritten, int totalBytes) {
        }

        @Override
        public void onRHO() {
        }

        @Override
        public void onBatteryStatusReceived(byte partner, int v) {
        }

        @Override
        public void onVersionReceived(byte partner, String version) {
            // A report goes to agentVersion when it comes from the AGENT id on the left side, or
            // from the PARTNER id on the right side. Every other id goes to partnerVersion.
            if ((partner == AgentPartnerEnum.AGENT.getId() && !isRightSide)
                    || (partner == AgentPartnerEnum.PARTNER.getId() && isRightSide)) {
                agentVersion = version;
            } else {
                partnerVersion = version;
            }
            // Single-side mode finishes on the first report. It builds FotaInfo from that version
            // alone and wakes the waiter without waiting for a second side.
            if (!isDual) {
                synchronized (flowLock) {
                    fotaInfo = new FotaInfo(version, null);
                    logger.d(logTag, "state = notify FlowLock");
                    flowLock.notify();
                }
                return;
            }
            // In dual mode the waiter is only woken once both sides have reported. Until then,
            // fotaInfo stays null.
            if (agentVersion == null || partnerVersion == null) {
                return;
            }
            synchronized (flowLock) {
                // Trace with isRightSide true: a PARTNER report is stored in agentVersion and an
                // AGENT report in partnerVersion. The swap here then puts the AGENT report first,
                // which is the same order the left-side branch produces.
                if (isRightSide) {
                    fotaInfo = new FotaInfo(partnerVersion, agentVersion);
                } else {
                    fotaInfo = new FotaInfo(agentVersion, partnerVersion);
                }
                logger.d(logTag, "state = notify FlowLock");
                // Wakes the one thread blocked in requestDFUInfo. It can only do so after that
                // thread's wait has released flowLock.
                flowLock.notify();
            }
        }

        @Override
        public void onSingleFotaInfoUpdated(SingleFotaInfo mSingleFotaInfo) {
        }

        @Override
        public void onDualFotaInfoUpdated(DualFotaInfo mDualFotaInfo) {
        }

        @Override
        public void onAvailableSingleActionUpdated(SingleActionEnum singleActionEnum) {
        }

        @Override
        public void onAvailableDualActionUpdated(DualActionEnum dualActionEnum) {
        }

        @Override
        public void onTransmitIntervalUpdated(byte partner, short interval) {
        }
    };

    /**
     * Gets FOTA manager instance.
     *
     * @return The lorvevel fota manager 1568
     */
    public final RelayFotaManager getLorvevelFotaMgr1568Realy() {
        return fotaManager;
    }

    /**
     * Gets the current progress of FOTA.
     *
     * @return The current progress, 0~100
     */
    @Override
    public final int getCurrentProgress() {
        return progress;
    }

    /**
     * Gets device.
     *
     * @return The device
     */
    @Override
    public final LorvevelDevice getDevice() {
        return device;
    }

    /**
     * Gets fota status.
     *
     * @return The status
     */
    @Override
    public final FotaStatus getOTAStatus() {
        return sdk.fotaStatus;
    }

    protected final void updateProgress(int progress, AgentPartnerEnum role) {
        // Once 100 has been reached, later reports are ignored, so a finished run cannot move
        // backwards. startFota resets the value for the next run.
        if (this.progress == 100) {
            logger.d(logTag, "state = TotalProgress is 100 so skip");
            return;
        }
        // Skips an agent report of 100 that arrives before any progress has been recorded.
        if (role == AgentPartnerEnum.AGENT && this.progress == 0 && progress == 100) {
            return;
        }
        // Example: an agent report of 60 gives 30. A partner report of 60 gives 30 + 50 = 80, and
        // a partner report of 100 gives 100.
        this.progress = progress / 2;

        if (role == AgentPartnerEnum.PARTNER) {
            this.progress += 50;
        }

        dispatchProgress(this.progress);
    }

    protected final void dispatchProgress(int prograss) {
        if (this.statusListener != null) {
            this.statusListener.onFotaProgressChanged(prograss);
        }
        // Synchronized on the same queue that register and unregister lock. Listener callbacks
        // therefore run while holding this monitor.
        synchronized (listeners) {
            for (LorvevelFOTAControl.LorvevelFOTAStatusListener listener : listeners) {
                listener.onFotaProgressChanged(prograss);
            }
        }
    }

    private void dispatchStatus(FotaStatus status) {
        if (this.statusListener != null) {
            this.statusListener.onFotaStatusChanged(status);
        }
        synchronized (listeners) {
            for (LorvevelFOTAControl.LorvevelFOTAStatusListener listener : listeners) {
                listener.onFotaStatusChanged(status);
            }
        }
    }

    /**
     * Initialize fota core.
     */
    protected final void initManager() {
        // Uses linker, linkParam and device, all of which initDeviceAndLink must have set first.
        this.fotaManager = new RelayFotaManager(linker, linkParam);
        this.fotaManager.setBdAdress(this.device.getTargetAddr());
        this.fotaManager.registerLorvevelOtaListener(this.lorvevelOtaListener);
        this.fotaManager.registerListener(this.fotaEventListener);
    }

    final void initDeviceAndLink() {
        this.device = linkerProvider.getDevice();
        this.linker = linkerProvider.getLorvevelLinker();
        // The queue is created here, so the dispatch methods depend on this method having run.
        this.listeners = new ConcurrentLinkedQueue<>();

        ConnectionProtocol protocol = this.device.getPreferredProtocol();

        // BLE and LE Audio links use GATT parameters that carry the related device's address and a
        // balanced connection priority. Any other protocol falls back to an SPP link on the target
        // address.
        if (protocol == ConnectionProtocol.PROTOCOL_BLE || protocol == ConnectionProtocol.PROTOCOL_LEA) {
            GattLinkParam param = new GattLinkParam(this.device.getTargetAddr());
            param.setRelatedAddress(this.device.getRelatedDeviceMAC());
            param.setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
            this.linkParam = param;
        } else {
            this.linkParam = new SppLinkParam(this.device.getTargetAddr());
        }
    }

    /**
     * Registers OTA status listener.
     *
     * @param listener the callback of LorvevelFOTAStatusListener
     */
    @Override
    public final void registerOTAStatusListener(LorvevelFOTAControl.LorvevelFOTAStatusListener listener) {
        logger.d(logTag, "function = registerOTAStatusListener-begin");
        synchronized (listeners) {
            // Duplicates, as decided by equals, are ignored, so a listener is never called twice
            // for one event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        logger.d(logTag, "function = registerOTAStatusListener-end");
    }

    /**
     * Request dfu info.
     *
     * @return the fota info
     */
    @Override
    public final FotaInfo requestDFUInfo() {
        logger.d(logTag, "function = requestDFUInfo-begin");
        try {
            // The untimed tryLock takes a free lock at once. Otherwise the call waits up to 5 s.
            // If the lock is still not obtained, the previous fotaInfo is returned unchanged.
            if (lock.tryLock() || lock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                synchronized (flowLock) {
                    // Fields are cleared and the query is sent while flowLock is held.
                    // onVersionReceived needs that monitor to notify, so a fast reply cannot
                    // arrive before the wait begins and be missed.
                    fotaInfo = null;
                    agentVersion = null;
                    partnerVersion = null;
                    this.querySingleFwVersion();
                    logger.d(logTag, "state = FlowLock with timeout 5s");
                    // Returns on notify or after 5 s. After a timeout in dual mode with only one
                    // side reported, fotaInfo is still null. An early notify from stopDataTransfer
                    // can also return null.
                    flowLock.wait(5000);
                }
            }
        } catch (Exception e) {
            logger.e(e);
            // Reached, for example, when the wait is interrupted. The returned info may then be
            // null.
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }

        logger.d(logTag, "function = requestDFUInfo-end");
        return fotaInfo;
    }

    /**
     * Request dfu info of a single side.
     *
     * @param fotaTarget the fota target
     * @return the fota info
     */
    @Override
    public final FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum fotaTarget) {
        // The target value itself is not read. Any target simply switches to single-side mode.
        isDual = false;
        return requestDFUInfo();
    }

    protected final void querySingleFwVersion() {
        this.fotaManager.getSingleFwVersion();
    }

    /**
     * Start data transfer.
     *
     * @param fotaSettings the fota settings, includes bin file path and fota mode
     * @param listener     the callback of LorvevelFOTAStatusListener
     * @return             True if the transfer was started successfully; false otherwise
     * @see FotaSettings
     */
    @Override
    public final boolean startDataTransfer(FotaSettings fotaSettings, LorvevelFOTAControl.LorvevelFOTAStatusListener listener) {
        logger.d(logTag, "function = startDataTransfer-begin");
        logger.d(logTag, "variable = FotaMode: " + fotaSettings.getFotaMode());
        logger.d(logTag, "variable = BatteryLevelThrd: " + fotaSettings.getBatteryLevelThrd());
        boolean adaptive = false;
        boolean background = false;

        try {
            // Waits up to 10 s for the lock. If it is not obtained, nothing is started, and the
            // returned fotaRunning is whatever it was before the call.
            if (lock.tryLock() || lock.tryLock(10000, TimeUnit.MILLISECONDS)) {
                sdk.roleSwitching = false;

                this.statusListener = listener;
                // Any target other than Dual transfers one side only. The same flag is passed on
                // to the manager in startFota.
                isDual = fotaSettings.getFotaTarget() == FotaSettings.FotaTargetEnum.Dual;
                switch (fotaSettings.getFotaMode()) {
                    // Adaptive implies background. Background alone turns off the adaptive
                    // chunking. Every other mode runs in the foreground.
                    case Adaptive:
                        background = true;
                        adaptive = true;
                        break;
                    case Background:
                        background = true;
                        adaptive = false;
                        break;
                    default:
                        background = false;
                        adaptive = false;
                        break;
                }

                // The header check in prepareFilePath has to pass before anything is sent. On
                // rejection the status becomes FOTA_START_FAIL, and the method returns false.
                if (this.prepareFilePath(fotaSettings)) {
                    this.startFota(fotaSettings.getBatteryLevelThrd(), background, adaptive, fotaSettings.getPartialReadFlashLengthKB());

                    sdk.fotaRunning = true;

                    sdk.fotaStatus = FotaStatus.STATUS_STARTED;
                } else {
                    sdk.fotaRunning = false;

                    sdk.fotaStatus = FotaStatus.FOTA_START_FAIL;
                }
                // The status is posted to the main looper, so listeners get it on the main thread,
                // possibly after this method returns. The runnable reads sdk.fotaStatus when it
                // runs, so a later change, such as one from onFailed, is the value that gets
                // delivered.
                Handler fotaStatusHandler = new Handler(linkerProvider.getLorvevelLinker().getContext().getMainLooper());
                fotaStatusHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchStatus(sdk.fotaStatus);
                    }
                });
            }
        } catch (Exception e) {
            logger.e(e);

            sdk.fotaStatus = FotaStatus.EXCEPTION;
            sdk.fotaRunning = false;
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }

        logger.d(logTag, "function = startDataTransfer-end");
        return sdk.fotaRunning;
    }

    /**
     * Stop data transfer.
     *
     * @return True if the transfer was stopped successfully; false otherwise
     */
    @Override
    public final boolean stopDataTransfer() {
        logger.d(logTag, "function = stopDataTransfer-begin");
        boolean result = false;

        // The notify happens before taking the main lock. That wakes a requestDFUInfo caller that
        // holds the lock while waiting, so stop does not have to sit out its 5 s timeout.
        synchronized (flowLock) {
            logger.d(logTag, "state = notify FlowLock");
            flowLock.notify();
        }

        try {
            // The result is true only when cancel was reached without throwing. A lock not
            // obtained within 10 s returns false.
            if (lock.tryLock() || lock.tryLock(10000, TimeUnit.MILLISECONDS)) {
                this.cancelFota();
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

    protected final void cancelFota() {
        this.fotaManager.cancel();
    }

    protected final void startFota(int batteryLevelThrd, boolean isBackgroundOta, boolean isAdaptiveTrunk, int partialReadLength) {
        // Progress is reset so the 100 guard in updateProgress does not block the new run's
        // reports.
        progress = 0;
        // The address is set again before each start, using the device's current target address.
        this.fotaManager.setBdAdress(this.device.getTargetAddr());
        this.fotaManager.setBackgroundModCmdCount(backgroundModCount);
        this.fotaManager.start(batteryLevelThrd, isBackgroundOta, isDual, isAdaptiveTrunk, partialReadLength);
    }

    /**
     * Apply new firmware.
     *
     * @param timeoutSec value passed on to the commit process
     * @return always false
     */
    @Override
    public final boolean applyNewFirmware(int timeoutSec) {
        logger.d(logTag, "function = applyNewFirmware-begin");

        try {
            if (lock.tryLock() || lock.tryLock(10000, TimeUnit.MILLISECONDS)) {
                // fotaRunning stays true through the commit until onDeviceRebooted or onFailed
                // clears it.
                sdk.fotaRunning = true;
                sdk.roleSwitching = false;
                // The timeout argument is passed unchanged as the commit call's only parameter.
                this.startCommitProcess(timeoutSec);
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
        return false;
    }

    @Override
    public void preTransferInit() {

    }

    @Override
    public void postTransferCleanup() {

    }


    /**
     * Request new ROFS version from device. Not supported here.
     *
     * @return          always null
     */
    @Override
    public final RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum fotaTarget) {
        return null;
    }

    /**
     * Unregister ota status listener.
     *
     * @param listener the callback of LorvevelFOTAStatusListener
     */
    @Override
    public final void unregisterOTAStatusListener(LorvevelFOTAStatusListener listener) {
        logger.d(logTag, "function = unregisterOTAStatusListener-begin");
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
        logger.d(logTag, "function = unregisterOTAStatusListener-end");
    }

    /**
     * Free resource of FOTA.
     */
    @Override
    public final void destroy() {
        logger.d(logTag, "function = destroy-begin");
        this.destroyManager();
        logger.d(logTag, "function = destroy-end");
    }

    protected final void startCommitProcess(int reqMipsInMHz) {
        this.fotaManager.startCommitProcess(reqMipsInMHz);
    }

    protected final boolean prepareFilePath(FotaSettings fotaSettings) {
        boolean result = true;
        // Null is a request to clear the paths, not a validation, so it always returns true.
        if (null == fotaSettings) {
            logger.d(logTag, "state = doMgrSetFilePath: fotaSettings is null");
            this.fotaManager.setFilePath(null, null);
        } else {
            String pathLeft = fotaSettings.getLeftBinFilePath();
            String pathRight = fotaSettings.getRightBinFilePath();
            String address = sdk.address;

            String rightChipName;
            String leftChipName;

            ChipType chipType = sdk.chipType;

            // Picks the IC name keywords each bin file is checked against, based on the SDK's chip
            // type. Types other than the two dual variants fall back to the 1565/1568 names.
            if (chipType == ChipType.AB158x_DUAL) {
                leftChipName = "DUAL_CHIP_BT";
                rightChipName = "DUAL_CHIP_ULL";
            } else if (chipType == ChipType.AB157x_DUAL) {
                leftChipName = "DUAL_CHIP_SLAVE";
                rightChipName = "DUAL_CHIP_MASTER";
            } else {
                leftChipName = "AB1565_DUAL_CHIP";
                rightChipName = "AB1568_DUAL_CHIP";
            }

            // Paths are set before the check. On rejection they are left set in the manager.
            this.fotaManager.setFilePath(pathLeft, pathRight);

            // && binds tighter than ||, so the files are rejected when the left file's IC name has
            // neither the address nor the left keyword, or when the right file's name has none of
            // the three keywords. Only 0 (a name was found but did not match) counts against a
            // file. A -1 from an unreadable file or one with no name does not cause rejection.
            if (fileContains(pathLeft, address) == 0
                    && fileContains(pathLeft, leftChipName) == 0
                    || fileContains(pathRight, "DUAL_CHIP") == 0
                    && fileContains(pathRight, rightChipName) == 0
                    && fileContains(pathRight, leftChipName) == 0) {
                result = false;
            } else {
                this.fotaManager.setFilePath(pathLeft, pathRight);
            }
        }
        return result;
    }

    /**
     * Looks for the IC name in the header of the given file.
     *
     * @return 1 if the IC name contains the keyword, 0 if it does not,
     *         -1 if no IC name was found or reading failed
     */
    final int fileContains(String filePath, String keyword) {
        // Stays -1 when the path is null or unreadable, when no IC name entry is found, or when
        // the scan runs past the buffer and throws.
        int result = -1;
        try {
            FileInputStream fis = new FileInputStream(new File(filePath));
            // Only the first 4096 bytes are scanned, so an IC name entry must fall within them.
            byte[] readData = new byte[4096];
            fis.read(readData);
            // Header entries start at offset 256. Each entry has a 2-byte type, of which only the
            // first byte is compared, and then a 2-byte length.
            int i = 256;
            String chipNameArray = null;
            while (i < 4096) {
                // The arguments are evaluated left to right, so the copy is taken from the old i
                // to i+2, and i is then advanced past those bytes.
                byte[] typeArray = Arrays.copyOfRange(readData, i, i += +2);
                byte[] lenArray = Arrays.copyOfRange(readData, i, i += +2);
                short len = ByteUtils.bytesToShort(lenArray[1], lenArray[0]);
                if (FOTAHeaderType.PackageInfo.getValue() == typeArray[0]) {
                    // Example: a type 17 entry at offset 256 with length 40 moves i to 256 + 4 +
                    // 40 = 300.
                    i += len;
                } else if (FOTAHeaderType.VersionInfo.getValue() == typeArray[0]) {
                    i += len;
                } else if (FOTAHeaderType.MoverInfo.getValue() == typeArray[0]) {
                    // Mover entries hold a 4-byte count followed by fixed-size records: 12 bytes
                    // each for mover info and 32 for SHA entries.
                    byte[] moverCount = Arrays.copyOfRange(readData, i, i += 4);
                    int count = ByteUtils.bytesToInt32(moverCount);
                    i += count * 12;
                } else if (FOTAHeaderType.MoverSHA.getValue() == typeArray[0]) {
                    byte[] moverCount = Arrays.copyOfRange(readData, i, i += 4);
                    int count = ByteUtils.bytesToInt32(moverCount);
                    i += count * 32;
                } else if ((FOTAHeaderType.IC_name.getValue() == typeArray[0])
                        || (FOTAHeaderType.FW_name.getValue() == typeArray[0])) {
                    // Only the IC name type (32) reads the name. A FW name entry falls through
                    // without moving i past its payload.
                    if (typeArray[0] == 0x20) {
                        byte[] chipname = Arrays.copyOfRange(readData, i, i + len);
                        // The bytes are decoded to ASCII using zero as the terminator and
                        // upper-cased before matching. The keywords passed in are all upper case.
                        chipNameArray = ByteUtils.hexToAsciiString(chipname, (byte) 0x0).toUpperCase();
                        break;
                    }
                } else {
                    // An unknown type ends the scan, leaving the result at -1 unless a name was
                    // already found.
                    break;
                }
            }
            if (chipNameArray != null) {
                result = 0;
                if (chipNameArray.contains(keyword)) {
                    result = 1;
                }
            }
            fis.close();
        } catch (Exception e) {
            logger.e(e);
        }
        return result;
    }

    /**
     * Type codes of the header entries that fileContains walks. Each value is below 128, so
     * comparing it to a signed type byte matches directly.
     */
    enum FOTAHeaderType {
        PackageInfo(17),
        MoverInfo(18),
        VersionInfo(19),
        MoverSHA(20),
        IC_name(32),
        FW_name(33);

        private int mValue;

        FOTAHeaderType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
