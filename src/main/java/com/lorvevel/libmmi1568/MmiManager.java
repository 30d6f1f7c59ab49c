/*
 * Queues commands for the connected device as stage objects and runs them one at a time over a
 * linker host, matching each incoming packet to the running stage before starting the next. Each
 * public get/set method offers a stage to a concurrent queue and calls startPollStageQueue, which
 * starts it only when no stage is current. The host data listener first routes unsolicited
 * notifications (share mode, app common status, partner list) to listeners, then hands a matching
 * response to the current stage and reports success, retries, stops or advances the queue. A
 * response timer armed through startRspTimer runs RspTimeoutTask when no matching reply arrives in
 * time. stageLock guards the current stage and its transitions, timerLock guards the timer fields,
 * and the host scheduler is released when the queue empties, stops or times out.
 */
package com.lorvevel.libmmi1568;

import com.lorvevel.libbase.manager.HaMgrInterface;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi1568.stages.GetAdvancedPassthroughStatus;
import com.lorvevel.libmmi1568.stages.GetAutoPowerOffStatus;
import com.lorvevel.libmmi1568.stages.GetGameChatMixRatio;
import com.lorvevel.libmmi1568.stages.GetGameMicVolume;
import com.lorvevel.libmmi1568.stages.GetInearEnableStatus;
import com.lorvevel.libmmi1568.stages.GetLeAudioState;
import com.lorvevel.libmmi1568.stages.GetShareMode;
import com.lorvevel.libmmi1568.stages.GetSidetoneLevel;
import com.lorvevel.libmmi1568.stages.GetSidetoneStateCommand;
import com.lorvevel.libmmi1568.stages.GetTouchEnableStatusCommand;
import com.lorvevel.libmmi1568.stages.MmiStage;
import com.lorvevel.libmmi1568.stages.ReadAncNvCommand;
import com.lorvevel.libmmi1568.stages.SetAdvancedPassthroughStatusCommand;
import com.lorvevel.libmmi1568.stages.SetAutoPowerOffStatusCommand;
import com.lorvevel.libmmi1568.stages.SetGameChatMixRatioCommand;
import com.lorvevel.libmmi1568.stages.SetGameMicVolumeCommand;
import com.lorvevel.libmmi1568.stages.SetInearEnableStatusCommand;
import com.lorvevel.libmmi1568.stages.SetLeAudioStateCommand;
import com.lorvevel.libmmi1568.stages.SetShareModeCommand;
import com.lorvevel.libmmi1568.stages.SetSidetoneLevelCommand;
import com.lorvevel.libmmi1568.stages.SetSidetoneStateCommand;
import com.lorvevel.libmmi1568.stages.SetTouchEnableStatusCommand;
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
 * Schedules the commands sent to the connected device and notifies listeners of updated information.
 */
public class MmiManager implements HaMgrInterface {

    private static final String TAG = "AirohaMmiMgr1568";

    /**
     * Static and mutable, so all managers share it. Each manager starts with it as respTimeout,
     * and the timeout and fail-stop paths put respTimeout back to it.
     */
    public static int defaultRespTimeout = 2000;
    private AwsPeerNode awsPeerDst;
    /**
     * The stage whose response is awaited. Null means idle, and only then does startPollStageQueue
     * poll and start a new stage.
     */
    private MmiStage currentStage;
    LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * A concurrent queue lets command methods offer stages without taking stageLock. Polling and
     * clearing happen while stageLock is held.
     */
    protected Queue<MmiStage> stageQueue = new ConcurrentLinkedQueue();
    private Timer rspTimer;
    private TimerTask rspTimerTask;
    /**
     * Delay in ms used by the next startRspTimer call. It is reset to the default after a timeout
     * or a fail-stop, so a custom value set through setRespTimeout does not persist past those
     * paths.
     */
    private int respTimeout;
    /**
     * Wait in ms for stageLock in startPollStageQueue and RspTimeoutTask; the packet listener uses
     * the same 5000 ms as a literal.
     */
    private final int lockTimeout = 5000;
    private final int timerLockTimeout = 3000;
    /**
     * Serializes stage transitions between the packet listener, the timer thread and callers of
     * startPollStageQueue. Being reentrant lets a thread that holds it call methods that take it
     * again.
     */
    ReentrantLock stageLock = new ReentrantLock();
    ReentrantLock timerLock = new ReentrantLock();
    private HostDataListener hostDataListener = new HostDataListener() {
        // Runs for every host packet. It returns false only when the packet was not consumed as a
        // notification and either no stage waits for it or it does not match. Every other path,
        // including lock timeout and exceptions, returns true.
        @Override
        public boolean onHostPacketReceived(final byte[] packet) {
            try {
                if (MmiManager.this.stageLock.tryLock() || MmiManager.this.stageLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                    // The id comes from bytes 4 and 5 and the type from byte 1. A packet shorter
                    // than six bytes throws here, and the catch turns that into a logged, consumed
                    // packet.
                    final int raceId = ByteUtils.bytesToU16(packet[5], packet[4]);
                    final byte raceType = packet[1];
                    // Share-mode and app-common notifications are consumed outright and never
                    // reach the current stage.
                    if (MmiManager.this.handleShareModeNotify(raceId, packet, raceType) || MmiManager.this.handleAppCommonNotify(raceId, packet, raceType)) {
                        return true;
                    }
                    // The partner list is recorded but does not end processing, so the same packet
                    // may still be matched against the current stage.
                    MmiManager.this.handlePartnerNotify(raceId, packet, raceType);
                    if (MmiManager.this.currentStage != null) {
                        // A stage that has not marked itself as waiting gets nothing; the packet
                        // falls through and the method returns false.
                        if (!MmiManager.this.currentStage.isWaitingResp()) {
                            MmiManager.this.logger.d(TAG, "mIsWaitingResp == false");
                        } else {
                            MmiManager.this.logger.d(TAG, "packet: " + ByteUtils.byte2HexStr(packet));
                            if (MmiManager.this.currentStage.isExpectedResp(raceId, raceType, packet)) {
                                // The timer is cancelled before the stage handles the reply, so a
                                // late timeout cannot retry or abandon a stage that has already
                                // been answered.
                                MmiManager.this.stopRspTimer();
                                MmiManager.this.currentStage.handleResp(raceId, packet, raceType);
                                if (MmiManager.this.currentStage.isRespStatusSuccess()) {
                                    MmiManager.this.listenerMgr.notifyAppListenersSuccess(MmiManager.this.currentStage.getSimpleName());
                                } else {
                                    // When doRetry reports true, the stage stays current and the
                                    // queue is not advanced.
                                    if (MmiManager.this.currentStage.doRetry()) {
                                        return true;
                                    }
                                    // Either the manager-wide flag or the stage's own flag ends
                                    // the whole run on a failed response. Without either, the
                                    // failure is not reported and the queue simply moves on.
                                    if (MmiManager.this.stopWhenFail || MmiManager.this.currentStage.isStopWhenFail()) {
                                        MmiManager.this.logger.d(TAG, "stop when fail");
                                        MmiManager.this.setRespTimeout(MmiManager.defaultRespTimeout);
                                        // The name is captured before currentStage is nulled so
                                        // onStopped can still report which stage failed.
                                        final String simpleName = MmiManager.this.currentStage.getSimpleName();
                                        MmiManager.this.renewStageQueue();
                                        MmiManager.this.currentStage.isCustomizedStage();
                                        MmiManager.this.currentStage = null;
                                        MmiManager.this.host.unlockScheduler("AirohaMMI1568");
                                        MmiManager.this.logger.d(TAG, "gLorvevelMmiListenerMgr.onStopped()");
                                        MmiManager.this.listenerMgr.onStopped(simpleName);
                                        return true;
                                    }
                                }
                                // Reached after success or after a failure that does not stop the
                                // run. The next queued stage starts at once while stageLock is
                                // still held.
                                MmiManager.this.currentStage = MmiManager.this.stageQueue.poll();
                                if (MmiManager.this.currentStage != null) {
                                    MmiManager.this.logger.d(TAG, "mCurrentStage = " + MmiManager.this.currentStage.getSimpleName());
                                    MmiManager.this.currentStage.start();
                                    return true;
                                }
                                MmiManager.this.logger.d(TAG, "mCurrentStage == null");
                                // The scheduler is released only when no stage is left. Its key
                                // "LorvevelMMI1568" differs from the listener key
                                // "LorvevelMmiMgr1568".
                                MmiManager.this.host.unlockScheduler("AirohaMMI1568");
                                return true;
                            } else {
                                MmiManager.this.logger.d(TAG, "not the expected race ID or Type");
                            }
                        }
                    }
                } else {
                    // If stageLock stays unavailable for 5 s, the packet is dropped but still
                    // reported as consumed.
                    return true;
                }
            } catch (Exception ex) {
                MmiManager.this.logger.e(ex);
                return true;
            } finally {
                if (MmiManager.this.stageLock.isHeldByCurrentThread()) {
                    MmiManager.this.stageLock.unlock();
                }
            }
            return false;
        }

        @Override
        public void onHostScheduleTimeout(final TxScheduler.TxData txData) {
        }
    };
    /**
     * Reacts to link state. Only disconnect and initialization do any work.
     */
    private HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostDisconnected() {
            MmiManager.this.logger.d(MmiManager.TAG, "onHostDisconnected reopen flag: " + MmiManager.this.host.getReopenFlag());
            // A pending timeout must not fire against a stage whose link is gone. The host is then
            // reopened only when its reopen flag is set.
            MmiManager.this.stopRspTimer();
            if (MmiManager.this.host.getReopenFlag()) {
                MmiManager.this.host.reopen();
            }
        }

        @Override
        public void onHostConnected() {

        }

        @Override
        public void onHostError(int error) {

        }

        @Override
        public void onHostWaitingConnectable() {

        }

        @Override
        public void onHostInitialized() {
            // The transport is switched to H4 first. Then any queued or running stage is dropped,
            // so later commands start from an empty queue.
            MmiManager.this.host.changeTransport(AbstractTransport.Type.H4);
            try {
                if (MmiManager.this.stageLock.tryLock() || MmiManager.this.stageLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                    MmiManager.this.stageQueue.clear();
                    MmiManager.this.currentStage = null;
                }
            } catch (Exception ex) {
                MmiManager.this.logger.e(ex);
            } finally {
                if (MmiManager.this.stageLock.isHeldByCurrentThread()) {
                    MmiManager.this.stageLock.unlock();
                }
            }
        }
    };
    public MmiListenerManager listenerMgr;
    private boolean stopWhenFail;
    String name;
    LinkerHost host;
    private LinkParam linkParam;

    /**
     * Runs on the Timer thread when no matching response arrived within respTimeout. It competes
     * for stageLock with the packet listener.
     */
    class RspTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(TAG, "RspTimeoutTask()");
            // The default timeout is restored before anything else, so a retry started from here
            // uses the default delay.
            setRespTimeout(defaultRespTimeout);

            try {
                if (stageLock.tryLock() || stageLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {

                    // Only the reference is cleared here. The task has already fired, so there is
                    // nothing left to cancel.
                    rspTimer = null;
                    if (currentStage == null) {
                        currentStage = null;
                        host.unlockScheduler("AirohaMMI1568");
                    } else {
                        final String simpleName = currentStage.getSimpleName();
                        logger.d(TAG, simpleName + ": RspTimeoutTask");
                        // A retrying stage keeps its slot and the scheduler stays locked.
                        if (currentStage.doRetry()) {
                            return;
                        }
                        // Otherwise the rest of the queue is discarded, the stage is dropped and
                        // the scheduler is released before listeners are told.
                        renewStageQueue();
                        final boolean mStopWhenFail = currentStage.isStopWhenFail();
                        currentStage = null;
                        host.unlockScheduler("AirohaMMI1568");
                        // With neither stop flag set, listeners get onResponseTimeout. With either
                        // flag set, they get onStopped with the timed-out stage's name.
                        if (!mStopWhenFail && !stopWhenFail) {
                            logger.d(TAG, "gLorvevelMmiListenerMgr.onResponseTimeout()");
                            listenerMgr.onResponseTimeout();
                            return;
                        }
                        logger.d(TAG, "doRetry() return false, stop");
                        logger.d(TAG, "gLorvevelMmiListenerMgr.onStopped()");
                        listenerMgr.onStopped(simpleName);
                        return;
                    }
                    return;
                }
            } catch (Exception ex) {
                logger.e(ex);
                return;
            } finally {
                if (stageLock.isHeldByCurrentThread()) {
                    stageLock.unlock();
                }
            }

        }
    }

    /**
     * Both constructors register the state and data listeners under "LorvevelMmiMgr1568". Only this
     * one also adds an app listener.
     */
    public MmiManager(final String name, final LinkerHost linkerHost, final LorvevelMmiListener2 lorvevelMmiListener, LinkParam linkParam) {
        // Both constructors start every field from the same defaults. Host listeners are
        // registered last, after listenerMgr exists, so callbacks always find it set.
        this.respTimeout = MmiManager.defaultRespTimeout;
        this.stopWhenFail = false;
        this.listenerMgr = new MmiListenerManager();
        this.listenerMgr.addListener("AirohaMmiMgr1568", lorvevelMmiListener);
        this.name = name;
        (this.host = linkerHost).addHostStateListener("AirohaMmiMgr1568", this.hostStateListener);
        this.host.addHostDataListener("AirohaMmiMgr1568", this.hostDataListener);
        this.linkParam = linkParam;
    }

    public MmiManager(final String name, final LinkerHost linkerHost, LinkParam linkParam) {
        this.respTimeout = MmiManager.defaultRespTimeout;
        this.stopWhenFail = false;
        this.listenerMgr = new MmiListenerManager();
        this.name = name;
        (this.host = linkerHost).addHostStateListener("AirohaMmiMgr1568", this.hostStateListener);
        this.host.addHostDataListener("AirohaMmiMgr1568", this.hostDataListener);
        this.linkParam = linkParam;
    }

    /**
     * Needs type 92, id 11394 and at least 9 bytes. The module id is little-endian in bytes 6 and
     * 7; for example, byte 6 = 0x06 and byte 7 = 0x00 give 6.
     */
    private boolean handleAppCommonNotify(int raceId, byte[] packet, int raceType) {
        if (packet.length < 9 || packet[1] != (byte) 92 || raceId != 11394) {
            return false;
        }
        logger.d(TAG, "Get app common notify for status update from device.");
        logger.d(TAG, "notify packet = " + ByteUtils.byte2HexStr(packet));
        // Module 6 reports a sidetone level read as a short from bytes 9 and 10. Any other module,
        // say 3, is reported as 203 together with the status byte at index 8.
        int module_id = ((packet[7] & 0xFF) << 8) + (packet[6] & 0xFF);
        if(module_id == 6){
            short sidetone = ByteUtils.bytesToShort(packet[10], packet[9]);
            listenerMgr.notifySidetoneLevel(sidetone);
        }else {
            logger.d(TAG, "notifyUpdateDeviceStatus: module id = " + module_id + ", status code = " + packet[8]);
            // module ids are reported to listeners offset by 200
            listenerMgr.notifyUpdateDeviceStatus(200 + module_id, packet[8]);
        }
        return true;
    }

    /**
     * Needs type 91 or 93 and id 3328. The return value is not used by the packet listener.
     */
    private boolean handlePartnerNotify(final int raceId, final byte[] packet, final int raceType) {
        if ((raceType != 91 && raceType != 93) || raceId != 3328) {
            return false;
        }
        final List<AwsPeerNode> list = new ArrayList<>();
        int offset = 6;
        // Entries are (type, id) byte pairs starting at offset 6. A 10-byte packet yields pairs at
        // offsets 6 and 8, and a trailing odd byte is skipped.
        while (offset < packet.length - 1) {
            final AwsPeerNode node = new AwsPeerNode();
            node.type = packet[offset];
            node.id = packet[offset + 1];
            list.add(node);
            offset += 2;
        }
        AwsPeerNode partner = null;
        for (AwsPeerNode peer : list) {
            // The first entry of type 5 becomes the peer destination. With no such entry the
            // destination is reset to null.
            if (peer.type == 5) {
                partner = peer;
                break;
            }
        }
        if (partner == null) {
            logger.d(TAG, "partner not existing");
        } else {
            logger.d(TAG, "partner found");
        }
        this.setAwsPeerDst(partner);
        return true;
    }

    /**
     * Needs type 90, id 2305, at least 9 bytes, and the value 12 in bytes 6 and 7 read as a
     * little-endian short.
     */
    private boolean handleShareModeNotify(final int raceId, final byte[] packet, final int raceType) {
        if (raceType == 90) {
            if (raceId != 2305) {
                return false;
            }
            if (packet.length < 9) {
                return false;
            }
            if (ByteUtils.bytesToShort(packet[7], packet[6]) != 12) {
                return false;
            }
            logger.d(TAG, "isDeviceShareModeNotify");
            // Only a zero status byte forwards the state in byte 9. A nonzero status is still
            // consumed without notifying anyone.
            if (packet[8] == 0x0) {
                final byte state = packet[9];
                listenerMgr.notifyShareModeState(state);
            }
            return true;
        }
        return false;
    }

    public final void addListener(final String key, final LorvevelMmiListener2 lorvevelMmiListener2) {
        this.listenerMgr.addListener(key, lorvevelMmiListener2);
    }

    /**
     * Stops the timer, releases the scheduler, unregisters both host listeners and clears app
     * listeners. Queued stages are left in place, and any exception is only logged.
     */
    @Override
    public final void destroy() {
        logger.d(TAG, "destroy()");
        try {
            this.stopRspTimer();
            if (this.host != null) {
                this.host.unlockScheduler("AirohaMMI1568");
                this.host.removeHostStateListener("AirohaMmiMgr1568");
                this.host.removeHostDataListener("AirohaMmiMgr1568");
            }
            this.listenerMgr.clearListener();
        } catch (Exception ex) {
            this.logger.e(ex);
        }
    }

    /**
     * Every command method follows this pattern: offer a new stage, then try to start it. If a
     * stage is already running, the new one waits until a response or timeout advances the queue.
     */
    public final void getAdvancedPassthroughStatus() {
        stageQueue.offer(new GetAdvancedPassthroughStatus(this));
        startPollStageQueue();
    }

    public final void getAncData() {
        stageQueue.offer(new ReadAncNvCommand(this));
        startPollStageQueue();
    }

    /**
     * Auto play/pause is read through the in-ear enable stage; the setter below uses the matching
     * set stage.
     */
    public final void getAutoPlayPauseStatus() {
        stageQueue.offer(new GetInearEnableStatus(this));
        startPollStageQueue();
    }

    public final void getAutoPowerOffStatus() {
        stageQueue.offer(new GetAutoPowerOffStatus(this));
        startPollStageQueue();
    }

    /**
     * Set by partner-list notifications or by setAwsPeerDst. Null until a list arrives and after a
     * list with no type-5 entry.
     */
    public final AwsPeerNode getAwsPeerDst() {
        return this.awsPeerDst;
    }

    public void getGameChatMixRatio(){
        stageQueue.offer(new GetGameChatMixRatio(this));
        startPollStageQueue();
    }

    public void getGameMicVolume(){
        stageQueue.offer(new GetGameMicVolume(this));
        startPollStageQueue();
    }

    public final LinkerHost getHost() {
        return this.host;
    }

    public final void getLeAudioState() {
        stageQueue.offer(new GetLeAudioState(this));
        startPollStageQueue();
    }

    public final LinkParam getLinkParam() {
        return this.linkParam;
    }

    public final void getShareModeState() {
        stageQueue.offer(new GetShareMode(this));
        startPollStageQueue();
    }

    public final void getSidetoneLevel() {
        stageQueue.offer(new GetSidetoneLevel(this));
        startPollStageQueue();
    }

    public final void getSidetoneState() {
        stageQueue.offer(new GetSidetoneStateCommand(this));
        startPollStageQueue();
    }

    public final void getTouchStatus() {
        stageQueue.offer(new GetTouchEnableStatusCommand(this));
        startPollStageQueue();
    }

    public final void removeListener(final String key) {
        this.listenerMgr.removeListener(key);
    }

    /**
     * Remove all stages from the queue.
     */
    public final synchronized void renewStageQueue() {
        // This method synchronizes on the manager object, not on stageLock; its callers in this
        // class already hold stageLock.
        if (this.stageQueue != null) {
            this.stageQueue.clear();
        }
    }

    public final void setAdvancedPassthroughStatus(final boolean enabled) {
        stageQueue.offer(new SetAdvancedPassthroughStatusCommand(this, enabled));
        startPollStageQueue();
    }

    public final void setAutoPlayPauseStatus(final boolean enabled) {
        stageQueue.offer(new SetInearEnableStatusCommand(this, enabled));
        startPollStageQueue();
    }

    /**
     * Both arguments are passed to the stage unchanged; their meaning and range are left to that
     * stage.
     */
    public final void setAutoPowerOffStatus(final boolean enabled, final int timeout) {
        stageQueue.offer(new SetAutoPowerOffStatusCommand(this, enabled, timeout));
        startPollStageQueue();
    }

    public final void setAwsPeerDst(final AwsPeerNode awsPeerDst) {
        this.awsPeerDst = awsPeerDst;
    }

    public void setGameChatMixRatio(int ratio){
        stageQueue.offer(new SetGameChatMixRatioCommand(this,ratio));
        startPollStageQueue();
    }

    public void setGameMicVolume(int volume){
        stageQueue.offer(new SetGameMicVolumeCommand(this, volume));
        startPollStageQueue();
    }

    public final void setLeAudioState(final boolean enabled) {
        stageQueue.offer(new SetLeAudioStateCommand(this, enabled));
        startPollStageQueue();
    }

    /**
     * Applies to every stage. When either this flag or the stage's own flag is set, a failed or
     * timed-out stage ends the run with onStopped.
     */
    public final void setMgrStopWhenFail(final boolean stopWhenFail) {
        this.stopWhenFail = stopWhenFail;
    }

    /**
     * Takes effect at the next startRspTimer; a timer that is already running keeps its delay.
     */
    public final void setRespTimeout(final int respTimeout) {
        this.respTimeout = respTimeout;
    }

    public final void setShareMode(final byte mode) {
        stageQueue.offer(new SetShareModeCommand(this, mode));
        startPollStageQueue();
    }

    public final void setSidetoneLevel(final short level) {
        stageQueue.offer(new SetSidetoneLevelCommand(this, level));
        startPollStageQueue();
    }

    public final void setSidetoneState(final boolean enabled) {
        stageQueue.offer(new SetSidetoneStateCommand(this, enabled));
        startPollStageQueue();
    }

    public final void setTouchStatus(final boolean enabled) {
        stageQueue.offer(new SetTouchEnableStatusCommand(this, enabled));
        startPollStageQueue();
    }

    /**
     * Starts the head of the queue only when idle. Calls made while a stage runs just log its
     * name, because the packet listener or timer task advances the queue.
     */
    public final void startPollStageQueue() {
        logger.d(TAG, "startPollStageQueue");
        try {
            // An immediate tryLock is tried first, then a timed wait of lockTimeout; if both fail,
            // nothing starts.
            if (stageLock.tryLock() || stageLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {
                if (currentStage == null) {
                    // With an empty queue, poll returns null and the following start call throws.
                    // The catch logs it, and currentStage is left null.
                    currentStage = stageQueue.poll();
                    currentStage.start();
                } else {
                    logger.d(TAG, "mCurrentStage is " + currentStage.getSimpleName());
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (stageLock.isHeldByCurrentThread()) {
                stageLock.unlock();
            }
        }
    }

    /**
     * Arms a one-shot RspTimeoutTask after respTimeout ms. Each call makes a new Timer, so only
     * the most recent one stays live.
     */
    public final void startRspTimer() {
        String TAG = "AirohaMmiMgr1568";
        logger.d(TAG, "startRspTimer()");
        try {
            if (timerLock.tryLock() || timerLock.tryLock(timerLockTimeout, TimeUnit.MILLISECONDS)) {
                // Any earlier timer is cancelled first, so at most one timeout is pending.
                // timerLock is reentrant, so this nested call can take it again.
                this.stopRspTimer();
                rspTimer = new Timer();
                rspTimerTask = new RspTimeoutTask();
                rspTimer.schedule(rspTimerTask, respTimeout);
                logger.d(TAG, "Rsp Timer started with timeout(ms): " + respTimeout);
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            timerLock.unlock();
        }
    }

    /**
     * Cancels both the Timer and its task and nulls them, so repeated calls are harmless. It is
     * called from the packet listener, disconnect handling, startRspTimer and destroy.
     */
    public final void stopRspTimer() {
        String TAG = "AirohaMmiMgr1568";
        logger.d(TAG, "stopRspTimer()");
        try {
            if (timerLock.tryLock() || timerLock.tryLock(timerLockTimeout, TimeUnit.MILLISECONDS)) {
                // Cancelling the Timer discards its scheduled tasks and ends its thread. The task
                // is cancelled too because its reference may outlive the Timer's.
                if (this.rspTimer != null) {
                    this.rspTimer.cancel();
                    this.rspTimer = null;
                }
                if (this.rspTimerTask != null) {
                    this.rspTimerTask.cancel();
                    this.rspTimerTask = null;
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            timerLock.unlock();
        }
    }
}
