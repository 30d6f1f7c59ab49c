/*
 * Runs a firmware-over-the-air update as a queue of stage objects, executed one after another, for
 * either one device or an agent/partner pair. The public query, start, commit and cancel methods
 * fill stageQueue and call startPollStageQueue. Replies arrive in hostDataListener, which passes
 * each packet to currentStage, reports progress, applies the stage's skip rules and starts the
 * next stage. Response, retry, long-packet, ping and cancel timers drive stalled stages forward,
 * and hostStateListener resumes the flow after a reconnect caused by a role switch or a commit.
 * The packet path, ping start/stop and commit start take unfairFlowLocker before touching
 * currentStage, stageQueue and the commit and role-switch flags.
 */
package com.lorvevel.libfota1568.fota;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import com.lorvevel.libbase.RaceCommand.constant.FotaModeId;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.error.FotaErrorMessages;
import com.lorvevel.libfota1568.fota.fotaSetting.DualFotaSettings;
import com.lorvevel.libfota1568.fota.fotaSetting.SingleFotaSettings;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libfota1568.fota.stage.CancelStage;
import com.lorvevel.libfota1568.fota.stage.FotaStartStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.libfota1568.fota.stage.QueryTransmitIntervalStage;
import com.lorvevel.libfota1568.fota.stage.flash.CheckIntegrityStage;
import com.lorvevel.libfota1568.fota.stage.flash.CommitStage;
import com.lorvevel.libfota1568.fota.stage.flash.CompareStageSingle;
import com.lorvevel.libfota1568.fota.stage.flash.EraseFlashStage;
import com.lorvevel.libfota1568.fota.stage.flash.EraseStatusStage;
import com.lorvevel.libfota1568.fota.stage.flash.PartitionInfoStage;
import com.lorvevel.libfota1568.fota.stage.flash.PartitionWriteStage;
import com.lorvevel.libfota1568.fota.stage.flash.QueryStateStage;
import com.lorvevel.libfota1568.fota.stage.flash.StartTransactionStage;
import com.lorvevel.libfota1568.fota.stage.flash.WriteFlashStage;
import com.lorvevel.libfota1568.fota.stage.tws.CheckAgentChannelStage;
import com.lorvevel.libfota1568.fota.stage.tws.GetVersionStage;
import com.lorvevel.libfota1568.fota.stage.tws.RoleSwitchStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsCommitStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsCompareStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsEraseFlashStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsEraseStatusStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsCompareStage2;
import com.lorvevel.libfota1568.fota.stage.tws.TwsEraseStatusStage2;
import com.lorvevel.libfota1568.fota.stage.tws.TwsGetBatteryStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsPingStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsQueryPartitionStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsQueryStateStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsStartTransactionStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsWriteFlashStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsWriteStateStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.constant.LinkTypeEnum;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implements FotaContext so that every stage, built with this instance, can read settings, streams
 * and thresholds, and can report partition data, versions, battery levels and queried states back
 * through its setters.
 */
public class FotaManager implements FotaContext {
    /**
     * Also used as the key under which both listeners are added to and removed from the
     * LinkerHost, so destroy() removes exactly the listeners that start() or setBdAdress added.
     */
    protected static String TAG = "AirohaFotaMgr1568";
    /**
     * Used as both the first delay and the period of the fixed-rate ping timer, so the first ping
     * goes out 9000 ms after startPingTimerTask.
     */
    private static final long PING_PERIOD_MS = 9000;
    /**
     * sendPingReq stops pinging and reports PING_FAIL once the counter returned by
     * TwsPingStage.updateCounter rises above this limit of 3.
     */
    private static final long PING_RETRY_LIMIT = 3L;
    /**
     * Static, so it is shared by every FotaManager instance. It is passed as the role of each
     * progress update, set by stages through setProgressRoleIndex, and reset to AGENT by
     * queryAfterConnected, CancelTask and the commit entry points.
     */
    public static AgentPartnerEnum progressRole = AgentPartnerEnum.AGENT;
    /**
     * Static. start() overwrites it with readPartLen * 1024; the default of 512 gives 524288
     * bytes. notifyDualAction and handleQueriedStates pass it to the Ext start methods.
     */
    protected static int readPartLength = 512*1024; //512kBytes
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Receives the app-facing callbacks (progress, completion, failure, role switch). It is a
     * synchronized list, and registerLorvevelOtaListener skips duplicates.
     */
    protected List<FotaCallback> otaListeners = Collections.synchronizedList(new ArrayList<FotaCallback>());
    protected LorvevelLinker linker;
    protected LinkParam linkParam;
    /**
     * Key for linker.isConnected, linker.getHost and linker.releaseResource. It is set by
     * setBdAdress or, during start(), from linkParam.
     */
    protected String bdAddress;
    /**
     * Longest wait, in milliseconds, for unfairFlowLocker in startPingTimerTask. Stages read it
     * through getFlowLockerTimeout.
     */
    public final int flowLockerTimeout=5000;
    /**
     * Longest wait, in milliseconds, for timerLock in cancelRetryTimers and startRespTimer.
     */
    final int lockTimeoutMs=3000;
    /**
     * Serializes packet handling with ping start/stop and commit start, and is handed to stages
     * through getUnfairFlowLocker. Because it is reentrant, startPingTimerTask and
     * startCommitProcess can call stopPingTimerTask while already holding it.
     */
    public ReentrantLock unfairFlowLocker = new ReentrantLock();
    /**
     * Guards creation and cancellation of retryTimer and rspTimeoutTimer. It is reentrant, which
     * lets startRespTimer call cancelRetryTimers while holding it.
     */
    ReentrantLock timerLock = new ReentrantLock();
    /**
     * Guards replacement of longPacketTimer, so a start and a stop cannot interleave.
     */
    ReentrantLock longPacketLock = new ReentrantLock();
    /**
     * Copy of agentIsRight taken when doRoleSwitch begins. setAgentIsRight treats any later value
     * that differs from it as a completed role switch.
     */
    private boolean prevAgentIsRight;
    private String agentVersion;
    private String clientVersion;
    /**
     * FotaEventListener receivers for status, error, version, battery, state and transmit-interval
     * events. It is a plain LinkedList, unlike the synchronized otaListeners.
     */
    private LinkedList<FotaEventListener> listeners;
    protected Context context;
    /**
     * Number of stages queued when polling starts. startPollStageQueue and the commit methods set
     * it from stageQueue.size().
     */
    protected int stageTotal;
    /**
     * Counts finished stages plus the stages a skip rule removes. It is reset to 0 by
     * startPollStageQueue, and by renewStageQueue when an old queue exists.
     */
    protected int completedStageCount;
    /**
     * Single-device state assembled by setHistoryState from two little-endian bytes. It stays
     * 0xFFFF until the first state query answers, and handleQueriedStates branches on it.
     */
    protected int historyState = 0xFFFF;
    /**
     * Agent state from setAgentClientFotaState, built low byte first like historyState.
     * handleTwsQueriedStates and notifyDualAction compare it with 0x0311 and 0x0101.
     */
    protected int agentFotaState = 0xFFFF;
    /**
     * Partner state from setAgentClientFotaState, built the same way as agentFotaState.
     */
    protected int partnerFotaState = 0xFFFF;
    /**
     * Chooses the dual-device query, transfer and commit stage lists over the single-device ones,
     * and makes sendAbortCmd send mode 0x03 instead of 0x01. start() and cancelFota overwrite it.
     */
    protected boolean tws = false;
    private int partitionLength;
    private int partitionLengthPartner;
    private long inputStreamSize;
    /**
     * Skip type a stage stores through setClientSkipType for later stages to read back through
     * getClientSkipType. This class does not act on it.
     */
    private ILorvevelFotaStage.SKIP_TYPE clientSkipType;
    /**
     * Replaced by whatever object startSingleFota or startSingleFotaExt receives. start() writes
     * the battery threshold, packet count, mode and timeout into the current object, and
     * handleQueriedStates passes it back to startSingleFotaExt.
     */
    protected com.lorvevel.libfota1568.fota.fotaSetting.SingleFotaSettings singleSettings = new com.lorvevel.libfota1568.fota.fotaSetting.SingleFotaSettings();
    /**
     * Dual counterpart of singleSettings. start() fills it, and notifyDualAction hands it to
     * startDualFotaExt, which makes the passed object the new field value.
     */
    protected com.lorvevel.libfota1568.fota.fotaSetting.DualFotaSettings dualSettings = new com.lorvevel.libfota1568.fota.fotaSetting.DualFotaSettings();
    /**
     * When a stage sets this to false, notifyDualAction and handleQueriedStates still record the
     * chosen action but return before starting any transfer.
     */
    protected boolean flashOperationAllowed =true;
    /**
     * Holds 0xFF until a stage reports the agent partition address through
     * setFotaPartitionStartAddress. Stages read it back through the getter.
     */
    private int partitionStartAddress=0xFF;
    /**
     * Partner counterpart of partitionStartAddress, set and read through the Partner accessors.
     */
    private int partitionStartAddressPartner=0xFF;
    private byte storageType =-1;
    private byte partitionIdPartner =-1;
    private byte partitionId =0;
    private boolean flagReserved =false;
    /**
     * Delay of the RetryTask timer that actionAfterStageNotCompleted schedules when the current
     * stage has no queued commands left but is still incomplete.
     */
    private int rspTimeoutMs =9000;
    /**
     * Time, in milliseconds, that LongPacketTimer waits before checking whether more commands may
     * be sent. At 2 ms per sleep this is about 1750 iterations.
     */
    private int longPacketTimeoutMs =3500;
    /**
     * Enabled by start() for background transfers. It selects the long-packet timer over the
     * response timer in onHostScheduleTimeout, sets the command flow in
     * actionAfterStageNotCompleted, and lets notifyTransmitInterval change the poll delay.
     */
    private boolean longPacketMode=false;
    /**
     * Maximum number of commands awaiting replies in long-packet mode. LongPacketTimer sends more
     * only while the stage waits on fewer than this. start() sets 3 for background and 0 for
     * active.
     */
    private int longPacketCmdCount=1;
    private TimerTask pingTask;
    /**
     * Agent image bytes used when a query result starts the transfer. filePath takes priority when
     * both are set, and both are cleared once a commit is judged.
     */
    protected byte[] binaryFile;
    protected String filePath;
    private int maxRetry =10;
    /**
     * Pending stages in run order. renewStageQueue replaces it with a new ConcurrentLinkedQueue,
     * and reGenStageQueue replaces it when a completed stage removes later stages.
     */
    protected Queue<ILorvevelFotaStage> stageQueue;
    /**
     * The stage whose replies are currently awaited. It is null between sequences, after a
     * disconnect, or when a restart clears the queue, and every packet and timer path checks for
     * that.
     */
    protected ILorvevelFotaStage currentStage;
    private boolean flagSpare = false;
    private boolean pendingFlag;
    /**
     * Set by cancelFota during a role switch. onHostInitialized then sends the cancel command
     * after the reconnect instead of restarting, and CancelTask skips its own send while it is
     * set.
     */
    protected boolean cancelPending = false;
    /**
     * True from doRoleSwitch until the switch is confirmed by an RHO-done packet, a changed agent
     * side, or a reconnect. While set, a disconnect reopens the host instead of failing, and a
     * timeout restarts the query.
     */
    protected boolean doingRoleSwitch = false;
    /**
     * True from the start*Commit methods until the follow-up state query is judged. While set,
     * cancelFota does nothing, a disconnect reports onCompleted, and notifyDualAction and
     * handleQueriedStates treat the next query as the commit result.
     */
    protected boolean doingCommit = false;
    /**
     * Set when the device sends its cancel notification. onHostPacketReceived then refuses every
     * packet until a query, start, commit, cancel or role-switch method clears it.
     */
    protected boolean deviceCancelled = false;
    /**
     * Set by the commit entry points. A disconnect during a commit then reopens the host, and
     * onHostInitialized restarts the state query. handleQueriedStates and handleTwsQueriedStates
     * clear it.
     */
    protected boolean commitPending = false;
    /**
     * Packet count that start() copies into both settings for background transfers. It is changed
     * through setBackgroundModCmdCount.
     */
    protected int backgroundCmdCount = 1;
    /**
     * Written from link callbacks, timer threads and the main looper, hence volatile. When true at
     * reconnect, the query restarts; when true at an unplanned disconnect, an abnormal-disconnect
     * error is reported. isBusy() does not read it.
     */
    protected volatile boolean busy = false;
    private Timer pingTimer;
    /**
     * Fires CancelTask 2000 ms after cancelFota. It is cancelled when a stage stops, when an
     * unexpected role switch occurs, or when cancelFota runs again.
     */
    private Timer cancelCmdTimer;
    /**
     * Timer armed by actionAfterStageNotCompleted with rspTimeoutMs. cancelRetryTimers clears it
     * together with rspTimeoutTimer.
     */
    private Timer retryTimer;
    /**
     * Timer armed by startRespTimer with the current stage's own timeout. Each new response or
     * retry cancels it.
     */
    private Timer rspTimeoutTimer;
    private Timer reserveTimer1;
    private Timer reserveTimer2;
    /**
     * The host for bdAddress. It is null until setBdAdress finds one or start() connects, and most
     * command and unlock paths use it without a null check.
     */
    protected LinkerHost host;
    /**
     * Last dual action chosen after a query. notifyDualAction compares against it to tell a first
     * query from one that follows a transfer or commit, and notifyProgress reports only during
     * StartFota or TwsCommit.
     */
    protected DualActionEnum dualAction = DualActionEnum.UNKNOWN;
    /**
     * Single-device counterpart of dualAction, set by handleQueriedStates and the commit entry
     * points.
     */
    protected SingleActionEnum singleAction = SingleActionEnum.UNKNOWN;
    private byte powerMode = 1;
    /**
     * Agent side reported through setAgentIsRight, exposed through checkAgentIsRight and copied
     * into prevAgentIsRight before a role switch.
     */
    private boolean agentIsRight = false;
    /**
     * Current long-packet watcher thread. A new one replaces it on every startLongPacketTimer.
     */
    private LongPacketTimer longPacketTimer;
    /**
     * Incremented once per commit attempt and once per role switch. When it rises above 3,
     * RetryTask and doRoleSwitch give up with COMMIT_FAIL or RHO_FAIL. start() and the commit
     * entry points reset it to 0.
     */
    protected int rhoOrCommitCounter=0;
    /**
     * A negative value leaves the battery stages out of the query and commit queues. Stages read
     * it through getBatteryThrd.
     */
    protected int batteryThreshold=50;
    /**
     * Partial wake lock held while the ping timer runs. It is acquired with a 10 minute limit and
     * released by stopPingTimerTask.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Set by start() when both background and adaptive modes are requested; stages read it through
     * isAdaptiveBGFOTA.
     */
    protected boolean adaptiveBgFota=false;

    /**
     * Entry point for every packet the host receives. It checks, in order, for a role-switch-done
     * notification, then a device cancel, then a reply for currentStage, and it moves the stage
     * sequence forward under unfairFlowLocker.
     */
    protected HostDataListener hostDataListener = new HostDataListener() {

        @Override
        public boolean onHostPacketReceived(byte[] raw) {
            try {
                // First tries the lock without waiting, then waits up to 5000 ms. If the lock is
                // still held by another thread, the packet is reported as handled without being
                // processed.
                if (!unfairFlowLocker.tryLock() && !unfairFlowLocker.tryLock(5000, TimeUnit.MILLISECONDS)) {
                    return true;
                }
                // After a device cancel, every packet is refused until a start, query or commit
                // method clears deviceCancelled. The commit and role-switch flags are dropped so
                // that a later disconnect is treated as neither.
                if (deviceCancelled) {
                    doingCommit = false;
                    doingRoleSwitch = false;
                    return false;
                }
                // The race id is little-endian in bytes 4 and 5, and the race type is byte 1. For
                // example, raw[4]=0x03 and raw[5]=0x1C give id 0x1C03.
                int raceId = ByteUtils.bytesToU16(raw[5], raw[4]);
                byte raceType = raw[1];
                // Checked before the stage reply because a role-switch-done notification can
                // arrive while any stage is running.
                if (handleRhoDone(raceId, raw, raceType)) {
                    logger.d(TAG, "state = RHO Done");
                    cancelRetryTimers();
                    stopLongPacketTimer();
                    // An expected switch: retry and long-packet timers are already stopped, and
                    // the query sequence restarts on its own thread. The same query then decides
                    // whether to continue the transfer or commit.
                    if (doingRoleSwitch) {
                        doingRoleSwitch = false;
                        logger.d(TAG, "state = continue FOTA");
                        restartFotaAsync();
                        return true;
                    } else {

                        // A switch that doRoleSwitch did not request: the session is reported as
                        // failed with UNEXPECTED_RHO, the scheduler is unlocked, and a device
                        // cancel is scheduled unless one is already pending.
                        logger.e(TAG, "error = unexpected RHO; stop FOTA!");
                        doingCommit = false;
                        doingRoleSwitch = false;
                        String unexpectedRho = "unexpected RHO";
                        notifyAppListenerError(unexpectedRho);
                        notifyErrorCode(LorvevelFotaErrorEnum.UNEXPECTED_RHO);
                        if(cancelCmdTimer!=null){
                            cancelCmdTimer.cancel();
                            cancelCmdTimer=null;
                            logger.d(TAG, "state = cancel mTimerSendCancelCmd");
                        }
                        notifyAppListenerError("Stopped unfinished FOTA stages");
                        host.unlockScheduler("LorvevelFOTA");
                        if(!cancelPending){
                            cancelFota(tws);
                        }
                    }

                } else if (!RacePacket.isFotaStarted() || (raw[0] & 0b00010000) == 16) {
                    if (handleDeviceCancel(raceId, raw, raceType)) {
                        deviceCancelled = true;
                        doingCommit = false;
                        doingRoleSwitch = false;
                        cancelRetryTimers();
                        stopLongPacketTimer();
                        host.unlockScheduler("LorvevelFOTA");
                        return true;
                    }
                    // Without a current stage, or when the id and type are not what the stage
                    // expects, the packet is not consumed and the method returns false.
                    if (currentStage == null) {
                        logger.d(TAG, "state = mCurrentStage is null");
                    } else if (currentStage.isExpectedResp(raceId, raceType)) {
                        // A stage that rejects a reply it expected is treated as having seen a
                        // duplicate. The timers are left running so the original timeout still
                        // applies.
                        if (!currentStage.handleResp(raceId, raw, raceType)) {
                            logger.d(TAG, "state = may receive duplicate response; just skip it");
                            return true;
                        }
                        // A stage that stopped itself ends the session: all timers stop, any
                        // pending cancel timer is dropped, and cancelFota runs unless a cancel is
                        // already pending.
                        if (currentStage.isStopped()) {
                            logger.d(TAG, "state = " + currentStage.getClass().getSimpleName() + " isStopped");
                            cancelRetryTimers();
                            stopLongPacketTimer();
                            if (cancelCmdTimer != null) {
                                cancelCmdTimer.cancel();
                                cancelCmdTimer = null;
                                logger.d(TAG, "state = cancel mTimerSendCancelCmd");
                            }
                            notifyAppListenerError("Stopped unfinished FOTA stages");
                            host.unlockScheduler("LorvevelFOTA");
                            if(!cancelPending){
                                cancelFota(tws);
                            }
                            return true;
                        }
                        // A valid reply arrived, so pending retry and response timeouts are
                        // cancelled before deciding the next step. Without this, an old timer
                        // could fire a retry for a stage that has already moved on.
                        cancelRetryTimers();
                        currentStage.isRespStatusSuccess();
                        // A stage error is final. The stage stops, the error is reported, an abort
                        // with status 0x01 is sent, and the queue is cleared, so no later stage
                        // runs.
                        if (currentStage.isErrorOccurred()) {
                            logger.d(TAG, "state = mCurrentStage isErrorOccurred");
                            stopLongPacketTimer();
                            currentStage.stop();
                            notifyAppListenerError(currentStage.getErrorCode().toString());
                            notifyErrorCode(currentStage.getErrorCode());
                            host.unlockScheduler("LorvevelFOTA");
                            sendAbortCmd((byte)0x01);
                            stageQueue.clear();
                            return true;
                        }
                        // Progress is reported after every accepted reply, not only when a stage
                        // completes.
                        int completedTaskCount = currentStage.getCompletedTaskCount();
                        int totalTaskCount = currentStage.getTotalTaskCount();
                        notifyProgress(progressRole , currentStage, completedTaskCount, totalTaskCount);
                        String lastStage;
                        if (currentStage.isCompleted()) {
                            logger.d(TAG, "state = Completed: " + currentStage.getClass().getSimpleName());
                            stopLongPacketTimer();
                            completedStageCount++;
                            lastStage = currentStage.getClass().getSimpleName();
                            //========= SKIP START ===========
                            ILorvevelFotaStage.SKIP_TYPE skipType = currentStage.getSkipType();
                            logger.d(TAG, "variable = skipType: " + skipType.toString());
                            LinkedList<BaseFotaStage> skipQueue = null;
                            if (skipType != ILorvevelFotaStage.SKIP_TYPE.None) {
                                skipQueue = currentStage.getStagesForSkip(skipType);
                                if (skipQueue != null) {
                                    completedStageCount += skipQueue.size();
                                }
                            }
                            switch (skipType) {
                                // All_stages with no registered list ends the run.
                                // notifyAppListenerInterrupted reports INTERRUPTED through
                                // onFailed, the queue is left intact, and the next queued stage
                                // still starts below.
                                case All_stages:
                                    if (skipQueue == null) {
                                        notifyAppListenerInterrupted("Interrupted: all partitions are the same, skip the other stages.");
                                    } else {
                                        stageQueue = reGenStageQueue(skipType);
                                    }
                                    break;
                                case Compare_stages:
                                case Erase_stages:
                                case Program_stages:
                                case CompareErase_stages:
                                case Client_Erase_stages:
                                case WritePartnerStateCheckIntegrity_stages:
                                    stageQueue = reGenStageQueue(skipType);
                                    break;
                                // Regenerates only when the completed stage has a list for this
                                // type. reGenStageQueue would return the same queue anyway when no
                                // list exists.
                                case Sinlge_StateUpdate_stages:
                                    if (skipQueue != null) {
                                        stageQueue = reGenStageQueue(skipType);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            //========= SKIP END ===========
                            currentStage = stageQueue.poll();
                            if (currentStage != null) {
                                notifyAppListnerStatus("Started: " + currentStage.getClass().getSimpleName());
                                currentStage.start();
                            } else {
                                notifyAppListenerCompleted("Completed:" + lastStage);
                                busy = false;
                            }
                            // The scheduler is unlocked after every completed stage so that the
                            // next stage's commands can be sent.
                            host.unlockScheduler("LorvevelFOTA");
                            return true;
                        }
                        // The stage still has work to do, so actionAfterStageNotCompleted decides
                        // whether to send more commands or to wait.
                        actionAfterStageNotCompleted(raceType);
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                logger.e(e);
                return true;
            } finally {
                unfairFlowLocker.unlock();
            }
        }


        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
            if (currentStage != null) {
                if (isLongPacketMode()) {
                    startLongPacketTimer();
                } else {
                    startRspTimer();
                }
            }
        }

    };
    /**
     * Follows the link life cycle. It initializes the host on connect, resumes or cancels after a
     * reconnect, and decides whether a disconnect means completion, a planned role switch, or a
     * failure.
     */
    protected HostStateListener hostStateListener = new HostStateListener() {

        @Override
        public void onHostInitialized() {
            logger.d(TAG, "function = onHostInitialized()");
            // The onHostReady hook runs before any pending cancel or restart, so a subclass sees
            // the host ready before new stages are queued.
            onHostReady();
            // A cancel requested during a role switch is carried out first after the reconnect: a
            // CancelStage with mode 0x00 is queued, and the flags are cleared so no restart
            // follows.
            if (cancelPending) {
                startSendCancelCmd((byte)0x00);
                cancelPending = false;
                doingRoleSwitch = false;
                busy = false;
                return;
            }
            // Restarts the query after a reconnect during a commit with commitPending, after a
            // role switch, or for any busy session. start() sets busy before connecting, so the
            // first connection also reaches queryAfterConnected this way.
            if ((commitPending && doingCommit) || doingRoleSwitch || busy) {
                if (doingRoleSwitch) {
                    notifyRhoCompleted();
                }
                restartFotaAsync();
            }
            doingRoleSwitch = false;
        }

        @Override
        public void onHostWaitingConnectable() {
        }

        @Override
        public void onHostConnected() {
            logger.d(TAG, "function = onHostConnected()");
            // The host is moved to the H4 transport before init(). Every command built by this
            // class uses getRawFotaMode packets sent through this host.
            host.changeTransport(AbstractTransport.Type.H4);
            host.init();
        }

        @Override
        public void onHostDisconnected() {
            logger.d(TAG, "function = onHostDisconnected()");
            // A disconnect stops ping, retry and long-packet timers and drops the queue, so no
            // timer can resend into a closed link.
            stopPingTimerTask();
            cancelRetryTimers();
            stopLongPacketTimer();
            if (stageQueue != null) {
                logger.d(TAG, "state = clear mStagesQueue");
                stageQueue.clear();
                currentStage = null;
            }
            logger.d(TAG, "variable = mIsDoingRoleSwitch: " + doingRoleSwitch);
            logger.d(TAG, "variable = mIsDoingCommit: " + doingCommit);
            // A disconnect during a commit reports onCompleted. With commitPending the host is
            // reopened so the reconnect can query the result; without it the session simply ends.
            if (doingCommit) {
                notifyOtaCompleted();
                if(commitPending) {
                  host.reopen();
                } else {
                    busy = false;
                }
            } else if (doingRoleSwitch) {
                // A disconnect during a planned role switch reports onRhoNotification and reopens
                // the host; onHostInitialized then restarts the query.
                notifyRhoStarted();
                host.reopen();
            } else if (busy) {
                // Losing the link while busy with no commit or role switch in progress is a
                // failure: the FOTA-started flag is cleared and ABNORMALLY_DISCONNECTED is
                // reported.
                busy = false;
                RacePacket.setIsFotaStarted(false);
                notifyAbnormalDisconnect();
            }
        }

        @Override
        public void onHostError(int errorCode) {
            logger.d(TAG, "function = onHostError(" + errorCode + ")");
            busy =false;
            notifyAppListenerError("Connection Error: "+errorCode);
        }

    };


    @Override
    public final int getFlowLockerTimeout() {
        return flowLockerTimeout;
    }
    /**
     * Constructor of FotaManager
     *
     * @param context context used to create the LorvevelLinker
     */
    public FotaManager(Context context) {
        // Builds its own LorvevelLinker from the context. No host is attached until setBdAdress
        // runs or start() connects with a LinkParam set through setLinkParam.
        this.context = context;
        initLinker(new LorvevelLinker(context));
    }
    /**
     * Constructor of FotaManager
     *
     * @param linker an LorvevelLinker linked with required device
     */
    public FotaManager(LorvevelLinker linker) {
        // Uses the caller's linker and its context. A host is attached only once setBdAdress or
        // start() supplies an address.
        this.context = linker.getContext();
        initLinker(linker);
    }
    /**
     * Shared by every constructor: stores the linker and creates the FotaEventListener list, which
     * must exist before any notify method runs.
     */
    private void initLinker(LorvevelLinker linker) {
        this.linker = linker;
        listeners = new LinkedList<>();
    }
    /**
     * Constructor of FotaManager
     *
     * @param linker an LorvevelLinker
     * @param linkParam a {@link LinkParam} connected with required device
     */
    public FotaManager(LorvevelLinker linker, LinkParam linkParam) {
        // setBdAdress attaches both listeners right away if the linker already holds a host for
        // the address in linkParam.
        this.context = linker.getContext();
        initLinker(linker);
        this.linker = linker;
        this.linkParam = linkParam;
        setBdAdress(linkParam.getLinkAddress());
    }
    /**
     * Empty hook that onHostInitialized calls before handling a pending cancel or restart;
     * subclasses may override it.
     */
    protected void onHostReady() {
    }
    /**
     * Reports onDeviceRebooted when the states queried after a commit match the expected
     * post-commit value.
     */
    protected final void notifyDeviceRebooted(){
        for (FotaCallback listener : otaListeners) {
            if(listener!=null) {
                listener.onDeviceRebooted();
            }
        }
    }
    protected final void notifyOtaCompleted(){
        for (FotaCallback listener : otaListeners) {
            if(listener!=null){
                listener.onCompleted();
            }
        }
    }
    private void notifyListenersIdle(boolean idle){
        for (FotaEventListener listener : listeners) {
        }
    }

    /**
     * Acts on the decision from handleTwsQueriedStates. It ignores a repeated StartFota, judges a
     * finished TwsCommit, and otherwise records the action and runs it 1000 ms later on the main
     * looper.
     */
    protected final void notifyDualAction(DualActionEnum actionEnum) {
        logger.d(TAG, "function = notifyDualAction()");
        logger.d(TAG, "state = actionEnum: "+actionEnum);
        logger.d(TAG, "state = mActingDualAction: "+dualAction);
        logger.d(TAG, "state = mIsDoingCommit: "+doingCommit);
        // A second StartFota while one is already in progress is ignored, so a query during a
        // transfer cannot start a parallel transfer.
        if (DualActionEnum.StartFota == dualAction&&DualActionEnum.StartFota == actionEnum) {
            return;
        }
        // A query that follows a TwsCommit is the commit result. Transfer data and flags are
        // cleared, and success requires both agent and partner states to equal 0x0101; anything
        // else is reported as COMMIT_FAIL.
        if (doingCommit & DualActionEnum.TwsCommit == dualAction) {
            busy = false;
            doingCommit= false;
            filePath=null;
            binaryFile=null;
            dualAction = DualActionEnum.UNKNOWN;
            logger.d(TAG, "state = mActingDualAction: "+dualAction);
            if (agentFotaState == 0x0101 && partnerFotaState == 0x0101) {
                notifyDeviceRebooted();
            } else {
                notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
            }
            return;
        }
        // The action is recorded before the flash check, so a blocked start is still remembered as
        // StartFota.
        dualAction = actionEnum;
        final DualActionEnum action = actionEnum;
        if(!flashOperationAllowed){
            logger.d(TAG, "error = mIsFlashOperationAllowed: "+flashOperationAllowed);
            return;
        }

        // The action runs 1000 ms later on the main looper, after the current packet handler has
        // released its lock.
        new Handler(linker.getContext().getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                if (DualActionEnum.StartFota == action) {
                    // filePath takes priority over binaryFile. The client image is passed as null,
                    // so the partner receives the agent image.
                    if (filePath != null) {
                        startDualFotaExt(filePath, null, dualSettings, readPartLength);
                    } else if (binaryFile != null) {
                        startDualFotaExt(binaryFile, null, dualSettings, readPartLength);
                    }else {
                        logger.d(TAG, "state = Both mFilePath and mBinayFile are null!");
                    }
                }
                // Both sides are transferred: the periodic ping starts, partner progress is set to
                // 100, and onTransferCompleted is reported. The commit waits for a
                // startCommitProcess call.
                if (DualActionEnum.TwsCommit == action) {
                    startPingTimerTask();
                    for (FotaCallback listener : otaListeners) {
                        if(listener!=null){
                            listener.onProgressChanged(100 , AgentPartnerEnum.PARTNER);
                        }
                    }
                    for (FotaCallback listener : otaListeners) {
                        if(listener!=null){
                            listener.onTransferCompleted();
                        }
                    }
                }
                if (DualActionEnum.RoleSwitch == action) {
                    doRoleSwitch();
                }
            }

        }, 1000);

    }

    protected final void notifyError(LorvevelFotaErrorEnum error) {
        logger.d(TAG, "function = notifyError: error: " + error.toString());
        for (FotaCallback listener : otaListeners) {
            if(listener!=null) {
                listener.onFailed(error);
            }
        }
    }

    protected final void notifyRhoStarted() {
        logger.d(TAG, "function = notifyRHO");
        for (FotaCallback listener : otaListeners) {
            if(listener!=null){
                listener.onRhoNotification();
            }
        }
    }

    protected final void notifyRhoCompleted() {
        for (FotaCallback listener : otaListeners) {
            if(listener!=null){
                listener.onRhoCompleted();
            }
        }
    }

    /**
     * Starts the dual or single query after a connect or restart. It returns early while a
     * sequence is still queued, so overlapping triggers do not stack queries.
     */
    protected final void queryAfterConnected() {
        logger.d(TAG, "function = queryAfterConnected()");
        if (!(stageQueue == null || stageQueue.isEmpty())) {
            logger.d(TAG, "state = mStagesQueue is not empty");
            return;
        }

        // The role is reset so that progress from the new sequence is reported for the agent.
        progressRole = AgentPartnerEnum.AGENT;
        // start query sequence
        if (tws) {
            queryDualFotaInfo();
        } else {
            querySingleFotaInfo();
        }
        // During a role switch the transfer-start notification is suppressed, because the session
        // already announced it before the switch.
        if (!doingRoleSwitch) {
            for (FotaCallback listener : otaListeners) {
                if(listener!=null) {
                    listener.onTransferStartNotification();
                }
            }
        }
    }

    /**
     * Builds a new queue in the same order but without the stages the current stage lists for
     * skipType, matched by List.contains. For example, 12 queued stages with 5 listed leave 7. The
     * old queue is drained in the process.
     */
    final Queue<ILorvevelFotaStage> reGenStageQueue(ILorvevelFotaStage.SKIP_TYPE skipType) {
        logger.d(TAG, "function = reGenStageQueue("+skipType+")" );
        Queue<ILorvevelFotaStage> newQueue = new ConcurrentLinkedQueue<>();
        LinkedList<BaseFotaStage> skipQueue = currentStage.getStagesForSkip(skipType);
        if (skipQueue == null) {
            // With no list for this skip type, the existing queue is returned untouched.
            return stageQueue;
        }
        while (stageQueue.size() > 0) {
            ILorvevelFotaStage pollStage = stageQueue.poll();
            if (!skipQueue.contains(pollStage)) {
                newQueue.add(pollStage);
            }
        }
        return newQueue;
    }

    /**
     * Gives every new sequence a fresh ConcurrentLinkedQueue. The old queue is cleared first, so
     * references to it elsewhere also see it empty.
     */
    protected final void renewStageQueue() {
        logger.d(TAG, "function = renewStageQueue()");
        if (stageQueue != null) {
            stageQueue.clear();
            completedStageCount = 0;
        }
        stageQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * Keeps a finished transfer waiting for commit. Any previous ping is stopped, busy is set, the
     * ping counter is reset, a 10 minute partial wake lock is taken, and PingTask is scheduled
     * every 9000 ms.
     */
    protected final void startPingTimerTask() {
        logger.d(TAG, "function = startPingTimerTask()");
        try {
            if(unfairFlowLocker.tryLock()|| unfairFlowLocker.tryLock(flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                stopPingTimerTask();
                busy = true;
                TwsPingStage.resetCounter();
                pingTimer = new Timer();
                pingTask = new PingTask();
                final String LOCK_TAG="MyApp::MyWakelockTag";
                PowerManager.WakeLock wakeLock2 = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_TAG);
                wakeLock=wakeLock2;
                wakeLock.acquire(10*60*1000L /*10 minutes*/);
                logger.d(TAG, "acquire WakeLock");
                pingTimer.scheduleAtFixedRate(pingTask, PING_PERIOD_MS, PING_PERIOD_MS);
            }
        } catch (Exception e) {
        logger.e(e);
        } finally {
            unfairFlowLocker.unlock();
        }
    }

    /**
     * Precondition: the queue is not empty. If it is, poll() returns null and start() throws a
     * NullPointerException. Also sets busy and the stage totals for the new sequence.
     */
    protected final void startPollStageQueue() {
        logger.d(TAG, "function = startPollStagetQueue()");
        busy = true;
        stageTotal = stageQueue.size();
        completedStageCount = 0;
        currentStage = stageQueue.poll();
        currentStage.start();
    }

    /**
     * Runs on a Timer thread when a response or retry timeout fires. It decides between skipping
     * the stage, giving up, restarting after a role switch, or resending.
     */
    class RetryTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(TAG, "function = RetryTask: run()");
            // A stage that completed before the timer fired needs nothing more.
            if (currentStage != null && currentStage.isCompleted()) {
                return;
            }
            // 0x1C1C: RACE_FOTA_QUERY_TRANSMIT_INTERVAL
            if(currentStage != null && currentStage.getRaceID() == 0x1C1C){
                // A timeout on this stage is not treated as an error: timers stop, the stage is
                // dropped, and the next queued stage starts.
                logger.d(TAG, "state = RACE_FOTA_QUERY_TRANSMIT_INTERVAL timeout; skip it!");
                cancelRetryTimers();
                stopLongPacketTimer();

                currentStage = stageQueue.poll();
                if (currentStage != null) {
                    notifyAppListnerStatus("Started: " + currentStage.getClass().getSimpleName());
                    currentStage.start();
                }
                return;
            }
            if (doingCommit) {
                logger.d(TAG, "state = mIsDoingCommit is true");
                logger.d(TAG, "variable = mCounterForRhoOrCommit: "+rhoOrCommitCounter);
                // After more than 3 commit attempts the commit fails with COMMIT_FAIL and an abort
                // with status 0x02. Below that limit the flow falls through to retryAction, which
                // resends the commit command.
                if (rhoOrCommitCounter > 3) {
                    doingCommit=false;
                    LorvevelFotaErrorEnum error = LorvevelFotaErrorEnum.COMMIT_FAIL;
                    notifyAppListenerError(error.toString());
                    notifyErrorCode(error);
                    sendAbortCmd((byte) 0x02);
                    return;
                }
            }
            // A timeout during a role switch restarts the query, which reconnects the flow to the
            // device's current state. After more than 3 switches it fails with RHO_FAIL and an
            // abort with status 0x02.
            if (doingRoleSwitch) {
                logger.d(TAG, "state = mIsDoingRoleSwitch is true");
                if (rhoOrCommitCounter > 3) {
                    notifyAppListenerError("RHO more than 3 times");
                    notifyErrorCode(LorvevelFotaErrorEnum.RHO_FAIL);
                    sendAbortCmd((byte) 0x02);
                } else {
                    restartFotaAsync();
                }

                return;
            }
            retryAction();
        }
    }

    /**
     * Cancels both retryTimer and rspTimeoutTimer under timerLock. It is safe to call when neither
     * timer exists.
     */
    final void cancelRetryTimers() {
        try{
            if(timerLock.tryLock() || timerLock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)){
                if (retryTimer != null) {
                    retryTimer.cancel();
                    retryTimer = null;
                    logger.d(TAG, "timer = cancel mTimerForRetryTask");
                }
                if (rspTimeoutTimer != null) {
                    rspTimeoutTimer.cancel();
                    rspTimeoutTimer = null;
                    logger.d(TAG, "timer = cancel mTimerForRspTimeout");
                }
            }
        }catch(Exception e){logger.e(e);}
        finally{
            timerLock.unlock();
        }
    }

    /**
     * Sends a type 0x5A, id 0x1C03 packet with payload {0x07, mode, status}, where mode is 0x03
     * for dual and 0x01 for single. The commit and role-switch flags are cleared first so a
     * following disconnect is counted as neither.
     */
    private void sendAbortCmd(byte status) {
        byte fotaMode=0x01;
        if (tws){
            fotaMode = 0x03;
        }
        doingRoleSwitch=false;
        doingCommit =false;
        RacePacket fotaAckCmd = new RacePacket((byte) 0x5A,
                0x1C03, new byte[]{0x07, fotaMode, status});
        host.send(fotaAckCmd.getRawFotaMode());
    }

    /**
     * Runs every ping period. It stops the timer if the link is closed, reports PING_FAIL once the
     * counter exceeds 3, and otherwise replaces the queue with a single TwsPingStage (role byte
     * 0x01 for dual, 0x00 for single).
     */
    private void sendPingReq() {
        logger.d(TAG, "function = sendPingReq()");
        if(!host.isOpened()){
            logger.d(TAG, "error = Device is disconnected, so stop the ping task");
            stopPingTimerTask();
            return;
        }
        int totalRespCount = TwsPingStage.updateCounter();
        if (totalRespCount > PING_RETRY_LIMIT) {
            logger.d(TAG, "error = the No Resp Count of Ping: " + (totalRespCount-1) +" is out of limit");
            stopPingTimerTask();
            notifyErrorCode(LorvevelFotaErrorEnum.PING_FAIL);
        } else {
            // Any running stage is stopped because the ping sequence takes over the queue.
            if(currentStage!=null){
                currentStage.stop();
            }
            renewStageQueue();
            if (tws) {
                stageQueue.offer(new TwsPingStage(this, (byte) 0x01));
            } else {
                stageQueue.offer(new TwsPingStage(this, (byte) 0x00));
            }
            startPollStageQueue();
        }
    }

    /**
     * Stops the running stage, the ping timer and its task, and releases the wake lock. The
     * scheduler is unlocked only when a ping timer actually existed.
     */
    protected final void stopPingTimerTask() {
        logger.d(TAG, "function = stopPingTimerTask()");
        try {
            if(unfairFlowLocker.tryLock() || unfairFlowLocker.tryLock(5000, TimeUnit.MILLISECONDS)) {
                if (currentStage != null) {
                    currentStage.stop();
                }
                if (pingTimer != null) {
                    pingTimer.cancel();
                    pingTimer = null;
                    host.unlockScheduler("LorvevelFOTA");
                }
                if (pingTask != null) {
                    pingTask.cancel();
                    pingTask = null;
                }
                if (wakeLock!=null){
                    logger.d(TAG, "release WakeLock");
                    wakeLock.release();
                    wakeLock=null;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            unfairFlowLocker.unlock();
        }
    }

    /**
     * Resends the current stage's commands after a timeout, unless the link is down, no stage is
     * running, the stage is a CancelStage, or its retry limit has been reached.
     */
    private void retryAction() {
        logger.d(TAG, "function = retryAction()");
        if(!host.isOpened()){
            logger.d(TAG, "state = device is disconnected");
            return;
        }
        if (currentStage == null) {
            logger.d(TAG, "state = mCurrentStage is null");
            return;
        }
        try {
            // A timeout on the CancelStage finishes the cancel: USER_CANCELED is reported and the
            // session ends without resending.
            if (currentStage instanceof CancelStage) {
                notifyAppListenerError("FOTA Cancelled by User");
                notifyErrorCode(LorvevelFotaErrorEnum.USER_CANCELED);
                host.unlockScheduler("LorvevelFOTA");
                busy =false;
                return;
            }
            // At the retry limit the session fails with CMD_RETRY_FAIL, an abort with status 0x02
            // is sent, and busy is cleared.
            if (currentStage.isRetryUpToLimit()) {
                notifyAppListenerError(currentStage.getClass().getSimpleName() + " retry failed");
                notifyErrorCode(LorvevelFotaErrorEnum.CMD_RETRY_FAIL);
                sendAbortCmd((byte) 0x02);
                host.unlockScheduler("LorvevelFOTA");
                busy =false;
            } else {
                // The scheduler is unlocked before prePoolCmdQueue so that the resent commands can
                // be sent.
                host.unlockScheduler("LorvevelFOTA");
                currentStage.prePoolCmdQueue();
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Restarts the query on a new thread after 100 ms, so a caller holding unfairFlowLocker can
     * return first. The queue is cleared because queryAfterConnected returns early while stages
     * are queued.
     */
    private void restartFotaAsync() {
        Thread restartIotaSync = new Thread(new Runnable() {
            @Override
            public void run() {
                int sleep = 100;
                try {
                    Thread.sleep(sleep);
                } catch (Exception e){
                    logger.e(e);
                }
                if(stageQueue != null) {
                    stageQueue.clear();
                    currentStage = null;
                }
                queryAfterConnected();
            }
        });
        restartIotaSync.start();
    }


    /**
     * Watches in-flight long packets. It sleeps in 2 ms steps, sends more commands when there is
     * room after longPacketTimeoutMs, and then either schedules a retry or arms the response
     * timer.
     */
    class LongPacketTimer extends Thread {
        boolean stopRequested = false;
        static final int SLEEP_MS= 2;
        @Override
        public final void interrupt() {
            logger.d(TAG, "timer = LongPacketTimer: interrupt()");
            stopRequested = true;
        }
        @Override
        public final void run() {
            super.run();
            // longPcktRspMs totals the wait windows that have passed; sleepMsCounter counts the
            // milliseconds slept in the current window.
            int longPcktRspMs=0;
            int sleepMsCounter = 0;
            logger.d(TAG, "timer = LongPacketTimer: run()");
            while (!stopRequested) {
                try {
                    Thread.sleep(SLEEP_MS);
                } catch (Exception e){
                    logger.e(e);
                }
                if (stopRequested) {
                    logger.d(TAG, "timer = LongPacketTimer: return");
                    return;
                }
                if(!host.isOpened()){
                    logger.d(TAG, "timer = LongPacketTimer: disconnected");
                    return;
                }
                if (currentStage == null) {
                    logger.d(TAG, "timer = LongPacketTimer: mCurrentStage is null ");
                    return;
                }
                // Check if LongPacketWaitingTimeout is time out to retry or send next cmd
                if (currentStage.getRspTimeoutMs() > 0 ) {
                    // Wait to LongPacketWaitingTimeout
                    if (sleepMsCounter < longPacketTimeoutMs) {
                        sleepMsCounter += SLEEP_MS;
                        continue;
                    } else {
                        longPcktRspMs+=longPacketTimeoutMs;
                    }

                    // Room equals the allowed count minus the replies still awaited. For example,
                    // 3 - 1 = 2 means more commands are polled; 3 - 3 = 0 sends nothing.
                    int nextPktCount = longPacketCmdCount - currentStage.getWaitingRespCount();
                    if (!currentStage.isCmdQueueEmpty() && nextPktCount > 0) {
                        logger.d(TAG, "timer = LongPacketTimer next_pkt_cmd_count is " + nextPktCount);
                        currentStage.pollCmdQueue();
                        logger.d(TAG, "LongPacketTimer: return");
                    }
                    break;
                } else {
                    break;
                }
            }

            // If the waited total reaches the stage timeout, retryAction runs 1000 ms later on the
            // main looper; otherwise the response timer is armed. For example, a 3000 ms timeout
            // after 3500 ms waited leads to a retry, a 9000 ms timeout leads to startRspTimer, and
            // a timeout of 0 also leads to a retry.
            if (!stopRequested) {
                if(longPcktRspMs >=currentStage.getRspTimeoutMs()) {
                    logger.d(TAG, "timer = LongPacketTimer: delay 1000 ms to retryAction");
                    int delay = 1000;
                    new Handler(linker.getContext().getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryAction();
                        }
                    }, delay);
                } else {
                    logger.d(TAG, "timer = LongPacketTimer: startRspTimer to retry");
                    startRspTimer();
                }
            }
            logger.d(TAG, "timer = LongPacketTimer: stopped");
        }
    }

    /**
     * Replaces any running watcher with a new one under longPacketLock, so only one watcher checks
     * the current stage.
     */
    @Override
    public final void startLongPacketTimer() {
        try{
            if(longPacketLock.tryLock() || longPacketLock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                stopLongPacketTimer();
                longPacketTimer = new LongPacketTimer();
                longPacketTimer.start();
                logger.d(TAG, "timer = new LongPacketTimer start()");
            }
        }catch(Exception e){logger.e(e);}
        finally{
         longPacketLock.unlock();
        }
    }
    /**
     * Only a watcher that is still alive is flagged and dropped. A finished thread stays
     * referenced until the next start.
     */
    @Override
    public final void stopLongPacketTimer() {
        try {
            if(longPacketLock.tryLock() || longPacketLock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                if ((longPacketTimer != null) && longPacketTimer.isAlive()) {
                    longPacketTimer.interrupt();
                    longPacketTimer = null;
                    logger.d(TAG, "mTimerForLongPacket = null");
                }
            }
        }catch(Exception e){logger.e(e);}
        finally{ longPacketLock.unlock();}
    }

    /**
     * Cancels both existing timers and schedules a single RetryTask after timeoutValue
     * milliseconds. timerLock is reentrant, so the nested cancelRetryTimers call does not block.
     */
    protected final void startRespTimer(int timeoutValue) {
        try{
            if(timerLock.tryLock() || timerLock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) {
                cancelRetryTimers();
                logger.d(TAG, "timer = startRespTimer(" + timeoutValue + ")");
                rspTimeoutTimer = new Timer();
                rspTimeoutTimer.schedule(new RetryTask(), timeoutValue);
            }
        }catch(Exception e){logger.e(e);}
        finally {timerLock.unlock();}
    }

    /**
     * Arms the response timer with the current stage's own timeout. It returns false when no stage
     * is running.
     */
    @Override
    public final boolean startRspTimer() {
        if (currentStage != null) {
            startRespTimer(currentStage.getRspTimeoutMs());
            return true;
        }
        return false;
    }

    /**
     * Runs 2000 ms after cancelFota. It resets the progress role and queues a CancelStage with
     * mode 0x00, unless a pending role switch will send the cancel on reconnect.
     */
    class CancelTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(TAG, "function = CancelTask:run()");
            progressRole = AgentPartnerEnum.AGENT;
            if(!cancelPending){
                host.unlockScheduler("LorvevelFOTA");
                startSendCancelCmd((byte)0x00);
            }
            cancelCmdTimer = null;
        }
    }



    /**
     * Uses a read part length of 512, which start() turns into 512 * 1024 bytes.
     */
    public final void start(int batteryThreshold, boolean background, boolean tws, boolean adaptiveBg) {
        start(batteryThreshold, background, tws, adaptiveBg, 512);
    }
    /**
     * Resets all session flags and counters, and chooses between background settings (packet count
     * from backgroundCmdCount, Adaptive or Background mode, 200 ms timeout, long packets with 3
     * commands and 200 ms delay) and active settings (2 packets, Active mode, no long packets).
     * Then it connects or queries.
     */
    public final void start(int batteryThreshold, boolean background, boolean tws, boolean adaptiveBg, int readPartLen) {
        logger.d(TAG, "function = start()");
        dualSettings.batteryThreshold = batteryThreshold;
        singleSettings.batteryThreshold = batteryThreshold;
        this.batteryThreshold=batteryThreshold;
        rhoOrCommitCounter=0;
        dualAction = DualActionEnum.UNKNOWN;
        singleAction = SingleActionEnum.UNKNOWN;
        readPartLength = readPartLen*1024;
        this.tws = tws;
        cancelPending = false;
        doingCommit = false;
        doingRoleSwitch = false;
        deviceCancelled = false;
        commitPending = false;
        RacePacket.setIsFotaStarted(false);
        adaptiveBgFota = false;
        if (background) {
            singleSettings.packetCount = backgroundCmdCount;
            dualSettings.packetCount = backgroundCmdCount;
            if (adaptiveBg) {
                adaptiveBgFota = true;
                dualSettings.modeId = FotaModeId.Adaptive;
                singleSettings.modeId = FotaModeId.Adaptive;
            } else {
                dualSettings.modeId = FotaModeId.Background;
                singleSettings.modeId = FotaModeId.Background;
            }
            dualSettings.timeoutMs = 200;
            singleSettings.timeoutMs = 200;
            enableLongPacketMode(true);
            setLongPacketCmdCount(3);
            setLongPacketCmdDelay(200);
        } else {
            singleSettings.packetCount = 2;
            dualSettings.packetCount = 2;
            dualSettings.modeId = FotaModeId.Active;
            singleSettings.modeId = FotaModeId.Active;
            dualSettings.timeoutMs = 0;
            singleSettings.timeoutMs = 0;
            enableLongPacketMode(false);
            setLongPacketCmdCount(0);
            setLongPacketCmdDelay(0);
        }
        // The queue is renewed and busy is set before connecting, so onHostInitialized restarts
        // the query once the new link is ready.
        renewStageQueue();
        busy = true;
        if (!linker.isConnected(bdAddress)) {
            HashMap<String, HostStateListener> listenMap = new HashMap<>();
            listenMap.put(TAG, hostStateListener);
            // For a new connection linkParam must already be set, because both its address and its
            // type are read here.
            this.bdAddress = linkParam.getLinkAddress();
            if(linkParam.getLinkType() == LinkTypeEnum.GATT_LE){
                host = linker.connect((GattLinkParam) linkParam, listenMap);
            }else{
                host = linker.connect((SppLinkParam) linkParam, listenMap);
            }
            // Listeners are added to the returned host as well as through the connect map, so
            // packets also reach hostDataListener.
            if (host != null) {
                host.addHostStateListener(TAG, hostStateListener);
                host.addHostDataListener(TAG, hostDataListener);
            }
        } else {
            // With an existing connection the query starts right away on the calling thread.
            queryAfterConnected();
        }
    }
    public void enableFileSystemQuery(boolean require) {
    }

    /**
     * Timer task that sends one ping per period of the fixed-rate schedule.
     */
    class PingTask extends TimerTask {
        @Override
        public final void run() {
            sendPingReq();
        }
    }

    /**
     * Part of the 0 to 100 progress scale owned by one stage type: start percent and width. A
     * start of -1 means the stage reports no progress.
     */
    class ProgressRange {
        int start;
        int span;

        public ProgressRange(int start,int span) {
            this.start = start;
            this.span = span;
        }
    }


    /**
     * Drops all FotaCallback receivers and releases the linker's resources for the stored address.
     */
    public final void close() {
        otaListeners.clear();
        linker.releaseResource(this.bdAddress);
    }
    /**
     * Stops pinging first, so a cancel also works while a transferred image waits for commit.
     * cancelFota then does nothing if a commit is in progress.
     */
    public final void cancel() {
        logger.d(TAG, "function = cancel()");
        stopPingTimerTask();
        cancelFota(tws);
    }
    /**
     * Cancels using the single-device mode; cancelFota also sets tws to false.
     */
    public final void cancelSingleFota(){
        cancelFota(false);
    }
    /**
     * Stops all timers and removes both listeners from the host without closing the link. The
     * instance then stops reacting to packets.
     */
    public final void destroy() {
        logger.d(TAG, "function = destroy()");
        this.stopPingTimerTask();
        this.busy = false;
        cancelRetryTimers();
        stopLongPacketTimer();
        if (host != null) {
            host.removeHostStateListener(TAG);
            host.removeHostDataListener(TAG);
        }
    }

    /**
     * Handles the single-device state query 1000 ms later on the main looper, using historyState
     * as it was at call time. 0x0211, the value of the last PartitionWriteStage in the single
     * sequence, starts ping and reports transfer done. Other values either judge a commit or start
     * the transfer.
     */
    protected final void handleQueriedStates() {
        logger.d(TAG, "function = handleQueriedStates()");
        logger.d(TAG, "state = historyState: " + historyState);
        busy = false;
        commitPending= false;
        final int historyState = this.historyState;
        int delay = 1000;
        new Handler(linker.getContext().getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                if (historyState != 0x0211) {
                    logger.d(TAG, "state = mActingSingleAction: "+singleAction);
                    logger.d(TAG, "state = mIsDoingCommit: "+doingCommit);
                    // If the transfer was already chosen, this later query stops the flow without
                    // further action.
                    if (SingleActionEnum.StartFota == singleAction) {
                        return;
                    }
                    // A query that follows a commit is its result. Transfer data is cleared, and
                    // only 0x0101 counts as success (onDeviceRebooted); anything else is reported
                    // as COMMIT_FAIL.
                    if (doingCommit) {
                        busy = false;
                        doingCommit = false;
                        filePath=null;
                        binaryFile=null;
                        singleAction = SingleActionEnum.UNKNOWN;
                        logger.d(TAG, "state = mActingSingleAction: "+singleAction);
                        if (historyState == 0x0101) {
                            notifyDeviceRebooted();
                        } else {
                            notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
                        }
                        return;
                    }
                    // The action is recorded before the flash check, so a blocked start still
                    // counts as StartFota.
                    singleAction = SingleActionEnum.StartFota;

                    if(!flashOperationAllowed){
                        logger.d(TAG, "state = mIsFlashOperationAllowed: "+flashOperationAllowed);
                        return;
                    }
                    if (filePath != null) {
                        startSingleFotaExt(filePath, singleSettings, readPartLength);
                        return;
                    }

                    if (binaryFile != null)
                    {
                        startSingleFotaExt(binaryFile, singleSettings, readPartLength);
                        return;
                    }

                    logger.d(TAG, "state = Both mFilePath and mBinayFile are null");
                    return;
                }
                startPingTimerTask();

                for (FotaCallback listener : otaListeners) {
                    if(listener!=null) {
                        listener.onTransferCompleted();
                    }
                }
            }

        }, delay);
    }

    /**
     * Chooses the next dual action from the queried states. If both states equal 0x0311:
     * commit-ready after a transfer, otherwise start. If only the agent state equals 0x0311: role
     * switch after a transfer, otherwise start. Any other agent state: start.
     */
    protected final void handleTwsQueriedStates() {
        logger.d(TAG, "function = handleTwsQueriedStates()");
        logger.d(TAG, "state = mAgentFotaState: " + agentFotaState);
        logger.d(TAG, "state = mPartnerFotaState: " + partnerFotaState);
        busy = false;
        commitPending = false;
        if (agentFotaState == 0x0311) {
            if (partnerFotaState == 0x0311) {
                if (dualAction == DualActionEnum.StartFota) {
                    notifyDualAction(DualActionEnum.TwsCommit);
                } else {
                    notifyDualAction(DualActionEnum.StartFota);
                }
            } else {
                if (dualAction == DualActionEnum.StartFota) {
                    // busy stays true through the role switch, so the reconnect that follows
                    // restarts the query.
                    busy = true;
                    notifyDualAction(DualActionEnum.RoleSwitch);
                } else {
                    notifyDualAction(DualActionEnum.StartFota);
                }
            }
        } else {
            notifyDualAction(DualActionEnum.StartFota);
        }
    }

    public void setBatteryThrd(int thrd){
        logger.d(TAG, "set battery thrd: "+ thrd);
        batteryThreshold = thrd;
    }

    /**
     * Looks up the enum constant with the same ordinal and returns the text FotaErrorMessages
     * holds for it, or "Unknown Error".
     */
    public final String findErrorMsg(LorvevelFotaErrorEnum errorEnum) {
        String found = "Unknown Error";
        LorvevelFotaErrorEnum[] errorResources = LorvevelFotaErrorEnum.values();
        if(errorEnum.ordinal()<errorResources.length) {
            found = FotaErrorMessages.findErrorMsg(errorResources[errorEnum.ordinal()]);
        }
        return found;
    }

    /**
     * Queues one GetVersionStage for the agent. The FOTA-started flag is cleared first so that the
     * replies pass the packet filter.
     */
    public final void getSingleFwVersion(){
        deviceCancelled = false;
        logger.d(TAG, "function = getSingleFwVersion()");
        renewStageQueue();
        RacePacket.setIsFotaStarted(false);
        stageQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));
        startPollStageQueue();
    }

    /**
     * Queues version stages for the agent and then the partner; the replies arrive through
     * setAgentVersion and setClientVersion.
     */
    public final void getTwsFwVersion(){
        deviceCancelled = false;
        logger.d(TAG, "function = getTwsFwVersion()");
        renewStageQueue();
        RacePacket.setIsFotaStarted(false);
        stageQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));
        stageQueue.offer(new GetVersionStage(this, AgentPartnerEnum.PARTNER.getId()));
        startPollStageQueue();
    }


    /**
     * Stores the threshold that decides whether the battery stage is queued, then runs the query.
     */
    public final void querySingleFotaInfo(int batteryThreshold){
        this.batteryThreshold = batteryThreshold;
        this.querySingleFotaInfo();
    }
    /**
     * Queues a battery stage (only when the threshold is 0 or more), a version stage, and a state
     * stage. The state reported through setHistoryState then drives handleQueriedStates.
     */
    public final void querySingleFotaInfo() {

        deviceCancelled = false;
        logger.d(TAG, "function = querySingleFotaInfo");
        renewStageQueue();
        RacePacket.setIsFotaStarted(false);
        if (batteryThreshold >=0){
            stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0x00));
        }

        stageQueue.offer(new GetVersionStage(this, (byte) 0x00));

        stageQueue.offer(new QueryStateStage(this));
        startPollStageQueue();
    }
    /**
     * Stops ping and all timers, resets the attempt counter, and marks commitPending so the
     * disconnect after a commit reopens the link for the result query. Then it starts the dual or
     * single commit with the given battery threshold.
     */
    public final void startCommitProcess(int batteryThrd){
        logger.d(TAG, "function = startCommitProcess: batteryThrd: "+batteryThrd);
        try {
            if(unfairFlowLocker.tryLock() || unfairFlowLocker.tryLock(5000, TimeUnit.MILLISECONDS)) {
                stopPingTimerTask();
                cancelRetryTimers();
                stopLongPacketTimer();
                host.unlockScheduler("LorvevelFOTA");
                rhoOrCommitCounter = 0;
                commitPending=true;
                if (tws) {
                    startTwsCommit(batteryThrd);
                } else {
                    singleAction = SingleActionEnum.Commit;
                    startSingleCommit(batteryThrd);
                }
                progressRole=AgentPartnerEnum.AGENT;
            }
        } catch (Exception e){
            logger.e(e);
        }
        finally {
            unfairFlowLocker.unlock();
        }
    }
    /**
     * Marks commitPending and then runs the commit without changing the battery threshold.
     */
    public final void startCommitProcess(boolean commitPending){
        this.commitPending = true;
        startCommitProcess();
    }
    /**
     * Same steps as the threshold overload, but queues no battery stages and leaves commitPending
     * unchanged.
     */
    public final void startCommitProcess() {
        try {
            if(unfairFlowLocker.tryLock() || unfairFlowLocker.tryLock(5000, TimeUnit.MILLISECONDS)) {
                stopPingTimerTask();
                cancelRetryTimers();
                stopLongPacketTimer();
                host.unlockScheduler("LorvevelFOTA");
                rhoOrCommitCounter = 0;
                if (tws) {
                    startTwsCommit();
                } else {
                    singleAction = SingleActionEnum.Commit;
                    startSingleCommit();
                }
                progressRole=AgentPartnerEnum.AGENT;
            }
        } catch (Exception e){
           logger.e(e);
        }
        finally {
            unfairFlowLocker.unlock();
        }
    }

    /**
     * Stores the threshold that decides whether both battery stages are queued, then runs the dual
     * query.
     */
    public final void queryDualFotaInfo(int batteryThreshold) {

        this.batteryThreshold = batteryThreshold;
        queryDualFotaInfo();
    }
    /**
     * Queues, in order: agent channel check, agent and partner battery (only when the threshold is
     * 0 or more), agent and partner version, and the dual state query. The state query's result
     * reaches setAgentClientFotaState and then handleTwsQueriedStates.
     */
    public final void queryDualFotaInfo() {
        deviceCancelled = false;
        logger.d(TAG, "function = queryDualFotaInfo");
        renewStageQueue();
        RacePacket.setIsFotaStarted(false);
        stageQueue.offer(new CheckAgentChannelStage(this));
        if (batteryThreshold >=0) {
            stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0x00));
            stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0x01));
        }
        stageQueue.offer(new GetVersionStage(this, (byte) 0x00));
        stageQueue.offer(new GetVersionStage(this, (byte) 0x01));
        stageQueue.offer(new TwsQueryStateStage(this));
        startPollStageQueue();
    }


    /**
     * Queues battery checks (when the threshold is 0 or more) before TwsCommitStage and starts the
     * first stage directly, without startPollStageQueue, so busy is not set here. Each call counts
     * toward the limit of 3 attempts.
     */
    public final void startTwsCommit(int batteryThreshold){
        logger.d(TAG, "function = startTwsCommit("+batteryThreshold+")");
        deviceCancelled = false;
        doingCommit = true;
        dualSettings.batteryThreshold = batteryThreshold;
        this.batteryThreshold = batteryThreshold;
        renewStageQueue();
        if (this.batteryThreshold >=0) {
            stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0x00));
            stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0x01));
        }
        stageQueue.offer(new TwsCommitStage(this));
        stageTotal = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }
    /**
     * Queues only TwsCommitStage and starts it directly. Each call counts toward the limit of 3
     * attempts.
     */
    public final void startTwsCommit() {
        logger.d(TAG, "function = startTwsCommit()");
        deviceCancelled = false;
        doingCommit = true;
        renewStageQueue();
        stageQueue.offer(new TwsCommitStage(this));
        stageTotal = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }

    
    /**
     * Single-device version of startTwsCommit(int), with one battery stage before CommitStage.
     */
    public final void startSingleCommit(int batteryThreshold) {
        logger.d(TAG, "function = startSingleCommit("+batteryThreshold+")");
        deviceCancelled = false;
        doingCommit = true;
        singleSettings.batteryThreshold = batteryThreshold;
        this.batteryThreshold = batteryThreshold;
        renewStageQueue();
        if (this.batteryThreshold >=0){
            stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0x00));
        }
        stageQueue.offer(new CommitStage(this));
        stageTotal = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }



    /**
     * Queues only CommitStage and starts it directly. Each call counts toward the limit of 3
     * attempts.
     */
    public final void startSingleCommit() {
        logger.d(TAG, "function = startSingleCommit()");
        deviceCancelled = false;
        doingCommit = true;
        renewStageQueue();
        stageQueue.offer(new CommitStage(this));
        stageTotal = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }


    /**
     * Replaces whatever is queued with a single CancelStage for the current mode. Its timeout,
     * handled in retryAction, finishes the cancel as USER_CANCELED.
     */
    public final void startSendCancelCmd(byte mode) {
        logger.d(TAG, "function = startSendCancelCmd()");
        deviceCancelled = false;
        renewStageQueue();
        stageQueue.offer(new CancelStage(this, tws, mode));
        startPollStageQueue();
    }

    /**
     * The attempt counter is increased before the check, so the first three switches run and the
     * fourth reports RHO_FAIL. The queue is emptied in either case.
     */
    public final void doRoleSwitch() {
        logger.d(TAG, "function = doRoleSwitch()");
        deviceCancelled = false;
        doingRoleSwitch = true;
        prevAgentIsRight = agentIsRight;
        rhoOrCommitCounter++;
        renewStageQueue();
        if (rhoOrCommitCounter > 3) {
            notifyAppListenerError("RHO more than 3 times");
            notifyErrorCode(LorvevelFotaErrorEnum.RHO_FAIL);
        } else {
            stageQueue.offer(new RoleSwitchStage(this));
            startPollStageQueue();
        }
    }

    /**
     * Does nothing during a commit. Otherwise it marks a cancel pending if a role switch is under
     * way, stops timers and the current stage, clears the queue, and schedules CancelTask 2000 ms
     * later.
     */
    private void cancelFota(boolean isTws){
        logger.d(TAG, "function = cancelFota("+isTws+")");
        if (doingCommit) {
            logger.d(TAG, "variable = mIsDoingCommit: "+doingCommit);
            return;
        }
        logger.d("","fota_step = cancel FOTA");
        if (doingRoleSwitch) {
            cancelPending=true;
        }
        stopLongPacketTimer();
        cancelRetryTimers();
        if(cancelCmdTimer!=null){
            cancelCmdTimer.cancel();
            cancelCmdTimer=null;
            logger.d(TAG, "state = cancel mTimerSendCancelCmd");
        }
        if (currentStage != null) {
            logger.d(TAG, "state = stopping: "+currentStage.getClass().getSimpleName());
            currentStage.stop();
        }
        if(stageQueue!=null){
             stageQueue.clear();
        }
        tws=isTws;
        int timerMs=2000;
        logger.d(TAG, "state = mTimerSendCancelCmd delay " + timerMs + "ms");
        cancelCmdTimer= new Timer();
        cancelCmdTimer.schedule(new FotaManager.CancelTask(), timerMs);
    }

    /**
     * Start fota process.
     *
     * @param file binary file in byte array
     * @param fotaSettings fota properties setting
     */
    public final void startSingleFota(byte[] file, com.lorvevel.libfota1568.fota.fotaSetting.SingleFotaSettings fotaSettings) {
        // The settings are applied to static BaseFotaStage fields shared by every stage before the
        // null check, so a null file still changes them.
        this.singleSettings = fotaSettings;
        BaseFotaStage.setDelayPollTime(fotaSettings.timeoutMs);
        BaseFotaStage.setPrePollSize(fotaSettings.retryCount);
        BaseFotaStage.pageCountOfEachWriteCmd = fotaSettings.packetCount;
        if (file == null) {
            throw new IllegalArgumentException("file null");
        }
        fotaInputStream = new ByteArrayInputStream(file);
        startResumableEraseProgramFotaV2Storage();
    }

    /**
     * Like startSingleFota but also sets the static read part length, and builds the Ext stage
     * sequence.
     */
    public final void startSingleFotaExt(byte[] file, com.lorvevel.libfota1568.fota.fotaSetting.SingleFotaSettings fotaSettings, int readPartLen) {
        logger.d(TAG, "state = startSingleFotaExt Ver: 3.10.0.5");
        this.singleSettings = fotaSettings;
        BaseFotaStage.setDelayPollTime(fotaSettings.timeoutMs);
        BaseFotaStage.setPrePollSize(fotaSettings.retryCount);
        BaseFotaStage.setExtReadPartLen(readPartLen);
        BaseFotaStage.pageCountOfEachWriteCmd = fotaSettings.packetCount;
        if (file == null) {
            throw new IllegalArgumentException("file null");
        }
        fotaInputStream = new ByteArrayInputStream(file);
        startResumableEraseProgramFotaV2StorageExt();
    }

    /**
     * Opens the image file as the agent stream. A missing file reports EXCEPTION and stops before
     * any stage is queued.
     */
    public final void startSingleFotaExt(String path, com.lorvevel.libfota1568.fota.fotaSetting.SingleFotaSettings fotaSettings, int readPartLen) {
        deviceCancelled = false;
        logger.d(TAG, "state = startSingleFotaExt Ver: 3.10.0.5");
        this.singleSettings = fotaSettings;
        BaseFotaStage.setDelayPollTime(fotaSettings.timeoutMs);
        BaseFotaStage.setPrePollSize(fotaSettings.retryCount);
        BaseFotaStage.setExtReadPartLen(readPartLen);
        BaseFotaStage.pageCountOfEachWriteCmd = fotaSettings.packetCount;
        try {
            fotaInputStream = new FileInputStream(new File(path));
        } catch (FileNotFoundException e) {
            logger.e(e);
            notifyAppListenerError(e.getMessage());
            notifyErrorCode(LorvevelFotaErrorEnum.EXCEPTION);
            return;
        }
        startResumableEraseProgramFotaV2StorageExt();
    }

    /**
     * Single-device sequence: partition info, start, transmit interval, erase status, compare,
     * transaction, write 0x0200, erase, write 0x0201, write 0x0210, flash write, integrity check,
     * write 0x0211, state query. The skip lists below let the status and compare stages remove
     * work that is not needed.
     */
    public final void startResumableEraseProgramFotaV2Storage() {
        deviceCancelled = false;
        renewStageQueue();
        stageQueue.offer(new PartitionInfoStage(this));
        stageQueue.offer(new FotaStartStage(this, false));
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));
        BaseFotaStage eraseStage = new EraseStatusStage(this);
        BaseFotaStage eraseStageSingle = new CompareStageSingle(this);
        // Local names carry the decimal form of each argument, for example 0x0200 = 512 and 0x0211
        // = 529.
        PartitionWriteStage partitionWriteStage512 = new PartitionWriteStage(this, 0x0200);
        EraseFlashStage eraseFlashStage = new EraseFlashStage(this);
        PartitionWriteStage partitionWriteStage513 = new PartitionWriteStage(this, 0x0201);
        PartitionWriteStage partitionWriteStage528 = new PartitionWriteStage(this, 0x0210);
        WriteFlashStage writeFlashStage = new WriteFlashStage(this);
        CheckIntegrityStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);
        PartitionWriteStage partitionWriteStage529 = new PartitionWriteStage(this, 0x0211);
        QueryStateStage queryStateStage = new QueryStateStage(this);

        //========= SKIP START ===========
        eraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, eraseStageSingle);
        eraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseStageSingle);
        eraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, partitionWriteStage512);
        eraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseFlashStage);

        // Compare with Erase_stages drops the 0x0200 write and the erase; with All_stages it also
        // drops the 0x0201 and 0x0210 writes and the flash write. The transaction, integrity
        // check, 0x0211 write and query still run.
        eraseStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, partitionWriteStage512);
        eraseStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseFlashStage);
        eraseStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage512);
        eraseStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseFlashStage);
        eraseStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage513);
        eraseStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage528);
        eraseStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeFlashStage);

        //==========Start Sending  STAGES============
        stageQueue.offer(eraseStage);
        stageQueue.offer(eraseStageSingle);

        stageQueue.offer(new StartTransactionStage(this));
        stageQueue.offer(partitionWriteStage512);
        stageQueue.offer(eraseFlashStage);
        stageQueue.offer(partitionWriteStage513);
        stageQueue.offer(partitionWriteStage528);
        stageQueue.offer(writeFlashStage);
        stageQueue.offer(checkIntegrityStage);
        stageQueue.offer(partitionWriteStage529);
        stageQueue.offer(queryStateStage);
        startPollStageQueue();
    }

    /**
     * Same stages and skip lists as the non-Ext sequence. It does not reset deviceCancelled, which
     * startSingleFotaExt(String, ...) does before calling it.
     */
    public final void startResumableEraseProgramFotaV2StorageExt() {
        logger.d(TAG, "function = startResumableEraseProgramFotaV2StorageExt()");
        renewStageQueue();
        stageQueue.offer(new PartitionInfoStage(this));
        stageQueue.offer(new FotaStartStage(this, false));
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));
        BaseFotaStage eraseStatusStage = new EraseStatusStage(this);
        BaseFotaStage compareStageSingle = new CompareStageSingle(this);
        PartitionWriteStage partitionWriteStage512 = new PartitionWriteStage(this, 0x0200);
        EraseFlashStage eraseFlashStage = new EraseFlashStage(this);
        PartitionWriteStage partitionWriteStage513 = new PartitionWriteStage(this, 0x0201);
        PartitionWriteStage partitionWriteStage528 = new PartitionWriteStage(this, 0x0210);
        WriteFlashStage writeFlashStage = new WriteFlashStage(this);
        CheckIntegrityStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);
        PartitionWriteStage partitionWriteStage529 = new PartitionWriteStage(this, 0x0211);
        QueryStateStage queryStateStage = new QueryStateStage(this);

        //========= SKIP START ===========
        eraseStatusStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compareStageSingle);
        eraseStatusStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, compareStageSingle);
        eraseStatusStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, partitionWriteStage512);
        eraseStatusStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseFlashStage);

        compareStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, partitionWriteStage512);
        compareStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseFlashStage);
        compareStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage512);
        compareStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseFlashStage);
        compareStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage513);
        compareStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage528);
        compareStageSingle.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeFlashStage);

        //==========Start Sending  STAGES============
        stageQueue.offer(eraseStatusStage);
        stageQueue.offer(compareStageSingle);

        stageQueue.offer(new StartTransactionStage(this));
        stageQueue.offer(partitionWriteStage512);
        stageQueue.offer(eraseFlashStage);
        stageQueue.offer(partitionWriteStage513);
        stageQueue.offer(partitionWriteStage528);
        stageQueue.offer(writeFlashStage);
        stageQueue.offer(checkIntegrityStage);
        stageQueue.offer(partitionWriteStage529);
        stageQueue.offer(queryStateStage);
        startPollStageQueue();
    }

    /**
     * Start tws fota process.
     *
     * @param fileAgent agent binary file in byte array.
     * @param fileClient client binary file in byte array can be null
     * @param fotaSettings fota properties setting
     */
    public final void startDualFotaExt(byte[] fileAgent, byte[] fileClient, com.lorvevel.libfota1568.fota.fotaSetting.DualFotaSettings fotaSettings, int readPartLen) throws IllegalArgumentException {
        // Applies the dual settings to the static stage fields. When no client image is given, the
        // partner reads a second stream over the same agent bytes.
        deviceCancelled = false;
        logger.d(TAG, "function = startDualFotaExt(...); Ver: 3.10.0.5");
        this.dualSettings =  fotaSettings;
        BaseFotaStage.setDelayPollTime(fotaSettings.timeoutMs);
        BaseFotaStage.setPrePollSize(dualSettings.retryCount);
        BaseFotaStage.pageCountOfEachWriteCmd = dualSettings.packetCount;
        BaseFotaStage.setExtReadPartLen(readPartLen);
        if (fileAgent == null) {
            throw new IllegalArgumentException("file null");
        }
        fotaInputStream = new ByteArrayInputStream(fileAgent);
        if (fileClient != null) {
            fotaInputStreamPartner = new ByteArrayInputStream(fileClient);
        } else {
            fotaInputStreamPartner = new ByteArrayInputStream(fileAgent);
        }
        startTwsResumableEraseFotaV2StorageExt();
    }

    /**
     * Opens both streams from files. With no client path, a second stream is opened on the agent
     * file. An open failure is reported as an error message only, without an error code.
     */
    public final void startDualFotaExt(String fileAgentPath, String fileClientPath, DualFotaSettings fotaSettings, int readPartLen) throws IllegalArgumentException {
        logger.d(TAG, "function = startDualFotaExt(...); Ver:3.10.0.5");
        logger.d(TAG, "variable = agentFilePath: " + fileAgentPath);
        logger.d(TAG, "variable = partnerFilePath: " + fileClientPath);

        this.dualSettings =  fotaSettings;
        deviceCancelled = false;
        BaseFotaStage.setDelayPollTime(fotaSettings.timeoutMs);
        BaseFotaStage.setPrePollSize(dualSettings.retryCount);
        BaseFotaStage.pageCountOfEachWriteCmd = dualSettings.packetCount;
        BaseFotaStage.setExtReadPartLen(readPartLen);
        if (fileAgentPath == null) {
            throw new IllegalArgumentException("file path null");
        }

        try {
            fotaInputStream = new FileInputStream(new File(fileAgentPath));
        } catch (Exception e) {
            logger.e(e);
            notifyAppListenerError(e.getMessage());
            return;
        }

        if (fileClientPath != null) {
            try {
                fotaInputStreamPartner = new FileInputStream(new File(fileClientPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                notifyAppListenerError(e.getMessage());
                return;
            }
        } else {
            try {
                fotaInputStreamPartner = new FileInputStream(new File(fileAgentPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                notifyAppListenerError(e.getMessage());
                return;
            }
        }
        startTwsResumableEraseFotaV2StorageExt();
    }

    /**
     * Dual sequence: each partition write (0x0300, 0x0301, 0x0310, 0x0311) comes with its matching
     * TwsWriteStateStage where one exists, and a single TwsEraseFlashStage, TwsWriteFlashStage and
     * agent integrity check run before the final write and state query.
     */
    public final void startTwsResumableEraseFotaV2Storage() {
        logger.d(TAG, "state = startTwsResumableEraseFotaV2Storage Ver: 3.10.0.5");
        deviceCancelled = false;
        renewStageQueue();
        stageQueue.offer(new TwsQueryPartitionStage(this));
        stageQueue.offer(new FotaStartStage(this, true));
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));
        BaseFotaStage twsEraseStage = new TwsEraseStatusStage(this);
        BaseFotaStage twsCompareStage = new TwsCompareStage(this);
        StartTransactionStage startTransactionStage = new StartTransactionStage(this);
        TwsStartTransactionStage twsStartTransactionStage = new TwsStartTransactionStage(this);
        PartitionWriteStage partitionWriteStage768 = new PartitionWriteStage(this, 0x0300);
        TwsWriteStateStage twsWriteStateStage768 = new TwsWriteStateStage(this, 0x0300);
        TwsEraseFlashStage eraseFlashStage = new TwsEraseFlashStage(this);
        PartitionWriteStage partitionWriteStage769 = new PartitionWriteStage(this, 0x0301);
        TwsWriteStateStage twsWriteStateStage769 = new TwsWriteStateStage(this, 0x0301);
        PartitionWriteStage partitionWriteStage784 = new PartitionWriteStage(this, 0x0310);
        TwsWriteFlashStage twsWriteFlashStage = new TwsWriteFlashStage(this);
        CheckIntegrityStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);
        PartitionWriteStage partitionWriteStage785 = new PartitionWriteStage(this, 0x0311);
        TwsQueryStateStage twsQueryStateStage = new TwsQueryStateStage(this);

        //========= SKIP START ===========
        twsEraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, twsCompareStage);
        twsEraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, startTransactionStage);
        twsEraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, partitionWriteStage768);
        twsEraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, partitionWriteStage769);

        twsEraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsCompareStage);
        twsEraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsStartTransactionStage);
        twsEraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, partitionWriteStage768);
        twsEraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteStateStage768);
        twsEraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseFlashStage);
        twsEraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, partitionWriteStage769);
        twsEraseStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteStateStage769);

        // Compare with Client_Erase_stages drops only the dual transaction and the two write-state
        // stages. All_stages drops everything up to and including the flash write.
        // Sinlge_StateUpdate_stages drops the plain transaction and the 0x0300 and 0x0301 writes.
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsStartTransactionStage);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, partitionWriteStage768);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteStateStage768);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseFlashStage);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, partitionWriteStage769);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteStateStage769);


        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsStartTransactionStage);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteStateStage768);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteStateStage769);

        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsStartTransactionStage);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage768);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteStateStage768);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseFlashStage);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage769);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteStateStage769);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage784);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteFlashStage);

        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, startTransactionStage);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, partitionWriteStage768);
        twsCompareStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, partitionWriteStage769);

        stageQueue.offer(twsEraseStage);
        stageQueue.offer(twsCompareStage);

        stageQueue.offer(startTransactionStage);
        stageQueue.offer(twsStartTransactionStage);

        stageQueue.offer(partitionWriteStage768);
        stageQueue.offer(twsWriteStateStage768);

        stageQueue.offer(eraseFlashStage);

        stageQueue.offer(partitionWriteStage769);
        stageQueue.offer(twsWriteStateStage769);

        stageQueue.offer(partitionWriteStage784);
        stageQueue.offer(twsWriteFlashStage);

        stageQueue.offer(checkIntegrityStage);
        stageQueue.offer(partitionWriteStage785);
        stageQueue.offer(twsQueryStateStage);
        startPollStageQueue();
    }

    /**
     * Ext dual sequence: uses the second erase-status and compare stage types, and adds a partner
     * integrity check and a 0x0311 write-state stage after the final partition write.
     */
    public final void startTwsResumableEraseFotaV2StorageExt() {
        logger.d(TAG, "function = startTwsResumableEraseFotaV2StorageExt()");
        renewStageQueue();
        stageQueue.offer(new TwsQueryPartitionStage(this));
        stageQueue.offer(new FotaStartStage(this, true));
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));
        BaseFotaStage twsEraseStageExt = new TwsEraseStatusStage2(this);
        BaseFotaStage twsCompareStageExt = new TwsCompareStage2(this);
        StartTransactionStage startTransactionStage = new StartTransactionStage(this);
        TwsStartTransactionStage twsStartTransactionStage = new TwsStartTransactionStage(this);
        PartitionWriteStage partitionWriteStage768 = new PartitionWriteStage(this, 0x0300);
        TwsWriteStateStage twsWriteStateStage768 = new TwsWriteStateStage(this, 0x0300);
        TwsEraseFlashStage eraseFlashStage = new TwsEraseFlashStage(this);
        PartitionWriteStage partitionWriteStage769 = new PartitionWriteStage(this, 0x0301);
        TwsWriteStateStage twsWriteStateStage769 = new TwsWriteStateStage(this, 0x0301);
        PartitionWriteStage partitionWriteStage784 = new PartitionWriteStage(this, 0x0310);
        TwsWriteFlashStage twsWriteFlashStage = new TwsWriteFlashStage(this);
        BaseFotaStage checkIntegrityStageAgent = new CheckIntegrityStage(this, (byte) 0);
        PartitionWriteStage partitionWriteStage785 = new PartitionWriteStage(this, 0x0311);
        BaseFotaStage checkIntegrityStagePartner = new CheckIntegrityStage(this, (byte) 1);
        TwsWriteStateStage twsWriteStateStage785 = new TwsWriteStateStage(this, 0x0311);
        TwsQueryStateStage twsQueryStateStage = new TwsQueryStateStage(this);

        //========= SKIP START ===========
        checkIntegrityStageAgent.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, checkIntegrityStagePartner);
        checkIntegrityStageAgent.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, twsWriteStateStage785);
        checkIntegrityStagePartner.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, twsWriteStateStage785);

        twsEraseStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, twsCompareStageExt);
        twsEraseStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, startTransactionStage);
        twsEraseStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, partitionWriteStage768);
        twsEraseStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, partitionWriteStage769);

        twsEraseStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsCompareStageExt);
        twsEraseStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsStartTransactionStage);
        twsEraseStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, partitionWriteStage768);
        twsEraseStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteStateStage768);
        twsEraseStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseFlashStage);
        twsEraseStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, partitionWriteStage769);
        twsEraseStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteStateStage769);

        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsStartTransactionStage);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, partitionWriteStage768);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteStateStage768);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseFlashStage);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, partitionWriteStage769);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteStateStage769);

        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsStartTransactionStage);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteStateStage768);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteStateStage769);

        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsStartTransactionStage);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage768);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteStateStage768);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseFlashStage);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage769);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteStateStage769);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, partitionWriteStage784);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteFlashStage);

        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, startTransactionStage);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, partitionWriteStage768);
        twsCompareStageExt.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, partitionWriteStage769);

        //==========Start Sending  STAGES============
        stageQueue.offer(twsEraseStageExt);
        stageQueue.offer(twsCompareStageExt);

        stageQueue.offer(startTransactionStage);
        stageQueue.offer(twsStartTransactionStage);

        stageQueue.offer(partitionWriteStage768);
        stageQueue.offer(twsWriteStateStage768);

        stageQueue.offer(eraseFlashStage);

        stageQueue.offer(partitionWriteStage769);
        stageQueue.offer(twsWriteStateStage769);

        stageQueue.offer(partitionWriteStage784);
        stageQueue.offer(twsWriteFlashStage);

        stageQueue.offer(checkIntegrityStageAgent);
        stageQueue.offer(partitionWriteStage785);
        stageQueue.offer(checkIntegrityStagePartner);
        stageQueue.offer(twsWriteStateStage785);
        stageQueue.offer(twsQueryStateStage);

        startPollStageQueue();
    }

    private void updateAvailableSingleAction(SingleActionEnum action) {
        this.singleAction = action;
        for (FotaEventListener listener : listeners) {
            if (listener != null) {
                listener.onAvailableSingleActionUpdated(action);
            }
        }
    }

    /**
     * Forwards a role id, the state as text, and its numeric value to every FotaEventListener.
     */
    private void notifyStateEnum(byte role, String state, int stateValue) {
        for (FotaEventListener listener : listeners) {
            if (listener != null) {
                listener.notifyStateEnum(role, state, stateValue);
            }
        }
    }

    /**
     * Decides what follows an incomplete stage. With no commands left, a RetryTask waits
     * rspTimeoutMs. In long-packet mode, the next command goes out only once no replies are
     * awaited. Otherwise the next command goes out when the reply type matches the stage's
     * expected type.
     */
    private void actionAfterStageNotCompleted(int raceType) {
        logger.d(TAG, "function = actionAfterStageNotCompleted(" + raceType + ")");
        if (currentStage.isCmdQueueEmpty()) {
            logger.d(TAG, "state = mCurrentStage isCmdQueueEmpty");
            retryTimer = new Timer();
            retryTimer.schedule(new RetryTask(), rspTimeoutMs);
        } else if (longPacketMode) {
            logger.d(TAG, "state = LongPacketMode");
            if (currentStage.getWaitingRespCount() == 0) {
                stopLongPacketTimer();
                logger.d(TAG, "state = send next LongPacket cmd");
                currentStage.pollCmdQueue();
            } else {
                logger.d(TAG, "state = WaitingRespCount= " + currentStage.getWaitingRespCount());
            }
        } else if (raceType == currentStage.getRespType()) {
            logger.d(TAG, "state = send next cmd");
            currentStage.pollCmdQueue();
        }
    }

    // Device-initiated cancel notification: race type 0x5A, race id 0x1C03
    private boolean handleDeviceCancel(int raceId, byte[] raw, int raceType) {
        // Reads sender, recipient and reason from bytes 6 to 8. It answers with type 0x5B carrying
        // {0}, stops the stage, clears the queue, and echoes the three bytes with type 0x5D.
        // Reasons 0 to 4 map to specific errors; for example, 3 becomes
        // Device_Cancelled_PartnerLoss, and any other reason becomes
        // FotaCanceled_ByDevice_UnKnownReason.
        if (raceType == 0x5A && raceId == 0x1C03) {
            byte sender = raw[6];
            byte recipient = raw[7];
            byte reason = raw[8];
            String info = String.format("sender:%02X; recipient:%02X; reason:%02X", Byte.valueOf(sender),
                    Byte.valueOf(recipient), Byte.valueOf(reason));
            logger.d(TAG, "notify = Device Cancel FOTA, race_id = 0x" + ByteUtils.shortToHexStr((short) raceId)
                    + ", race_type = 0x" + ByteUtils.byte2HexStr((byte) raceType) + ", variable = " + info);
            notifyAppListenerError(info);
            RacePacket responseCmd = new RacePacket((byte) 0x5B, 0x1C03, new byte[]{0});
            host.send(responseCmd.getRawFotaMode());
            if (currentStage != null) {
                currentStage.stop();
            }
            stageQueue.clear();
            RacePacket notifyCmd = new RacePacket((byte) 0x5D, 0x1C03, new byte[]{sender, recipient, reason});
            host.send(notifyCmd.getRawFotaMode());
            switch (reason) {
                case 0:
                    notifyErrorCode(LorvevelFotaErrorEnum.DEVICE_CANCELLED);
                    break;
                case 1:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_FAIL);
                    break;
                case 2:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_TIMEOUT);
                    break;
                case 3:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_PartnerLoss);
                    break;
                case 4:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_NOT_ALLOWED);
                    break;
                default:
                    notifyErrorCode(LorvevelFotaErrorEnum.FotaCanceled_ByDevice_UnKnownReason);
                    break;
            }
            return true;
        }
        return false;
    }

    // RHO done notification: race type 0x5A, race id 0x0900, module 20
    private boolean handleRhoDone(int raceId, byte[] raw, int raceType) {
        // The module is read little-endian from bytes 6 and 7. Only result 0 counts as done and
        // reports onRhoCompleted; any other result returns false, so the packet goes on to the
        // normal checks.
        if (raceType == 0x5A && raceId == 0x0900) {
            if (ByteUtils.bytesToShort(raw[7], raw[6]) != 20) {
                logger.d(TAG, "state = module is not 20");
                return false;
            }
            byte result = raw[8];
            byte agentChannel = raw[9];
            logger.d(TAG, "notify = RhoDone, race_id = 0x" + ByteUtils.shortToHexStr((short) raceId)
                    + ", race_type = 0x" + ByteUtils.byte2HexStr((byte) raceType) + ", variable = result: "
                    + ByteUtils.byte2HexStr(result) + "; agentChannel: "
                    + ByteUtils.byte2HexStr(agentChannel));
            if (result == 0) {
                notifyRhoCompleted();
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards the agent side to FotaEventListeners; setAgentIsRight calls it after any
     * role-switch check.
     */
    private void notifyAgentIsRight(boolean isRight) {
        logger.d(TAG, "function = notifyAgentIsRight(" + isRight + ")");
        for (FotaEventListener listener : listeners) {
            if (listener != null) {
                listener.onAgentChannelReceived(isRight);
            }
        }
    }

    private void notifyAppListenerCompleted(String msg) {
        logger.d(TAG, "function = notifyAppListenerCompleted(" + msg + ")");
        for (FotaEventListener listener : listeners) {
            if (listener != null) {
                listener.notifyCompleted(msg);
            }
        }
    }

    /**
     * Reports INTERRUPTED through onFailed to every callback; the message itself only goes to the
     * log.
     */
    protected final void notifyAppListenerInterrupted(String msg) {
        logger.d(TAG, "function = notifyAppListenerInterrupted, variable = " + msg);
        for (FotaCallback listener : otaListeners) {
            if (listener != null) {
                listener.onFailed(LorvevelFotaErrorEnum.INTERRUPTED);
            }
        }
    }

    /**
     * Maps stage progress onto 0 to 100 as start + ratio * span. Flash stages use the global
     * counts, for example (completed + (total - stage tasks)) / total. With eraseShare 20,
     * writeCount 200, totalTaskCount 50 and completed 10, the ratio is (10+150)/200 = 0.8 and the
     * progress is 20 + 0.8 * 79 = 83.
     */
    protected final void notifyProgress(AgentPartnerEnum role, ILorvevelFotaStage stage, int completedTaskCount, int totalTaskCount) {
        ProgressRange range = getProgressRange(stage);
        int rangeStart = range.start;
        if (rangeStart < 0) {
            return;
        }
        float base;
        float ratio;
        int span;
        if (stage instanceof TwsEraseFlashStage) {
            int eraseCount = BaseFotaStage.totalEraseCount;
            base = rangeStart;
            ratio = (float) (completedTaskCount + (eraseCount - totalTaskCount)) / eraseCount;
            span = range.span;
        } else if (stage instanceof TwsWriteFlashStage) {
            int writeCount = BaseFotaStage.totalWriteCount;
            base = rangeStart;
            ratio = (float) (completedTaskCount + (writeCount - totalTaskCount)) / writeCount;
            span = range.span;
        } else if (stage instanceof EraseFlashStage) {
            int eraseCount = BaseFotaStage.totalEraseCount;
            base = rangeStart;
            ratio = (float) (completedTaskCount + (eraseCount - totalTaskCount)) / eraseCount;
            span = range.span;
        } else if (stage instanceof WriteFlashStage) {
            int writeCount = BaseFotaStage.totalWriteCount;
            base = rangeStart;
            ratio = (float) (completedTaskCount + (writeCount - totalTaskCount)) / writeCount;
            span = range.span;
        } else {
            base = rangeStart;
            // Other stages in a range (only CheckIntegrityStage) use completed / total. For
            // example, 1 of 2 tasks gives 99 + 0.5 * 1 = 99.5, shown as 99.
            ratio = (float) completedTaskCount / totalTaskCount;
            span = range.span;
        }
        int progress = (int) (base + ratio * span);
        logger.d(TAG, "state = over-all progress: " + progress + "; " + stage.getClass().getSimpleName());
        // Progress reaches the app only during a transfer or a dual commit, so query, ping and
        // cancel stages stay silent.
        if (dualAction == DualActionEnum.StartFota || dualAction == DualActionEnum.TwsCommit
                || singleAction == SingleActionEnum.StartFota) {
            for (FotaCallback listener : otaListeners) {
                if (listener != null) {
                    listener.onProgressChanged(progress, role);
                }
            }
        }
    }

    /**
     * Reports ABNORMALLY_DISCONNECTED through onFailed to every callback.
     */
    protected final void notifyAbnormalDisconnect() {
        notifyError(LorvevelFotaErrorEnum.ABNORMALLY_DISCONNECTED);
    }

    // Share of the overall progress taken by the given stage: erase stages first, then write stages
    protected final ProgressRange getProgressRange(ILorvevelFotaStage stage) {
        // Erase takes a share only when there are more than 20 erases. For example, 50 erases and
        // 150 writes give (int)(50/200 * 100) = 25, so erase covers (0, 25), write covers (25,
        // 74), and the integrity check covers (99, 1). With 20 erases or fewer, the share is 0 and
        // erase stages report nothing.
        int eraseCount = BaseFotaStage.totalEraseCount;
        int eraseShare;
        if (eraseCount > 20) {
            float eraseCountF = eraseCount;
            eraseShare = (int) (eraseCountF / (BaseFotaStage.totalWriteCount + eraseCountF) * 100.0F);
        } else {
            eraseShare = 0;
        }
        if (stage instanceof TwsEraseFlashStage && BaseFotaStage.totalEraseCount > 20) {
            return new ProgressRange(0, eraseShare);
        }
        if (stage instanceof TwsWriteFlashStage) {
            return new ProgressRange(eraseShare, 99 - eraseShare);
        }
        if (stage instanceof CheckIntegrityStage) {
            return new ProgressRange(99, 1);
        }
        if (stage instanceof EraseFlashStage && BaseFotaStage.totalEraseCount > 20) {
            return new ProgressRange(0, eraseShare);
        }
        if (stage instanceof WriteFlashStage) {
            return new ProgressRange(eraseShare, 99 - eraseShare);
        }
        return new ProgressRange(-1, 0);
    }

    @Override
    public final boolean checkAgentIsRight() {
        return agentIsRight;
    }

    @Override
    public final void enableLongPacketMode(boolean enable) {
        longPacketMode = enable;
    }

    @Override
    public final int getBatteryThrd() {
        logger.d(TAG, "function = getBatteryThrd()");
        logger.d(TAG, "variable = mBatteryThrd: " + batteryThreshold);
        return batteryThreshold;
    }

    @Override
    public final ILorvevelFotaStage.SKIP_TYPE getClientSkipType() {
        return clientSkipType;
    }

    @Override
    public final DualFotaSettings getFotaDualSettings() {
        return dualSettings;
    }

    @Override
    public final InputStream getFotaInputStream() {
        return fotaInputStream;
    }

    @Override
    public final InputStream getFotaInputStreamPartner() {
        return fotaInputStreamPartner;
    }

    public final int getFotaInputStreamSize() {
        return (int) inputStreamSize;
    }

    @Override
    public final int getFotaPartitionLength() {
        return partitionLength;
    }

    @Override
    public final int getFotaPartitionLengthPartner() {
        return partitionLengthPartner;
    }

    @Override
    public final int getFotaPartitionStartAddress() {
        return partitionStartAddress;
    }

    @Override
    public final int getFotaPartitionStartAddressPartner() {
        return partitionStartAddressPartner;
    }

    @Override
    public final SingleFotaSettings getFotaSingleSettings() {
        return singleSettings;
    }

    public final int getFotaStagePrePollSize() {
        return BaseFotaStage.getPrePollSize();
    }

    @Override
    public final byte getFotaStorageType() {
        return storageType;
    }

    @Override
    public final LinkerHost getHost() {
        return host;
    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    @Override
    public final int getLongPacketCmdCount() {
        return longPacketCmdCount;
    }

    public final byte getPowerMode() {
        return powerMode;
    }

    @Override
    public final ReentrantLock getUnfairFlowLocker() {
        return unfairFlowLocker;
    }

    @Override
    public final boolean isAdaptiveBGFOTA() {
        return adaptiveBgFota;
    }

    /**
     * Reflects only whether stages are still queued, not the busy field, so it returns false while
     * the last stage runs.
     */
    public final boolean isBusy() {
        return stageQueue != null && stageQueue.size() != 0;
    }

    /**
     * Requires a host; it fails with a NullPointerException before setBdAdress or start() supplies
     * one.
     */
    public final boolean isConnnected() {
        return host.isOpened();
    }

    @Override
    public final boolean isLongPacketMode() {
        return longPacketMode;
    }

    @Override
    public final void notifyAppListenerError(String error) {
        logger.d("", "fota_step = Error, error = " + error);
        for (FotaEventListener listener : listeners) {
            if (listener != null) {
                listener.notifyError(error);
            }
        }
    }

    public final void notifyAppListnerStatus(String status) {
        logger.d(TAG, "function = notifyAppListnerStatus(" + status + ")");
        for (FotaEventListener listener : listeners) {
            if (listener != null) {
                listener.notifyStatus(status);
            }
        }
    }

    @Override
    public final void notifyBatteryStatus(byte role, int level) {
        logger.d(TAG, "function = notifyBatteryStatus(" + ByteUtils.byte2HexStr(role) + "; " + level + ")");
        for (FotaEventListener listener : listeners) {
            if (listener != null) {
                listener.onBatteryStatusReceived(role, level);
            }
        }
    }

    @Override
    public final void notifyErrorCode(LorvevelFotaErrorEnum error) {
        logger.d(TAG, "function = notifyErrorCode");
        notifyError(error);
    }

    @Override
    public final void notifyTransmitInterval(byte role, short interval) {
        logger.d(TAG, String.format(Locale.US, "function = notifyTransmitInterval(%02X, %d)", Byte.valueOf(role),
                Short.valueOf(interval)));
        if (isLongPacketMode()) {
            BaseFotaStage.setDelayPollTime(interval);
        }
        for (FotaEventListener listener : listeners) {
            if (listener != null) {
                listener.onTransmitIntervalUpdated(role, interval);
            }
        }
    }

    /**
     * Ignores a receiver that is already registered, so each one gets every callback once.
     */
    public final void registerLorvevelOtaListener(FotaCallback listener) {
        if (!otaListeners.contains(listener)) {
            otaListeners.add(listener);
        }
    }

    public final void registerListener(FotaEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void setAgentClientFotaState(byte[] agentState, byte[] partnerState) {
        String agentStateStr = ByteUtils.byte2HexStr(agentState);
        logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE agent state: " + agentStateStr);
        notifyStateEnum(AgentPartnerEnum.AGENT.getId(), agentStateStr, ByteUtils.bytesToU16(agentState[1], agentState[0]));
        String partnerStateStr = ByteUtils.byte2HexStr(partnerState);
        logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE partner state: " + partnerStateStr);
        notifyStateEnum(AgentPartnerEnum.PARTNER.getId(), partnerStateStr, ByteUtils.bytesToU16(partnerState[1], partnerState[0]));
        agentFotaState = (agentState[1] & 0xff) << 8 | (agentState[0] & 0xff);
        partnerFotaState = partnerState[0] & 0xff | (partnerState[1] & 0xff) << 8;
        handleTwsQueriedStates();
    }

    @Override
    public final void setAgentIsRight(boolean isRight) {
        this.agentIsRight = isRight;
        if (doingRoleSwitch && prevAgentIsRight != isRight) {
            doingRoleSwitch = false;
            notifyRhoCompleted();
        }
        notifyAgentIsRight(isRight);
    }

    @Override
    public final void setAgentVersion(byte[] version) {
        agentVersion = ByteUtils.hexToAsciiString(version);
        for (FotaEventListener listener : listeners) {
            if (listener != null) {
                listener.onVersionReceived(AgentPartnerEnum.AGENT.getId(), agentVersion);
            }
        }
    }

    public final void setBackgroundModCmdCount(int count) {
        this.backgroundCmdCount = count;
    }

    /**
     * Looks up an existing host for the address and adds both listeners to it. With no host the
     * field becomes null until start() connects.
     */
    public final void setBdAdress(String address) {
        bdAddress = address;
        LinkerHost linkerHost = linker.getHost(address);
        host = linkerHost;
        if (linkerHost != null) {
            linkerHost.addHostStateListener(TAG, hostStateListener);
            host.addHostDataListener(TAG, hostDataListener);
        }
    }

    public final void setBinaryFile(byte[] binaryFile) {
        this.binaryFile = binaryFile;
    }

    @Override
    public final void setClientSkipType(ILorvevelFotaStage.SKIP_TYPE skipType) {
        this.clientSkipType = skipType;
    }

    @Override
    public final void setClientVersion(byte[] version) {
        clientVersion = ByteUtils.hexToAsciiString(version);
        for (FotaEventListener listener : listeners) {
            if (listener != null) {
                listener.onVersionReceived(AgentPartnerEnum.PARTNER.getId(), clientVersion);
            }
        }
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void setFlashOperationAllowed(boolean allowed) {
        this.flashOperationAllowed = allowed;
    }

    @Override
    public final void setFotaPartitionLength(int length) {
        partitionLength = length;
    }

    @Override
    public final void setFotaPartitionLengthPartner(int length) {
        partitionLengthPartner = length;
    }

    @Override
    public final void setFotaPartitionStartAddress(int address) {
        this.partitionStartAddress = address;
    }

    @Override
    public final void setFotaPartitionStartAddressPartner(int address) {
        partitionStartAddressPartner = address;
    }

    public final void setFotaStagePrePollSize(int size) {
        BaseFotaStage.setPrePollSize(size);
    }

    @Override
    public final void setFotaStorageType(byte type) {
        storageType = type;
    }

    @Override
    public final void setHistoryState(byte[] state) {
        String stateStr = ByteUtils.byte2HerStrReverse(state);
        logger.d("", "fota_step = agent state: " + stateStr);
        notifyStateEnum(AgentPartnerEnum.AGENT.getId(), stateStr, ByteUtils.bytesToU16(state[1], state[0]));
        historyState = (state[1] & 0xff) << 8 | (state[0] & 0xff);
        handleQueriedStates();
    }

    public final void setLinkParam(LinkParam linkParam) {
        this.linkParam = linkParam;
    }

    public final void setLongPacketCmdCount(int count) {
        longPacketCmdCount = count;
    }

    /**
     * Sets the static delay BaseFotaStage uses between polled commands; it applies to every stage.
     */
    public final void setLongPacketCmdDelay(int delay) {
        BaseFotaStage.setDelayPollTime(delay);
    }

    /**
     * Sets the packet count in both current settings objects; startSingleFota and startDualFotaExt
     * copy it into BaseFotaStage.pageCountOfEachWriteCmd.
     */
    public final void setPageCountOfEachWriteCmd(int pageCount) {
        singleSettings.packetCount = pageCount;
        dualSettings.packetCount = pageCount;
    }

    @Override
    public final void setPartitionId(byte id) {
        partitionId = id;
    }

    @Override
    public final void setProgressRoleIndex(AgentPartnerEnum role) {
        progressRole = role;
    }

    public final void unregisterLorvevelOtaListener(FotaCallback listener) {
        otaListeners.remove(listener);
    }

    public final void unregisterListener(FotaEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Agent image stream that stages read through getFotaInputStream. Each start call replaces it.
     */
    protected InputStream fotaInputStream;
    /**
     * Partner image stream; when no client image is given, it reads the agent image.
     */
    protected InputStream fotaInputStreamPartner;
}
