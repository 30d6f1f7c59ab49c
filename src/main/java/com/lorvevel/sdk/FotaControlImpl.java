/*
 * Drives firmware-over-the-air updates for one connected device through one of two firmware
 * managers. FotaManager2, wrapped in a LeaFotaStateMachine, is used when the device prefers LEA
 * and the SDK device type is earbuds or headset; FotaManager is used otherwise. The constructor
 * builds the link parameters from the device's protocol before it creates the manager, so
 * initConnection must run first. Callers ask for versions with requestDFUInfo, then call
 * startDataTransfer and applyNewFirmware. Those calls and stopDataTransfer are serialized by a
 * ReentrantLock, while manager callbacks write the shared SDK flags fotaRunning, roleSwitching and
 * fotaStatus and fan status and progress out to listeners.
 */
package com.lorvevel.sdk;

import android.os.Handler;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaManager;
import com.lorvevel.libfota1568.fota.FotaManager2;
import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.LeaActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.info.DualFotaInfo;
import com.lorvevel.libfota1568.fota.info.SingleFotaInfo;
import com.lorvevel.libfota1568.fota.statemachine.LeaFotaStateMachine;
import com.lorvevel.libfota1568.fota.statemachine.StateUpdateListener;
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
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implements the public FOTA control interface, with each operation forwarded to whichever manager
 * usesLea selects.
 */
public class FotaControlImpl implements LorvevelFOTAControl {

    protected String logTag = "AB1568FotaControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    LorvevelSDK sdk;
    LorvevelDevice device;
    protected LinkParam linkParam;
    LorvevelFOTAStatusListener statusListener;
    /**
     * Serializes requestDFUInfo, startDataTransfer, applyNewFirmware and stopDataTransfer; if a
     * caller cannot get it within its timeout, that operation's body is skipped without error.
     */
    ReentrantLock lock = new ReentrantLock();
    /**
     * Overwritten in initConnection: 8000 ms for BLE or LEA links, 5000 ms otherwise. It is the
     * version wait and lock wait in requestDFUInfo, and is doubled for the other lock waits.
     */
    private int timeoutMs = 5000;

    FotaManager fotaMgr;
    FotaManager2 fotaMgr2;
    /**
     * Created only on the LEA path in initFotaMgrs, where startFota drives the transfer through
     * it.
     */
    private LeaFotaStateMachine fotaStateMachine;
    /**
     * Set from onAgentChannelReceived and read by onVersionReceived to decide which version field
     * an incoming role fills.
     */
    private boolean rightSide = false;
    /**
     * Progress on a 0-100 scale after updateProgress has mapped it; startFota resets it to 0.
     */
    protected int progress = 0;
    /**
     * Chosen by requestDFUInfo(target) or startDataTransfer; it decides whether the version wait
     * needs one reply or two and how progress is scaled.
     */
    protected boolean isDualTarget = true;
    LorvevelLinker linker;
    LorvevelConnector connectionProvider;
    // Sync object for requestFwVersion()
    private Object flowLock = new Object();

    String agentVersion;
    String partnerVersion;
    /**
     * Result handed back by requestDFUInfo; it is cleared before each request so a timeout returns
     * null rather than stale data.
     */
    FotaInfo fotaInfo;
    /**
     * Guarded with synchronized as well, so the contains-then-add and contains-then-remove checks
     * and the notification loops do not interleave.
     */
    ConcurrentLinkedQueue<LorvevelFOTAStatusListener> listeners;
    private StateUpdateListener fotaStateListener = new StateUpdateListener() {
        @Override
        public void onStateUpdate(LeaActionEnum action) {
        }
    };

    /**
     * Passed to the active manager on every startFota call.
     */
    protected int backgroundModCmdCount = 1;
    /**
     * Turns manager events into SDK status changes and listener notifications; it is registered on
     * whichever manager initFotaMgrs creates.
     */
    protected com.lorvevel.libfota1568.fota.FotaCallback lorvevelOtaListener = new com.lorvevel.libfota1568.fota.FotaCallback() {
        @Override
        public void onCompleted() {
            logger.d(logTag, "function = onCompleted");
        }

        @Override
        public void onDeviceRebooted() {
            logger.d(logTag, "function = onDeviceRebooted");
            // A reboot after transfer is the success point, so all running flags are cleared and
            // STATUS_SUCCEED is reported.
            sdk.roleSwitching = false;
            sdk.fotaRunning = false;
            sdk.fotaStatus = FotaStatus.STATUS_SUCCEED;
            notifyStatusChanged(sdk.fotaStatus);
        }

        @Override
        public void onFailed(LorvevelFotaErrorEnum errorEnum) {
            logger.d(logTag, "function = onFailed: errorEnum: " + errorEnum);
            sdk.roleSwitching = false;
            sdk.fotaRunning = false;
            // Clears the firmware file path on the active manager after a failure.
            applyFilePath(null);
            // The status is chosen by the error's ordinal, so reordering LorvevelFotaErrorEnum
            // changes which FotaStatus callers see.
            sdk.fotaStatus = FotaStatus.getEnum(errorEnum.ordinal());
            notifyStatusChanged(sdk.fotaStatus);
        }

        @Override
        public void onProgressChanged(int progress, AgentPartnerEnum agentPartnerEnum) {
            // Raw per-side progress is rescaled in updateProgress before listeners see it.
            updateProgress(progress, agentPartnerEnum);
        }

        @Override
        public void onRhoCompleted() {
            logger.d(logTag, "function = onRhoCompleted");
        }

        @Override
        public void onRhoNotification() {
            logger.d(logTag, "function = onRhoNotification");
            // Marks a role handover in progress; it is cleared on reboot, on failure and at the
            // start of a transfer or commit.
            sdk.roleSwitching = true;
        }

        @Override
        public void onTransferCompleted() {
            logger.d(logTag, "function = onTransferCompleted");
            // Sent directly rather than through updateProgress, which never reports more than 99.
            notifyProgress(100);
            sdk.fotaRunning = false;
            // The transfer is done but the device has not rebooted yet, so fotaRunning drops and
            // STATUS_REBOOT is reported; onDeviceRebooted later reports success.
            sdk.fotaStatus = FotaStatus.STATUS_REBOOT;
            notifyStatusChanged(sdk.fotaStatus);
        }

        @Override
        public void onTransferStartNotification() {

        }
    };
    /**
     * Of these event callbacks, only onVersionReceived and onAgentChannelReceived act; they feed
     * requestDFUInfo.
     */
    protected com.lorvevel.libfota1568.fota.FotaEventListener fotaEventListener = new com.lorvevel.libfota1568.fota.FotaEventListener() {
        @Override
        public void notifyBatterLevelLow() {

        }

        @Override
        public void notifyClientExistence(boolean clientExistence) {

        }

        @Override
        public void notifyCompleted(String message) {

        }

        @Override
        public void notifyError(String message) {

        }

        @Override
        public void notifyInterrupted(String interruptedMessage) {

        }

        @Override
        public void notifyStateEnum(byte nowState, String stateInfo, int progress) {

        }

        @Override
        public void notifyStatus(String message) {

        }

        @Override
        public void onAvailableDualActionUpdated(DualActionEnum mAvailableFotaAction) {

        }

        @Override
        public void onAvailableSingleActionUpdated(SingleActionEnum mAvailableFotaAction) {

        }

        @Override
        public void onBatteryStatusReceived(byte role, int status) {

        }

        @Override
        public void onDualFotaInfoUpdated(DualFotaInfo mDualFotaInfo) {

        }

        @Override
        public void onFotaComplete() {

        }

        @Override
        public void onProgressUpdated(String progress, int percentage, int received_length, int speeds, int estimated_remaining_time) {

        }

        @Override
        public void onRHO() {

        }

        @Override
        public void onSingleFotaInfoUpdated(SingleFotaInfo mSingleFotaInfo) {

        }

        @Override
        public void onVersionReceived(byte role, String version) {
            // if rightChannel is right, partner is left side, else partner is right side
            if (role == AgentPartnerEnum.AGENT.getId() && !rightSide
                    || role == AgentPartnerEnum.PARTNER.getId() && rightSide) {
                agentVersion = version;
            } else {
                partnerVersion = version;
            }

            // For a single target the first reply completes the request, and its version becomes
            // the only entry.
            if (!isDualTarget) {
                synchronized (flowLock) {
                    fotaInfo = new FotaInfo(version, null);
                    logger.d(logTag, "state = notify FlowLock");
                    // Wakes the thread blocked in requestDFUInfo; if that wait has already timed
                    // out, the notify has no effect.
                    flowLock.notify();
                }
            } else {
                // For a dual target nothing is signalled until both fields are filled; a repeat
                // reply for the same field only overwrites it.
                if (agentVersion != null && partnerVersion != null) {
                    synchronized (flowLock) {
                        // This swap undoes the one above: in both branches the first FotaInfo
                        // argument is the AGENT-role version and the second is the PARTNER-role
                        // version.
                        if (rightSide) {
                            fotaInfo = new FotaInfo(partnerVersion, agentVersion);
                        } else {
                            fotaInfo = new FotaInfo(agentVersion, partnerVersion);
                        }

                        logger.d(logTag, "state = notify FlowLock");
                        flowLock.notify();
                    }
                }
            }
        }

        @Override
        public void onTransmitIntervalUpdated(byte role, short interval) {

        }

        @Override
        public void onAgentChannelReceived(boolean rightChannel) {
            logger.d(logTag, "function = onAgentChannelReceived: isRightSide: " + rightChannel);
            // Recorded for onVersionReceived to use when it sorts later version replies.
            rightSide = rightChannel;
        }
    };

    /**
     * initConnection must run before initFotaMgrs, because the managers are built from device,
     * linker and linkParam.
     */
    public FotaControlImpl(LorvevelSDK lorvevelSDK, LorvevelConnector connectionUtils) {
        sdk = lorvevelSDK;
        connectionProvider = connectionUtils;
        initConnection();
        initFotaMgrs();
    }

    /**
     * Same as the other constructor, but sets the background-mode command count before the
     * managers are built.
     */
    public FotaControlImpl(LorvevelSDK lorvevelSDK, LorvevelConnector connectionUtils, int backgroundModCmdCount) {
        sdk = lorvevelSDK;
        connectionProvider = connectionUtils;
        this.backgroundModCmdCount = backgroundModCmdCount;
        initConnection();
        initFotaMgrs();
    }

    /**
     * Re-evaluated on every call, so it must give the same answer as at construction; only the
     * manager it chose then exists.
     */
    private boolean usesLea() {
        return (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA)
               && (LorvevelSDK.getInst().getDeviceType() == DeviceType.EARBUDS ||
                    LorvevelSDK.getInst().getDeviceType() == DeviceType.HEADSET);
    }

    /**
     * The listener passed to startDataTransfer is told first, then each registered listener.
     */
    private void notifyStatusChanged(FotaStatus status) {
        if (statusListener != null) {
            statusListener.onFotaStatusChanged(status);
        }

        synchronized (listeners) {
            for (LorvevelFOTAStatusListener listener : listeners) {
                listener.onFotaStatusChanged(status);
            }
        }
    }

    @Override
    public final boolean applyNewFirmware(int batteryLevelThrd) {
        logger.d(logTag, "function = applyNewFirmware-begin");

        try {
            // The first tryLock takes a free lock without waiting; otherwise it waits up to twice
            // timeoutMs, for example 16 s on a BLE link, and then skips the commit.
            if (lock.tryLock() || lock.tryLock(timeoutMs * 2, TimeUnit.MILLISECONDS)) {
                sdk.fotaRunning = true;
                sdk.roleSwitching = false;
                if (sdk.deviceType == DeviceType.DONGLE) {
                    logger.d(logTag, "function = applyNewFirmware: set battery level threshold as -1 for dongle");
                    // For dongles the threshold is forced to -1 before the commit starts.
                    batteryLevelThrd = -1;
                }
                startCommit(batteryLevelThrd);
            }
        } catch (Exception e) {
            logger.e(e);
            sdk.fotaStatus = FotaStatus.EXCEPTION;
        } finally {
            // The guard is needed because the lock may never have been taken; unlocking a lock the
            // thread does not hold throws IllegalMonitorStateException.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
        logger.d(logTag, "function = applyNewFirmware-end");

        return false;
    }

    @Override
    public final void destroy() {
        logger.d(logTag, "function = destroy-begin");
        if (fotaMgr != null) {
            fotaMgr.destroy();
        }

        if (fotaMgr2 != null) {
            fotaMgr2.destroy();
        }

        if (fotaStateMachine != null) {
            fotaStateMachine = null;
        }
        logger.d(logTag, "function = destroy-end");
    }

    protected final void cancelFota() {
        if (usesLea()) {
            fotaMgr2.cancel();
        } else {
            fotaMgr.cancel();
        }
    }

    protected final void startCommit(int batteryLevelThrd) {
        if (usesLea()) {
            fotaMgr2.startCommitProcess(batteryLevelThrd);
        } else {
            fotaMgr.startCommitProcess(batteryLevelThrd);
        }
    }

    /**
     * Only sends the request; replies arrive asynchronously in onVersionReceived, which fills
     * fotaInfo.
     */
    protected final void requestFwVersion() {
        if (usesLea()) {
            if (isDualTarget) {
                fotaMgr2.getTwsFwVersion();
            } else {
                fotaMgr2.getSingleFwVersion();
            }
        } else {
            if (isDualTarget) {
                fotaMgr.getTwsFwVersion();
            } else {
                fotaMgr.getSingleFwVersion();
            }
        }
    }

    public final com.lorvevel.libfota1568.fota.FotaManager getLorvevelFotaMgr1568() {
        return fotaMgr;
    }

    @Override
    public final FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum fotaTarget) {
        switch (fotaTarget) {
            case Single:
                isDualTarget = false;
                break;
            default:
                isDualTarget = true;
                break;
        }
        logger.d(logTag, "variable = mIsMCSyncFOTA: " + isDualTarget);

        return requestDFUInfo();
    }

    @Override
    public final RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum fotaTarget) {
        return null;
    }

    @Override
    public final int getCurrentProgress() {
        return progress;
    }

    @Override
    public final LorvevelDevice getDevice() {
        return device;
    }

    @Override
    public final FotaStatus getOTAStatus() {
        return sdk.fotaStatus;
    }

    /**
     * The LEA branch wraps FotaManager2 in a state machine that startFota drives; the other branch
     * binds FotaManager to the device's target address.
     */
    protected final void initFotaMgrs() {
        if (usesLea()) {
            fotaMgr2 = new com.lorvevel.libfota1568.fota.FotaManager2(linker, linkParam);
            fotaMgr2.registerLorvevelOtaListener(lorvevelOtaListener);
            fotaMgr2.registerListener(fotaEventListener);
            // Need to init state machine if use LEA.
            fotaStateMachine = new LeaFotaStateMachine("LorvevelLeaFotaStateMachine", fotaMgr2);
        } else {
            fotaMgr = new com.lorvevel.libfota1568.fota.FotaManager(linker, linkParam);
            fotaMgr.setBdAdress(device.getTargetAddr());
            fotaMgr.registerLorvevelOtaListener(lorvevelOtaListener);
            fotaMgr.registerListener(fotaEventListener);
        }
    }

    /**
     * A null argument clears the path; otherwise only the right bin file path is applied. It
     * always returns true.
     */
    protected boolean applyFilePath(FotaSettings fotaSettings) {
        if (fotaSettings == null) {
            logger.d(logTag, "state = doMgrSetFilePath: fotaSettings is null");
            if (usesLea()) {
                fotaMgr2.setFilePath(null);
            } else {
                fotaMgr.setFilePath(null);
            }
        } else {
            if (usesLea()) {
                fotaMgr2.setFilePath(fotaSettings.getRightBinFilePath());
            } else {
                fotaMgr.setFilePath(fotaSettings.getRightBinFilePath());
            }
        }
        return true;
    }



    protected void startFota(int batteryLevelThrd,
                           boolean mIsBackgroundMode,
                           boolean mIsAdaptiveMode,
                           int mReadFlashLength) {
        // Reset so that progress from an earlier run is not reported before new updates arrive.
        progress = 0;
        if (usesLea()) {
            // The LEA path reaches FotaManager2 through the state machine's getMgr and starts
            // through the state machine.
            fotaStateMachine.getMgr().setBackgroundModCmdCount(backgroundModCmdCount);
            fotaStateMachine.start(batteryLevelThrd,
                    mIsBackgroundMode,
                    isDualTarget,
                    mIsAdaptiveMode,
                    mReadFlashLength);
        } else {
            // The target address is set again before each start, as well as in initFotaMgrs.
            fotaMgr.setBdAdress(device.getTargetAddr());
            fotaMgr.setBackgroundModCmdCount(backgroundModCmdCount);
            fotaMgr.start(batteryLevelThrd,
                    mIsBackgroundMode,
                    isDualTarget,
                    mIsAdaptiveMode,
                    mReadFlashLength);
        }
    }

    /**
     * Sends a value that has already been scaled, first to the transfer's own listener and then to
     * the registered ones.
     */
    protected final void notifyProgress(int progress) {
        if (statusListener != null) {
            statusListener.onFotaProgressChanged(progress);
        }

        synchronized (listeners) {
            for (LorvevelFOTAStatusListener listener : listeners) {
                listener.onFotaProgressChanged(progress);
            }
        }
    }

    /**
     * Picks a GATT link for BLE or LEA, carrying the related device address, and an SPP link for
     * everything else.
     */
    final void initConnection() {
        device = connectionProvider.getDevice();
        linker = connectionProvider.getLorvevelLinker();
        listeners = new ConcurrentLinkedQueue<>();
        if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE
                || device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            timeoutMs = 8000;
            GattLinkParam gattLinkParam = new GattLinkParam(device.getTargetAddr());
            gattLinkParam.setRelatedAddress(device.getRelatedDeviceMAC());
            gattLinkParam.setConnectionPriority(0);
            linkParam = gattLinkParam;

        } else {
            timeoutMs = 5000;
            linkParam = new SppLinkParam(device.getTargetAddr());
        }
    }

    @Override
    public void preTransferInit() {}
    @Override
    public void postTransferCleanup() {}
    /**
     * Example: in dual mode a partner value of 60 gives 30 + 50 = 80, which is reported as 79; an
     * agent value of 100 gives 50, reported as 50.
     */
    protected final void updateProgress(int progress, AgentPartnerEnum agentPartnerEnum) {
        this.progress = progress;
        // In dual mode the agent maps to 0-50 and the partner to 50-100
        if (isDualTarget) {
            this.progress = progress / 2;
            if (agentPartnerEnum == AgentPartnerEnum.PARTNER) {
                this.progress += 50;
            }
        }

        // Anything above 50 is reduced by one, so 100 reaches listeners only from
        // onTransferCompleted; in single mode a raw 100 is reported as 99.
        notifyProgress(this.progress > 50 ? (this.progress - 1) : this.progress);
    }

    @Override
    public final void registerOTAStatusListener(LorvevelFOTAStatusListener listener) {
        logger.d(logTag, "function = registerOTAStatusListener-begin");
        // The contains check under the monitor keeps the same listener from being added twice.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        logger.d(logTag, "function = registerOTAStatusListener-end");
    }

    @Override
    public final FotaInfo requestDFUInfo() {
        logger.d(logTag, "function = requestDFUInfo-begin");
        try {
            // Here the lock wait is timeoutMs, not doubled as in the other operations.
            if (lock.tryLock() || lock.tryLock(timeoutMs, TimeUnit.MILLISECONDS)) {
                synchronized (flowLock) {
                    fotaInfo = null;
                    agentVersion = null;
                    partnerVersion = null;
                    if (sdk.deviceType == DeviceType.DONGLE) {
                        logger.d(logTag, "function = requestDFUInfo: set battery level threshold as -1 for dongle");
                        if (usesLea()) {
                            // Dongles get a battery threshold of -1 before the version request, as
                            // in the other dongle cases.
                            fotaMgr2.setBatteryThrd(-1);
                        } else {
                            fotaMgr.setBatteryThrd(-1);
                        }
                    }

                    requestFwVersion();
                    logger.d(logTag, "state = FlowLock with timeout 5s");
                    // wait releases flowLock so the callback thread can store fotaInfo and notify.
                    // The wait returns on notify or timeout, and fotaInfo may still be null.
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

    @Override
    public final boolean startDataTransfer(FotaSettings fotaSettings, LorvevelFOTAStatusListener statusListener) {
        logger.d(logTag, "function = startDataTransfer-begin");
        logger.d(logTag, "variable = mLorvevelSDK.mDeviceType: " + sdk.deviceType.getName());

        if (sdk.deviceType == DeviceType.DONGLE) {
            logger.d(logTag, "function = startDataTransfer: set battery level threshold as -1 for dongle");
            // This changes the caller's settings object, not a copy.
            fotaSettings.setBatteryLevelThrd(-1);
        }

        logger.d(logTag, "variable = FotaMode: " + fotaSettings.getFotaMode());
        logger.d(logTag, "variable = BatteryLevelThrd: " + fotaSettings.getBatteryLevelThrd());
        logger.d(logTag, "variable = FotaTarget: " + fotaSettings.getFotaTarget().toString());

        try {
            if (lock.tryLock() || lock.tryLock(timeoutMs * 2, TimeUnit.MILLISECONDS)) {
                sdk.roleSwitching = false;
                this.statusListener = statusListener;
                // Any target other than Dual runs as single-target.
                isDualTarget = fotaSettings.getFotaTarget() == FotaSettings.FotaTargetEnum.Dual;
                logger.d(logTag, "variable = mIsMCSyncFOTA: " + isDualTarget);
                boolean isAdaptiveMode = false;
                boolean isBackgroundMode = false;

                // Adaptive turns on both adaptive and background mode; Background turns on only
                // background; any other mode leaves both off.
                switch (fotaSettings.getFotaMode()) {
                    default:
                        break;
                    case Adaptive:
                        isAdaptiveMode = true;
                        isBackgroundMode = true;
                        break;
                    case Background:
                        isBackgroundMode = true;
                        break;
                }

                if (applyFilePath(fotaSettings)) {
                    startFota(fotaSettings.getBatteryLevelThrd(),
                            isBackgroundMode,
                            isAdaptiveMode,
                            fotaSettings.getPartialReadFlashLengthKB());
                    sdk.fotaRunning = true;
                    sdk.fotaStatus = FotaStatus.STATUS_STARTED;
                } else {
                    sdk.fotaRunning = false;
                    sdk.fotaStatus = FotaStatus.FOTA_START_FAIL;
                }

                // The status is posted to the main looper, so listeners are called on the main
                // thread after this method has returned.
                Handler handler =
                        new Handler(connectionProvider.getLorvevelLinker().getContext().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyStatusChanged(sdk.fotaStatus);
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

    @Override
    public final boolean stopDataTransfer() {
        logger.d(logTag, "function = stopDataTransfer-begin");
        boolean result = false;
        synchronized (flowLock) {
            logger.d(logTag, "state = notify FlowLock");
            flowLock.notify();
        }
        try {
            // Cancel is sent to the active manager only if the lock is obtained within twice
            // timeoutMs; otherwise the method returns false.
            if (lock.tryLock() || lock.tryLock(timeoutMs * 2, TimeUnit.MILLISECONDS)) {
                cancelFota();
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

    @Override
    public final void unregisterOTAStatusListener(LorvevelFOTAStatusListener listener) {
        logger.d(logTag, "function = unregisterOTAStatusListener-begin");
        // Removing a listener that was never registered has no effect.
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
        logger.d(logTag, "function = unregisterOTAStatusListener-end");
    }
    
}
