package com.lorvevel.sdk;

import android.os.Handler;
import android.os.Looper;

import com.lorvevel.libfota155x.FotaExListener;
import com.lorvevel.libfota155x.FotaListener;
import com.lorvevel.libfota155x.FotaManagerEx;
import com.lorvevel.libfota155x.constant.FotaDualActionEnum;
import com.lorvevel.libfota155x.constant.FotaSingleActionEnum;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.RofsInfo;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Firmware update of AB155x devices over the 155x FOTA manager. Version queries wait up to 5 s for
 * the versions the manager reports; progress and status go to the registered listeners on the
 * main thread.
 */
public class Ab155xFotaControl implements LorvevelFOTAControl {
    String logTag = "AB155xFotaControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();

    private final int timeoutMs = 5000;

    LorvevelSDK sdk;
    LorvevelDevice device;
    LinkParam linkParam;
    FotaManagerEx fotaManager;

    private boolean dualTarget = false;
    private boolean isRightSide = false;
    private int progress = 0;
    private final Object flowLock = new Object();
    String agentVersion;
    String partnerVersion;
    FotaInfo fotaInfo;

    ConcurrentLinkedQueue<LorvevelFOTAStatusListener> statusListeners = new ConcurrentLinkedQueue<>();

    private final FotaExListener fotaExListener = new FotaExListener() {
        @Override
        public void onCompleted() {
            logger.d(logTag, "function = onCompleted");
        }

        @Override
        public void onFailed(int stageEnum, int errorEnum) {
            logger.d(logTag, "function = onFailed: stageEnum: " + stageEnum + "; errorEnum: " + errorEnum);
            sdk.fotaRunning = false;
            sdk.fotaStatus = FotaStatus.getEnum(errorEnum);
            notifyFotaStatus(sdk.fotaStatus);
        }

        @Override
        public void onProgressChanged(int partnerEnum, int percentage) {
            // In a dual update each side carries half of the bar, the agent's half first.
            progress = dualTarget ? (partnerEnum == AgentPartnerEnum.AGENT.ordinal() ? percentage / 2 : 50 + percentage / 2) : percentage;
            notifyFotaProgress(progress);
        }

        @Override
        public void onAgentChannelReceived(boolean isRight) {
            isRightSide = isRight;
        }

        @Override
        public void onDeviceRebooted() {
            logger.d(logTag, "function = onDeviceRebooted");
            sdk.fotaRunning = false;
            sdk.fotaStatus = FotaStatus.STATUS_SUCCEED;
            notifyFotaStatus(sdk.fotaStatus);
        }

        @Override
        public void onRhoNotification(int rhoInit) {
            sdk.roleSwitching = true;
        }

        @Override
        public void onTransferCompleted() {
            logger.d(logTag, "function = onTransferCompleted");
            progress = 100;
            notifyFotaProgress(progress);
            sdk.fotaStatus = FotaStatus.STATUS_READY_TO_UPDATE_FILESYSTEM;
            notifyFotaStatus(sdk.fotaStatus);
        }
    };

    private final FotaListener fotaListener = new FotaListener() {
        @Override
        public void onVersionReceived(byte partner, String version) {
            synchronized (flowLock) {
                if (partner == AgentPartnerEnum.AGENT.getId()) {
                    agentVersion = version;
                } else {
                    partnerVersion = version;
                }
                // A single device answers once; a pair answers for both sides.
                if (!dualTarget) {
                    fotaInfo = new FotaInfo(agentVersion, null);
                    flowLock.notify();
                } else if (agentVersion != null && partnerVersion != null) {
                    fotaInfo = isRightSide ? new FotaInfo(partnerVersion, agentVersion) : new FotaInfo(agentVersion, partnerVersion);
                    flowLock.notify();
                }
            }
        }

        @Override
        public void notifyBatterLevelLow() {
            sdk.fotaRunning = false;
            sdk.fotaStatus = FotaStatus.BATTERY_LEVEL_LOW;
            notifyFotaStatus(sdk.fotaStatus);
        }

        @Override
        public void notifyError(int stageEnum, int errorEnum, String message) {
        }

        @Override
        public void notifyStatus(String status) {
        }

        @Override
        public void notifyInterrupted(String tag) {
        }

        @Override
        public void notifyCompleted(String tag) {
        }

        @Override
        public void onAvailableSingleActionUpdated(FotaSingleActionEnum action) {
        }

        @Override
        public void onAvailableDualActionUpdated(FotaDualActionEnum action) {
        }

        @Override
        public void onProgressUpdated(String partnerTag, int stageEnum, int subTaskEnum, int length, int totalStep, int currentStep) {
        }

        @Override
        public void onAgentChannelReceived(boolean isAgent) {
        }

        @Override
        public void onBatteryStatusReceived(byte level, int state) {
        }

        @Override
        public void onModelNameReceived(String modelName) {
        }

        @Override
        public void notifyPartnerTransferComplete() {
        }

        @Override
        public void onRhoNotification(int rhoInit) {
        }

        @Override
        public void notifyStateEnum(byte partner, String tag, int errorEnum) {
        }
    };

    public Ab155xFotaControl(LorvevelSDK sdk, LorvevelConnector connector) {
        this.sdk = sdk;
        this.device = connector.getDevice();
        if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE
                || device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            linkParam = new GattLinkParam(device.getTargetAddr());
            linkParam.setRelatedAddress(device.getRelatedDeviceMAC());
        } else {
            linkParam = new SppLinkParam(device.getTargetAddr());
        }
        fotaManager = new FotaManagerEx(device.getTargetAddr(), connector.getLorvevelLinker(), linkParam);
        fotaManager.addLorvevelFotaListener(logTag, fotaExListener);
        fotaManager.addListener(logTag, fotaListener);
    }

    private void notifyFotaStatus(final FotaStatus status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (LorvevelFOTAStatusListener listener : statusListeners) {
                    listener.onFotaStatusChanged(status);
                }
            }
        });
    }

    private void notifyFotaProgress(final int progress) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (LorvevelFOTAStatusListener listener : statusListeners) {
                    listener.onFotaProgressChanged(progress);
                }
            }
        });
    }

    @Override
    public final LorvevelDevice getDevice() {
        return device;
    }

    @Override
    public final FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum fotaTarget) {
        dualTarget = fotaTarget == FotaSettings.FotaTargetEnum.Dual;
        return requestDFUInfo();
    }

    @Override
    public final FotaInfo requestDFUInfo() {
        logger.d(logTag, "function = requestDFUInfo");
        synchronized (flowLock) {
            fotaInfo = null;
            agentVersion = null;
            partnerVersion = null;
            if (dualTarget) {
                fotaManager.getTwsFwVersion();
            } else {
                fotaManager.getSingleFwVersion();
            }
            try {
                flowLock.wait(timeoutMs);
            } catch (InterruptedException e) {
                logger.e(e);
            }
        }
        return fotaInfo;
    }

    /**
     * AB155x devices keep no separate file system image, so there is no version to report.
     */
    @Override
    public final RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum fotaTarget) {
        return null;
    }

    @Override
    public final boolean startDataTransfer(FotaSettings fotaSettings, LorvevelFOTAStatusListener statusListener) {
        logger.d(logTag, "function = startDataTransfer");
        registerOTAStatusListener(statusListener);
        dualTarget = fotaSettings.getFotaTarget() == FotaSettings.FotaTargetEnum.Dual;
        if (dualTarget) {
            fotaManager.setFilePath(fotaSettings.getLeftBinFilePath(), fotaSettings.getRightBinFilePath());
        } else {
            fotaManager.setFilePath(fotaSettings.getLeftBinFilePath());
        }
        progress = 0;
        fotaManager.start(linkParam, fotaSettings.getBatteryLevelThrd(), fotaSettings.isBackgroundFOTA(), dualTarget, true);
        sdk.fotaRunning = true;
        sdk.fotaStatus = FotaStatus.STATUS_STARTED;
        notifyFotaStatus(sdk.fotaStatus);
        return true;
    }

    @Override
    public final boolean stopDataTransfer() {
        logger.d(logTag, "function = stopDataTransfer");
        fotaManager.cancel();
        sdk.fotaRunning = false;
        return true;
    }

    @Override
    public final void preTransferInit() {
    }

    @Override
    public final void postTransferCleanup() {
    }

    @Override
    public final boolean applyNewFirmware(int batteryLevelThrd) {
        logger.d(logTag, "function = applyNewFirmware");
        if (dualTarget) {
            fotaManager.startTwsCommit(batteryLevelThrd);
        } else {
            fotaManager.startSingleCommit(batteryLevelThrd);
        }
        sdk.fotaStatus = FotaStatus.STATUS_REBOOT;
        return true;
    }

    @Override
    public final int getCurrentProgress() {
        return progress;
    }

    @Override
    public final FotaStatus getOTAStatus() {
        return sdk.fotaStatus;
    }

    @Override
    public final void registerOTAStatusListener(LorvevelFOTAStatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    @Override
    public final void unregisterOTAStatusListener(LorvevelFOTAStatusListener listener) {
        statusListeners.remove(listener);
    }

    @Override
    public final void destroy() {
        fotaManager.removeLorvevelFotaListener(logTag);
        fotaManager.removeListener(logTag);
        fotaManager.destroy();
        statusListeners.clear();
    }
}
