/*
 * Runs a device firmware update as a queue of stage objects that execute one at a time over a
 * linked host. The public start, commit, role switch and query methods fill stagesQueue and then
 * call startNextStage. Each packet from the host goes through hostDataListener, which hands it to
 * currentStage; once that stage completes, the listener removes any stages it asks to skip and
 * starts the next one. A one-shot response timer, a long-packet polling thread and a periodic ping
 * timer call retryAction or pingTick when replies stall or while waiting to commit. Queried device
 * states are turned into a suggested next action, which listeners receive through appNotifier.
 */
package com.lorvevel.libfota155x;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.constant.FotaDualActionEnum;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaSingleActionEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.model.FotaConfig;
import com.lorvevel.libfota155x.model.FotaSingleActionConfig;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.libfota155x.stage.ILorvevelFotaStage;
import com.lorvevel.libfota155x.stage.ILorvevelFotaStage.SKIP_TYPE;
import com.lorvevel.libfota155x.stage.finish.CheckAgentChannelStage;
import com.lorvevel.libfota155x.stage.finish.RoleSwitchStage;
import com.lorvevel.libfota155x.stage.finish.StartTwsTransactionStage;
import com.lorvevel.libfota155x.stage.finish.TwsBatteryQueryStage;
import com.lorvevel.libfota155x.stage.finish.TwsCheckIntegrityStage;
import com.lorvevel.libfota155x.stage.finish.TwsCommitStage;
import com.lorvevel.libfota155x.stage.finish.TwsCompareStage;
import com.lorvevel.libfota155x.stage.finish.TwsComparePartitionStage;
import com.lorvevel.libfota155x.stage.finish.TwsQueryPartitionStage;
import com.lorvevel.libfota155x.stage.finish.TwsQueryStateStage;
import com.lorvevel.libfota155x.stage.finish.TwsWriteStateStage;
import com.lorvevel.libfota155x.stage.steps.BatteryQueryStage;
import com.lorvevel.libfota155x.stage.steps.CancelStage;
import com.lorvevel.libfota155x.stage.steps.CheckIntegrityStage;
import com.lorvevel.libfota155x.stage.steps.GetAgentClientVersionStage;
import com.lorvevel.libfota155x.stage.steps.GetModelNameStage;
import com.lorvevel.libfota155x.stage.steps.StartStage;
import com.lorvevel.libfota155x.stage.steps.TwsPingStage;
import com.lorvevel.libfota155x.stage.steps.WriteStateStage;
import com.lorvevel.libfota155x.stage.steps2.CommitStage;
import com.lorvevel.libfota155x.stage.steps2.CompareStage;
import com.lorvevel.libfota155x.stage.steps2.EraseProgramStage;
import com.lorvevel.libfota155x.stage.steps2.ErasePartitionStage;
import com.lorvevel.libfota155x.stage.steps2.ProgramStage;
import com.lorvevel.libfota155x.stage.steps2.QueryInfoStage;
import com.lorvevel.libfota155x.stage.steps2.QueryStateStage;
import com.lorvevel.libfota155x.stage.steps2.StartTransactionStage;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class FotaManager {

    /**
     * Used both as the log tag and as the key for the state and data listeners registered with the
     * host, which destroy removes by the same key.
     */
    private static final String TAG = "LorvevelRaceFotaMgr";

    private static final long TIMER_WAIT_SECONDS = 3;
    /**
     * Used as both the initial delay and the period in startPingTimer, so the first pingTick runs
     * 9 s after the timer starts and then every 9 s.
     */
    private static final long PING_PERIOD_MS = 9 * 1000;

    public static final int NO_ERROR = 0;


    protected Context context;
    protected LorvevelLinker linker;
    private AwsPeerNode awsPeerDst;

    /**
     * Set true by startNextStage and startPingTimer and read through isBusy. It is cleared on host
     * error, on a plain disconnect, on destroy, when a cancel or retry gives up, and at the start
     * of both queried-state handlers.
     */
    protected volatile boolean busy;

    private long fotaInputSize;

    private String clientVersion, agentVersion;
    private boolean agentIsRight;

    private Timer pingTimer;
    private TimerTask pingTimerTask;

    byte smartPhoneBleId;
    byte[] smartPhoneBleInfo;


    String deviceAddress;

    // wake lock
    private PowerManager.WakeLock wakeLock;
    private boolean twsActiveFotaPreparation, singleActiveFotaPreparation;


    /**
     * Every listener callback in this class goes through this object. Only the device-address
     * constructor creates it; the Context-only constructor leaves it null.
     */
    public FotaListenerMgr appNotifier;
    protected LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * Chooses the procedure byte in sendFotaAbortCmd (3 when true, 1 when false) and is passed to
     * each CancelStage.
     */
    protected boolean dualFota = false;
    protected FotaSingleActionConfig singleFotaInfo = new FotaSingleActionConfig();
    protected FotaConfig dualFotaInfo = new FotaConfig();

    /**
     * When false, handleQueriedStates suppresses the StartFota and RestartFota suggestions, and
     * handleTwsQueriedStates suppresses its fallback StartFota. Every other suggestion still goes
     * out.
     */
    protected boolean flashOperationAllowed = true;

    /**
     * Filled from progressThreshold for dual updates, from timeoutSeconds for single updates, or
     * from the commit overloads' argument. Stages read it through getBatteryThrd.
     */
    protected int batteryThreshold;
    /**
     * resetStagesQueue and filterStagesForSkip replace this queue with a new object rather than
     * editing it, so code must not keep an old reference across stage changes.
     */
    protected Queue<ILorvevelFotaStage> stagesQueue;

    protected ILorvevelFotaStage currentStage;

    /**
     * Together with the running stage's task counts, these give the overall percentage computed in
     * notifyProgress.
     */
    protected int totalStageCount, completedStageCount;

    /**
     * All three start at 65535 until a query response overwrites them. handleQueriedStates routes
     * 65535 into its StartFota branch, and for the dual states an unmatched pair falls through to
     * the same action.
     */
    protected volatile int historyState = 65535;
    protected volatile int agentFotaState = 65535;
    protected volatile int partnerFotaState = 65535;

    /**
     * Passed to notifyProgress. doRoleSwitch toggles it between AGENT and PARTNER, and the
     * runnable that cancelFota posts sets it back to AGENT.
     */
    public AgentPartnerEnum agentRole = AgentPartnerEnum.AGENT;


    /**
     * fotaInputStream is used for single updates and for dual updates given one image. The agent
     * and partner streams are used only when a dual start gets a second image; dual starts null
     * all three before filling them.
     */
    private InputStream fotaInputStream;
    private InputStream fotaInputStreamAgent;
    private InputStream fotaInputStreamPartner;

    /**
     * Stay at 0xFF and 0 until stages store the values they query through the setters below.
     */
    private int agentPartitionStartAddress = 0xFF;
    private int partnerPartitionStartAddress = 0xFF;
    private int agentPartitionLength = 0;
    private int partnerPartitionLength = 0;

    private byte storageType = (byte) 0xFF;

    private byte partitionId = (byte) 0;

    /**
     * Serves as the default delay of startRspTimer and also as the total wait budget of
     * LongPacketTimer before it falls back to retryAction.
     */
    private int rspTimeoutMs = 9000;
    /**
     * Sleep time LongPacketTimer accumulates between two checks of the current stage's command
     * queue.
     */
    private int longPacketPollMs = 350;

    /**
     * When true, sendNextCmd only sends after all outstanding responses have arrived, and
     * LongPacketTimer can also send while responses are still pending.
     */
    private boolean longPacketMode = false;

    /**
     * Upper bound on outstanding responses in long-packet mode. LongPacketTimer sends another
     * command only while the waiting count is below it.
     */
    private int longPacketCmdCount = 1;

    private boolean resumeFlag = false;

    /**
     * Set when a cancel arrives during a role switch. Instead of sending the cancel at once,
     * onHostInitialized sends it after the host comes back.
     */
    protected boolean cancelPending = false;

    /**
     * While either flag is set, onHostDisconnected reopens the host instead of reporting an
     * abnormal disconnect. doingCommit also turns cancelFota into a no-op.
     */
    protected boolean doingRoleSwitch = false;
    protected boolean doingCommit = false;
    /**
     * Once a device-initiated cancel is seen, hostDataListener refuses every packet until a start
     * method or startSendCancelCmd clears this flag.
     */
    private boolean deviceCancelled = false;
    /**
     * Set after a role-switch reconnect so that queryDualFotaInfo leaves out its two battery
     * stages. Cancels and a new role switch clear it.
     */
    protected boolean skipBatteryQuery = false;

    private LongPacketTimer longPacketTimer;
    final private int lockWaitMs = 5 * 1000;
    final private int timerLockWaitMs = 3 * 1000;
    /**
     * Serializes packet handling in hostDataListener with stopPingTimer, so a stage is not stopped
     * while it is handling a response.
     */
    ReentrantLock stageLock = new ReentrantLock();
    private Timer responseTimer;
    private TimerTask responseTimerTask;

    /**
     * Guards creation and cancellation of both the response timer and the ping timer.
     */
    ReentrantLock responseLock = new ReentrantLock();

    /**
     * Guards replacement and interruption of the LongPacketTimer thread.
     */
    ReentrantLock longPacketLock = new ReentrantLock();

    /**
     * Counts doRoleSwitch calls; nothing in this class resets it. The fourth and later calls
     * report RHO_FAIL instead of starting a RoleSwitchStage.
     */
    protected int rhoCount = 0;

    private byte defaultRaceType = (byte) 1;

    protected LinkerHost host;

    /**
     * Receives host packets and drives the stage queue. Its result is true when the lock could not
     * be taken or a stage handled the packet, and false when the packet was refused or not
     * expected.
     */
    protected HostDataListener hostDataListener = new HostDataListener() {

        @Override
        public boolean onHostPacketReceived(byte[] txData) {
            boolean ret = true;
            try {
                // First tries the lock without waiting, then waits up to lockWaitMs (5 s). If the
                // lock is still not held, the packet is dropped and true is returned.
                if (!stageLock.tryLock() && !stageLock.tryLock(lockWaitMs, TimeUnit.MILLISECONDS))
                    return true;

                // After a device cancel, the role-switch, commit and battery-skip flags are
                // cleared on every later packet so that no reconnect or commit follow-up happens.
                if (deviceCancelled) {
                    doingCommit = false;
                    doingRoleSwitch = false;
                    skipBatteryQuery = false;
                    return false;
                }
                // The race id comes from bytes 5 and 4 through bytesToU16 and the race type from
                // byte 1; both are compared against what the stage expects.
                int raceId = ByteUtils.bytesToU16(txData[5], txData[4]);
                byte raceType = txData[1];

                // Detect if the Device Cancelled
                boolean isDeviceCancelled = handleDeviceCancelRequest(raceId, txData, raceType);
                if (isDeviceCancelled) {
                    deviceCancelled = true;
                    doingCommit = false;
                    doingRoleSwitch = false;
                    skipBatteryQuery = false;

                    // Stopping both timers keeps a late retryAction or long-packet send from
                    // restarting the stage that the device cancelled.
                    stopLongPacketTimer();
                    stopRspTimer();
                    return false;
                }

                // Handles RHO command status
                handleRhoResponse(txData, raceType, raceId, 6);

                try {
                    // A packet is refused when no stage is running or the running stage is not
                    // waiting for a reply.
                    if (currentStage != null) {
                        if (!currentStage.isWaitingResp()) {

                            logger.d(TAG, "mIsWaitingResp == false");
                            return false;
                        }
                    } else {
                        return false;
                    }


                    {
                        logger.d(TAG, "[received] raceId: " + String.format("%04X", raceId) + ", raceType: " + String.format("%02X", (int) raceType));
                        logger.d(TAG, "mCurrentStage is " + currentStage.getFotaStageIndex());


                        // The stage decides whether this id, type and payload belong to it; a
                        // packet that does not match returns false and leaves the stage untouched.
                        if (currentStage.isExpectedResp(raceId, raceType, txData)) {
                            // Check mCurrentStage should stop or not
                            if (currentStage.isStopped()) {
                                // A stopped stage that still gets its reply starts a cancel
                                // sequence with reason 0, unless a cancel is already deferred
                                // through cancelPending.
                                if (!cancelPending)
                                    startSendCancelCmd((byte) 0x00);
                            } else {
                                // The stage parses the reply first; its success, error and
                                // completion flags are read only after this call.
                                currentStage.handleResp(raceId, txData, raceType);
                                if (currentStage.isRespStatusSuccess()) {
                                    // During a role switch the response timer is left running even
                                    // on a successful response, so it can still fire retryAction.
                                    if (!doingRoleSwitch)   // Only stop response timer for non-RHO cases
                                        stopRspTimer();
                                    // Task counts are read before the stage can be replaced, so
                                    // the progress report refers to the stage that just answered.
                                    if (!currentStage.isErrorOccurred()) {
                                        int complete = currentStage.getCompletedTaskCount();
                                        int total = currentStage.getTotalTaskCount();

                                        if (currentStage.isCompleted()) {
                                            logger.d(TAG, "Completed: " + currentStage.getClass().getSimpleName());
                                            // The finished stage is counted before notifyProgress
                                            // so the percentage includes it.
                                            completedStageCount++;

                                            notifyProgress(agentRole, currentStage, complete, total);


                                            // The name is kept because currentStage is overwritten
                                            // below and the completion message must name the last
                                            // stage that ran.
                                            String previousStageName = currentStage.getClass().getSimpleName();
                                            LinkedList<FotaStage> skippedStages = null;
                                            // Stages the finished stage asks to skip are added to
                                            // completedStageCount, so the progress ratio treats
                                            // them as done even though they never run.
                                            SKIP_TYPE skipType = currentStage.getSkipType();
                                            if (skipType != SKIP_TYPE.None) {
                                                skippedStages = currentStage.getStagesForSkip(currentStage.getSkipType());

                                                if (skippedStages != null) {
                                                    completedStageCount += skippedStages.size();
                                                }

                                                // When the partner side is skipped entirely,
                                                // listeners are told the partner transfer is
                                                // complete because no partner stage will report it.
                                                if (currentStage.getPartnerSkipType() == SKIP_TYPE.All_stages) {
                                                    // Inform the upper layer, there is no need to wait for partner complate transfer
                                                    appNotifier.notifyPartnerTransferComplete();
                                                }
                                            }

                                            /* Process Each Stage Certain Behavior */
                                            switch (skipType) {
                                                // If there is no list for All_stages, listeners only
                                                // get an interrupt message and the queue stays as it
                                                // is, so the next queued stage still runs.
                                                case All_stages: {
                                                    if (skippedStages == null) {
                                                        String informMsg = "Interrupted: all partitions are the same, skip the other stages.";
                                                        appNotifier.notifyInterrupted(informMsg);
                                                    } else {
                                                        stagesQueue = filterStagesForSkip(skipType);
                                                    }
                                                    break;
                                                }
                                                // These skip types always rebuild the queue from the
                                                // finished stage's skip list.
                                                case Compare_stages:
                                                case Erase_stages:
                                                case Program_stages:
                                                case CompareErase_stages:
                                                case Partner_Erase_stages: {
                                                    stagesQueue = filterStagesForSkip(skipType);
                                                    break;
                                                }
                                                // For Single_StateUpdate_stages the queue is rebuilt
                                                // only when the stage has a skip list.
                                                // SKIP_TYPE.None matches no case and leaves the
                                                // queue unchanged.
                                                case Single_StateUpdate_stages: {
                                                    if (skippedStages != null) {
                                                        stagesQueue = filterStagesForSkip(skipType);
                                                    }
                                                    break;
                                                }
                                            }

                                            // An empty queue gives null, which ends the sequence
                                            // with a completion message naming the last stage.
                                            currentStage = stagesQueue.poll();

                                            if (currentStage != null) {
                                                String statusMessage = "Started: " + currentStage.getClass().getSimpleName();
                                                appNotifier.notifyAppListenerStatus(statusMessage);
                                                currentStage.start();

                                            } else {
                                                String finishMessage = "Completed:" + previousStageName;
                                                appNotifier.notifyAppListenerCompleted(finishMessage);
                                            }


                                            // The scheduler is unlocked after every stage change,
                                            // using the same tag that retryAction and cancelFota
                                            // use.
                                            host.unlockScheduler("LorvevelFOTA");

                                            ret = true;
                                        } else {
                                            // If the stage has more tasks, progress is reported
                                            // within the stage and sendNextCmd decides whether to
                                            // send its next queued command now.
                                            notifyProgress(agentRole, currentStage, complete, total);
                                            sendNextCmd(raceType);
                                            ret = true;
                                        }
                                    } else {
                                        // The stage reported an error: it is stopped, listeners
                                        // get its code and message, and an abort goes out with
                                        // reason 1 (the retry-limit path uses 2).
                                        currentStage.stop();
                                        appNotifier.notifyAppListenerError(currentStage.getFotaStageIndex(), currentStage.getErrorCode(), currentStage.getErrorMsg());
                                        sendFotaAbortCmd((byte) 1);
                                    }
                                }
                            }
                        } else {
                            // A packet for another command is refused so the stage keeps waiting,
                            // and its response timer keeps running.
                            logger.d(TAG, "not the expected race ID or Type");
                            ret = false;
                        }
                    }
                } catch (Exception ex) {
                    logger.e(ex);
                }

            } catch (Exception ex) {
                logger.e(ex);
            } finally {
                stageLock.unlock();
            }
            return ret;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {

        }
    };

    /**
     * Reacts to connection changes of the host, which include the reconnects expected during a
     * role switch or a commit.
     */
    protected HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostConnected() {
            // The transport is switched to H4 before init is called on a newly connected host.
            host.changeTransport(AbstractTransport.Type.H4);
            host.init();
        }

        @Override
        public void onHostWaitingConnectable() {

        }

        @Override
        public void onHostInitialized() {
            // Anything queued before the reconnect is dropped, so a sequence never resumes halfway
            // after the host initializes again.
            if (stagesQueue != null) stagesQueue.clear();

            if (cancelPending) {
                // A cancel deferred during a role switch is sent now. The role-switch and
                // battery-skip flags are reset so that onHostReady is not triggered.
                startSendCancelCmd((byte) 0x00);

                cancelPending = false;
                doingRoleSwitch = false;
                skipBatteryQuery = false;

            } else {

                if (stagesQueue == null || stagesQueue.isEmpty()) {
                    // After a role switch, a commit or any busy sequence, the subclass hook
                    // onHostReady runs. After a role switch, skipBatteryQuery is set first so that
                    // a following queryDualFotaInfo leaves out battery stages.
                    if (doingRoleSwitch || doingCommit || busy) {
                        if (doingRoleSwitch) skipBatteryQuery = true;

                        onHostReady();

                        doingRoleSwitch = false;
                    }
                } else {
                    logger.d(TAG, "mStagesQueue is not empty");
                    // Stages still queued get a 2 s response timer, after which retryAction
                    // resends from the current stage.
                    startRspTimer(2 * 1000);
                }
            }

        }

        @Override
        public void onHostDisconnected() {
            logger.d(TAG, "onHostDisconnected");

            // All three timers stop and the packet layer is told no update is running, so no retry
            // or ping fires against a closed link.
            stopPingTimer();
            stopLongPacketTimer();
            stopRspTimer();
            RacePacket.setIsFotaStarted(false);

            if (stagesQueue != null) {
                logger.d(TAG, "clear mStagesQueue");
                stagesQueue.clear();
                currentStage = null;
            }


            // During a role switch or commit the host is reopened instead of reported, and
            // onHostInitialized continues from there. Any other disconnect clears busy and
            // notifies listeners.
            if (doingRoleSwitch || doingCommit) {
                host.reopen();
            } else {
                busy = false;
                appNotifier.notifyAbnormallyDisconnected();
            }
        }

        @Override
        public void onHostError(int error) {
            logger.d(TAG, "onHostError: " + error);
            // Any host error ends the run as a CONNECTION_ERROR with no stage index.
            busy = false;
            appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.CONNECTION_ERROR);
        }
    };

    /**
     * Hook for subclasses, called after the host has been re-initialized.
     */
    protected void onHostReady() {
    }

    /**
     * Leaves linker, host and appNotifier unset; only the device-address constructor below
     * connects to a host and creates the notifier.
     */
    protected FotaManager(final Context context) {
        this.context = context;
    }

    public final LorvevelLinker getLorvevelLinker() {
        return this.linker;
    }

    /**
     * create LorvevelFotaMgr
     *
     * @param linker
     */
    FotaManager(String deviceAddress, LorvevelLinker linker) {
        // The notifier is created before the listeners are registered. A failed registration is
        // only logged, and the manager is still built.
        appNotifier = new FotaListenerMgr();
        this.deviceAddress = deviceAddress;
        this.linker = linker;
        this.host = linker.getHost(deviceAddress);
        this.context = this.linker.getContext();
        if (!this.host.addHostStateListener(TAG, hostStateListener)) {
            logger.e(TAG, "failed to addHostStateListener");
        }
        if (!this.host.addHostDataListener(TAG, hostDataListener)) {
            logger.e(TAG, "failed to addHostDataListener");
        }
    }

    public final void addListener(String tag, FotaListener listener) {
        appNotifier.addListener(tag, listener);
    }

    /**
     * Stops all timers and unregisters both listeners by TAG. It does not close or reopen the host
     * and does not clear the stage queue.
     */
    public void destroy() {
        logger.e(TAG, "destroy()");

        try {
            busy = false;
            stopRspTimer();
            stopLongPacketTimer();
            stopPingTimer();
            if (host != null) {
                host.removeHostStateListener(TAG);
                host.removeHostDataListener(TAG);
            }

        } catch (Exception ex) {
            logger.e(ex);
        }
    }

    public final void removeListener(String tag) {
        appNotifier.removeListener(tag);
    }

    // utils

    private void cancelFota(boolean isDualFota) {
        // A cancel during commit is ignored entirely, leaving the commit and its reconnect
        // handling running.
        if (doingCommit) {
            logger.d(TAG, "cancelFota: mIsDoingCommit = " + doingCommit);
            return;
        }

        // During a role switch the cancel is only marked as pending; the posted runnable then
        // skips sending, and onHostInitialized sends it after the reconnect.
        if (doingRoleSwitch) cancelPending = true;

        // Timers are stopped, the running stage is stopped and the queue is emptied before the
        // cancel stage replaces them, so no late reply or timeout continues the old sequence.
        stopPingTimer();
        stopLongPacketTimer();
        stopRspTimer();
        if (currentStage != null) {
            logger.d(TAG, "stopping: " + currentStage.getClass().getSimpleName());
            currentStage.stop();
        }
        if (stagesQueue != null) stagesQueue.clear();

        dualFota = isDualFota;
        logger.d(TAG, "SendCancelCmd");

        // The cancel command is sent from the main looper. The role is reset to AGENT there,
        // whether or not the send is deferred.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    agentRole = AgentPartnerEnum.AGENT;

                    if (cancelPending == false) {
                        host.unlockScheduler("LorvevelFOTA");
                        startSendCancelCmd((byte) 0x00);
                    }

                } catch (Exception ex) {
                    logger.e(ex);
                }
            }
        });

    }

    /**
     * Runs when a response deadline passes, either from the response timer thread or posted from
     * LongPacketTimer. It does nothing if the host is closed or no stage is running.
     */
    private void retryAction() {
        logger.d(TAG, "retryAction()");
        if (!host.isOpened()) {
            logger.d(TAG, "disconnected");
            return;
        }

        if (currentStage == null) {
            logger.d(TAG, "mCurrentStage is null");
            return;
        }

        try {
            // A cancel that got no reply is reported as USER_CANCELLED and the manager stops being
            // busy.
            if (currentStage instanceof CancelStage) {
                appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.USER_CANCELLED);
                host.unlockScheduler("LorvevelFOTA");
                busy = false;
            } else if (currentStage.isRetryUpToLimit()) {
                appNotifier.notifyAppListenerError(currentStage.getFotaStageIndex(), currentStage.getErrorCode());
                sendFotaAbortCmd((byte) 2);
                host.unlockScheduler("LorvevelFOTA");
                busy = false;
            } else {
                // Otherwise the scheduler is unlocked and the stage queues its commands again for
                // resending.
                host.unlockScheduler("LorvevelFOTA");
                currentStage.prePoolCmdQueue();
            }

        } catch (Exception ex) {
            logger.e(ex);
        }
    }

    /**
     * Called after a successful reply from a stage that still has tasks; decides whether to send
     * the next command now.
     */
    private void sendNextCmd(int raceType) {
        // With nothing left to send, only the response timer runs, waiting for the replies still
        // outstanding.
        if (currentStage.isCmdQueueEmpty()) {
            logger.d(TAG, "mCurrentStage.isCmdQueueEmpty()");
            startRspTimer();
        } else if (longPacketMode) {
            // In long-packet mode a command goes out here only when no reply is outstanding; the
            // polling thread is stopped first so the two do not both send.
            if (currentStage.getWaitingRespCount() == 0) {
                stopLongPacketTimer();
                logger.d(TAG, currentStage.getClass().getSimpleName() + ": send next cmd");
                currentStage.pollCmdQueue();
            }
        } else if (raceType == currentStage.getRespType()) {
            logger.d(TAG, currentStage.getClass().getSimpleName() + ": send next cmd");
            currentStage.pollCmdQueue();
        }
    }

    /**
     * Builds the abort body {7, procedure, reason}, with procedure 1 for single and 3 for dual.
     * Callers pass reason 1 on a stage error and 2 once retries are used up.
     */
    private void sendFotaAbortCmd(byte reason) {
        int fotaSpecificProcedure = 1;

        if (dualFota)
            fotaSpecificProcedure = 3;

        byte[] cmdBody = new byte[]{7, (byte) fotaSpecificProcedure, reason};
        RacePacket racePacket = new RacePacket((byte) 0x5A
                , 0x1C03
                , cmdBody);

        sendCommand(racePacket);
    }


    /**
     * Replaces the whole queue with one CancelStage and starts it. deviceCancelled is cleared
     * first so that the cancel reply is not refused.
     */
    public final void startSendCancelCmd(byte reason) {
        deviceCancelled = false;
        resetStagesQueue();
        stagesQueue.offer(new CancelStage(this, dualFota, reason));
        startNextStage();
    }

    /**
     * Returns true only for type 0x5A with id 0x1C03. It then reads procedure, owner and reason
     * from bytes 6 to 8 and answers with a 0x5B reply whose body is {0}. Next it stops the stage,
     * clears the queue, sends a 0x5D packet echoing the three bytes and maps the reason to a
     * listener error.
     */
    private boolean handleDeviceCancelRequest(int raceId, final byte[] txData, int raceType) {
        if ((raceType == 0x5A) && (raceId == 0x1C03)) {
            logger.d(TAG, "is Device Cancel Request");
            byte specific_procedure = txData[6];
            byte task_owner = txData[7];
            byte cancel_reason = txData[8];

            logger.d(TAG, String.format("isDeviceCancelRequest: %02X, %02X, %02X", specific_procedure, task_owner, cancel_reason));

            byte[] cmdBody = new byte[]{0};
            RacePacket racePacket = new RacePacket((byte) 0x5B
                    , 0x1C03
                    , cmdBody);

            sendCommand(racePacket);

            if (null != currentStage) {
                currentStage.stop();
            }

            // The queue is cleared but not replaced, so the deviceCancelled handling in the caller
            // decides what runs next.
            stagesQueue.clear();

            byte[] cmdBody2 = new byte[]{specific_procedure,
                    task_owner,
                    cancel_reason};
            RacePacket racePacket2 = new RacePacket((byte) 0x5D
                    , 0x1C03
                    , cmdBody2);

            sendCommand(racePacket2);

            // cancel_reason is a Java signed byte, so a wire value of 0xF0 matches case -16 and
            // 0xF4 matches case -12. Reasons without a case are reported as UNKNOWN_REASON.
            switch (cancel_reason) {
                case 0: {
                    appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED);
                }
                break;
                case -16: {
                    appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED_FOTA_SP_LOST);
                }
                break;
                case -15: {
                    appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED_FOTA_AGENT_LOST);
                }
                break;
                case -14: {
                    appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED_FOTA_BT_OFF);
                }
                break;
                case 1: {
                    appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED_FOTA_FAIL);
                }
                break;
                case 2: {
                    appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED_FOTA_TIMEOUT);
                }
                break;
                case 4: {
                    appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED_FOTA_NOT_ALLOWED);
                }
                break;
                case 3: {
                    appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED_PARTNER_LOSS);
                }
                break;
                case -12: {
                    appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED_FOTA_UNEXPECTED_RHO_DONE);
                }
                break;
                case -13: {
                    appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED_FOTA_UNEXPECTED_RHO_ONGOING);
                }
                break;
                default: {
                    appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED_FOTA_UNKNOWN_REASON);
                }
                break;
            }
            return true;
        }

        return false;
    }

    private FotaConfig getDualFotaInfo() {
        return dualFotaInfo;
    }

    /**
     * Runs on the ping Timer thread. It stops the timer if the host is closed, fails with
     * PING_FAIL once updateCounter returns more than 3, and otherwise replaces the queue with one
     * agent TwsPingStage.
     */
    private void pingTick() {
        if (!host.isOpened()) {
            logger.d(TAG, "Device is disconnected, so stop the ping task");
            stopPingTimer();
        } else {
            int counter = TwsPingStage.updateCounter();
            if (counter > 3) {
                logger.d(TAG, "Error, the No Resp Count of Ping = " + (counter - 1) + " is out of expectation");
                stopPingTimer();
                appNotifier.notifyAppListenerError(FotaStageEnum.Ping, FotaErrorEnum.PING_FAIL);
            } else {

                // Any running stage is stopped and the queue is replaced, so pings are meant to
                // run only while no other sequence is active; most start methods call
                // stopPingTimer first.
                if (currentStage != null) currentStage.stop();
                resetStagesQueue();


                TwsPingStage twsPingStage = new TwsPingStage(this, AgentPartnerEnum.AGENT.getId());

                stagesQueue.offer(twsPingStage);

                startNextStage();

            }
        }
    }

    /**
     * completedStageCount is reset only if an old queue existed. A fresh ConcurrentLinkedQueue is
     * always installed, so callers must offer their stages after this call.
     */
    protected final void resetStagesQueue() {
        if (stagesQueue != null) {
            stagesQueue.clear();
            completedStageCount = 0;
        }

        stagesQueue = new ConcurrentLinkedQueue<ILorvevelFotaStage>();
    }

    /**
     * Sets busy and takes the stage total from the queue before polling. For example, 13 queued
     * stages give totalStageCount 13, and the first stage starts at once. An empty queue or an
     * exception from start is reported as EXCEPTION.
     */
    protected final void startNextStage() {
        try {
            busy = true;
            totalStageCount = stagesQueue.size();
            completedStageCount = 0;

            currentStage = stagesQueue.poll();

            if (currentStage != null) {

                currentStage.start();

            } else {

                appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.EXCEPTION);
            }

        } catch (Exception ex) {
            logger.e(ex);
            appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.EXCEPTION);
        }
    }

    /**
     * Drains the current queue into a new one, keeping order and dropping every stage found with
     * contains in the current stage's skip list for this type. For example, [A, B, C] with skip
     * list [B] becomes [A, C]; the old queue is left empty.
     */
    final Queue<ILorvevelFotaStage> filterStagesForSkip(SKIP_TYPE skipType) {
        Queue<ILorvevelFotaStage> newQueue = new ConcurrentLinkedQueue<>();
        LinkedList<FotaStage> removedStages = currentStage.getStagesForSkip(skipType);

        while (stagesQueue.size() > 0) {
            ILorvevelFotaStage stage = stagesQueue.poll();

            if (removedStages.contains(stage) == false) {
                newQueue.add(stage);
            }
        }

        return newQueue;
    }

    /**
     * Single-device sequence. It runs Start, QueryState, StartTransaction, Compare and
     * EraseProgram, then writes state 512, erases the partition, writes states 513 and 528,
     * programs, checks integrity and writes state 529. The same QueryStateStage object is queued
     * again at the end, so it runs a second time.
     */
    public final void startResumableEraseProgramFotaV2Storage() {
        deviceCancelled = false;
        logger.d(TAG, "startResumableEraseProgramFotaV2Storage Ver:3.10.0.5");
        resetStagesQueue();

        boolean isTwsStage = false;
        StartStage startStage = new StartStage(this, isTwsStage);
        stagesQueue.offer(startStage);

        QueryStateStage queryStateStage = new QueryStateStage(this);
        stagesQueue.offer(queryStateStage);

        stagesQueue.offer(new StartTransactionStage(this));


        FotaStage compareStage = new CompareStage(this);
        FotaStage eraseProgramStage = new EraseProgramStage(this);
        // The names carry the state code in decimal: 0x0200 is 512, 0x0201 is 513, 0x0210 is 528
        // and 0x0211 is 529. 529 is the state handleQueriedStates answers with Commit.
        WriteStateStage writeStateStage512 = new WriteStateStage(this, 0x0200);
        ErasePartitionStage erasePropertyStage = new ErasePartitionStage(this);
        WriteStateStage writeStateStage513 = new WriteStateStage(this, 0x0201);
        WriteStateStage writeStateStage528 = new WriteStateStage(this, 0x0210);
        ProgramStage programStage = new ProgramStage(this);
        CheckIntegrityStage checkIntegrityStage = new CheckIntegrityStage(this);
        WriteStateStage writeStateStage529 = new WriteStateStage(this, 0x0211);


        // setup skipped stages
        compareStage.addStageForPartialSkip(SKIP_TYPE.Compare_stages, eraseProgramStage);

        compareStage.addStageForPartialSkip(SKIP_TYPE.CompareErase_stages, eraseProgramStage);
        compareStage.addStageForPartialSkip(SKIP_TYPE.CompareErase_stages, writeStateStage512);
        compareStage.addStageForPartialSkip(SKIP_TYPE.CompareErase_stages, erasePropertyStage);

        eraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Erase_stages, writeStateStage512);
        eraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Erase_stages, erasePropertyStage);

        eraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, writeStateStage512);
        eraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, erasePropertyStage);
        eraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, writeStateStage513);
        eraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, writeStateStage528);
        eraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, programStage);

        stagesQueue.offer(compareStage);
        stagesQueue.offer(eraseProgramStage);


        stagesQueue.offer(writeStateStage512);
        stagesQueue.offer(erasePropertyStage);
        stagesQueue.offer(writeStateStage513);
        stagesQueue.offer(writeStateStage528);
        stagesQueue.offer(programStage);
        stagesQueue.offer(checkIntegrityStage);
        stagesQueue.offer(writeStateStage529);
        stagesQueue.offer(queryStateStage);

        // startNextStage counts 13 queued stages here, which is the denominator used for all
        // progress in this run.
        startNextStage();
    }


    public final void startDualFota(String filePath, String filePathPartner, final FotaConfig newConfig) throws IllegalArgumentException {
        deviceCancelled = false;
        logger.d(TAG, "startDualFota Ver:3.10.0.5");
        logger.d(TAG, "agentFilePath:" + filePath);

        // The ping timer is stopped first, which also stops any running stage. The config then
        // sets the threshold, delay poll time and pre-poll size before the path is checked.
        stopPingTimer();
        dualFota = true;
        dualFotaInfo = newConfig;
        batteryThreshold = newConfig.progressThreshold;

        FotaStage.setDelayPollTime(newConfig.startOffset);
        FotaStage.setPrePollSize(dualFotaInfo.pingRetries);

        // A null agent path throws only after dualFota and the config have been replaced; a null
        // partner path is allowed and selects the one-image layout.
        if (filePath == null) {
            throw new IllegalArgumentException("file path null");
        }

        logger.d(TAG, "fota bin: " + filePath);
        try {
            fotaInputStream = null;
            fotaInputStreamAgent = null;
            fotaInputStreamPartner = null;

            // Without a partner path the single image goes into fotaInputStream; with one, agent
            // and partner streams are opened. A missing file reports FOTA_BIN_FILE_NOT_FOUND and
            // queues no stages.
            if (filePathPartner == null) {
                fotaInputStream = new FileInputStream(new File(filePath));
            } else {
                logger.d(TAG, "partnerFilePath:" + filePathPartner);
                fotaInputStreamAgent = new FileInputStream(new File(filePath));
                fotaInputStreamPartner = new FileInputStream(new File(filePathPartner));
            }

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.FOTA_BIN_FILE_NOT_FOUND);
            return;
        }

        startTwsResumableEraseFotaV2Storage();
    }

    /**
     * Applies the single config, opens the file and runs the single sequence. A missing file
     * reports FOTA_BIN_FILE_NOT_FOUND and returns before any stage is queued.
     */
    public final void startSingleFota(String filePath, final FotaSingleActionConfig newConfig) {
        deviceCancelled = false;
        logger.d(TAG, "startSingleFota Ver:3.10.0.5");
        logger.d(TAG, "filePath:" + filePath);


        stopPingTimer();
        dualFota = false;
        singleFotaInfo = newConfig;
        batteryThreshold = newConfig.timeoutSeconds;

        FotaStage.setDelayPollTime(newConfig.startOffset);
        FotaStage.setPrePollSize(newConfig.responseRetries);


        try {
            fotaInputStream = new FileInputStream(new File(filePath));

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.FOTA_BIN_FILE_NOT_FOUND);
            return;
        }

        startResumableEraseProgramFotaV2Storage();
    }

    /**
     * Same as the path variant but reads from memory. A null array throws IllegalArgumentException
     * after the config has already been applied.
     */
    public final void startSingleFota(byte[] data, final FotaSingleActionConfig newConfig) {
        deviceCancelled = false;
        logger.d(TAG, "startSingleFota Ver:3.10.0.5");


        stopPingTimer();
        dualFota = false;
        singleFotaInfo = newConfig;
        batteryThreshold = newConfig.timeoutSeconds;

        FotaStage.setDelayPollTime(newConfig.startOffset);
        FotaStage.setPrePollSize(newConfig.responseRetries);

        if (data == null) {
            throw new IllegalArgumentException("file null");
        }

        fotaInputStream = new ByteArrayInputStream(data);

        startResumableEraseProgramFotaV2Storage();
    }

    /**
     * In-memory dual start. A null agent array throws after the config is applied; a null partner
     * array selects the one-image stream layout.
     */
    public final void startDualFota(byte[] data, byte[] dataPartner, final FotaConfig newConfig) throws IllegalArgumentException {
        deviceCancelled = false;
        logger.d(TAG, "startDualFota Ver:3.10.0.5");

        stopPingTimer();
        dualFota = true;
        dualFotaInfo = newConfig;
        batteryThreshold = newConfig.progressThreshold;

        FotaStage.setDelayPollTime(newConfig.startOffset);
        FotaStage.setPrePollSize(dualFotaInfo.pingRetries);

        if (data == null) {
            throw new IllegalArgumentException("file null");
        }

        fotaInputStream = null;
        fotaInputStreamAgent = null;
        fotaInputStreamPartner = null;

        if (dataPartner == null) {
            fotaInputStream = new ByteArrayInputStream(data);
        } else {
            fotaInputStreamAgent = new ByteArrayInputStream(data);
            fotaInputStreamPartner = new ByteArrayInputStream(dataPartner);
        }
        startTwsResumableEraseFotaV2Storage();
    }

    /**
     * Dual sequence with interleaved agent and partner stages. The suffixes are decimal state
     * codes: 0x0300 is 768, 0x0301 is 769, 0x0310 is 784 and 0x0311 is 785. 769, 784 and 785 are
     * among the values handleTwsQueriedStates checks.
     */
    public final void startTwsResumableEraseFotaV2Storage() {
        // Dual sequence of 16 stages: Start, TwsQueryState, TwsCompare, then a
        // TwsComparePartitionStage held in twsEraseProgramStage, followed by the agent and partner
        // transaction and state stages. It ends with the two integrity checks, agent state 785 and
        // TwsQueryState again, the same object queued a second time.
        deviceCancelled = false;
        logger.d(TAG, "startTwsResumableEraseFotaV2Storage Ver:3.10.0.5");
        resetStagesQueue();


        boolean isTwsStage = true;
        StartStage startStage = new StartStage(this, isTwsStage);
        stagesQueue.offer(startStage);

        TwsQueryStateStage twsQueryStateStage = new TwsQueryStateStage(this);
        stagesQueue.offer(twsQueryStateStage);

        FotaStage twsCompareStage = new TwsCompareStage(this);
        FotaStage twsEraseProgramStage = new TwsComparePartitionStage(this);
        StartTransactionStage startTransactionStage = new StartTransactionStage(this);     // Agent
        StartTwsTransactionStage startTransactionStagePartner = new StartTwsTransactionStage(this);  // Partner
        WriteStateStage writeStateStage768 = new WriteStateStage(this, 0x0300);      // Agent
        TwsWriteStateStage twsWriteStateStage768 = new TwsWriteStateStage(this, 0x0300);  // Partner
        TwsBatteryQueryStage twsBatteryQueryStage = new TwsBatteryQueryStage(this);
        WriteStateStage writeStateStage769 = new WriteStateStage(this, 0x0301);      // Agent
        TwsWriteStateStage twsWriteStateStage769 = new TwsWriteStateStage(this, 0x0301);  // Partner
        WriteStateStage writeStateStage784 = new WriteStateStage(this, 0x0310);      // Agent
        TwsCheckIntegrityStage twsCheckIntegrityStage = new TwsCheckIntegrityStage(this);
        CheckIntegrityStage checkIntegrityStage = new CheckIntegrityStage(this);    // Agent
        WriteStateStage writeStateStage785 = new WriteStateStage(this, 0x0311);      // Agent


        // setup skipped stages
        twsCompareStage.addStageForPartialSkip(SKIP_TYPE.Compare_stages, twsEraseProgramStage);
        twsCompareStage.addStageForPartialSkip(SKIP_TYPE.Compare_stages, startTransactionStage);
        twsCompareStage.addStageForPartialSkip(SKIP_TYPE.Compare_stages, writeStateStage768);
        twsCompareStage.addStageForPartialSkip(SKIP_TYPE.Compare_stages, writeStateStage769);

        twsCompareStage.addStageForPartialSkip(SKIP_TYPE.CompareErase_stages, twsEraseProgramStage);
        twsCompareStage.addStageForPartialSkip(SKIP_TYPE.CompareErase_stages, startTransactionStagePartner);
        twsCompareStage.addStageForPartialSkip(SKIP_TYPE.CompareErase_stages, writeStateStage768);
        twsCompareStage.addStageForPartialSkip(SKIP_TYPE.CompareErase_stages, twsWriteStateStage768);
        twsCompareStage.addStageForPartialSkip(SKIP_TYPE.CompareErase_stages, twsBatteryQueryStage);
        twsCompareStage.addStageForPartialSkip(SKIP_TYPE.CompareErase_stages, writeStateStage769);
        twsCompareStage.addStageForPartialSkip(SKIP_TYPE.CompareErase_stages, twsWriteStateStage769);

        // From the partition stage, Partner_Erase_stages removes only the partner transaction and
        // partner writes, and Single_StateUpdate_stages only the agent ones. All_stages leaves
        // just the agent integrity check, state 785 and the final query.
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Erase_stages, startTransactionStagePartner);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Erase_stages, writeStateStage768);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Erase_stages, twsWriteStateStage768);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Erase_stages, twsBatteryQueryStage);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Erase_stages, writeStateStage769);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Erase_stages, twsWriteStateStage769);

        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Partner_Erase_stages, startTransactionStagePartner);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Partner_Erase_stages, twsWriteStateStage768);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Partner_Erase_stages, twsWriteStateStage769);

        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, startTransactionStagePartner);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, writeStateStage768);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, twsWriteStateStage768);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, twsBatteryQueryStage);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, writeStateStage769);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, twsWriteStateStage769);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, writeStateStage784);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.All_stages, twsCheckIntegrityStage);

        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Single_StateUpdate_stages, startTransactionStage);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Single_StateUpdate_stages, writeStateStage768);
        twsEraseProgramStage.addStageForPartialSkip(SKIP_TYPE.Single_StateUpdate_stages, writeStateStage769);


        stagesQueue.offer(twsCompareStage);
        stagesQueue.offer(twsEraseProgramStage);


        stagesQueue.offer(startTransactionStage);
        stagesQueue.offer(startTransactionStagePartner);
        stagesQueue.offer(writeStateStage768);
        stagesQueue.offer(twsWriteStateStage768);
        stagesQueue.offer(twsBatteryQueryStage);
        stagesQueue.offer(writeStateStage769);
        stagesQueue.offer(twsWriteStateStage769);
        stagesQueue.offer(writeStateStage784);
        stagesQueue.offer(twsCheckIntegrityStage);
        stagesQueue.offer(checkIntegrityStage);
        stagesQueue.offer(writeStateStage785);
        stagesQueue.offer(twsQueryStateStage);

        startNextStage();
    }

    /**
     * doingRoleSwitch is set before the stage starts so that the expected disconnect reopens the
     * host instead of ending the run. The ping timer is stopped and the queue is reset.
     */
    public final void doRoleSwitch() {
        deviceCancelled = false;
        skipBatteryQuery = false;

        doingRoleSwitch = true;
        stopPingTimer();
        resetStagesQueue();

        // For example, the first three calls each run a RoleSwitchStage; the fourth clears busy
        // and the role-switch flag and reports RHO_FAIL with an empty queue.
        rhoCount++;
        if (rhoCount > 3) {
            logger.e(TAG, "RHO more than 3 times");
            doingRoleSwitch = false;
            busy = false;
            appNotifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.RHO_FAIL);
        } else {
            stagesQueue.offer(new RoleSwitchStage(this));

            startNextStage();
            // The role is toggled right after the stage starts, not when it completes.
            if (agentRole == AgentPartnerEnum.AGENT) agentRole = AgentPartnerEnum.PARTNER;
            else agentRole = AgentPartnerEnum.AGENT;
        }
    }

    /**
     * Queues an agent battery query followed by the commit and starts it directly, without
     * startNextStage. So busy is not set here, and doingCommit makes cancels no-ops and
     * disconnects reopen the host.
     */
    public final void startSingleCommit() {
        deviceCancelled = false;
        logger.d(TAG, "startSingleCommit");


        stopPingTimer();
        doingCommit = true;
        resetStagesQueue();
        stagesQueue.offer(new BatteryQueryStage(this, AgentPartnerEnum.AGENT.getId()));
        stagesQueue.offer(new CommitStage(this));
        totalStageCount = stagesQueue.size();
        currentStage = stagesQueue.poll();
        currentStage.start();
    }

    /**
     * Stores the threshold before starting, so the battery stage reads the new value through
     * getBatteryThrd.
     */
    public final void startSingleCommit(int batteryThreshold) {
        this.batteryThreshold = batteryThreshold;
        startSingleCommit();
    }

    /**
     * Queries agent and then partner battery before TwsCommitStage; it has the same direct start
     * and doingCommit behaviour as startSingleCommit.
     */
    public final void startTwsCommit() {
        deviceCancelled = false;
        logger.d(TAG, "startTwsCommit");
        stopPingTimer();
        doingCommit = true;

        resetStagesQueue();
        stagesQueue.offer(new BatteryQueryStage(this, AgentPartnerEnum.AGENT.getId()));
        stagesQueue.offer(new BatteryQueryStage(this, AgentPartnerEnum.PARTNER.getId()));
        stagesQueue.offer(new TwsCommitStage(this));
        totalStageCount = stagesQueue.size();
        currentStage = stagesQueue.poll();
        currentStage.start();
    }

    public final void startTwsCommit(int batteryThreshold) {
        this.batteryThreshold = batteryThreshold;
        startTwsCommit();
    }

    /**
     * Reads agent and partner versions. Unlike the query methods it does not stop the ping timer
     * before resetting the queue.
     */
    public final void getTwsFwVersion() {
        logger.d(TAG, "getFwVersion");
        deviceCancelled = false;
        resetStagesQueue();
        RacePacket.setIsFotaStarted(false);

        GetAgentClientVersionStage agentFwVersionStage = new GetAgentClientVersionStage(this, AgentPartnerEnum.AGENT.getId());
        stagesQueue.offer(agentFwVersionStage);

        GetAgentClientVersionStage clientFwVersionStage = new GetAgentClientVersionStage(this, AgentPartnerEnum.PARTNER.getId());
        stagesQueue.offer(clientFwVersionStage);

        startNextStage();
    }

    public final void getSingleFwVersion() {
        logger.d(TAG, "getSingleFwVersion");
        deviceCancelled = false;
        resetStagesQueue();
        RacePacket.setIsFotaStarted(false);

        GetAgentClientVersionStage agentFwVersionStage = new GetAgentClientVersionStage(this, AgentPartnerEnum.AGENT.getId());
        stagesQueue.offer(agentFwVersionStage);

        startNextStage();
    }

    /**
     * Queries channel, partitions, both versions, optionally both batteries, the model name and
     * finally the TWS state, whose reply leads to handleTwsQueriedStates.
     */
    public final void queryDualFotaInfo() {
        deviceCancelled = false;
        logger.d(TAG, "queryDualFotaInfo");
        stopPingTimer();
        resetStagesQueue();
        RacePacket.setIsFotaStarted(false);

        CheckAgentChannelStage agentChannelStage = new CheckAgentChannelStage(this);
        stagesQueue.offer(agentChannelStage);

        TwsQueryPartitionStage queryPartitionStage = new TwsQueryPartitionStage(this);
        stagesQueue.offer(queryPartitionStage);

        GetAgentClientVersionStage agentFwVersionfStage = new GetAgentClientVersionStage(this, AgentPartnerEnum.AGENT.getId());
        stagesQueue.offer(agentFwVersionfStage);
        GetAgentClientVersionStage clientFwVersionfStage = new GetAgentClientVersionStage(this, AgentPartnerEnum.PARTNER.getId());
        stagesQueue.offer(clientFwVersionfStage);

        // Battery stages are left out after a role-switch reconnect has set skipBatteryQuery.
        if (!skipBatteryQuery) {
            BatteryQueryStage batteryQueryStage = new BatteryQueryStage(this, AgentPartnerEnum.AGENT.getId());
            stagesQueue.offer(batteryQueryStage);
            batteryQueryStage = new BatteryQueryStage(this, AgentPartnerEnum.PARTNER.getId());
            stagesQueue.offer(batteryQueryStage);
        } else {
            logger.d(TAG, "skip TwsGetBatery!");
        }

        GetModelNameStage modelNameStage = new GetModelNameStage(this);
        stagesQueue.offer(modelNameStage);

        TwsQueryStateStage twsQueryStateStage = new TwsQueryStateStage(this);
        stagesQueue.offer(twsQueryStateStage);

        startNextStage();
    }

    /**
     * Single-device query of info, agent battery, agent version, model name and finally the state,
     * which leads to handleQueriedStates.
     */
    public final void querySingleFotaInfo() {
        deviceCancelled = false;
        logger.d(TAG, "querySingleFotaInfo");
        stopPingTimer();
        resetStagesQueue();
        RacePacket.setIsFotaStarted(false);

        QueryInfoStage queryInfoStage = new QueryInfoStage(this);
        stagesQueue.offer(queryInfoStage);
        BatteryQueryStage batteryQueryStage = new BatteryQueryStage(this, AgentPartnerEnum.AGENT.getId());
        stagesQueue.offer(batteryQueryStage);
        GetAgentClientVersionStage agentFwVersionfStage = new GetAgentClientVersionStage(this, AgentPartnerEnum.AGENT.getId());
        stagesQueue.offer(agentFwVersionfStage);

        GetModelNameStage modelNameStage = new GetModelNameStage(this);
        stagesQueue.offer(modelNameStage);

        QueryStateStage queryState = new QueryStateStage(this);
        stagesQueue.offer(queryState);

        startNextStage();
    }

    /**
     * Returns whatever host.send returns; nothing here retries or queues on failure.
     */
    public final boolean sendCommand(byte[] data) {
        return host.send(data);
    }

    public final boolean sendCommand(RacePacket racePacket) {
        // Packets are sent in their FOTA-mode raw form.
        byte[] adByte = racePacket.getRawFotaMode();
        return sendCommand(adByte);
    }

    /**
     * Each call replaces any running response timer with a new Timer, so only the latest deadline
     * fires retryAction.
     */
    public final void startRspTimer(int timeoutInMs) {
        logger.d(TAG, "startRspTimer");


        try {
            // Waits up to timerLockWaitMs (3 s) for the lock. If it is still not held, no timer is
            // scheduled.
            if (responseLock.tryLock() || responseLock.tryLock(timerLockWaitMs, TimeUnit.MILLISECONDS)) {
                stopRspTimer();
                responseTimer = new Timer();
                responseTimerTask = new RetryTimerTask();
                // A one-shot timer; RetryTimerTask calls retryAction on the Timer's own thread.
                responseTimer.schedule(responseTimerTask, timeoutInMs);
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            responseLock.unlock();
        }

    }

    public final void startRspTimer() {
        // Uses rspTimeoutMs, 9000 ms by default.
        startRspTimer(rspTimeoutMs);
    }

    /**
     * Cancels both the Timer and its task and drops the references, so a task that has not yet run
     * never fires.
     */
    final void stopRspTimer() {
        logger.d(TAG, "stopRspRelatedTimer");

        try {
            if (responseLock.tryLock() || responseLock.tryLock(timerLockWaitMs, TimeUnit.MILLISECONDS)) {
                if (responseTimer != null) {
                    responseTimer.cancel();
                    responseTimer = null;
                }

                if (responseTimerTask != null) {
                    responseTimerTask.cancel();
                    responseTimerTask = null;
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            responseLock.unlock();
        }
    }

    /**
     * Resets the ping counter, marks the manager busy and holds a partial wake lock that
     * stopPingTimer releases. The lock is capped by the acquire timeout so the device can still
     * sleep if the timer is never stopped.
     */
    protected final void startPingTimer() {
        logger.d(TAG, "startPingTimerTask");
        try {

            if (responseLock.tryLock() || responseLock.tryLock(timerLockWaitMs, TimeUnit.MILLISECONDS)) {
                stopPingTimer();
                busy = true;

                TwsPingStage.resetCounter();

                pingTimer = new Timer();
                pingTimerTask = new PingTimerTask();

                final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                logger.d(TAG, "acquire WakeLock");

                pingTimer.scheduleAtFixedRate(pingTimerTask
                        , PING_PERIOD_MS
                        , PING_PERIOD_MS);
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            responseLock.unlock();
        }

    }

    /**
     * Also stops the current stage, so every start method that calls this ends the running stage
     * before replacing the queue. It takes stageLock, waiting up to 5 s, so it cannot run in the
     * middle of packet handling.
     */
    protected final void stopPingTimer() {
        logger.d(TAG, "stopPingTimerTask");

        try {
            if (stageLock.tryLock() || stageLock.tryLock(lockWaitMs, TimeUnit.MILLISECONDS)) {

                if (currentStage != null)
                    currentStage.stop();

                if (pingTimer != null) {
                    pingTimer.cancel();
                    pingTimer = null;
                }
                if (pingTimerTask != null) {
                    pingTimerTask.cancel();
                    pingTimerTask = null;
                }

                if (this.wakeLock != null) {
                    logger.d(TAG, "release WakeLock");
                    this.wakeLock.release();
                    this.wakeLock = null;
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            stageLock.unlock();
        }
    }

    /**
     * Cancels in whichever mode the last start selected; the two methods below force single or
     * dual.
     */
    public void cancel() {

        logger.d(TAG, "Cancel()");
        cancelFota(dualFota);
    }

    public final void cancelSingleFota() {
        cancelFota(false);
    }

    public final void cancelDualFota() {
        cancelFota(true);
    }

    /**
     * Holds the value last given to setAgentIsRight, false until then.
     */
    public final boolean checkAgentIsRight() {
        return agentIsRight;
    }

    public final InputStream getFotaInputStream() {
        return fotaInputStream;
    }

    /**
     * The stored size is narrowed to int, so sizes above Integer.MAX_VALUE would wrap.
     */
    public final int getFotaInputStreamSize() {
        return (int) fotaInputSize;
    }

    public final int getBatteryThrd() {
        logger.d(TAG, "battery thrd: " + batteryThreshold);
        return batteryThreshold;
    }

    /**
     * Reads the state as little-endian from data[0] and data[1], so data needs at least two bytes.
     * For example, {0x11, 0x02} gives 0x0211 = 529, and handleQueriedStates then starts pings and
     * suggests Commit.
     */
    public final void setHistoryState(byte[] data) {
        logger.d(TAG, "setHistoryState");

        String logparam = ByteUtils.byte2HexStr(data);
        logger.d(TAG, "RACE_FOTA_QUERY_STATE resp state: " + logparam);
        appNotifier.notifyStageEnum(AgentPartnerEnum.AGENT.getId(), logparam, ByteUtils.bytesToU16(data[1], data[0]));

        historyState = (data[1] & 0xFF) << 8 | (data[0] & 0xFF);
        handleQueriedStates();
    }

    public final void setFotaAgentPartitionStartAddress(int address) {
        agentPartitionStartAddress = address;
    }

    public final void setFotaPartnerPartitionStartAddress(int address) {
        partnerPartitionStartAddress = address;
    }

    public final int getFotaAgentPartitionStartAddress() {
        return agentPartitionStartAddress;
    }

    public final int getFotaPartnerPartitionStartAddress() {
        return partnerPartitionStartAddress;
    }

    public final void setFotaAgentPartitionLength(int length) {
        agentPartitionLength = length;
    }

    public final void setFotaPartnerPartitionLength(int length) {
        partnerPartitionLength = length;
    }

    public final int getFotaAgentPartitionLength() {
        return agentPartitionLength;
    }

    public final int getFotaPartnerPartitionLength() {
        return partnerPartitionLength;
    }

    public final void setFotaStorageType(byte type) {
        storageType = type;
    }

    public final byte getFotaStorageType() {
        return storageType;
    }

    final byte getDefaultRaceType() {
        return defaultRaceType;
    }

    public final LinkerHost getHost() {
        return host;
    }

    public final void setAgentVersion(final byte[] data) {
        agentVersion = ByteUtils.hexToAsciiString(data);
        appNotifier.notifyVersion(AgentPartnerEnum.AGENT.getId(), agentVersion);
    }

    public final void setClientVersion(final byte[] data) {
        clientVersion = ByteUtils.hexToAsciiString(data);
        appNotifier.notifyVersion(AgentPartnerEnum.PARTNER.getId(), clientVersion);
    }

    /**
     * Both states are little-endian, as in setHistoryState. For example, agent {0x11, 0x03} and
     * partner {0x11, 0x03} both give 785, and handleTwsQueriedStates suggests TwsCommit.
     */
    public final void setAgentClientFotaState(final byte[] agentData, final byte[] clientData) {
        String logparam = ByteUtils.byte2HexStr(agentData);

        logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE agent state: " + logparam);
        appNotifier.notifyStageEnum(AgentPartnerEnum.AGENT.getId(), logparam, ByteUtils.bytesToU16(agentData[1], agentData[0]));

        logparam = ByteUtils.byte2HexStr(clientData);

        logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE partner state: " + logparam);
        appNotifier.notifyStageEnum(AgentPartnerEnum.PARTNER.getId(), logparam, ByteUtils.bytesToU16(clientData[1], clientData[0]));

        agentFotaState = (agentData[1] & 0xFF) << 8 | (agentData[0] & 0xFF);
        partnerFotaState = (clientData[0] & 0xFF) | (clientData[1] & 0xFF) << 8;

        handleTwsQueriedStates();
    }

    /**
     * Listeners are told the channel each time it is stored, even if the value has not changed.
     */
    public final void setAgentIsRight(final boolean isRight) {
        agentIsRight = isRight;
        appNotifier.notifyAgentChannelReceived(isRight);
    }

    /**
     * The overall percentage is (completedStageCount + current / total) × 100 / totalStageCount.
     * For example, 4 completed of 13 with 3 of 6 tasks gives 4.5 × 100 / 13 ≈ 34.6, which is cut
     * to 34. A task total of 0 with current 0 gives NaN, which the int cast turns into 0.
     */
    protected void notifyProgress(AgentPartnerEnum currentDevice, ILorvevelFotaStage currentStage, int current, int total) {
        float dev = (float) current / (float) total;
        dev += completedStageCount;

        int percent = (int) (dev * 100f / (float) totalStageCount);
        appNotifier.onProgressUpdated(currentStage.getClass().getSimpleName(), completedStageCount, totalStageCount, current, total, percent);
    }

    public final void setFlashOperationAllowed(boolean isAllowed) {
        flashOperationAllowed = isAllowed;
    }

    /**
     * Stores the array reference and id as given; neither is read elsewhere in this class.
     */
    public final void setSmartPhoneBleInfo(byte[] data, byte bleId) {
        smartPhoneBleInfo = data;
        smartPhoneBleId = bleId;
    }

    /**
     * Only type 0x5D with id 0x0CD7 is handled. One state byte is taken at startIndex (6 from
     * hostDataListener) and passed to listeners.
     */
    protected void handleRhoResponse(final byte[] eventData, int type, int eventId, int startIndex) {
        if ((type != 0x5D) || (eventId != 0x0CD7)) return;

        logger.d(TAG, "RHO resp: " + ByteUtils.byte2HexStr(eventData));


        byte state = eventData[startIndex];
        appNotifier.notifyRhoNotification(state);
    }

    protected void handleTwsQueriedStates() {
        logger.d(TAG, "handleTwsQueriedStates");

        logger.d(TAG, "mAgentFotaState= " + agentFotaState);
        logger.d(TAG, "mPartnerFotaState= " + partnerFotaState);

        // busy is cleared first and set again only in the role-switch branches; the TwsCommit
        // branch sets it through startPingTimer.
        busy = false;

        // Branches are tried in order and the first match wins. For example, agent 816 with
        // partner 257 passes the first four tests and gives StartNvKeyUpdate, and agent 832 with
        // partner 816 gives RoleSwitch.
        if ((agentFotaState == 769) && ((partnerFotaState == 769) || (partnerFotaState == 785))) {
            appNotifier.notifyDualAction(FotaDualActionEnum.StartFota);
        } else if ((agentFotaState == 257) || (agentFotaState == 784) || (partnerFotaState == 784)) {
            appNotifier.notifyDualAction(FotaDualActionEnum.StartFota);
        } else if ((agentFotaState == 832) && ((partnerFotaState == 257) || (partnerFotaState == 816))) {

            busy = true;
            appNotifier.notifyDualAction(FotaDualActionEnum.RoleSwitch);
        } else if ((agentFotaState == 257) && ((partnerFotaState == 257) || (partnerFotaState == 816) || (partnerFotaState == 832))) {
            appNotifier.notifyDualAction(FotaDualActionEnum.StartNvKeyUpdate);
        } else if ((agentFotaState == 816) && ((partnerFotaState == 257) || (partnerFotaState == 816) || (partnerFotaState == 832))) {
            appNotifier.notifyDualAction(FotaDualActionEnum.StartNvKeyUpdate);
        } else if ((agentFotaState == 785) && (partnerFotaState == 785)) {
            startPingTimer();
            appNotifier.notifyDualAction(FotaDualActionEnum.TwsCommit);
        } else if ((agentFotaState == 785)) {
            busy = true;
            appNotifier.notifyDualAction(FotaDualActionEnum.RoleSwitch);
        } else {
            // Unmatched pairs, including the initial 65535 pair, fall back to StartFota when flash
            // operations are allowed.
            if (flashOperationAllowed) {
                appNotifier.notifyDualAction(FotaDualActionEnum.StartFota);
            }
        }
    }

    protected void handleQueriedStates() {
        logger.d(TAG, "handleQueriedStates");

        logger.d(TAG, "mHistoryState= " + historyState);

        busy = false;

        // Every listed value falls through into default, so only 560, 544 and 529 differ. 560
        // always suggests RestartNvKeyUpdate, 544 suggests RestartFota if flash is allowed, and
        // 529 starts the ping timer and suggests Commit.
        switch (historyState) {
            case 65535:

            case 256:
            case 257:
            case 258:
            case 259:
            case 260:

            case 512:
            case 513:
            case 528:

            case 576:
            case 784:
            default: {
                if (flashOperationAllowed) {
                    appNotifier.notifySingleAction(FotaSingleActionEnum.StartFota);
                }
            }
            break;
            case 560: {
                appNotifier.notifySingleAction(FotaSingleActionEnum.RestartNvKeyUpdate);
            }
            break;
            case 544: {
                if (flashOperationAllowed) {
                    appNotifier.notifySingleAction(FotaSingleActionEnum.RestartFota);
                }
            }
            break;
            case 529: {
                startPingTimer();
                appNotifier.notifySingleAction(FotaSingleActionEnum.Commit);
            }
            break;
        }
    }

    /**
     * set pre-Poll size
     *
     * @param prePollSize
     */
    public final void setFotaStagePrePollSize(int prePollSize) {
        // Sets the value through FotaStage's static setter, the same one the start methods call
        // with config values, so a later start overwrites it.
        FotaStage.setPrePollSize(prePollSize);
    }

    /**
     * get pre-Poll size
     */
    public final int getFotaStagePrePollSize() {
        return FotaStage.getPrePollSize();
    }

    /**
     * set long packet CMD delay poll time
     *
     * @param delayPollTime
     */
    public final void setLongPacketCmdDelay(int delayPollTime) {
        // Goes through the same static setter as startOffset in the start methods, so a later
        // start replaces this value.
        FotaStage.setDelayPollTime(delayPollTime);
    }

    /**
     * long packet mode enabled /disabled
     */
    public final void enableLongPacketMode(boolean enabled) {
        // Switches sendNextCmd between sending on each matching reply and sending only once no
        // reply is outstanding, with LongPacketTimer filling in between.
        longPacketMode = enabled;
    }

    public final boolean isLongPacketMode() {
        return longPacketMode;
    }

    public final InputStream getFotaInputStreamAgent() {
        return fotaInputStreamAgent;
    }

    public final InputStream getmFotaInputStream_Partner() {
        return fotaInputStreamPartner;
    }

    public final void setAwsPeerDst(AwsPeerNode peerNode) {
        this.awsPeerDst = peerNode;
    }

    public final AwsPeerNode getAwsPeerDst() {
        return awsPeerDst;
    }

    public final void setPartitionId(byte partitionId) {
        this.partitionId = partitionId;
    }

    public final void setLongPacketCmdCount(int count) {
        // Read by LongPacketTimer as the most responses it lets stay outstanding before it sends
        // another command.
        this.longPacketCmdCount = count;
    }

    public final int getLongPacketCmdCount() {
        return this.longPacketCmdCount;
    }

    public final boolean isBusy() {
        return busy;
    }

    public final void enableTwsActiveFotaPreparation(boolean isEnabled) {
        this.twsActiveFotaPreparation = isEnabled;
    }

    public final void enableSingleActiveFotaPreparation(boolean isEnabled) {
        this.singleActiveFotaPreparation = isEnabled;
    }

    public final void startLongPacketTimer() {
        logger.d(TAG, "startLongPacketTimer()");

        try {
            // The previous polling thread is interrupted before a new one starts, so at most one
            // thread polls commands from this method.
            if (longPacketLock.tryLock() || longPacketLock.tryLock(timerLockWaitMs, TimeUnit.MILLISECONDS)) {
                stopLongPacketTimer();
                longPacketTimer = new LongPacketTimer();
                longPacketTimer.start();
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            longPacketLock.unlock();
        }
    }

    public final void stopLongPacketTimer() {
        logger.d(TAG, "stopLongPacketTimer()");

        try {
            if (longPacketLock.tryLock() || longPacketLock.tryLock(timerLockWaitMs, TimeUnit.MILLISECONDS)) {
                // Only a live thread is interrupted and its reference cleared; a thread that has
                // already ended keeps its reference until the next start replaces it.
                if (longPacketTimer != null && longPacketTimer.isAlive()) {
                    longPacketTimer.interrupt();
                    longPacketTimer = null;
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            longPacketLock.unlock();
        }
    }

    /**
     * Fires when a response has not arrived in time.
     */
    class RetryTimerTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(TAG, "RetryTask()");
            // Runs on the response Timer's own thread, whereas LongPacketTimer posts its
            // retryAction to the main looper.
            retryAction();
        }
    }

    /**
     * Polls every SLEEP_MS. After each longPacketPollMs (350 ms) of sleep it checks the stage. If
     * commands are queued and fewer than longPacketCmdCount responses are outstanding, it sends
     * one and the thread ends. interval grows only at those checks, so the 9000 ms budget runs out
     * after 26 checks, about 9.2 s of sleep. After one more second, retryAction is posted to the
     * main looper.
     */
    class LongPacketTimer extends Thread {
        /**
         * Checked after every sleep, so an interrupt between sleeps also ends the loop. An
         * interrupt during sleep throws InterruptedException, which the catch below logs before
         * the thread ends.
         */
        boolean interrupted = false;
        static final int SLEEP_MS = 5;


        @Override
        public final void interrupt() {
            logger.d(TAG, "LongPacketTimer: interrupt");
            // The flag is set before the thread is interrupted, so the loop sees the stop request
            // even if the interrupt lands outside a sleep.
            interrupted = true;
            super.interrupt();
        }

        @Override
        public final void run() {
            super.run();
            logger.d(TAG, "LongPacketTimer run()");
            int interval = 0, recvInterval = 0;
            try {
                while (!interrupted && interval < rspTimeoutMs) {
                    sleep(SLEEP_MS);
                    if (interrupted) {
                        logger.d(TAG, "LongPacketTimer return");
                        return;
                    }
                    // A closed host ends the thread at once, without a retry.
                    if (!host.isOpened()) {
                        logger.d(TAG, "LongPacketTimer: disconnected");
                        return;
                    }
                    // Time is added to interval only here, so each check adds 350 ms while about
                    // 355 ms has passed, one extra 5 ms sleep per check.
                    if (recvInterval >= longPacketPollMs) {
                        interval += recvInterval;
                        if (currentStage == null) {
                            logger.d(TAG, "LongPacketTimer: mCurrentStage is null ");
                            return;
                        }
                        // With longPacketCmdCount 1 and one reply outstanding the difference is 0,
                        // so it keeps waiting. With count 3 and one outstanding it sends one
                        // command and the thread ends.
                        if (currentStage.isCmdQueueEmpty()
                                || (longPacketCmdCount - currentStage.getWaitingRespCount()) <= 0) {
                            recvInterval = 0;
                        } else {
                            currentStage.pollCmdQueue();
                            logger.d(TAG, "LongPacketTimer: return");
                            return;
                        }
                    } else {
                        recvInterval += SLEEP_MS;
                    }
                }
                // Once the budget is used with no send, the thread waits one more second and then
                // posts retryAction to the main looper.
                if (!interrupted && interval >= rspTimeoutMs) {
                    sleep(1000);
                    logger.d(TAG, "LongPacketTimer: retryAction");

                    Handler handler = new Handler(context.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            retryAction();
                        }
                    });
                }
            } catch (Exception ex) {
                logger.e(ex);
            }

            logger.d(TAG, "LongPacketTimer: return");
        }
    }

    /**
     * Periodically pings the device.
     */
    class PingTimerTask extends TimerTask {
        @Override
        public final void run() {
            // Runs pingTick on the ping Timer's thread every PING_PERIOD_MS until stopPingTimer
            // cancels it.
            pingTick();
        }
    }
}
