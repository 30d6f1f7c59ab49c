/*
 * Runs device commands as a queue of stage objects sent over a LinkerHost, one stage at a time.
 * Public request methods append one or more stages to stageQueue and call startPollStageQueue,
 * which starts the head stage if none is current. The host data listener checks each incoming
 * packet for unsolicited notifications, then matches it against the current stage's expected
 * response and either retries, stops, or starts the next stage. A one-shot response timer, guarded
 * by timerLock, handles stages whose reply never comes. currentStage and stageQueue are shared
 * between caller threads, the host callback thread and the timer thread, and are changed under
 * mainLock.
 */
package com.lorvevel.libmmi158x;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libbase.manager.HaMgrInterface;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi158x.stage.MmiStage;
import com.lorvevel.libmmi158x.stage.StageConfig;
import com.lorvevel.libmmi158x.stage.ScanBroadcastSourceBisRelayStage;
import com.lorvevel.libmmi158x.stage.SelectLeAudioBroadcastSourceStage;
import com.lorvevel.libmmi158x.stage.SetLeAudioBroadcastSourceRelay;
import com.lorvevel.libmmi158x.stage.GetA2dpCodecInfo;
import com.lorvevel.libmmi158x.stage.SetKeyMap;
import com.lorvevel.libmmi158x.stage.GetAudioFeatureCapability;
import com.lorvevel.libmmi158x.stage.SetKeyMapRelay;
import com.lorvevel.libmmi158x.stage.GetFwInfo;
import com.lorvevel.libmmi158x.stage.SetLeAudioBroadcastCode;
import com.lorvevel.libmmi158x.stage.GetFwInfoRelay;
import com.lorvevel.libmmi158x.stage.SetLeAudioBroadcastCodeRelay;
import com.lorvevel.libmmi158x.stage.GetKeyMap;
import com.lorvevel.libmmi158x.stage.SetNvkeyInfo;
import com.lorvevel.libmmi158x.stage.GetKeyMapRelayStage;
import com.lorvevel.libmmi158x.stage.SetNvkeyInfoRelayStage;
import com.lorvevel.libmmi158x.stage.GetLeAudioBisStateStage;
import com.lorvevel.libmmi158x.stage.SetPeerKeyMapStage;
import com.lorvevel.libmmi158x.stage.GetLeAudioBisStateRelayStage;
import com.lorvevel.libmmi158x.stage.SetPeerKeyMapRelayStage;
import com.lorvevel.libmmi158x.stage.GetNv3MEnabledStage;
import com.lorvevel.libmmi158x.stage.StopLeAudioBisStage;
import com.lorvevel.libmmi158x.stage.GetNvA2dpSinkLatencyStage;
import com.lorvevel.libmmi158x.stage.StopLeAudioBisRelayStage;
import com.lorvevel.libmmi158x.stage.GetNvAacEnabledStage;
import com.lorvevel.libmmi158x.stage.SuspendDspStage;
import com.lorvevel.libmmi158x.stage.GetNvAacSettingsStage;
import com.lorvevel.libmmi158x.stage.SuspendDspRelayStage;
import com.lorvevel.libmmi158x.stage.GetSbcSettingsStage;
import com.lorvevel.libmmi158x.stage.GetNvkeyInfoStage;
import com.lorvevel.libmmi158x.stage.GetNvkeyInfoRelayStage;
import com.lorvevel.libmmi158x.stage.PlayLeAudioBisSubGroupStage;
import com.lorvevel.libmmi158x.stage.PlayLeAudioBisSubGroupRelayStage;
import com.lorvevel.libmmi158x.stage.ReloadNvStage;
import com.lorvevel.libmmi158x.stage.ReloadNvRelayStage;
import com.lorvevel.libmmi158x.stage.ResetLeAudioBisStage;
import com.lorvevel.libmmi158x.stage.ResetLeAudioBisRelayStage;
import com.lorvevel.libmmi158x.stage.ResumeDspStage;
import com.lorvevel.libmmi158x.stage.ResumeDspRelayStage;
import com.lorvevel.libmmi158x.stage.ScanBroadcastSourceBisStage;
import com.lorvevel.libutils.ByteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class MmiManager implements HaMgrInterface {

    private static final String TAG = "AirohaMmiMgr158x";
    /**
     * Public and mutable, so changing it affects every instance; respTimeout is reset to this
     * value after a stop on failure and after each response timeout.
     */
    public static int defaultRespTimeout = 2000;
    private AwsPeerNode awsPeerDst;
    private MmiStage currentStage;
    private Timer rspTimer;
    private TimerTask rspTimerTask;
    LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Stages run in FIFO order, so the order of offer calls in a request method is the order the
     * commands go out.
     */
    protected Queue<MmiStage> stageQueue = new ConcurrentLinkedQueue();
    /**
     * Milliseconds handed to the next startRspTimer; a value set through setRespTimeout lasts
     * until a stop on failure or a timeout resets it.
     */
    private int respTimeout = defaultRespTimeout;
    /**
     * Manager-wide stop flag; a stage can also ask to stop on its own through isStopWhenFail, and
     * either one is enough.
     */
    private boolean stopWhenFail = false;
    private boolean agentIsRight = false;

    /**
     * Milliseconds a thread waits for mainLock after a failed non-blocking try; timerLockTimeout
     * is the same for timerLock.
     */
    private final int lockTimeout = 5000;
    private final int timerLockTimeout = 3000;
    /**
     * mainLock serialises packet handling, queue polling, host re-initialisation and the timeout
     * task; timerLock only guards rspTimer and rspTimerTask.
     */
    ReentrantLock mainLock = new ReentrantLock();
    ReentrantLock timerLock = new ReentrantLock();
    private HostDataListener dataListener = new HostDataListener() {

        @Override
        public boolean onHostPacketReceived(byte[] packet) {

            logger.d(TAG, "onHostPacketReceived");

            try {
                // A non-blocking try comes first, then a wait of up to lockTimeout; if both fail
                // the packet is dropped and reported as handled.
                if (!mainLock.tryLock() && !mainLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {
                    return true;
                }
                // The race id is read from bytes 4 and 5 and the type from byte 1, so a packet
                // shorter than six bytes throws, is logged by the catch below and returns true.
                int raceId = ByteUtils.bytesToU16(packet[5], packet[4]);
                byte raceType = packet[1];
                // Share-mode and app notifications are consumed here and never reach the current
                // stage.
                if (handleShareModeNotify(raceId, packet, raceType) ||
                    handleAppNotify(raceId, packet, raceType)) {
                    return true;
                }
                // The partner notification result is ignored, so after updating awsPeerDst the
                // same packet can still be matched as a stage response.
                handlePartnerNotify(raceId, packet, raceType);
                if (currentStage != null) {
                    // A packet arriving while the current stage is not waiting is only logged and
                    // falls through to return false.
                    if (!currentStage.isWaitingResp()) {
                        logger.d(TAG, "mIsWaitingResp == false");
                    } else {
                        logger.d(TAG, "packet: " + ByteUtils.byte2HexStr(packet));
                        // The timer is stopped before handleResp so that a timeout cannot race
                        // with a response that has already arrived.
                        if (currentStage.isExpectedResp(raceId, raceType, packet)) {
                            stopRspTimer();
                            currentStage.handleResp(raceId, packet, raceType);
                            if (currentStage.isRespStatusSuccess()) {
                                listenerMgr.notifyAppListenersSuccess(currentStage.getSimpleName());
                            } else {
                                // On a retry the stage stays current and the queue is left
                                // untouched.
                                if (currentStage.doRetry()) {
                                    return true;
                                }

                                // Without a stop flag a failed stage is not reported here; control
                                // falls through and the next stage is started as if it had
                                // succeeded.
                                if (stopWhenFail || currentStage.isStopWhenFail()) {
                                    logger.d(TAG, "stop when fail");
                                    setRespTimeout(defaultRespTimeout);
                                    // The name is captured before currentStage is set to null so
                                    // onStopped can still report which stage failed.
                                    String stageName = currentStage.getSimpleName();
                                    renewStageQueue();
                                    currentStage.isCustomizedStage();
                                    currentStage = null;
                                    host.unlockScheduler("AirohaMMI158x");
                                    logger.d(TAG, "gLorvevelMmiListenerMgr.onStopped()");
                                    listenerMgr.onStopped(stageName);
                                    return true;
                                }
                            }

                            // Starting the next stage happens while mainLock is still held, so no
                            // other thread can start a stage in between.
                            currentStage = stageQueue.poll();
                            if (currentStage != null) {
                                logger.d(TAG, "mCurrentStage = " + currentStage.getSimpleName());
                                currentStage.start();
                                return true;
                            }
                            logger.d(TAG, "mCurrentStage == null");
                            // When the queue is empty the scheduler lock is released so the host
                            // can send other traffic.
                            host.unlockScheduler("AirohaMMI158x");
                            return true;
                        }
                        logger.d(TAG, "not the expected race ID or Type");
                    }
                }
            } catch (Exception e) {
                logger.e(e);
                return true;
            } finally {
                if (mainLock.isHeldByCurrentThread()) {
                    mainLock.unlock();
                }
            }
            // False is returned only when the packet matched no notification and no expected
            // response.
            return false;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData data) {

        }
    };
    private HostStateListener stateListener = new HostStateListener() {
        @Override
        public void onHostInitialized() {

            // The transport is switched to H4 before any queued or current stage is discarded.
            host.changeTransport(AbstractTransport.Type.H4);

            try {
                if (!mainLock.tryLock() && !mainLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {
                    return;
                }

                // Stages from before initialisation are dropped, so a caller must queue its
                // requests again.
                stageQueue.clear();
                currentStage = null;
            } catch (Exception e) {
                logger.e(e);
            } finally {
                if (mainLock.isHeldByCurrentThread()) {
                    mainLock.unlock();
                }
            }
        }

        @Override
        public void onHostDisconnected() {
            logger.d(TAG, "onHostDisconnected reopen flag: " + host.getReopenFlag());
            // Stopping the timer keeps a response timeout from firing for a reply that can no
            // longer arrive on the dropped link.
            stopRspTimer();
            if (host.getReopenFlag()) {
                host.reopen();
            }
        }

        @Override
        public void onHostConnected() {
        }

        @Override
        public void onHostError(int errorCode) {

        }

        @Override
        public void onHostWaitingConnectable() {

        }


    };
    /**
     * Public, so callers can register listeners directly as well as through addListener.
     */
    public MmiListenerManager listenerMgr = new MmiListenerManager();
    String address;
    LinkerHost host;
    private LinkParam linkParam;

    /**
     * Registers the given listener under TAG, then attaches the state and data listeners to the
     * host under the same TAG, which destroy later uses to detach them.
     */
    public MmiManager(String address, LinkerHost host, MmiListener listener, LinkParam linkParam) {

        this.address = address;
        listenerMgr.addListener(TAG, listener);
        this.host = host;
        host.addHostStateListener(TAG, stateListener);
        this.host.addHostDataListener(TAG, dataListener);
        this.linkParam = linkParam;
    }

    /**
     * Same as the other constructor but registers no app listener; listeners must be added with
     * addListener before results can be reported.
     */
    public MmiManager(String address, LinkerHost host, LinkParam linkParam) {

        this.address = address;
        this.host = host;
        host.addHostStateListener(TAG, stateListener);
        this.host.addHostDataListener(TAG, dataListener);
        this.linkParam = linkParam;
    }

    /**
     * Handles two notification kinds, testing byte 1 of the packet directly instead of the
     * raceType argument.
     */
    private boolean handleAppNotify(int raceId, byte[] packet, int raceType) {

        if (packet.length >= 9 && packet[1] == 92 && raceId == 11394) {
            logger.d(TAG, "Get app common notify for status update from device.");
            logger.d(TAG, "notify packet = " + ByteUtils.byte2HexStr(packet));
            // The module id is little-endian in bytes 6 and 7: for bytes 0x03 and 0x01 it is
            // 0x0103 = 259, reported to listeners as 459 after the 200 offset.
            int moduleId = ((packet[7] & 0xFF) << 8) + (packet[6] & 0xFF);
            logger.d(TAG, "notifyUpdateDeviceStatus: module id = " + moduleId + ", status code = " + (int) packet[8]);
            listenerMgr.notifyUpdateDeviceStatus(moduleId + 200, packet[8]);
            return true;
        } else if (packet[1] == 93 && (
            raceId == 8704 || raceId == 8705 || raceId == 8706 || raceId == 8707 || raceId == 8713)) {
            logger.d(TAG, "Get app le audio notify for data update from device.");
            logger.d(TAG, "notify packet = " + ByteUtils.byte2HexStr(packet));
            logger.d(TAG, "notifyUpdateDeviceStatus: raceId = " + ByteUtils.byte2HexStr(packet[5]) + ByteUtils.byte2HexStr(packet[4]));
            listenerMgr.notifyUpdateDeviceData(raceId, packet);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds the peer node list from a notification and stores the first node of type 5 in
     * awsPeerDst, or null when none is present.
     */
    private boolean handlePartnerNotify(int raceId, byte[] packet, int raceType) {

        if ((raceType == 91 || raceType == 93) && raceId == 3328) {
            List<AwsPeerNode> nodes = new ArrayList<>();

            // Nodes are read as type and id byte pairs from offset 6; for an 11-byte packet the
            // pairs are at 6–7 and 8–9, and the trailing byte at 10 is skipped.
            for (int i = 6; i < packet.length - 1; i += 2) {
                AwsPeerNode node = new AwsPeerNode();
                node.type = packet[i];
                node.id = packet[i + 1];
                nodes.add(node);
            }

            // role 5 marks the partner device
            AwsPeerNode partner = null;
            for (AwsPeerNode node : nodes) {
                if (node.type == 5) {
                    partner = node;
                    break;
                }
            }

            if (partner == null) {
                logger.d(TAG, "partner not existing");
            } else {
                logger.d(TAG, "partner found");
            }

            // Called even when no partner was found, so an earlier partner is cleared.
            setAwsPeerDst(partner);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts only type 90, race id 2305, at least nine bytes and a sub-id of 12 in bytes 6 and 7;
     * a matching packet is consumed whatever its status byte.
     */
    private boolean handleShareModeNotify(int raceId, byte[] packet, int raceType) {

        if (raceType != 90) {
            return false;
        } else if (raceId != 2305) {
            return false;
        } else if (packet.length < 9) {
            return false;
        } else if (ByteUtils.bytesToShort(packet[7], packet[6]) != 12) {
            return false;
        } else {
            logger.d(TAG, "isDeviceShareModeNotify");
            // A state is forwarded only when the status byte at offset 8 is zero.
            if (packet[8] == 0) {
                byte state = packet[9];
                listenerMgr.notifyShareModeState(state);
            }

            return true;
        }
    }

    public final void addListener(String name, MmiListener listener) {

        listenerMgr.addListener(name, listener);
    }

    /**
     * Stops the timer, releases the scheduler, detaches both host listeners and clears app
     * listeners; the stage queue and current stage are left as they are.
     */
    @Override
    public final void destroy() {

        logger.d(TAG, "destroy()");

        try {
            stopRspTimer();
            if (host != null) {
                host.unlockScheduler("AirohaMMI158x");
                host.removeHostStateListener(TAG);
                host.removeHostDataListener(TAG);
            }

            listenerMgr.clearListener();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    public void getA2dpCodecInfo() {
        stageQueue.offer(new GetA2dpCodecInfo(this));
        startPollStageQueue();
    }

    public final void getAudioFeatureCapability() {
        stageQueue.offer(new GetAudioFeatureCapability(this));
        startPollStageQueue();
    }

    public final AwsPeerNode getAwsPeerDst() {
        return awsPeerDst;
    }

    /**
     * Queues five NV reads that run in this order after one start call.
     */
    public final void getFieldTrialRelatedNV() {
        stageQueue.offer(new GetNvAacEnabledStage(this));
        stageQueue.offer(new GetNvAacSettingsStage(this));
        stageQueue.offer(new GetSbcSettingsStage(this));
        stageQueue.offer(new GetNv3MEnabledStage(this));
        stageQueue.offer(new GetNvA2dpSinkLatencyStage(this));
        startPollStageQueue();
    }

    /**
     * AGENT queues only the local read, PARTNER only the relay read, and any other value,
     * including null, queues both with the local one first.
     */
    public final void getFwInfo(AgentPartnerEnum agentPartner) {

        if (agentPartner != AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new GetFwInfo(this));
        }

        if (agentPartner != AgentPartnerEnum.AGENT) {
            stageQueue.offer(new GetFwInfoRelay(this));
        }

        startPollStageQueue();
    }

    public final LinkerHost getHost() {

        return host;
    }

    public final void getKeyMap(boolean forAgent, boolean forPartner) {

        if (forAgent) {
            stageQueue.offer(new GetKeyMap(this));
        }

        if (forPartner) {
            stageQueue.offer(new GetKeyMapRelayStage(this));
        }

        startPollStageQueue();
    }

    /**
     * Only PARTNER selects the relay stage; every other value, including null, reads from the
     * local device.
     */
    public final void getLeAudioBisState(AgentPartnerEnum agentPartner) {

        if (agentPartner == AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new GetLeAudioBisStateRelayStage(this));
        } else {
            stageQueue.offer(new GetLeAudioBisStateStage(this));
        }

        startPollStageQueue();
    }

    public final LinkParam getLinkParam() {

        return linkParam;
    }

    /**
     * Here the default goes the other way: only AGENT reads locally, and anything else, including
     * null, uses the relay stage.
     */
    public final void getNvkeyInfo(AgentPartnerEnum agentPartner, short nvkeyId) {

        if (agentPartner == AgentPartnerEnum.AGENT) {
            stageQueue.offer(new GetNvkeyInfoStage(this, nvkeyId));
        } else {
            stageQueue.offer(new GetNvkeyInfoRelayStage(this, nvkeyId));
        }

        startPollStageQueue();
    }

    public final void playLeAudioBisSubGroup(AgentPartnerEnum agentPartner, byte subGroup) {

        if (agentPartner == AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new PlayLeAudioBisSubGroupRelayStage(this, subGroup));
        } else {
            stageQueue.offer(new PlayLeAudioBisSubGroupStage(this, subGroup));
        }

        startPollStageQueue();
    }

    public final void removeListener(String name) {

        listenerMgr.removeListener(name);
    }

    /**
     * Synchronized on the manager, which is a different monitor from mainLock, so it only orders
     * callers that use this method.
     */
    public final synchronized void renewStageQueue() {

        if (stageQueue != null) {
            stageQueue.clear();
        }
    }

    public final void resetLeAudioBis(AgentPartnerEnum agentPartner) {

        if (agentPartner == AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new ResetLeAudioBisRelayStage(this));
        } else {
            stageQueue.offer(new ResetLeAudioBisStage(this));
        }

        startPollStageQueue();
    }

    public final void resumeDsp(AgentPartnerEnum agentPartner) {

        if (agentPartner == AgentPartnerEnum.AGENT) {
            stageQueue.offer(new ResumeDspStage(this));
        } else {
            stageQueue.offer(new ResumeDspRelayStage(this));
        }

        startPollStageQueue();
    }

    /**
     * scanMode is narrowed to a byte, so for example 256 is sent as 0.
     */
    public final void scanBroadcastSourceBIS(AgentPartnerEnum agentPartner, int scanMode) {

        if (agentPartner == AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new ScanBroadcastSourceBisRelayStage(this, (byte) scanMode));
        } else {
            stageQueue.offer(new ScanBroadcastSourceBisStage(this, (byte) scanMode));
        }

        startPollStageQueue();
    }

    public final void selectLeAudioBroadcastSource(AgentPartnerEnum agentPartner, byte[] sourceData, byte typeCode, byte index) {

        if (agentPartner == AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new SetLeAudioBroadcastSourceRelay(this, sourceData, typeCode, index));
        } else {
            stageQueue.offer(new SelectLeAudioBroadcastSourceStage(this, sourceData, typeCode, index));
        }

        startPollStageQueue();
    }

    /**
     * The value is also written to a static field of StageConfig, so it is shared by every manager
     * in the process.
     */
    public final void setAgentIsRight(boolean isRight) {

        agentIsRight = isRight;
        StageConfig.agentIsRight = isRight;
    }

    public final void setAwsPeerDst(AwsPeerNode awsPeerNode) {
        this.awsPeerDst = awsPeerNode;
    }

    /**
     * For each side three stages are queued in order: write the key map, write the peer key map,
     * then reload the NV key (short) -3370; agent stages run before partner stages when both are
     * requested.
     */
    public final void setKeyMap(boolean forAgent, boolean forPartner) {

        if (forAgent) {
            stageQueue.offer(new SetKeyMap(this));
            stageQueue.offer(new SetPeerKeyMapStage(this));
            stageQueue.offer(new ReloadNvStage(this, (short) -3370));
        }

        if (forPartner) {
            stageQueue.offer(new SetKeyMapRelay(this));
            stageQueue.offer(new SetPeerKeyMapRelayStage(this));
            stageQueue.offer(new ReloadNvRelayStage(this, (short) -3370));
        }

        startPollStageQueue();
    }

    public final void setLeAudioBroadcastCode(AgentPartnerEnum agentPartner, byte[] code) {

        if (agentPartner == AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new SetLeAudioBroadcastCodeRelay(this, code));
        } else {
            stageQueue.offer(new SetLeAudioBroadcastCode(this, code));
        }

        startPollStageQueue();
    }

    public final void setMgrStopWhenFail(boolean stop) {

        stopWhenFail = stop;
    }

    public final void setNvkeyInfo(AgentPartnerEnum agentPartner, short nvkeyId, byte[] value) {

        if (agentPartner == AgentPartnerEnum.AGENT) {
            stageQueue.offer(new SetNvkeyInfo(this, nvkeyId, value));
        } else {
            stageQueue.offer(new SetNvkeyInfoRelayStage(this, nvkeyId, value));
        }

        startPollStageQueue();
    }

    public final void setRespTimeout(int timeout) {

        respTimeout = timeout;
    }

    /**
     * Starts work only when no stage is current; otherwise the newly queued stages wait until the
     * data listener or timeout task advances the queue.
     */
    public final void startPollStageQueue() {
        logger.d(TAG, "startPollStageQueue");

        try {
            if (mainLock.tryLock() || mainLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {
                if (currentStage == null) {
                    // An empty queue yields null here, and the call on the next line throws into
                    // the catch below.
                    currentStage = stageQueue.poll();
                    currentStage.start();
                } else {
                    logger.d(TAG, "mCurrentStage is " + currentStage.getSimpleName());
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (mainLock.isHeldByCurrentThread()) {
                mainLock.unlock();
            }
        }

    }

    /**
     * Public and not called anywhere in this class; each call replaces any pending timeout with a
     * fresh one-shot task after respTimeout milliseconds.
     */
    public final void startRspTimer() {
        logger.d(TAG, "startRspTimer()");

        try {
            if (timerLock.tryLock() || timerLock.tryLock(timerLockTimeout, TimeUnit.MILLISECONDS)) {
                // ReentrantLock lets this thread take timerLock again inside stopRspTimer, so the
                // old timer is cancelled before the new one is created.
                stopRspTimer();
                rspTimer = new Timer();
                rspTimerTask = new MmiManager.RspTimeoutTask();
                rspTimer.schedule(rspTimerTask, (long) respTimeout);
                logger.d(TAG, "Rsp Timer started with timeout(ms): " + respTimeout);

            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            timerLock.unlock();
        }


    }

    public final void stopLeAudioBis(AgentPartnerEnum agentPartner) {

        if (agentPartner == AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new StopLeAudioBisRelayStage(this));
        } else {
            stageQueue.offer(new StopLeAudioBisStage(this));
        }

        startPollStageQueue();
    }

    /**
     * Cancels both the Timer and its task and sets them to null, so calling it again, or with no
     * timer running, does nothing.
     */
    public final void stopRspTimer() {
        logger.d(TAG, "stopRspTimer()");

        try {
            if (timerLock.tryLock() || timerLock.tryLock(timerLockTimeout, TimeUnit.MILLISECONDS)) {
                if (rspTimer != null) {
                    rspTimer.cancel();
                    rspTimer = null;
                }

                if (rspTimerTask != null) {
                    rspTimerTask.cancel();
                    rspTimerTask = null;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            timerLock.unlock();
        }
    }

    public final void suspendDsp(AgentPartnerEnum agentPartner) {

        if (agentPartner == AgentPartnerEnum.AGENT) {
            stageQueue.offer(new SuspendDspStage(this));
        } else {
            stageQueue.offer(new SuspendDspRelayStage(this));
        }

        startPollStageQueue();
    }

    /**
     * Runs on the Timer's thread when a stage gets no matching response within respTimeout.
     */
    class RspTimeoutTask extends TimerTask {
        RspTimeoutTask() {
        }

        @Override
        public final void run() {

            logger.d(TAG, "RspTimeoutTask()");
            // The timeout is reset before the lock is taken, so it applies to whichever stage
            // starts next.
            setRespTimeout(defaultRespTimeout);

            try {
                // Holding mainLock here means a timeout cannot run in the middle of the data
                // listener handling a packet.
                if (!mainLock.tryLock() && !mainLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {
                    return;
                }
                rspTimer = null;
                if (currentStage == null) {
                    currentStage = null;
                    host.unlockScheduler("AirohaMMI158x");
                    return;
                }

                String name = currentStage.getSimpleName();
                logger.d(TAG, name + ": RspTimeoutTask");
                // A retrying stage stays current; the timer is not restarted from here.
                if (currentStage.doRetry()) {
                    return;
                }

                // Unlike a failed response, a timeout that is not retried always clears the rest
                // of the queue, whatever the stop flags say.
                renewStageQueue();
                // The flag is read before currentStage is set to null, because the stage reference
                // is gone afterwards.
                boolean stageStopWhenFail = currentStage.isStopWhenFail();
                currentStage = null;
                host.unlockScheduler("AirohaMMI158x");
                // Listeners receive either onStopped with the stage name or onResponseTimeout,
                // never both.
                if (stageStopWhenFail || stopWhenFail) {
                    logger.d(TAG, "doRetry() return false, stop");
                    logger.d(TAG, "gLorvevelMmiListenerMgr.onStopped()");
                    listenerMgr.onStopped(name);
                    return;
                }
                logger.d(TAG, "gLorvevelMmiListenerMgr.onResponseTimeout()");
                listenerMgr.onResponseTimeout();
            } catch (Exception e) {
                logger.e(e);
            } finally {
                if (mainLock.isHeldByCurrentThread()) {
                    mainLock.unlock();
                }
            }
        }
    }
}
