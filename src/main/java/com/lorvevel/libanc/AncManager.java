/*
 * Sends device commands by turning each public request into one or more stage objects on a queue,
 * then running those stages one at a time against replies that arrive through the host data
 * listener. A reply that the current stage accepts stops the response timer and goes to that
 * stage. The chain then retries, moves to the next queued stage, or ends. A response timer retries
 * or ends a stage that gets no reply. Unsolicited notify packets and partner-list packets are
 * parsed before stage matching, and either forwarded to listeners or stored as the peer
 * destination. currentStage and the timer are shared across host callback, timer and caller
 * threads under two reentrant locks.
 */
package com.lorvevel.libanc;

import com.lorvevel.libNativeAnc158x.NativeAnc158x;
import com.lorvevel.libanc.model.AncCoefModel;
import com.lorvevel.libanc.model.AncLevelGains;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libanc.stage.AdaptiveEqDetectionStatusSetStage;
import com.lorvevel.libanc.stage.AdaptiveEqOutOfEarDetectionRelayStage;
import com.lorvevel.libanc.stage.AdaptiveEqOutOfEarDetectionSetStage;
import com.lorvevel.libanc.stage.AdaptiveEqStatusGetStage;
import com.lorvevel.libanc.stage.AdaptiveEqSuspendUpdateSetStage;
import com.lorvevel.libanc.stage.AdaptiveEqSuspendUpdateStatusGetStage;
import com.lorvevel.libanc.stage.AncModuleStatusStage;
import com.lorvevel.libanc.stage.AncOffStage;
import com.lorvevel.libanc.stage.AncOnStage;
import com.lorvevel.libanc.stage.AncStage;
import com.lorvevel.libanc.stage.AncUserTriggerCoefRelayStage;
import com.lorvevel.libanc.stage.EarCompensationStatusStage;
import com.lorvevel.libanc.stage.EnvironmentDetectionInfoAltStage;
import com.lorvevel.libanc.stage.EnvironmentDetectionInfoStage;
import com.lorvevel.libanc.stage.EnvironmentDetectionStatusStage;
import com.lorvevel.libanc.stage.FullAdaptiveAncPerformanceStage;
import com.lorvevel.libanc.stage.GetAdaptiveEqDetectionRuntimeStatus;
import com.lorvevel.libanc.stage.GetAdaptiveEqDetectionStatus;
import com.lorvevel.libanc.stage.GetAdaptiveEqIndex;
import com.lorvevel.libanc.stage.GetAdaptiveEqIndexRelay;
import com.lorvevel.libanc.stage.GetAdaptiveEqOutOfEarDetectionStatus;
import com.lorvevel.libanc.stage.GetFullAdaptiveAncPerformanceDataRelay;
import com.lorvevel.libanc.stage.GetFullAdaptiveAncReport;
import com.lorvevel.libanc.stage.GetFullAdaptiveAncStatus;
import com.lorvevel.libanc.stage.GetWindDetectionStatus;
import com.lorvevel.libanc.stage.GetWindInfo;
import com.lorvevel.libanc.stage.SetEnvironmentDetectionStatus;
import com.lorvevel.libanc.stage.SetFullAdaptiveAncStatus;
import com.lorvevel.libanc.stage.SetWindDetectionStatus;
import com.lorvevel.libanc.stage.StartAncUserTrigger;
import com.lorvevel.libanc.stage.UpdateAncUserTriggerCoef;
import com.lorvevel.libbase.manager.HaMgrInterface;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs device requests as a chain of stages, one at a time: currentStage is the stage awaiting a
 * reply, and stageQueue holds the ones still to run. Each reply that matches starts the next
 * stage. The scheduler lock named "LorvevelANC" is released when the queue runs dry or the chain
 * stops.
 */
public class AncManager implements HaMgrInterface {
    private static final String TAG = "LorvevelAncMgr";

    String deviceName;

    /**
     * Null when idle; a new chain starts only when this is null. It is read and replaced under
     * stageLock on the reply, timeout and start paths.
     */
    private AncStage currentStage;
    /**
     * A concurrent queue, so request methods can offer stages without holding stageLock while
     * polling happens under the lock.
     */
    protected Queue<AncStage> stageQueue = new ConcurrentLinkedQueue<>();
    public AncListenerManager listenerMgr;
    /**
     * Holds the peer found in the last partner-list packet. It is set to null when that packet
     * lists no node of type 0x05.
     */
    private AwsPeerNode awsPeerDst;

    LinkerHost host;
    LorvevelLogger logger = LorvevelLogger.getInstance();

    private LinkParam linkParam;

    /**
     * Restored into respTimeout each time the timer fires and on a stop-when-fail reply, so a
     * custom value from setRespTimeout lasts only until one of those happens.
     */
    public static int DEFAULT_RESP_TIMEOUT = 2000;
    private int respTimeout = DEFAULT_RESP_TIMEOUT;

    // if yes, stop routine when fail
    private boolean stopWhenFail = false;

    @Override
    public final void destroy() {
        logger.d(TAG, "destroy()");
        try {
            // Cancels the pending timeout before the listeners are detached, and releases the
            // scheduler lock in case a chain was still running.
            stopRspTimer();

            if (host != null) {
                host.unlockScheduler("LorvevelANC");
                host.removeHostStateListener(TAG);
                host.removeHostDataListener(TAG);
            }

            listenerMgr.clearListener();

        } catch (Exception ex) {
            logger.e(ex);
        }
    }

    /**
     * Used here only as the wait for stageLock after an immediate tryLock fails, in milliseconds.
     */
    private final int RESP_TIMEOUT_MS = 5000;
    private Timer rspTimer = null;
    private TimerTask rspTimerTask;
    /**
     * Wait in milliseconds for timerLock in startRspTimer and stopRspTimer.
     */
    private final int RSP_TIMER_TIMEOUT_MS = 3000;
    /**
     * stageLock guards currentStage and stage transitions, and timerLock guards rspTimer and
     * rspTimerTask. startRspTimer calls stopRspTimer while holding timerLock, which works because
     * the lock is reentrant.
     */
    ReentrantLock stageLock = new ReentrantLock();
    ReentrantLock timerLock = new ReentrantLock();

    /**
     * Defaults to on; in this class it is only stored and returned by the two
     * checkPartnerStatusBeforeAncUserTrigger overloads.
     */
    private boolean partnerCheckFlag = true;

    /**
     * User need to call this func to init the manager.
     */
    public AncManager(String devName, LinkerHost host, AncListener listener, LinkParam linkParam) {
        deviceName = devName;
        listenerMgr = new AncListenerManager();
        // The first app listener is registered under TAG, the same key used for both host
        // listeners.
        listenerMgr.addListener(TAG, listener);

        this.host = host;
        // Both host listeners are attached in the constructor, so replies and state changes reach
        // this manager from the moment it is built.
        host.addHostStateListener(TAG, hostStateListener);
        host.addHostDataListener(TAG, hostDataListener);

        this.linkParam = linkParam;
    }

    public AncManager(String devName, LinkerHost host, LinkParam linkParam) {
        // Starts with no app listener; callers add one later through addListener.
        listenerMgr = new AncListenerManager();
        deviceName = devName;

        this.host = host;
        host.addHostStateListener(TAG, hostStateListener);
        host.addHostDataListener(TAG, hostDataListener);

        this.linkParam = linkParam;
    }

    /**
     * Fires when no matching reply arrives within respTimeout. If the stage retries, it stays
     * current. Otherwise the whole queue is dropped and the scheduler lock released. Listeners
     * then get onStopped when either stop-when-fail flag is set, or onResponseTimeout otherwise.
     * Unlike a failed reply, a timeout never moves on to the next stage.
     */
    class RspTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(TAG, "RspTimeoutTask()");
            // Reset first, so the next timer uses the default whatever the outcome below.
            setRespTimeout(DEFAULT_RESP_TIMEOUT);

            try {
                // Tries the lock at once, then waits up to RESP_TIMEOUT_MS; if neither succeeds,
                // this timeout does nothing further.
                if (stageLock.tryLock() || stageLock.tryLock(RESP_TIMEOUT_MS, TimeUnit.MILLISECONDS) == true) {
                    rspTimer = null;

                    if (currentStage == null) {
                        currentStage = null;

                        // No stage is current, so only the scheduler lock is released.
                        host.unlockScheduler("LorvevelANC");

                    } else {
                        String name = currentStage.getSimpleName();

                        logger.d(TAG, name + ": RspTimeoutTask");

                        // When doRetry returns true, the stage stays current and no listener is
                        // told.
                        if (currentStage.doRetry() == false) {
                            renewStageQueue();
                            // Read the stage's own flag before currentStage is cleared.
                            boolean isStopWhenFail = currentStage.isStopWhenFail();

                            currentStage = null;

                            host.unlockScheduler("LorvevelANC");

                            if (isStopWhenFail == true || stopWhenFail == true) {
                                logger.d(TAG, "doRetry() return false, stop");
                                logger.d(TAG, "gLorvevelAncListenerMgr.onStopped()");
                                listenerMgr.onStopped(name);

                            } else {
                                logger.d(TAG, "gLorvevelAncListenerMgr.onResponseTimeout()");
                                listenerMgr.onResponseTimeout();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                logger.e(ex);
            } finally {
                stageLock.unlock();
            }
        }
    }

    public final void startRspTimer() {
        logger.d(TAG, "startRspTimer()");
        try {
            if (timerLock.tryLock() || timerLock.tryLock(RSP_TIMER_TIMEOUT_MS, TimeUnit.MILLISECONDS) == true) {
                // Cancels any earlier timer so that only one timeout is pending. A fresh Timer is
                // needed because a cancelled java.util.Timer cannot schedule again.
                stopRspTimer();
                rspTimer = new Timer();
                rspTimerTask = new RspTimeoutTask();
                // One-shot schedule: with respTimeout 2000, the task runs once, 2 s after this
                // call.
                rspTimer.schedule(rspTimerTask, respTimeout);
                logger.d(TAG, "Rsp Timer started with timeout(ms): " + respTimeout);
            }

        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            timerLock.unlock();
        }
    }

    public final void stopRspTimer() {
        logger.d(TAG, "stopRspTimer()");
        try {
            if (timerLock.tryLock() || timerLock.tryLock(RSP_TIMER_TIMEOUT_MS, TimeUnit.MILLISECONDS) == true) {
                // Both references are cleared, so a repeated call does nothing and startRspTimer
                // always builds a new pair.
                if (null != rspTimer) {
                    rspTimer.cancel();
                    rspTimer = null;
                }

                if (null != rspTimerTask) {
                    rspTimerTask.cancel();
                    rspTimerTask = null;
                }

            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            timerLock.unlock();
        }
    }

    public final void setMgrStopWhenFail(boolean bWhenFail) {
        // Applies manager-wide: when true, any stage failure or final timeout ends the chain, in
        // addition to stages that set their own stop flag.
        stopWhenFail = bWhenFail;
    }

    public final void setRespTimeout(int ms) {
        // Affects only timers started after this call. The value reverts to DEFAULT_RESP_TIMEOUT
        // after the next timeout or stop-when-fail reply.
        respTimeout = ms;
    }

    public final void setAwsPeerDst(AwsPeerNode peerB) {
        awsPeerDst = peerB;
    }

    public final AwsPeerNode getAwsPeerDst() {
        return awsPeerDst;
    }

    /**
     * Returns true when the packet is consumed: a notify packet, a reply matched to the current
     * stage, a lock that cannot be taken, or an exception. Returns false when no stage is waiting
     * or the packet is not the expected reply.
     */
    private HostDataListener hostDataListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            try {
                boolean is_proccessed = false;
                if (stageLock.tryLock() || stageLock.tryLock(RESP_TIMEOUT_MS, TimeUnit.MILLISECONDS) == true) {
                    // The race ID comes from bytes 5 and 4, and the packet type from byte 1.
                    // Notify packets are checked first, and once handled they never reach the
                    // stage.
                    int raceId = ByteUtils.bytesToU16(packet[5], packet[4]);
                    byte packetType = packet[1];
                    is_proccessed = handleNotifyPacket(raceId, packet, packetType);
                    if (true == is_proccessed)
                        return is_proccessed;
                    // Partner-list packets update the peer destination but still go on to stage
                    // matching.
                    handlePartnerPacket(raceId, packet, packetType);

                    if (currentStage != null) {
                        // A packet that arrives while the current stage is not waiting falls
                        // through and returns false.
                        if (currentStage.isWaitingResp() == false) {
                            logger.d(TAG, "mIsWaitingResp == false");

                        } else {
                            logger.d(TAG, "packet: " + ByteUtils.byte2HexStr(packet));

                            // The timer is stopped only for a matching reply; any other packet
                            // leaves it running and returns false.
                            if (currentStage.isExpectedResp(raceId, packetType, packet)) {
                                stopRspTimer();
                            } else {
                                logger.d(TAG, "not the expected race ID or Type");
                                return false;
                            }

                            currentStage.handleResp(raceId, packet, packetType);

                            if (currentStage.isRespStatusSuccess()) {
                                listenerMgr.notifyAppListenersSuccess(currentStage.getSimpleName());
                            } else {
                                // A retrying stage stays current and the chain does not advance.
                                if (currentStage.doRetry()) {
                                    return true;
                                }

                                // Either the manager flag or the stage's own flag ends the chain.
                                // The queue is cleared, the scheduler lock released, and onStopped
                                // carries the failed stage's name.
                                if (stopWhenFail == true || currentStage.isStopWhenFail() == true) {
                                    logger.d(TAG, "stop when fail");
                                    setRespTimeout(DEFAULT_RESP_TIMEOUT);
                                    String name = currentStage.getSimpleName();
                                    renewStageQueue();
                                    currentStage.isCustomizedStage();

                                    currentStage = null;

                                    host.unlockScheduler("LorvevelANC");

                                    logger.d(TAG, "gLorvevelAncListenerMgr.onStopped()");
                                    listenerMgr.onStopped(name);

                                    return true;
                                }
                            }

                            // Reached on success and on a failure that does not stop the chain, so
                            // a failed stage without a stop flag still lets the next stage run. An
                            // empty queue ends the chain and frees the scheduler lock.
                            currentStage = stageQueue.poll();
                            if (currentStage != null) {
                                logger.d(TAG, "mCurrentStage = " + currentStage.getSimpleName());
                                currentStage.start();
                            } else {
                                logger.d(TAG, "mCurrentStage == null");
                                host.unlockScheduler("LorvevelANC");
                            }
                            return true;
                        }
                    }
                } else {
                    return true;
                }
            } catch (Exception ex) {
                logger.e(ex);
                return true;
            } finally {
                stageLock.unlock();
            }
            return false;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData data) {

        }
    };
    private HostStateListener hostStateListener = new HostStateListener() {

        @Override
        public void onHostInitialized() {
            // Switches the host to H4 transport, then discards any queued or current stage, so a
            // restarted host begins with no chain.
            host.changeTransport(AbstractTransport.Type.H4);

            try {
                if (stageLock.tryLock() || stageLock.tryLock(RESP_TIMEOUT_MS, TimeUnit.MILLISECONDS) == true) {
                    stageQueue.clear();
                    currentStage = null;
                }
            } catch (Exception ex) {
                logger.e(ex);
            } finally {
                stageLock.unlock();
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
            logger.d(TAG, "onHostDisconnected reopen flag: " + host.getReopenFlag());
            // Stops the timeout only; currentStage and the queue are left as they are.
            stopRspTimer();
            if (host.getReopenFlag() == true) host.reopen();
        }

        @Override
        public void onHostError(int error) {
        }
    };

    /**
     * Synchronized on this object rather than stageLock. It clears pending stages only and never
     * touches currentStage.
     */
    public final synchronized void renewStageQueue() {
        if (stageQueue != null)
            stageQueue.clear();
    }

    /**
     * Starts the chain only when idle. If a stage is already current, newly offered stages wait
     * and are polled as each earlier stage finishes.
     */
    public final void startPollStageQueue() {
        logger.d(TAG, "startPollStageQueue");
        try {
            if (stageLock.tryLock() || stageLock.tryLock(RESP_TIMEOUT_MS, TimeUnit.MILLISECONDS) == true) {
                if (currentStage == null) {
                    currentStage = stageQueue.poll();
                    currentStage.start();
                } else {
                    logger.d(TAG, "mCurrentStage is " + currentStage.getSimpleName());
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            stageLock.unlock();
        }
    }

    /**
     * Each request method below offers its stages in the order they must run, then calls
     * startPollStageQueue.
     */
    public final void setEnvironmentDetectionStatus(boolean enable) {
        stageQueue.offer(new SetEnvironmentDetectionStatus(this, enable));
        startPollStageQueue();
    }

    public final void getEnvironmentDetectionInfo() {
        stageQueue.offer(new EnvironmentDetectionInfoStage(this));
        startPollStageQueue();
    }

    // for 1562 get environment detection info
    public final void getEnvironmentDetectionInfo1562() {
        stageQueue.offer(new EnvironmentDetectionInfoAltStage(this));
        startPollStageQueue();
    }

    public final void getEnvironmentDetectionStatus() {
        stageQueue.offer(new EnvironmentDetectionStatusStage(this));
        startPollStageQueue();
    }

    /**
     * Uses the AncOnStage constructor that takes a filter index; the user-trigger sequences use
     * the one without it.
     */
    public final void setAncFilter(int filterIdx) {
        stageQueue.offer(new AncOnStage(this, filterIdx));
        startPollStageQueue();
    }

    public final void getWindDetectionStatus() {
        stageQueue.offer(new GetWindDetectionStatus(this));
        startPollStageQueue();
    }

    public final void getWindInfo() {
        stageQueue.offer(new GetWindInfo(this));
        startPollStageQueue();
    }

    public final void setWindDetectionStatus(boolean enable) {
        stageQueue.offer(new SetWindDetectionStatus(this, enable));
        startPollStageQueue();
    }

    /**
     * Queues ANC off, the coefficient update with settings, an optional relay copy of the same
     * update when isRetry is true, then ANC on. Queue order keeps the update between off and on.
     */
    public final void updateAncUserTriggerCoef(boolean isRetry, AncUserTriggerSettings settings) {
        // 1. set ANC Off.
        stageQueue.offer(new AncOffStage(this));

        // 2. Update User Trigger Coefficient.
        stageQueue.offer(new UpdateAncUserTriggerCoef(this, 0x00, true,/*settings=*/settings));

        if (isRetry == true) {
            stageQueue.offer(new AncUserTriggerCoefRelayStage(this, 0x00, true,/*settings=*/settings));
        }

        // 3. Set ANC On.
        stageQueue.offer(new AncOnStage(this));

        // start
        startPollStageQueue();
    }

    /**
     * Follows the same off, update, optional relay, on sequence as updateAncUserTriggerCoef, but
     * the update stages get false and no settings.
     */
    public final void updateAncUserTriggerResultAsFactory(boolean isRetry) {
        // 1. set ANC Off.
        stageQueue.offer(new AncOffStage(this));

        // 2. USER Trigger Result UPDATE
        stageQueue.offer(new UpdateAncUserTriggerCoef(this, 0x00, false));

        if (isRetry == true) {
            stageQueue.offer(new AncUserTriggerCoefRelayStage(this, 0x00, false));
        }

        // 3. Set ANC On.
        stageQueue.offer(new AncOnStage(this));

        // start
        startPollStageQueue();
    }

    /**
     * While this stage is current, stopAncUserTrigger can set its stop flag.
     */
    public final void startAncUserTrigger(boolean odd, boolean search) {
        stageQueue.offer(new StartAncUserTrigger(this, odd, search));
        startPollStageQueue();
    }

    public final void getFullAdaptiveAncStatus() {
        stageQueue.offer(new GetFullAdaptiveAncStatus(this));
        startPollStageQueue();
    }

    public final void getFullAdaptiveAncReport() {
        stageQueue.offer(new GetFullAdaptiveAncReport(this));
        startPollStageQueue();
    }

    /**
     * Runs synchronously on the caller's thread and queues nothing. The inputs go straight to the
     * native routine with a fixed third argument, and its result array is returned as is.
     */
    public final Object[] calculateFullAdaptiveAncPerformance(byte[] INTER_DATA_DATA_0_40, double[] gainArray) {
        return NativeAnc158x.getParallelFFResponse(INTER_DATA_DATA_0_40, gainArray, 1.566751070108149);
    }

    /**
     * isRequest queues three FullAdaptiveAncPerformanceStage stages with byte pairs (0,0), (1,1)
     * and (1,2). isResult queues the relay stages with the same pairs, after them when both are
     * set.
     */
    public final void getFullAdaptiveAncPerformanceData(int gain, boolean isRequest, boolean isResult) {
        if (isRequest == true) {
            stageQueue.offer(new FullAdaptiveAncPerformanceStage(this, (byte) 0x00, (byte) 0x00));
            stageQueue.offer(new FullAdaptiveAncPerformanceStage(this, (byte) 0x01, (byte) 0x01));
            stageQueue.offer(new FullAdaptiveAncPerformanceStage(this, (byte) 0x01, (byte) 0x02));
        }

        if (isResult == true) {
            stageQueue.offer(new GetFullAdaptiveAncPerformanceDataRelay(this, (byte) 0x00, (byte) 0x00));
            stageQueue.offer(new GetFullAdaptiveAncPerformanceDataRelay(this, (byte) 0x01, (byte) 0x01));
            stageQueue.offer(new GetFullAdaptiveAncPerformanceDataRelay(this, (byte) 0x01, (byte) 0x02));
        }

        startPollStageQueue();
    }

    public final void setFullAdaptiveAncStatus(byte wdir, byte wmode, byte w1_dir, byte w2_dir, byte f1_dir, byte f1, byte f2_dir, byte f2) {
        stageQueue.offer(new SetFullAdaptiveAncStatus(this, wdir, wmode, w1_dir, w2_dir, f1_dir, f1, f2_dir, f2));
        startPollStageQueue();
    }

    /**
     * The relay stage is added after the index stage only when upstreamFlag is true, so it runs
     * second.
     */
    public final void getAdaptiveEqInfo(boolean upstreamFlag) {
        stageQueue.offer(new GetAdaptiveEqIndex(this));
        if (upstreamFlag == true)
            stageQueue.offer(new GetAdaptiveEqIndexRelay(this));
        startPollStageQueue();
    }

    /**
     * The status get stage runs before the detection status stage.
     */
    public final void getAdaptiveEqDetectionStatus() {
        stageQueue.offer(new AdaptiveEqStatusGetStage(this));
        stageQueue.offer(new GetAdaptiveEqDetectionStatus(this));
        startPollStageQueue();
    }

    public final void setAdaptiveEqDetectionStatus(int Status) {
        stageQueue.offer(new AdaptiveEqDetectionStatusSetStage(this, Status));
        startPollStageQueue();
    }

    public final void getAdaptiveEqDetectionRuntimeStatus() {
        stageQueue.offer(new GetAdaptiveEqDetectionRuntimeStatus(this));
        startPollStageQueue();
    }

    public final void getAdaptiveEqOutOfEarDectectionStatus() {
        stageQueue.offer(new GetAdaptiveEqOutOfEarDetectionStatus(this));
        startPollStageQueue();
    }

    /**
     * The set stage runs first, then the relay stage, both with the same enable value.
     */
    public final void setAdaptiveEqOutOfEarDectectionStatus(boolean enable) {
        stageQueue.offer(new AdaptiveEqOutOfEarDetectionSetStage(this, enable));
        stageQueue.offer(new AdaptiveEqOutOfEarDetectionRelayStage(this, enable));
        startPollStageQueue();
    }

    public final void getAdaptiveEqSuspendUpdateStatus() {
        stageQueue.offer(new AdaptiveEqSuspendUpdateStatusGetStage(this));
        startPollStageQueue();
    }

    public final void setAdaptiveEqSuspendUpdateStatus(boolean enable) {
        stageQueue.offer(new AdaptiveEqSuspendUpdateSetStage(this, enable));
        startPollStageQueue();
    }

    /**
     * Returns true only when the current stage is the user-trigger start stage, after flagging it
     * to stop. The chain is not advanced here.
     */
    public final boolean stopAncUserTrigger() {
        if (currentStage == null) return false;
        String currentStageName = currentStage.getSimpleName();
        if (currentStageName != "AncStageStartAncUserTrigger") return false;
        StartAncUserTrigger startAncUserTrigger = (StartAncUserTrigger) currentStage;
        startAncUserTrigger.setStopFlag();
        return true;
    }

    /**
     * When the named stage is current, stops waiting for its reply: it stops the timer and starts
     * the next queued stage, or frees the scheduler lock if none remain. The name check runs
     * before the lock is taken, and the locked flag limits unlock to a successful tryLock.
     */
    public final void popSpecificStageNContinue(String stageName) {
        logger.d(TAG, "onHostPacketReceived");
        boolean locked = false;
        try {
            if (currentStage != null && currentStage.getSimpleName() == stageName) {
                if (stageLock.tryLock() || stageLock.tryLock(RESP_TIMEOUT_MS, TimeUnit.MILLISECONDS) == true) {
                    locked = true;

                    stopRspTimer();
                    currentStage = stageQueue.poll();

                    if (currentStage != null) {
                        logger.d(TAG, "mCurrentStage = " + currentStage.getSimpleName());
                        currentStage.start();
                    } else {
                        logger.d(TAG, "mCurrentStage == null");
                        host.unlockScheduler("LorvevelANC");
                    }
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (locked) stageLock.unlock();
        }
    }

    public final void getEarCanalCompensationStatus(boolean isWithModuleStatus) {
        // With isWithModuleStatus, the module status stage runs before the ear compensation stage.
        if (isWithModuleStatus == true)
            stageQueue.offer(new AncModuleStatusStage(this));
        stageQueue.offer(new EarCompensationStatusStage(this));
        startPollStageQueue();
    }

    public final int getPointCntToSkip() {
        return AncCoefModel.getPointCntToSkip();
    }

    public final LinkerHost getHost() {
        return host;
    }

    public final void addListener(String listenername, AncListener callback) {
        listenerMgr.addListener(listenername, callback);
    }

    public final void removeListener(String listenername) {
        listenerMgr.removeListener(listenername);
    }

    public final void checkPartnerStatusBeforeAncUserTrigger(boolean enable) {
        partnerCheckFlag = enable;
    }

    public final boolean checkPartnerStatusBeforeAncUserTrigger() {
        return partnerCheckFlag;
    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    /**
     * Accepts only type 0x5B or 0x5D packets with race ID 0x0D00; any other packet returns false
     * at once.
     */
    private boolean handlePartnerPacket(int raceId, byte[] packet, int packetType) {
        List<AwsPeerNode> nodeList = new ArrayList<>();
        int length = 0;

        if ((packetType != 0x5B && packetType != 0x5D) || raceId != 0x0D00) {
            return false;
        }

        // payload is a list of (type, id) byte pairs
        for (length = 6; length < packet.length - 1; length += 2) {
            AwsPeerNode nodePair = new AwsPeerNode();
            nodePair.type = packet[length + 0];
            nodePair.id = packet[length + 1];
            nodeList.add(nodePair);
        }

        AwsPeerNode partDevNode = null;
        // The first node of type 0x05 becomes the peer; any later ones are ignored.
        for (AwsPeerNode node : nodeList) {
            if (node.type == 0x05) {
                partDevNode = node;
                break;
            }
        }

        if (partDevNode == null) {
            logger.d(TAG, "partner not existing");
        } else {
            logger.d(TAG, "partner found");
        }

        // Stored even when null, so a list without such a node clears an earlier peer.
        setAwsPeerDst(partDevNode);
        return true;
    }

    /**
     * Recognises four kinds of unsolicited packet by length, type byte, race ID and payload bytes.
     * It passes the decoded data to listeners and returns true, so these packets never reach stage
     * matching.
     */
    private boolean handleNotifyPacket(int raceId, byte[] packet, int packetType) {
        if ((packet.length >= 16) &&
                (packet[1] == 0x5D) && (raceId == 0x0E15 || raceId == 0x0E18)) {
            // Byte 6 selects the layout; other values fall through to return false.
            if (packet[6] == 3) {
                int fix_point = 100;
                // Gains are signed 16-bit values scaled by 100: a raw value of 250 gives 2.5, and
                // -50 gives -0.5.
                double ffgain = (double) ByteUtils.bytesToShort(packet[8], packet[7]) / fix_point;
                double fbgain = (double) ByteUtils.bytesToShort(packet[10], packet[9]) / fix_point;
                byte gain_index = packet[11];
                short loc_noise_estimate = ByteUtils.bytesToShort(packet[13], packet[12]);
                short rem_noise_estimate = ByteUtils.bytesToShort(packet[15], packet[14]);

                // Notified under module id 300, with the gain index from byte 11 and both noise
                // estimates passed raw.
                AncLevelGains gainNoiseInfo = new AncLevelGains(gain_index, ffgain, fbgain, loc_noise_estimate, rem_noise_estimate);
                logger.d(TAG, "notifyUpdateDeviceData: module id = 300");
                listenerMgr.notifyUpdateDeviceData(300, gainNoiseInfo);
                return true;
            } else if (packet[6] == 2) {
                logger.d(TAG, "notifyUpdateDeviceData: module id = 301");

                // Only bytes 7, 8 and 11 are forwarded, under module id 301.
                byte[] byte4Notification = new byte[3];
                byte4Notification[0] = packet[7];
                byte4Notification[1] = packet[8];
                byte4Notification[2] = packet[11];
                listenerMgr.notifyUpdateDeviceData(301, byte4Notification);
                return true;
            }
        } else if ((packet.length >= 11) &&
                (packet[1] == 0x5C || packet[1] == 0x5D) && (raceId == 0x0901) &&
                packet[6] == 0x15 && packet[8] == 0) {
            logger.d(TAG, "Get notify for status update from device.");
            logger.d(TAG, "notify packet = " + ByteUtils.byte2HexStr(packet));

            // Byte 6 is fixed at 0x15 by the test above, so the id depends on byte 7: with byte 7
            // equal to 1, it is 256 + 21 = 277.
            int module_id = ((int) packet[7] << 8) + packet[6];
            logger.d(TAG, "notifyUpdateDeviceStatus: module id = " + module_id);
            // Bytes 9 and 10 carry the data, and byte 8 had to be zero to get here.
            byte[] byte4Notification = new byte[2];
            byte4Notification[0] = packet[9];
            byte4Notification[1] = packet[10];
            listenerMgr.notifyUpdateDeviceData(module_id, byte4Notification);
            return true;
        } else if ((packet.length >= 9) &&
                (packet[1] == 0x5D) && (raceId == 0x0E17) &&
                packet[6] == 0x00 && packet[7] == 3) {
            logger.d(TAG, "Get notify for status update from device.");
            logger.d(TAG, "notify packet = " + ByteUtils.byte2HexStr(packet));
            // Byte 7 equal to 3 reports under module id 302, and 0 under 303. Only the result byte
            // at index 8 is passed on, through notifyUpdateDeviceStatus rather than
            // notifyUpdateDeviceData.
            byte result = packet[8];
            int moduleID = 302;
            listenerMgr.notifyUpdateDeviceStatus(moduleID, result);
            return true;
        } else if ((packet.length >= 9) &&
                (packet[1] == 0x5D) && (raceId == 0x0E17) &&
                packet[6] == 0x00 && packet[7] == 0x00) {
            logger.d(TAG, "Get notify for status update from device.");
            logger.d(TAG, "notify packet = " + ByteUtils.byte2HexStr(packet));
            byte result = packet[8];
            int moduleID = 303;
            listenerMgr.notifyUpdateDeviceStatus(moduleID, result);
            return true;
        }
        // Reached by packets matching none of the cases, and by a 0x0E15 or 0x0E18 notify whose
        // byte 6 is neither 3 nor 2.
        return false;
    }
}
