package com.lorvevel.libcommon;

import com.lorvevel.libbase.manager.HaMgrInterface;
import com.lorvevel.libcommon.stage.CommonStageGetDeviceRole;
import com.lorvevel.libcommon.stage.CommonStageGetDeviceType;
import com.lorvevel.libcommon.stage.CommonStageGetNvdmVersion;
import com.lorvevel.libcommon.stage.CommonStageReadChipName;
import com.lorvevel.libcommon.stage.ILorvevelCommonStage;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs the common query stages one after another on a link host. A reply that the current stage
 * expects stops the response timer and, on success, starts the next queued stage; a timeout or a
 * failure retries the stage, then reports onResponseTimeout or onStopped. The scheduler lock
 * "LorvevelCommon" is released when the queue runs dry.
 */
public class LorvevelCommonMgr implements HaMgrInterface {
    private static final String TAG = "LorvevelCommonMgr";
    private static final String LOCKER_KEY = "LorvevelCommon";
    /**
     * NV key that holds the device type byte and the AWS mode.
     */
    public static final short NVID_DEVICE_TYPE = 0x1003;
    public static final int DEFAULT_RESP_TIMEOUT = 2000;

    public LorvevelCommonListenerMgr gLorvevelCommonListenerMgr = new LorvevelCommonListenerMgr();

    private final String deviceName;
    private final LinkerHost host;
    private final LinkParam linkParam;
    private final LorvevelLogger logger = LorvevelLogger.getInstance();
    private final Queue<ILorvevelCommonStage> stageQueue = new ConcurrentLinkedQueue<>();
    private ILorvevelCommonStage currentStage;
    private final Object stageLock = new Object();
    private final Object timerLock = new Object();
    private Timer rspTimer;
    private boolean stopWhenFail = false;
    private String chipType = "";

    public LorvevelCommonMgr(String deviceName, LinkerHost host, LinkParam linkParam) {
        this.deviceName = deviceName;
        this.host = host;
        this.linkParam = linkParam;
        host.addHostStateListener(TAG, hostStateListener);
        host.addHostDataListener(TAG, hostDataListener);
    }

    public final LinkerHost getHost() {
        return host;
    }

    public final void addListener(String tag, LorvevelCommonListener listener) {
        gLorvevelCommonListenerMgr.addListener(tag, listener);
    }

    public final void setMgrStopWhenFail(boolean stopWhenFail) {
        this.stopWhenFail = stopWhenFail;
    }

    public final void setChipType(String chipType) {
        this.chipType = chipType;
    }

    public final void readChipName() {
        startStage(new CommonStageReadChipName(this));
    }

    public final void getNvdmVersion() {
        startStage(new CommonStageGetNvdmVersion(this));
    }

    public final void getDeviceType() {
        startStage(new CommonStageGetDeviceType(this, NVID_DEVICE_TYPE));
    }

    public final void getDeviceRole() {
        startStage(new CommonStageGetDeviceRole(this));
    }

    private void startStage(ILorvevelCommonStage stage) {
        stageQueue.offer(stage);
        synchronized (stageLock) {
            if (currentStage == null) {
                currentStage = stageQueue.poll();
                currentStage.start();
            } else {
                logger.d(TAG, "currentStage is " + currentStage.getSimpleName());
            }
        }
    }

    /**
     * Called with stageLock held: the next stage starts, or the scheduler is released.
     */
    private void startNextStage() {
        currentStage = stageQueue.poll();
        if (currentStage != null) {
            currentStage.start();
        } else {
            host.unlockScheduler(LOCKER_KEY);
        }
    }

    /**
     * Called with stageLock held after a failed attempt that may not be retried.
     */
    private void failCurrentStage(boolean timeout) {
        String name = currentStage.getSimpleName();
        if (stopWhenFail || currentStage.isStopWhenFail()) {
            stageQueue.clear();
            currentStage = null;
            host.unlockScheduler(LOCKER_KEY);
            gLorvevelCommonListenerMgr.onStopped(name);
        } else {
            startNextStage();
            if (timeout) {
                gLorvevelCommonListenerMgr.onResponseTimeout();
            }
        }
    }

    public final void startRspTimer() {
        synchronized (timerLock) {
            stopRspTimer();
            rspTimer = new Timer();
            rspTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (stageLock) {
                        if (currentStage == null) {
                            host.unlockScheduler(LOCKER_KEY);
                            return;
                        }
                        logger.d(TAG, currentStage.getSimpleName() + ": RspTimeoutTask");
                        if (!currentStage.doRetry()) {
                            failCurrentStage(true);
                        }
                    }
                }
            }, DEFAULT_RESP_TIMEOUT);
        }
    }

    public final void stopRspTimer() {
        synchronized (timerLock) {
            if (rspTimer != null) {
                rspTimer.cancel();
                rspTimer = null;
            }
        }
    }

    @Override
    public final void destroy() {
        logger.d(TAG, "destroy()");
        stopRspTimer();
        synchronized (stageLock) {
            stageQueue.clear();
            currentStage = null;
        }
        host.unlockScheduler(LOCKER_KEY);
        host.removeHostStateListener(TAG);
        host.removeHostDataListener(TAG);
        gLorvevelCommonListenerMgr.clearListener();
    }

    private final HostDataListener hostDataListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            if (packet.length < 6) {
                return false;
            }
            int raceId = ByteUtils.bytesToU16(packet[5], packet[4]);
            byte raceType = packet[1];
            synchronized (stageLock) {
                if (currentStage == null || !currentStage.isWaitingResp()
                        || !currentStage.isExpectedResp(raceId, raceType, packet)) {
                    return false;
                }
                stopRspTimer();
                currentStage.handleResp(raceId, packet, raceType);
                if (currentStage.isRespStatusSuccess()) {
                    gLorvevelCommonListenerMgr.notifyAppListenersSuccess(currentStage.getSimpleName());
                    startNextStage();
                } else if (!currentStage.doRetry()) {
                    failCurrentStage(false);
                }
                return true;
            }
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
        }
    };

    private final HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostInitialized() {
            host.changeTransport(AbstractTransport.Type.H4);
            synchronized (stageLock) {
                stageQueue.clear();
                currentStage = null;
            }
        }

        @Override
        public void onHostWaitingConnectable() {
        }

        @Override
        public void onHostConnected() {
        }

        @Override
        public void onHostDisconnected() {
            stopRspTimer();
        }

        @Override
        public void onHostError(int errorCode) {
        }
    };
}
