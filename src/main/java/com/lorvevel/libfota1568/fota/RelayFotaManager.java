/*
 * Runs a firmware update over a linked host by working through a queue of stage objects, one at a
 * time. Each start method builds a fresh stagesQueue, and startPollStagetQueue polls and starts
 * the first stage. hostDataListener then passes received packets to the current stage and moves to
 * the next stage when it completes, first pruning any queued stages the completed stage asks to
 * skip. Timers cover silence: response and retry timers fire RetryTask, LongPacketTimer paces long
 * packet mode, and a ping timer polls the device after a transfer. State queries end in
 * setHistoryState or setAgentClientFotaState, whose handlers choose to start the transfer, report
 * a commit result or go on to the relay flow built by doRelayFOTA. Flags such as isRunning,
 * isDoingCommit and isDoingRoleSwitch are shared by timer threads, the main looper and the packet
 * handler, and they decide what a disconnect or reconnect does.
 */
package com.lorvevel.libfota1568.fota;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import androidx.annotation.NonNull;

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
import com.lorvevel.libfota1568.fota.stage.flash.CheckIntegrityRelayStage;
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
import com.lorvevel.libfota1568.fota.stage.tws.GetVersionStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsCommitStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsCompareStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsCompareStage2;
import com.lorvevel.libfota1568.fota.stage.tws.TwsEraseFlashStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsEraseStatusStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsEraseStatusStage2;
import com.lorvevel.libfota1568.fota.stage.tws.TwsGetBatteryStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsPingStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsProgramDiffRelayStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsQueryPartitionStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsQueryStateStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsStartTransactionStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsWriteFlashStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsWriteStateStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;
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

public class RelayFotaManager implements FotaContext
{
    /**
     * Constant
     **/
    protected static String TAG = "AirohaFotaMgr1568Relay";
    /**
     * Serves as both the first delay and the period of the ping timer, so the first ping goes out
     * 9 s after startPingTimerTask and then every 9 s.
     */
    private static final long PING_PERIOD_MS = 9000l;
    /**
     * Static, so every manager shares it. start overwrites it with partLength * 1024, so 512 gives
     * 524288. handleQueriedStates and notifyDualAction pass it as partLength to the Ext start
     * methods, which hand it to BaseFotaStage.setExtReadPartLen.
     */
    protected static int readPartLength = 1024 * 512;
    private static final long RETRY_LIMIT = 3;
    /**
     * Static role attached to each report from notifyProgress. doRelayFOTA switches it to PARTNER.
     * CancelTask, the commit starts and queryAfterConnected set it back to AGENT, and
     * setProgressRoleIndex sets it from outside.
     */
    public static AgentPartnerEnum progressRole = AgentPartnerEnum.AGENT;

    /**
     * Object
     */
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * FotaCallback listeners for progress, completion and failures. registerLorvevelOtaListener
     * skips a listener that is already present, and close clears the list.
     */
    protected List<FotaCallback> otaListeners = Collections.synchronizedList(new ArrayList<FotaCallback>());
    /**
     * Each state holds 0xFFFF until a query stores a value. 0xFFFF equals none of the states the
     * decision code compares against (257, 529, 785), so an unset state falls into the default
     * branches.
     */
    protected int historyAgentState = 0xFFFF;
    protected int agentFotaState = 0xFFFF;
    protected int partnerFotaState = 0xFFFF;
    /*
     * To separate the single device and dual device FOTA/commit.
     */
    protected boolean isDual = false;
    /**
     * Replaced by the settings object passed to the Ext start methods. start writes
     * batteryThreshold, partitionId, modeId and timeoutMs into whichever objects are current at
     * that moment.
     */
    protected SingleFotaSettings singleSettings = new SingleFotaSettings();
    protected DualFotaSettings dualSettings = new DualFotaSettings();

    /**
     * When false, notifyDualAction records the action and posts nothing. handleQueriedStates marks
     * StartFota without starting the transfer, though its 529 and commit branches still run.
     */
    protected boolean flashOperationAllowed = true;

    /**
     * Partition layout and storage type are filled in through the FotaContext setters and read
     * back through the getters; this class only stores them. The 0xFF defaults remain until a
     * setter runs.
     */
    private int fotaPartitionStartAddress = 0xFF;
    private int fotaPartitionStartAddressPartner = 0xFF;
    private int fotaPartitionLength;
    private int fotaPartitionLengthPartner;
    private byte fotaStorageType = (byte) 0xFF;
    private byte unusedByte = (byte) 0xFF;
    private byte partitionId = 0;
    private boolean unusedBoolean = false;

    /**
     * Delay before RetryTask runs when the current stage has no commands left to send but has not
     * completed; see actionAfterStageNotCompleted.
     */
    private int retryTimeoutMs = 9000;
    /**
     * How long LongPacketTimer sleeps, in 2 ms steps, before it sends more commands or falls back
     * to a retry. The same amount is added to msTotal, which is compared with the stage's response
     * timeout.
     */
    private int longPacketWaitMs = 3500;
    /**
     * start turns this on for background mode and off for active mode. It makes
     * onHostScheduleTimeout choose LongPacketTimer over the plain response timer, and makes
     * notifyTransmitInterval apply the device's interval as the poll delay.
     */
    private boolean longPacketMode = false;
    /**
     * Batch size for LongPacketTimer. start sets 3 in background mode, and 0 in active mode, where
     * long packet mode is off.
     */
    private int longPacketCmdCount = 1;
    private int unusedCount = 10;
    private boolean unusedFlag2 = false;

    /**
     * Set when a cancel arrives during a role switch. CancelTask then sends nothing, and
     * onHostInitialized sends the cancel once the link is back and then clears the flag. start
     * also clears it.
     */
    protected boolean cancelPending = false;
    protected boolean isDoingRoleSwitch = false;
    protected boolean isDoingCommit = false;
    /**
     * While true, hostDataListener refuses every packet. start, the query methods and the commit
     * starts clear it, among others.
     */
    protected boolean isDeviceCancelled = false; //Cancel initiated by device firmware
    /**
     * Set by the commit overloads that take a flag or a threshold. start and both state handlers
     * clear it. During a commit it decides whether a disconnect reopens the link and whether
     * onHostInitialized resumes.
     */
    protected boolean isCommitPending = false;

    /**
     * True while a flow is expected to continue. onHostDisconnected reports an abnormal disconnect
     * only when it is set, and onHostInitialized resumes the flow when it is set. The state
     * handlers clear it before they decide.
     */
    protected volatile boolean isRunning = false; //Use Volatile to ensure thread safe

    /**
     * Last dual action chosen. Progress reaches FotaCallback listeners only while it is StartFota
     * or TwsCommit. notifyDualAction drops a second StartFota and judges a commit result only when
     * it is TwsCommit.
     */
    protected DualActionEnum actingDualAction = DualActionEnum.UNKNOWN;
    /**
     * Single-device counterpart. handleQueriedStates sets StartFota before starting a transfer
     * and, while it stays StartFota, returns early on a later query unless that query reports 529.
     */
    protected SingleActionEnum actingSingleAction = SingleActionEnum.UNKNOWN;

    private byte powerMode = 1;

    private boolean agentIsRight = false;
    /**
     * Counts commit starts. start and startCommitProcess reset it, and each commit start adds one
     * after starting its stage. RetryTask gives up once it is above 3.
     */
    protected int rhoOrCommitCounter = 0;

    //battery capacity(%) for starting FOTA.
    protected int batteryThreshold = 50;

    //For packet receiving.
    public final int flowLockerTimeoutMs = 5000;
    final int shortLockTimeoutMs = 3000;
    /**
     * Serializes packet handling with commit start and with ping start and stop; stages get it
     * through getUnfairFlowLocker. The tryLock() || tryLock(timeout) pattern tries at once and
     * then waits up to the timeout. Because the lock is reentrant, startCommitProcess can call
     * stopPingTimerTask while already holding it.
     */
    public ReentrantLock unfairFlowLocker = new ReentrantLock();
    /**
     * Guards retryTimer and respTimer. startRespTimer calls stopRetryAndRspTimers while holding
     * it, which takes the lock a second time.
     */
    ReentrantLock respTimerLock = new ReentrantLock();
    /**
     * Guards longPacketTimer. startLongPacketTimer holds it while calling stopLongPacketTimer, so
     * the old thread is flagged to stop before the new one starts.
     */
    ReentrantLock longPacketLock = new ReentrantLock();

    protected Context context;
    /**
     * start resets this to false. It sets it only for background runs with the adaptive flag,
     * which also select FotaModeId.Adaptive.
     */
    protected boolean adaptiveBgFota = false;
    /**
     * Copied into partitionId of both settings objects when start runs in background mode; active
     * mode uses 2 instead.
     */
    protected int backgroundModCmdCount = 1;

    private ILorvevelFotaStage.SKIP_TYPE clientSkipType;
    /**
     * Image bytes used when filePath is null; see handleQueriedStates and notifyDualAction. Both
     * file references are cleared when a commit result is reported.
     */
    protected byte[] binaryFile;
    protected byte[] partnerBinaryFile = null;
    //attribute
    protected String filePath;
    /**
     * Partner image path. startDualFotaExt falls back to the agent file when this is null or
     * empty, so the agent image then goes to both sides.
     */
    protected String relayFilePath = "";
    /**
     * Opened by the start methods from a file or a byte array and read by stages through the
     * getters. The partner stream is a separate object even when it reads the agent image, so each
     * stream keeps its own read position.
     */
    protected InputStream fotaInputStream;
    protected InputStream fotaInputStreamPartner;
    private long fotaInputStreamSize;

    private boolean agentIsRightForResponse;
    private boolean lastAgentIsRight;

    /**
     * host comes from linker.getHost in setBdAdress or from linker.connect in start.
     * hostStateListener and hostDataListener are registered on it under TAG, and destroy removes
     * them.
     */
    protected LorvevelLinker linker;
    protected LinkParam linkParam;
    protected LinkerHost host;
    protected String bdAddress;
    /**
     * Created in initLinker. Unlike otaListeners it accepts duplicates, and every notify loop
     * skips null entries.
     */
    private LinkedList<FotaEventListener> listeners; //Listener List
    /**
     * Stage queue
     **/
    protected int stageCount;
    /**
     * Incremented when a stage completes, plus the size of the stage list it skipped. Reset by
     * startPollStagetQueue, and by renewStageQueue when a queue already existed.
     */
    protected int completedStageCount;
    /**
     * Replaced rather than reused by renewStageQueue. Timer threads and the packet handler both
     * poll it.
     */
    protected Queue<ILorvevelFotaStage> stagesQueue;
    /**
     * The current stage which is waiting for the response.
     */
    protected ILorvevelFotaStage currentStage;

    /**
     * Ping timer and its task. startPingTimerTask creates both and stopPingTimerTask cancels them.
     */
    private Timer pingTimer;
    private TimerTask pingTask;
    /**
     * retryTimer (from actionAfterStageNotCompleted) and respTimer (from startRespTimer) both run
     * RetryTask, and stopRetryAndRspTimers cancels both.
     */
    private Timer retryTimer;
    private Timer respTimer;
    private Timer queryTimer;
    /**
     * Holds the 2 s delay between cancelFota and CancelTask. A new cancel, an unexpected RHO or a
     * stopped stage cancels it first.
     */
    private Timer cancelTimer;
    private Timer unusedTimer;
    /**
     * Current LongPacketTimer thread. startLongPacketTimer replaces it, and it stops through its
     * own flag.
     */
    private LongPacketTimer longPacketTimer;

    /**
     * Partial wake lock held while the ping timer runs. startPingTimerTask acquires it and
     * stopPingTimerTask releases it.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Last decoded version strings, set by setAgentVersion and setClientVersion.
     */
    private String agentVersion;
    private String partnerVersion;

    private void clearListenerFlag(boolean multiFotaInProgress)
    {
        for (FotaEventListener l : listeners) {
        }
    }

    /**
     * Stores the action before notifying, so actingSingleAction already holds it when each
     * listener runs.
     */
    private void notifySingleActionUpdated(SingleActionEnum actionEnum)
    {
        this.actingSingleAction = actionEnum;
        for (FotaEventListener l : listeners) {
            if (l != null) {
                l.onAvailableSingleActionUpdated(actionEnum);
            }
        }
    }

    /**
     * Passes the raw hex string together with the parsed state number, so listeners can use
     * either.
     */
    private void notifyStateUpdated(byte clientType, String hexStr, int state)
    {
        for (FotaEventListener l : listeners) {
            if (l != null) {
                l.notifyStateEnum(clientType, hexStr, state);
            }
        }
    }

    /**
     * Called from RetryTask, and from LongPacketTimer after a 1 s delay on the main looper, once a
     * response is overdue. A timed-out CancelStage is reported as a user cancel. A stage whose
     * retries reached the limit reports CMD_RETRY_FAIL and sends the abort command with reason 2.
     * Both of those cases clear isRunning. Any other stage has the scheduler released and its
     * commands queued again through prePoolCmdQueue. With no link or no current stage it only
     * logs, and exceptions are logged and swallowed.
     */
    private void retryAction()
    {
        logger.d(TAG, "function = retryAction()");
        if (!host.isOpened()) {
            logger.d(TAG, "state = device is disconnected");
            return;
        }
        if (currentStage == null) {
            logger.d(TAG, "state = mCurrentStage is null");
            return;
        }
        try {
            if (currentStage instanceof CancelStage) {
                notifyAppListenerError("FOTA Cancelled by User");
                notifyErrorCode(LorvevelFotaErrorEnum.USER_CANCELED);
                host.unlockScheduler("LorvevelFOTA");
                isRunning = false;
            } else if (currentStage.isRetryUpToLimit()) {
                notifyAppListenerError(currentStage.getClass().getSimpleName() + " retry failed");
                notifyErrorCode(LorvevelFotaErrorEnum.CMD_RETRY_FAIL);
                sendAbortCommand((byte) 2);
                host.unlockScheduler("LorvevelFOTA");
                isRunning = false;
            } else {
                host.unlockScheduler("LorvevelFOTA");
                currentStage.prePoolCmdQueue();
            }
        } catch (Exception e) {
            logger.e(e);
        }

    }

    /**
     * Sends race type 90, id 7171 with payload {7, mode, reason} straight to the host, outside any
     * stage, so no response is awaited and no timer is armed. Callers pass reason 1 after a stage
     * error and 2 after exhausted retries, a failed commit or a failed role switch. Clearing
     * isDoingRoleSwitch and isDoingCommit means a later disconnect is not handled as a commit or a
     * role switch.
     */
    private void sendAbortCommand(byte reason)
    {
        // Mode byte: 3 for a dual run, 1 for a single one.
        byte mode = (byte) ((isDual) ? 0x03 : 0x01);
        isDoingRoleSwitch = false;
        isDoingCommit = false;
        RacePacket raceCmd = new RacePacket((byte) 90, 7171, new byte[]{7, mode, reason});
        host.send(raceCmd.getRawFotaMode());
    }

    //send Ping request to get device status
    private void sendPingRequest()
    {
        // Runs every PING_PERIOD_MS on the ping timer. Each ping stops the current stage and
        // replaces the queue with a single ping stage: argument 1 in dual mode, 0 otherwise.
        // startPingTimerTask resets the counter. Once updateCounter passes RETRY_LIMIT (3), the
        // timer stops and PING_FAIL is reported.
        logger.d(TAG, "function = sendPingReq()");
        // A lost link also ends pinging and releases the wake lock, but PING_FAIL is not reported.
        if (!host.isOpened()) {
            logger.d(TAG, "error = Device is disconnected, so stop the ping task");
            stopPingTimerTask();
            return;
        }

        int pingCount = TwsPingStage.updateCounter();
        if (pingCount <= RETRY_LIMIT) {
            if (currentStage != null) {
                currentStage.stop();
            }
            renewStageQueue();
            if (isDual) {
                stagesQueue.offer(new TwsPingStage(this, (byte) 1));
            } else {
                stagesQueue.offer(new TwsPingStage(this, (byte) 0));
            }
            startPollStagetQueue();
        } else {
            logger.d(TAG, "error = the No Resp Count of Ping: " + (pingCount - 1) + " is out of limit");
            stopPingTimerTask();
            notifyErrorCode(LorvevelFotaErrorEnum.PING_FAIL);
        }
    }

    /**
     * Restarts the flow on a new thread after 100 ms. The queue must be emptied first, because
     * queryAfterConnected does nothing while stages remain queued.
     */
    private void resumeAfterDelay()
    {
        // Runs on a new thread, so the calling packet handler or timer returns before the queue is
        // cleared and the query stages start.
        Thread runnable = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    RelayFotaManager.this.logger.e(e);
                }
                // When no queue exists yet, currentStage is left as it is; queryAfterConnected
                // handles a null queue.
                if (RelayFotaManager.this.stagesQueue != null) {
                    RelayFotaManager.this.stagesQueue.clear();
                    RelayFotaManager.this.currentStage = null;
                }
                RelayFotaManager.this.queryAfterConnected();
            }
        });
        runnable.start();
    }

    /**
     * Decides what follows a handled response when the stage is not yet complete. If its command
     * queue is empty, the stage only waits for outstanding responses, and a RetryTask is scheduled
     * retryTimeoutMs (9000 ms) later in case they do not arrive. In long packet mode the next
     * commands go out only when no responses are pending. Otherwise the next command is sent only
     * if this response's race type matches the stage's response type.
     */
    private void actionAfterStageNotCompleted(int raceType)
    {
        logger.d(TAG, "function = actionAfterStageNotCompleted(" + raceType + ")");
        if (currentStage.isCmdQueueEmpty()) {
            logger.d(TAG, "state = mCurrentStage isCmdQueueEmpty");
            retryTimer = new Timer();
            retryTimer.schedule(new RetryTask(), retryTimeoutMs);
        } else if (longPacketMode) {
            logger.d(TAG, "state = LongPacketMode");
            // Example: when getWaitingRespCount reports 2, this response is only logged; at 0 the
            // long packet timer stops and the next commands go out.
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

    /**
     * Halts the current run and sends the cancel stage 2 s later through CancelTask. Nothing
     * happens while a commit is in progress. During a role switch, cancelPending makes CancelTask
     * send nothing, and onHostInitialized sends the cancel after the link returns. Timers stop
     * first so no RetryTask or LongPacketTimer re-sends commands of the stage being stopped.
     * isDual is overwritten with the argument, and CancelStage reads it when it is built.
     */
    private void cancelFota(boolean isFotaDual)
    {
        logger.d(TAG, "function = cancelFota(" + isFotaDual + ")");
        if (isDoingCommit) {
            logger.d(TAG, "variable = mIsDoingCommit: " + isDoingCommit);
            return;
        }
        logger.d("", "fota_step = cancel FOTA");
        if (isDoingRoleSwitch) {
            cancelPending = true;
        }
        //stop FOTA thread
        stopLongPacketTimer();
        stopRetryAndRspTimers();
        // Cancels an earlier pending cancel, so repeated calls send one cancel command, 2 s after
        // the last call.
        if (cancelTimer != null) {
            cancelTimer.cancel();
            cancelTimer = null;
            logger.d(TAG, "state = cancel mTimerSendCancelCmd");
        }
        if (currentStage != null) {
            logger.d(TAG, "state = stopping: " + currentStage.getClass().getSimpleName());
            currentStage.stop();
        }
        if (stagesQueue != null) {
            stagesQueue.clear();
        }

        //Send cancel fota
        this.isDual = isFotaDual;
        logger.d(TAG, "state = mTimerSendCancelCmd delay 2000ms");
        // The 2 s wait runs on the timer's thread. CancelTask then sends the cancel stage unless a
        // role switch deferred it.
        cancelTimer = new Timer();
        cancelTimer.schedule(new CancelTask(), 2000);
    }

    /**
     * Builds and runs the relay flow. notifyDualAction reaches it through doRoleSwitch when the
     * agent reports 785 and the partner does not. actingDualAction becomes StartFota, so progress
     * keeps reaching FotaCallback listeners, and a later dual query with both sides at 785 leads
     * to TwsCommit. checkIntegrityRelayStage can drop twsWriteStateStage when it completes with
     * WritePartnerStateCheckIntegrity_stages.
     */
    private void doRelayFOTA()
    {
        logger.d(TAG, "function = doRelayFOTA Ver:3.10.0.5");
        logger.d(TAG, "state = relayFilePath:" + relayFilePath);
        renewStageQueue();
        actingDualAction = DualActionEnum.StartFota;
        // Progress from here on is tagged PARTNER.
        progressRole = AgentPartnerEnum.PARTNER;

        PartitionWriteStage writePartitionReqRight = new PartitionWriteStage(this, 784);
        TwsProgramDiffRelayStage twsProgramDiffRelayStage = new TwsProgramDiffRelayStage(this);
        CheckIntegrityStage checkIntegrityReqRight = new CheckIntegrityStage(this, (byte) 0);
        PartitionWriteStage writePartitionReqLeft = new PartitionWriteStage(this, 785);
        CheckIntegrityRelayStage checkIntegrityRelayStage = new CheckIntegrityRelayStage(this);
        TwsWriteStateStage twsWriteStateStage = new TwsWriteStateStage(this, 785);
        TwsQueryStateStage twsQueryStateStage = new TwsQueryStateStage(this);

        checkIntegrityRelayStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, twsWriteStateStage);

        // Queued in run order, which differs from construction order: 784 write, relay transfer,
        // relay integrity check, 785 state write, agent integrity check, 785 partition write, then
        // the state query.
        stagesQueue.offer(writePartitionReqRight);
        stagesQueue.offer(twsProgramDiffRelayStage);
        stagesQueue.offer(checkIntegrityRelayStage);
        stagesQueue.offer(twsWriteStateStage);
        stagesQueue.offer(checkIntegrityReqRight);
        stagesQueue.offer(writePartitionReqLeft);
        stagesQueue.offer(twsQueryStateStage);

        startPollStagetQueue();
    }

    /**
     * Creates the FotaEventListener list. Both constructors call this before anything can
     * register.
     */
    private void initLinker(LorvevelLinker linker)
    {
        this.linker = linker;
        listeners = new LinkedList<>();
    }

    /**
     * Recognises a cancel sent by the device: race type 90 with id 7171, the same pair
     * sendAbortCommand sends. It logs and reports the three payload bytes, acknowledges the
     * cancel, stops the current stage, clears the queue, echoes the bytes back and reports an
     * error code chosen by reason. A true result makes hostDataListener set isDeviceCancelled and
     * stop all timers. Any other type or id returns false with nothing changed.
     */
    private boolean handleDeviceCancel(int raceId, byte[] packet, int raceType)
    {
        if (raceType == 90 && raceId == 7171) {
            // Sender, recipient and reason are at offsets 6, 7 and 8 of the packet.
            byte sender = packet[6];
            byte recipient = packet[7];
            byte reason = packet[8];
            // %02X prints a Byte as unsigned, so 0xFF shows as FF rather than a negative number.
            String value = String.format("sender:%02X; recipient:%02X; reason:%02X", sender, recipient, reason);
            logger.d(TAG, "notify = Device Cancel FOTA, " +
                    "race_id = 0x" + ByteUtils.shortToHexStr((short) raceId) + ", " +
                    "race_type = 0x" + ByteUtils.byte2HexStr((byte) raceType) + ", " +
                    "variable = " + value);
            notifyAppListenerError(value);

            //Send cancel received cmd
            RacePacket raceCmd = new RacePacket((byte) 91, 7171, new byte[]{0});
            // The acknowledgement goes out before the stage stops. A second packet, type 93, later
            // echoes sender, recipient and reason back.
            host.send(raceCmd.getRawFotaMode());

            if (currentStage != null) {
                currentStage.stop();
            }
            stagesQueue.clear();

            RacePacket sendCancelReasonCmd = new RacePacket((byte) 93, 7171, new byte[]{sender, recipient, reason});
            host.send(sendCancelReasonCmd.getRawFotaMode());
            // Reasons 0 to 4 map to their own error codes. Any other value is reported as
            // FotaCanceled_ByDevice_UnKnownReason.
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

    /**
     * Matches race type 90 with id 2304, then requires the module number in bytes 6 and 7 to be
     * 20. Byte 8 is the result and byte 9 the agent channel, which is only logged. A zero result
     * reports onRhoCompleted and returns true. hostDataListener then resumes if a role switch was
     * in progress and cancels the run otherwise.
     */
    private boolean handleRhoDone(int raceId, byte[] packet, int raceType)
    {
        if (raceType == 90 && raceId == 2304) {
            // Little-endian: packet[6] = 0x14 and packet[7] = 0x00 give 0x0014 = 20. Any other
            // module returns false before the result byte is read.
            if (ByteUtils.bytesToShort(packet[7], packet[6]) != 20) {
                logger.d(TAG, "state = module is not 20");
                return false;
            }

            byte resultByte = packet[8];
            byte agentChannel = packet[9];

            logger.d(TAG, "notify = RhoDone, " +
                    "race_id = 0x" + ByteUtils.shortToHexStr((short) raceId) + ", " +
                    "race_type = 0x" + ByteUtils.byte2HexStr((byte) raceType) + ", " +
                    "variable = result: " + ByteUtils.byte2HexStr(resultByte) + "; " +
                    "agentChannel: " + ByteUtils.byte2HexStr(agentChannel));

            // A non-zero result returns false, so hostDataListener goes on to handle the packet
            // like any other.
            if (resultByte == 0x00) {
                notifyRhoCompleted();
                return true;
            }
        }
        return false;
    }

    private void notifyAgentIsRight(boolean isRight)
    {
        logger.d(TAG, "function = notifyAgentIsRight(" + isRight + ")");
        for (FotaEventListener l : listeners) {
            if (l != null) {
                l.onAgentChannelReceived(isRight);
            }
        }
    }

    private void notifyAppListenerCompleted(String status)
    {
        logger.d(TAG, "function = notifyAppListenerCompleted(" + status + ")");
        for (FotaEventListener l : listeners) {
            if (l != null) {
                l.notifyCompleted(status);
            }
        }
    }

    /**
     * One stage's slice of the overall bar. notifyProgress adds the stage's completed fraction of
     * percentSpan to percentStart, and a negative start makes it report nothing.
     */
    class ProgressRange
    {
        int percentStart;
        int percentSpan;

        /**
         * The Constructor of ProgressRange
         *
         * @param begin The start point with percentage.
         * @param range The span point with percentage.
         */
        public ProgressRange(int begin, int range)
        {
            percentStart = begin;
            percentSpan = range;
        }
    }

    /**
     * Runs sendPingRequest on the ping timer's thread, not on the main looper.
     */
    class PingTask extends TimerTask
    {
        @Override
        public final void run()
        {
            sendPingRequest();
        }
    }

    /**
     * Watchdog thread for long packet mode, started from onHostScheduleTimeout or through
     * startLongPacketTimer. It sleeps until longPacketWaitMs has passed, then polls more commands
     * if the batch is not full. It then either schedules retryAction or arms the response timer,
     * unless stopLongPacketTimer set its flag first.
     */
    class LongPacketTimer extends Thread
    {
        final static int SLEEP_MS = 2;
        boolean interrupted = false;

        /**
         * Overridden to set the flag only. Thread.interrupt is not called, so a sleeping thread is
         * not woken and sees the flag after its current 2 ms sleep.
         */
        @Override
        public final void interrupt()
        {
            logger.d(TAG, "timer = LongPacketTimer: interrupt()");
            interrupted = true;
        }

        @Override
        public final void run()
        {
            super.run();
            // msCounter counts waited milliseconds. msTotal gets longPacketWaitMs added once, when
            // the wait ends.
            int msCounter = 0, msTotal = 0;

            logger.d(TAG, "timer = LongPacketTimer: run()");
            while (!interrupted) {
                try {
                    Thread.sleep(SLEEP_MS);
                } catch (Exception e) {
                    logger.e(e);
                }

                if (interrupted) {
                    logger.d(TAG, "timer = LongPacketTimer: return");
                    return;
                }
                // Ends with no follow-up when the link is gone or no stage is current.
                if (!host.isOpened()) {
                    logger.d(TAG, "timer = LongPacketTimer: disconnected");
                    return;
                } else if (currentStage == null) {
                    logger.d(TAG, "timer = LongPacketTimer: mCurrentStage is null ");
                    return;
                } else if (0 >= currentStage.getRspTimeoutMs()) {
                    break;
                }
                // Counting 0, 2, ..., 3498 takes 1750 passes, so with longPacketWaitMs at 3500 the
                // code below runs after about 3.5 s of sleeping.
                if (msCounter < longPacketWaitMs) {
                    msCounter += SLEEP_MS;
                    continue;
                }
                msTotal += longPacketWaitMs;
                // Example: longPacketCmdCount 3 with one response still awaited gives pktCount 2
                // and one more poll of the command queue; with three awaited it is 0 and nothing
                // is sent. The loop ends here either way.
                int pktCount = longPacketCmdCount - currentStage.getWaitingRespCount();
                if ((false == currentStage.isCmdQueueEmpty()) && (pktCount > 0)) {
                    logger.d(TAG, "timer = LongPacketTimer next_pkt_cmd_count is " + pktCount);
                    currentStage.pollCmdQueue();
                    logger.d(TAG, "LongPacketTimer: return");
                }
                break;
            }//while

            if (false == interrupted) {
                // Example: with a 3000 ms stage timeout, 3500 is at least 3000, so retryAction
                // runs on the main looper 1 s later. With a 10000 ms timeout the normal response
                // timer is armed instead. Neither happens once stopLongPacketTimer has set the
                // flag.
                if (msTotal >= currentStage.getRspTimeoutMs()) {
                    logger.d(TAG, "timer = LongPacketTimer: delay 1000 ms to retryAction");
                    new Handler(linker.getContext().getMainLooper()).postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            retryAction();
                        }
                    }, 1000);
                } else {
                    logger.d(TAG, "timer = LongPacketTimer: startRspTimer to retry");
                    startRspTimer();
                }
            }
            logger.d(TAG, "timer = LongPacketTimer: stopped");
        }//run()
    }

    /**
     * Runs on cancelTimer's thread 2 s after cancelFota and sets progressRole back to AGENT.
     * Unless a role switch deferred the cancel, it releases the scheduler and startSendCancelCmd
     * replaces the queue with a CancelStage carrying reason 0.
     */
    class CancelTask extends TimerTask
    {
        @Override
        public final void run()
        {
            logger.d(TAG, "function = CancelTask:run()");
            progressRole = AgentPartnerEnum.AGENT;
            if (!cancelPending) {
                host.unlockScheduler("LorvevelFOTA");
                startSendCancelCmd((byte) 0x00);
            }
            // Cleared so a later cancel or packet handler finds no pending cancel timer to cancel.
            cancelTimer = null;
        }
    }

    /**
     * Fires when a response or retry timer expires. The checks run in this order. A stage that
     * completed in the meantime ends the task. A timeout on race id 7196 is not retried; the next
     * stage starts instead. A commit gives up once rhoOrCommitCounter is above 3. During a role
     * switch a count above 3 aborts, and a lower count re-queries the device. Everything else goes
     * to retryAction.
     */
    class RetryTask extends TimerTask
    {
        @Override
        public final void run()
        {
            logger.d(TAG, "function = RetryTask: run()");
            if (currentStage != null) {
                if (currentStage.isCompleted()) {
                    return;
                }
            }
            if (currentStage != null) {
                //skip this message
                int _currentStageId = currentStage.getRaceID();
                if (_currentStageId == 7196) {
                    logger.d(TAG, "state = RACE_FOTA_QUERY_TRANSMIT_INTERVAL timeout; skip it!");
                    stopRetryAndRspTimers();
                    stopLongPacketTimer();
                    // Starts the next stage directly rather than through startPollStagetQueue.
                    // isRunning, stageCount and completedStageCount stay as they were, and the
                    // skipped stage is not counted as completed.
                    currentStage = stagesQueue.poll();
                    if (currentStage != null) {
                        notifyAppListnerStatus("Started: " + currentStage.getClass().getSimpleName());
                        currentStage.start();
                    }
                    return;
                }
            }

            // A commit at 3 or fewer attempts goes on to the checks below.
            if (isDoingCommit) {
                logger.d(TAG, "state = mIsDoingCommit is true");
                logger.d(TAG, "variable = mCounterForRhoOrCommit: " + rhoOrCommitCounter);
                if (rhoOrCommitCounter > 3) {
                    isDoingCommit = false;
                    notifyAppListenerError(LorvevelFotaErrorEnum.COMMIT_FAIL.toString());
                    notifyErrorCode(LorvevelFotaErrorEnum.COMMIT_FAIL);
                    sendAbortCommand((byte) 2);
                    return;
                }
            }

            if (isDoingRoleSwitch) {
                logger.d(TAG, "state = mIsDoingRoleSwitch is true");
                if (rhoOrCommitCounter > 3) {
                    String RHOFailMsg = "RHO more than 3 times";
                    notifyAppListenerError(RHOFailMsg);
                    notifyErrorCode(LorvevelFotaErrorEnum.RHO_FAIL);
                    sendAbortCommand((byte) 2);
                } else {
                    // resumeAfterDelay clears the queue and runs the device query again, so the
                    // reported state decides how the role switch continues.
                    resumeAfterDelay();
                }
                return;
            }
            retryAction();
        }
    }
    //============ End of Internal class ===============================================
    //===========================================================
    //                         Method
    //===========================================================

    public RelayFotaManager(Context context)
    {
        // Creates a linker of its own. linkParam, bdAddress and host stay unset until setLinkParam
        // and setBdAdress are called, and start needs them.
        this.context = context;
        initLinker(new LorvevelLinker(context));
    }

    public RelayFotaManager(LorvevelLinker linker, LinkParam linkParam)
    {
        // Takes the address from linkParam. setBdAdress registers both listeners if the linker
        // already holds a host for that address.
        this.context = linker.getContext();
        initLinker(linker);
        this.linker = linker;
        this.linkParam = linkParam;
        setBdAdress(linkParam.getLinkAddress());
    }

    public void enableFileSystemQuery(boolean enable)
    {
    }

    /**
     * Stops the ping timer first, so no ping replaces the queue while the cancel is pending, then
     * cancels in the current mode.
     */
    public final void cancel()
    {
        logger.d(TAG, "function = cancel()");
        stopPingTimerTask();
        cancelFota(isDual);
    }

    /**
     * Cancels as a single-device run. cancelFota stores the argument, so isDual stays false
     * afterwards.
     */
    public final void cancelSingleFota()
    {
        cancelFota(false);
    }

    ///////////////////////////////////
    /////////// Interface ////////////
    //////////////////////////////////
    public final void close()
    {
        // Clears only the FotaCallback list; FotaEventListener registrations and host listeners
        // stay. The linker releases resources for the stored bdAddress.
        otaListeners.clear();
        linker.releaseResource(bdAddress);
    }

    /**
     * Stops all timers and detaches both host listeners registered under TAG. The link, the stage
     * queue and both listener lists are left as they are.
     */
    public final void destroy()
    {
        logger.d(TAG, "function = destroy()");
        stopPingTimerTask();
        isRunning = false;
        stopRetryAndRspTimers();
        stopLongPacketTimer();
        if (host != null) {
            host.removeHostStateListener(TAG);
            host.removeHostDataListener(TAG);
        }
    }

    public final void doRoleSwitch()
    {
        // No role switch is done here. Timers stop and the relay flow runs on a new thread, so the
        // caller's thread, the main looper when coming from notifyDualAction, is not held.
        logger.d(TAG, "function = doRoleSwitch(): don't need RHO, continue to relay fota");
        stopRetryAndRspTimers();
        stopLongPacketTimer();
        Thread runnable = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                doRelayFOTA();
            }
        });
        runnable.start();
    }

    @Override
    public final void enableLongPacketMode(boolean enableFlag)
    {
        longPacketMode = enableFlag;
    }

    public final String findErrorMsg(LorvevelFotaErrorEnum error)
    {
        String errorMsg = "Unknown Error";
        if (error.ordinal() < LorvevelFotaErrorEnum.values().length) {
            return FotaErrorMessages.findErrorMsg(LorvevelFotaErrorEnum.values()[error.ordinal()]);
        }
        return errorMsg;
    }

    @Override
    public final int getBatteryThrd()
    {
        logger.d(TAG, "function = getBatteryThrd()");
        logger.d(TAG, "variable = mBatteryThrd: " + batteryThreshold);
        return batteryThreshold;
    }

    @Override
    public final ILorvevelFotaStage.SKIP_TYPE getClientSkipType()
    {
        return clientSkipType;
    }

    @Override
    public final DualFotaSettings getFotaDualSettings()
    {
        return dualSettings;
    }

    @Override
    public final InputStream getFotaInputStream()
    {
        return fotaInputStream;
    }

    @Override
    public final InputStream getFotaInputStreamPartner()
    {
        return fotaInputStreamPartner;
    }

    public final int getFotaInputStreamSize()
    {
        return (int) fotaInputStreamSize;
    }

    @Override
    public final int getFlowLockerTimeout()
    {
        return flowLockerTimeoutMs;
    }

    @Override
    public final int getFotaPartitionLength()
    {
        return fotaPartitionLength;
    }

    @Override
    public final int getFotaPartitionLengthPartner()
    {
        return fotaPartitionLengthPartner;
    }

    @Override
    public final int getFotaPartitionStartAddress()
    {
        return fotaPartitionStartAddress;
    }

    @Override
    public final int getFotaPartitionStartAddressPartner()
    {
        return fotaPartitionStartAddressPartner;
    }

    @Override
    public final SingleFotaSettings getFotaSingleSettings()
    {
        return singleSettings;
    }

    /**
     * Reads the static pre-poll size in BaseFotaStage, which every stage and manager share. The
     * Ext start methods overwrite it with the settings' retryCount.
     */
    public final int getFotaStagePrePollSize()
    {
        return BaseFotaStage.getPrePollSize();
    }

    @Override
    public final byte getFotaStorageType()
    {
        return fotaStorageType;
    }

    @Override
    public final LinkerHost getHost()
    {
        return host;
    }

    public final LinkParam getLinkParam()
    {
        return linkParam;
    }

    @Override
    public final int getLongPacketCmdCount()
    {
        return longPacketCmdCount;
    }

    public final byte getPowerMode()
    {
        return powerMode;
    }

    /**
     * Queues a single GetVersionStage for the agent.
     */
    public final void getSingleFwVersion()
    {
        isDeviceCancelled = false;
        logger.d(TAG, "function = getSingleFwVersion()");
        renewStageQueue();
        // With the started flag false, hostDataListener does not drop packets that lack bit 0x10
        // in byte 0, so responses are accepted before any transfer has started.
        RacePacket.setIsFotaStarted(false);
        stagesQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));
        startPollStagetQueue();
    }

    /**
     * Same as getSingleFwVersion, with a second GetVersionStage for the partner that starts after
     * the agent's stage completes.
     */
    public final void getTwsFwVersion()
    {
        isDeviceCancelled = false;
        logger.d(TAG, "function = getTwsFwVersion()");
        renewStageQueue();
        RacePacket.setIsFotaStarted(false);
        stagesQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));
        stagesQueue.offer(new GetVersionStage(this, AgentPartnerEnum.PARTNER.getId()));
        startPollStagetQueue();
    }

    @Override
    public final ReentrantLock getUnfairFlowLocker()
    {
        return unfairFlowLocker;
    }

    @Override
    public final boolean isAdaptiveBGFOTA()
    {
        return adaptiveBgFota;
    }

    /**
     * True only while stages are waiting in the queue. The running stage has already been polled
     * out, so this returns false during the last stage of a flow.
     */
    public final boolean isBusy()
    {
        boolean result = false;
        if ((stagesQueue != null) && (stagesQueue.size() != 0)) {
            result = true;
        }
        return result;
    }

    public final boolean isConnnected()
    {
        return host.isOpened();
    }

    /**
     * To check the long packet mode.
     *
     * @return TRUE is enabled, or disabled.
     */
    @Override
    public final boolean isLongPacketMode()
    {
        return longPacketMode;
    }

    /**
     * Sends a text error to FotaEventListener listeners only. notifyErrorCode is the path to
     * FotaCallback.onFailed, and many error sites call both.
     */
    @Override
    public final void notifyAppListenerError(String error)
    {
        logger.d("", "fota_step = Error, error = " + error);
        for (FotaEventListener l : listeners) {
            if (l != null) {
                l.notifyError(error);
            }
        }
    }

    /**
     * Carries status strings such as "Started: <stage>" to FotaEventListener listeners only.
     */
    public final void notifyAppListnerStatus(String status)
    {
        logger.d(TAG, "function = notifyAppListnerStatus(" + status + ")");
        for (FotaEventListener l : listeners) {
            if (l != null) {
                l.notifyStatus(status);
            }
        }
    }

    @Override
    public final void notifyBatteryStatus(byte isValid, int batteryLevel)
    {
        logger.d(TAG, "function = notifyBatteryStatus(" + ByteUtils.byte2HexStr(isValid) + "; " + batteryLevel + ")");
        for (FotaEventListener l : listeners) {
            if (l != null) {
                l.onBatteryStatusReceived(isValid, batteryLevel);
            }
        }
    }

    /**
     * Logs, then passes the code to notifyError, which calls onFailed on each FotaCallback.
     */
    @Override
    public final void notifyErrorCode(LorvevelFotaErrorEnum error)
    {
        logger.d(TAG, "function = notifyErrorCode");
        notifyError(error);
    }

    /**
     * Example: an interval of 30 sets the stage poll delay to 30 in long packet mode; outside that
     * mode the delay set by the start method stays. Listeners hear the interval in both cases.
     */
    @Override
    public final void notifyTransmitInterval(byte isTwsDevice, short transmitInterval)
    {
        logger.d(TAG, String.format(Locale.US, "function = notifyTransmitInterval(%02X, %d)", isTwsDevice, transmitInterval));
        int delay = transmitInterval;
        if (isLongPacketMode()) {
            BaseFotaStage.setDelayPollTime(delay);
        }
        for (FotaEventListener l : listeners) {
            if (l != null) {
                l.onTransmitIntervalUpdated(isTwsDevice, transmitInterval);
            }
        }
    }

    /**
     * This is used to get the firmware version/status from dual devices before doing FOTA
     */
    public final void queryDualFotaInfo()
    {
        // Battery, version and dual state are queried in that order, each stage starting when the
        // previous one completes. isDeviceCancelled is cleared first so hostDataListener accepts
        // the responses.
        isDeviceCancelled = false;
        logger.d(TAG, "function = queryDualFotaInfo");
        renewStageQueue();
        RacePacket.setIsFotaStarted(false);
        stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        stagesQueue.offer(new GetVersionStage(this, (byte) 0));
        stagesQueue.offer(new TwsQueryStateStage(this));
        startPollStagetQueue();
    }

    /**
     * This is used to get the firmware version/status from single device before doing FOTA
     */
    public final void querySingleFotaInfo()
    {
        // Same sequence as queryDualFotaInfo, with QueryStateStage querying a single device.
        isDeviceCancelled = false;
        logger.d(TAG, "function = querySingleFotaInfo");
        renewStageQueue();
        RacePacket.setIsFotaStarted(false);
        stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        stagesQueue.offer(new GetVersionStage(this, (byte) 0));
        stagesQueue.offer(new QueryStateStage(this));
        startPollStagetQueue();
    }

    /**
     * Calculate the percentage range for the stage.
     * The range is used to calculate the over-all progress.
     *
     * @param stage The process stage
     * @return The mapping of range.
     */
    protected final ProgressRange computeProgressRange(ILorvevelFotaStage stage)
    {
        // Maps a stage to a slice of the 0 to 100 bar. The relay stage owns 0 to 99. Erase gets a
        // share only when BaseFotaStage.totalEraseCount is above 20; write gets the rest up to 99 and
        // the integrity check the last 1. Example: erase 30 and write 70 give percentErase 30, so
        // erase covers 0 to 30, write 30 to 99 (span 69) and the check 99 to 100. With erase at 20
        // or less, erase stages fall to the default and write spans 0 to 99. A start of -1 means
        // the stage reports no progress.
        if (stage instanceof TwsProgramDiffRelayStage) {
            return new ProgressRange(0, 99);
        }
        /*
         * The parameter "erase/write" is used to help to compute ranges.
         * erase ratio = erase / (erase + write)
         * write ratio = write / (erase + write)
         */
        int percentErase = 0;
        final int erase = BaseFotaStage.totalEraseCount;
        final int write = BaseFotaStage.totalWriteCount;

        if (erase > 20) {
            percentErase = (int) (erase / (write + (float) erase) * 100.0f);
        }

        if ((stage instanceof TwsEraseFlashStage) && (erase > 20)) {
            return new ProgressRange(0, percentErase);
        } else if (stage instanceof TwsWriteFlashStage) {
            return new ProgressRange(percentErase, 99 - percentErase);
        } else if (stage instanceof CheckIntegrityStage) {
            return new ProgressRange(99, 1);
        } else if ((stage instanceof EraseFlashStage) && (erase > 20)) {
            return new ProgressRange(0, percentErase);
        } else if (stage instanceof WriteFlashStage) {
            return new ProgressRange(percentErase, 99 - percentErase);
        } else {
            return new ProgressRange(-1, 0);
        }
    }

    //===========OTA===============
    //        Register Callback 
    //=============================

    public final void registerLorvevelOtaListener(FotaCallback listener)
    {
        // Skips a listener that is already present, so registering twice still gives one callback
        // per event.
        boolean isListenerExisted = otaListeners.contains(listener);
        if (!isListenerExisted) {
            otaListeners.add(listener);
        }
    }

    /**
     * Adds without a duplicate check, so a listener added twice is notified twice.
     */
    public final void registerListener(FotaEventListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Single-device decision after a state query. isRunning and isCommitPending are cleared at
     * once, and the decision runs 1 s later on the main looper. State 529 starts the ping timer
     * and reports onTransferCompleted. Otherwise a run already marked StartFota stops there. A
     * commit reports onDeviceRebooted for state 257 and COMMIT_FAIL for any other. In every other
     * case the transfer starts from filePath or binaryFile.
     */
    protected final void handleQueriedStates()
    {
        logger.d(TAG, "function = handleQueriedStates()");
        logger.d(TAG, "state = historyState: " + historyAgentState);
        isRunning = false;
        isCommitPending = false;
        // Copied before posting, because another query could change historyAgentState before the
        // delayed runnable runs.
        final int historyState = historyAgentState;

        new Handler(linker.getContext().getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (historyState == 529) {
                    startPingTimerTask();
                    for (FotaCallback l : otaListeners) {
                        if (l != null) {
                            l.onTransferCompleted(); // All progress is done
                        }
                    }
                } else {
                    logger.d(TAG, "state = mActingSingleAction: " + actingSingleAction);
                    logger.d(TAG, "state = mIsDoingCommit: " + isDoingCommit);
                    // A run already marked StartFota ends here, so a query that follows the
                    // transfer does not start a second one.
                    if (SingleActionEnum.StartFota == actingSingleAction) {
                        return;
                    }

                    // Clears the image references and the acting action, so nothing restarts on a
                    // later query unless a new image is set.
                    if (isDoingCommit) {
                        isRunning = false;
                        isDoingCommit = false;
                        filePath = null;
                        binaryFile = null;
                        actingSingleAction = SingleActionEnum.UNKNOWN;
                        logger.d(TAG, "state = mActingSingleAction: " + actingSingleAction);
                        if (historyState == 257) {
                            notifyDeviceRebooted();
                        } else {
                            notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
                        }
                        return;
                    }

                    // Marked before the flash check, so even a refused start makes the next query
                    // return early at the StartFota check.
                    actingSingleAction = SingleActionEnum.StartFota;
                    if (!flashOperationAllowed) {
                        logger.d(TAG, "state = mIsFlashOperationAllowed: " + flashOperationAllowed);
                        return;
                    }
                    // filePath takes precedence over binaryFile when both are set.
                    if (filePath != null) {
                        startSingleFotaExt(filePath, singleSettings, readPartLength);
                    } else if (binaryFile != null) {
                        startSingleFotaExt(binaryFile, singleSettings, readPartLength);
                    } else {
                        logger.d(TAG, "state = Both mFilePath and mBinayFile are null");
                    }
                }
            }
        }, 1000);
    }

    /**
     * Reports both raw states to FotaEventListener, stores them as little-endian numbers and lets
     * handleTwsQueriedStates choose the next action. Each array needs at least two bytes.
     */
    @Override
    public final void setAgentClientFotaState(byte data[], byte datapartner[])
    {
        String dataStr = ByteUtils.byte2HexStr(data);
        logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE agent state: " + dataStr);
        notifyStateUpdated(AgentPartnerEnum.AGENT.getId(), dataStr, ByteUtils.bytesToU16(data[1], data[0]));

        String dataStrPartner = ByteUtils.byte2HexStr(datapartner);
        logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE partner state: " + dataStrPartner);
        notifyStateUpdated(AgentPartnerEnum.PARTNER.getId(), dataStrPartner, ByteUtils.bytesToU16(datapartner[1], datapartner[0]));

        // Example: agent bytes {0x11, 0x03} give 0x0311 = 785, the value handleTwsQueriedStates
        // tests.
        agentFotaState = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
        partnerFotaState = (datapartner[0] & 0xFF) | ((datapartner[1] & 0xFF) << 8);
        handleTwsQueriedStates();
    }

    /**
     * Stores the side reported by a stage. During a role switch, a value that differs from
     * lastAgentIsRight ends the switch and reports onRhoCompleted before FotaEventListener
     * listeners hear the side.
     */
    @Override
    public final void setAgentIsRight(boolean value)
    {
        agentIsRight = value;
        if (isDoingRoleSwitch && lastAgentIsRight != agentIsRight) {
            isDoingRoleSwitch = false;
            notifyRhoCompleted();
        }
        notifyAgentIsRight(value);
    }

    /**
     * Decodes the bytes with ByteUtils.hexToAsciiString and reports the result under the agent id.
     */
    @Override
    public final void setAgentVersion(byte[] data)
    {
        agentVersion = ByteUtils.hexToAsciiString(data);
        for (FotaEventListener l : listeners) {
            if (l != null) {
                l.onVersionReceived(AgentPartnerEnum.AGENT.getId(), agentVersion);
            }
        }
    }

    public final void setBackgroundModCmdCount(int count)
    {
        backgroundModCmdCount = count;
    }

    /**
     * Looks up a host the linker already knows for this address. When there is none, the listeners
     * are added later, after start connects.
     */
    public final void setBdAdress(String bdAddress)
    {
        this.bdAddress = bdAddress;
        host = linker.getHost(bdAddress);
        if (host != null) {
            host.addHostStateListener(TAG, hostStateListener);
            host.addHostDataListener(TAG, hostDataListener);
        }
    }

    public final void setBinaryFile(final byte[] file)
    {
        binaryFile = file;
    }

    /**
     * startDualFotaExt uses the partner bytes; if the partner image is null there, the agent bytes
     * are used for it.
     */
    public final void setBinaryFile(@NonNull byte[] agentFile, @NonNull byte[] partnerFile)
    {
        this.binaryFile = agentFile;
        this.partnerBinaryFile = partnerFile;
    }

    @Override
    public final void setClientSkipType(ILorvevelFotaStage.SKIP_TYPE value)
    {
        clientSkipType = value;
    }

    @Override
    public final void setClientVersion(byte[] data)
    {
        partnerVersion = ByteUtils.hexToAsciiString(data);
        for (FotaEventListener l : listeners) {
            if (l != null) {
                l.onVersionReceived(AgentPartnerEnum.PARTNER.getId(), partnerVersion);
            }
        }
    }

    /**
     * This is used to assign the full file path to the FOTA manager before FOTA.
     * The path is of a normal binary file.
     *
     * @param fullFilePath The full file path of a binary file.
     */
    public final void setFilePath(String fullFilePath)
    {
        filePath = fullFilePath;
    }

    /**
     * Existence is checked here, so a missing file throws IllegalArgumentException before any flow
     * starts. filePath and relayFilePath already hold the given values when it throws.
     */
    public final void setFilePath(@NonNull String agentFilePath, @NonNull String partnerFilePath)
    {
        filePath = agentFilePath;
        relayFilePath = partnerFilePath;
        if (filePath != null) {
            File file = new File(filePath);
            if (!file.exists()) {
                throw new IllegalArgumentException("file(filePath) not found");
            }
        }

        if (relayFilePath != null) {
            File partner = new File(relayFilePath);
            if (!partner.exists()) {
                throw new IllegalArgumentException("file(relayFilePath) not found");
            }
        }
    }

    /**
     * Enable or disable all flash operation
     *
     * @param enable TRUE to enable operations of flash.
     */
    @Override
    public final void setFlashOperationAllowed(boolean enable)
    {
        flashOperationAllowed = enable;
    }

    @Override
    public final void setFotaPartitionLength(int value)
    {
        fotaPartitionLength = value;
    }

    @Override
    public final void setFotaPartitionLengthPartner(int value)
    {
        fotaPartitionLengthPartner = value;
    }

    @Override
    public final void setFotaPartitionStartAddress(int value)
    {
        fotaPartitionStartAddress = value;
    }

    @Override
    public final void setFotaPartitionStartAddressPartner(int value)
    {
        fotaPartitionStartAddressPartner = value;
    }

    public final void setFotaStagePrePollSize(int size)
    {
        BaseFotaStage.setPrePollSize(size);
    }

    @Override
    public final void setFotaStorageType(byte type)
    {
        fotaStorageType = type;
    }

    @Override
    public final void setHistoryState(byte[] state)
    {
        // Example: state bytes {0x11, 0x02} give 0x0211 = 529, which handleQueriedStates answers
        // with the ping timer and onTransferCompleted.
        String value = ByteUtils.byte2HerStrReverse(state);
        logger.d("", "fota_step = agent state: " + value);
        notifyStateUpdated(AgentPartnerEnum.AGENT.getId(), value, ByteUtils.bytesToU16(state[1], state[0]));
        historyAgentState = (state[0] & 0xFF) | ((state[1] & 0xFF) << 8);
        handleQueriedStates();
    }

    public final void setLinkParam(LinkParam linkParam)
    {
        this.linkParam = linkParam;
    }

    public final void setLongPacketCmdCount(int count)
    {
        longPacketCmdCount = count;
    }

    /**
     * Sets the static poll delay in BaseFotaStage for every stage, whether or not long packet mode
     * is on.
     */
    public final void setLongPacketCmdDelay(int ms)
    {
        int delay = ms;
        BaseFotaStage.setDelayPollTime(delay);
    }

    /**
     * Writes the count into partitionId of both settings objects; the start methods later copy
     * that field to BaseFotaStage.partitionId.
     */
    public final void setPageCountOfEachWriteCmd(int count)
    {
        singleSettings.partitionId = count;
        dualSettings.partitionId = count;
    }

    @Override
    public final void setPartitionId(byte partitionId)
    {
        this.partitionId = partitionId;
    }

    /**
     * progressRole is static, so this changes the role for every manager.
     */
    @Override
    public final void setProgressRoleIndex(AgentPartnerEnum index) {
        progressRole = index;
    }

    /**
     * This is the general start function for single/dual FOTA.
     *
     * @param battery_thrd battery0~100
     */
    public final void start(int battery_thrd, boolean isBg, boolean isDual, boolean adaptiveBgFota)
    {
        // 512 becomes 512 * 1024 = 524288 in readPartLength.
        start(battery_thrd, isBg, isDual, adaptiveBgFota, 512);
    }

    /**
     * Stops pinging and all response timers and releases the scheduler, then starts the dual or
     * single commit without a battery check. It runs under unfairFlowLocker so no packet is
     * handled during the switch. isCommitPending is not set here; the overloads that take an
     * argument set it.
     */
    public final void startCommitProcess()
    {
        try {
            if (unfairFlowLocker.tryLock() || unfairFlowLocker.tryLock(5000, TimeUnit.MILLISECONDS)) {
                stopPingTimerTask();
                stopRetryAndRspTimers();
                stopLongPacketTimer();
                host.unlockScheduler("LorvevelFOTA");
                rhoOrCommitCounter = 0;
                if (isDual) {
                    startTwsCommit();
                } else {
                    actingSingleAction = SingleActionEnum.Commit;
                    startSingleCommit();
                }
                progressRole = AgentPartnerEnum.AGENT;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            unfairFlowLocker.unlock();
        }
    }

    /**
     * Settings go into static BaseFotaStage fields before the null check, so a null image throws
     * IllegalArgumentException after they have changed. timeoutMs becomes the poll delay and
     * retryCount the pre-poll size.
     */
    public final void startDualFotaExt(byte[] fileBytes, byte[] parnerFileBytes, DualFotaSettings dualFotaSettings, int partLength) throws IllegalArgumentException
    {
        isDeviceCancelled = false;
        logger.d(TAG, "function = startDualFotaExt(...); Ver: 3.10.0.5");
        this.dualSettings = dualFotaSettings;
        BaseFotaStage.setDelayPollTime(dualSettings.timeoutMs);
        BaseFotaStage.setPrePollSize(dualSettings.retryCount);
        BaseFotaStage.partitionId = dualSettings.partitionId;
        BaseFotaStage.setExtReadPartLen(partLength);
        if (fileBytes == null) {
            throw new IllegalArgumentException("file null");
        }
        fotaInputStream = new ByteArrayInputStream(fileBytes);
        // A null partner image gives the partner a second stream over the agent bytes.
        if (parnerFileBytes != null) {
            fotaInputStreamPartner = new ByteArrayInputStream(parnerFileBytes);
        } else {
            fotaInputStreamPartner = new ByteArrayInputStream(fileBytes);
        }
        startTwsResumableEraseFotaV2StorageExt();
    }

    /**
     * Stops any earlier timer under the same lock, so the earlier thread is flagged to stop before
     * the new one starts.
     */
    @Override
    public final void startLongPacketTimer()
    {
        try {
            if (longPacketLock.tryLock() || longPacketLock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                stopLongPacketTimer();
                longPacketTimer = new LongPacketTimer();
                longPacketTimer.start();
                logger.d(TAG, "timer = new LongPacketTimer start()");
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            longPacketLock.unlock();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    ///////////////////////////Single Device Start//////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public final void startResumableEraseProgramFotaV2Storage()
    {
        // Single-device queue: partition info, transfer start and interval query, then erase
        // status, compare, transaction start, 512 write, flash erase, 513 and 528 writes, flash
        // write, integrity check, 529 write and a final state query.
        isDeviceCancelled = false;
        renewStageQueue();
        stagesQueue.offer(new PartitionInfoStage(this));
        stagesQueue.offer(new FotaStartStage(this, false));
        stagesQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));

        BaseFotaStage eraseStatusS = new EraseStatusStage(this);
        BaseFotaStage compareS = new CompareStageSingle(this);
        BaseFotaStage writePartReqStage = new PartitionWriteStage(this, 512);
        BaseFotaStage eraseFlashStage = new EraseFlashStage(this);
        BaseFotaStage writePartReqStage1 = new PartitionWriteStage(this, 513);
        BaseFotaStage writePartReqStage2 = new PartitionWriteStage(this, 528);
        BaseFotaStage writeFlashStage = new WriteFlashStage(this);
        BaseFotaStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);
        BaseFotaStage writePartReqStage3 = new PartitionWriteStage(this, 529);
        QueryStateStage queryStateStage = new QueryStateStage(this);

        // Skip links. eraseStatusS with Compare_stages drops compare, and with CompareErase_stages
        // also the 512 write and the erase. compareS with Erase_stages drops the 512 write and the
        // erase. With All_stages it drops everything from the 512 write to the flash write,
        // leaving the transaction start, integrity check, 529 write and query.
        eraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compareS);
        eraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, compareS);
        eraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writePartReqStage);
        eraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseFlashStage);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writePartReqStage);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseFlashStage);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePartReqStage);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseFlashStage);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePartReqStage1);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePartReqStage2);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeFlashStage);

        stagesQueue.offer(eraseStatusS);
        stagesQueue.offer(compareS);
        stagesQueue.offer(new StartTransactionStage(this));
        stagesQueue.offer(writePartReqStage);
        stagesQueue.offer(eraseFlashStage);
        stagesQueue.offer(writePartReqStage1);
        stagesQueue.offer(writePartReqStage2);
        stagesQueue.offer(writeFlashStage);
        stagesQueue.offer(checkIntegrityStage);
        stagesQueue.offer(writePartReqStage3);
        stagesQueue.offer(queryStateStage);
        startPollStagetQueue();
    }

    /**
     * Builds the same queue as startResumableEraseProgramFotaV2Storage but leaves
     * isDeviceCancelled as the caller set it.
     */
    public final void startResumableEraseProgramFotaV2StorageExt()
    {
        logger.d(TAG, "function = startResumableEraseProgramFotaV2StorageExt()");
        renewStageQueue();
        stagesQueue.offer(new PartitionInfoStage(this));
        stagesQueue.offer(new FotaStartStage(this, false));
        stagesQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));

        BaseFotaStage eraseStatusS = new EraseStatusStage(this);
        BaseFotaStage compareS = new CompareStageSingle(this);
        BaseFotaStage writePartReqStage = new PartitionWriteStage(this, 512);
        BaseFotaStage eraseFlashStage = new EraseFlashStage(this);
        BaseFotaStage writePartReqStage1 = new PartitionWriteStage(this, 513);
        BaseFotaStage writePartReqStage2 = new PartitionWriteStage(this, 528);
        BaseFotaStage writeFlashStage = new WriteFlashStage(this);
        BaseFotaStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);
        BaseFotaStage writePartReqStage3 = new PartitionWriteStage(this, 529);
        QueryStateStage queryStateStage = new QueryStateStage(this);

        eraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compareS);
        eraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, compareS);
        eraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writePartReqStage);
        eraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseFlashStage);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writePartReqStage);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseFlashStage);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePartReqStage);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseFlashStage);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePartReqStage1);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePartReqStage2);
        compareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeFlashStage);

        stagesQueue.offer(eraseStatusS);
        stagesQueue.offer(compareS);
        stagesQueue.offer(new StartTransactionStage(this));
        stagesQueue.offer(writePartReqStage);
        stagesQueue.offer(eraseFlashStage);
        stagesQueue.offer(writePartReqStage1);
        stagesQueue.offer(writePartReqStage2);
        stagesQueue.offer(writeFlashStage);
        stagesQueue.offer(checkIntegrityStage);
        stagesQueue.offer(writePartReqStage3);
        stagesQueue.offer(queryStateStage);
        startPollStagetQueue();
    }

    /**
     * Arms the response timer with the current stage's timeout. Returns false and arms nothing
     * when no stage is current.
     */
    @Override
    public final boolean startRspTimer()
    {
        boolean result = false;
        if (null != currentStage) {
            startRespTimer(currentStage.getRspTimeoutMs());
            result = true;
        }
        return result;
    }

    /**
     * Requires a non-empty queue, since a null stage from poll would fail at start; every caller
     * here offers at least one stage first. stageCount is taken before polling, so it includes the
     * stage that starts now.
     */
    protected final void startPollStagetQueue()
    {
        logger.d(TAG, "function = startPollStagetQueue()");
        isRunning = true;
        stageCount = stagesQueue.size();
        completedStageCount = 0;
        currentStage = stagesQueue.poll();
        currentStage.start();
    }

    /**
     * This is used to send the cancel command to cancel the on-going FOTA.
     *
     * @param reason The cancel reason.
     */
    public final void startSendCancelCmd(byte reason)
    {
        logger.d(TAG, "function = startSendCancelCmd()");
        isDeviceCancelled = false;
        renewStageQueue();
        // CancelStage takes the current isDual and the reason. If it times out, retryAction
        // reports it as a user cancel.
        stagesQueue.offer(new CancelStage(this, isDual, reason));
        startPollStagetQueue();
    }

    //=========== Commit  ====================
    //    Commit for applying the result. 
    //========================================
    public final void startSingleCommit()
    {
        // Starts the stage directly instead of through startPollStagetQueue, so isRunning and
        // completedStageCount are left unchanged. rhoOrCommitCounter is raised after start, and
        // RetryTask compares it against 3.
        logger.d(TAG, "function = startSingleCommit()");
        isDeviceCancelled = false;
        isDoingCommit = true;
        renewStageQueue();
        stagesQueue.offer(new CommitStage(this));

        stageCount = stagesQueue.size();
        currentStage = stagesQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }

    /**
     * Uses the non-Ext queue and does not set the read part length, and isDeviceCancelled is left
     * as it was. A null image throws after the settings were copied to BaseFotaStage.
     */
    public final void startSingleFota(final byte[] fileBytes, SingleFotaSettings singleFotaSettings)
    {
        singleSettings = singleFotaSettings;
        BaseFotaStage.setDelayPollTime(singleSettings.timeoutMs); //set longpacket cmd delay
        BaseFotaStage.setPrePollSize(singleSettings.retryCount);
        BaseFotaStage.partitionId = singleSettings.partitionId;
        if (fileBytes == null) {
            throw new IllegalArgumentException("file null");
        }
        fotaInputStream = new ByteArrayInputStream(fileBytes);
        startResumableEraseProgramFotaV2Storage();
    }

    /**
     * A missing file is reported to both listener kinds, with EXCEPTION as the code, and no queue
     * is built.
     */
    public final void startSingleFotaExt(String fullFilePath, SingleFotaSettings singleFotaSettings, int partLength)
    {
        isDeviceCancelled = false;
        logger.d(TAG, "state = startSingleFotaExt Ver: 3.10.0.5");
        singleSettings = singleFotaSettings;
        BaseFotaStage.setDelayPollTime(singleSettings.timeoutMs);
        BaseFotaStage.setPrePollSize(singleSettings.retryCount);
        BaseFotaStage.setExtReadPartLen(partLength);
        BaseFotaStage.partitionId = singleSettings.partitionId;
        try {
            fotaInputStream = new FileInputStream(new File(fullFilePath));

        } catch (FileNotFoundException e) {
            logger.e(e);
            notifyAppListenerError(e.getMessage());
            notifyErrorCode(LorvevelFotaErrorEnum.EXCEPTION);
            return;
        }
        startResumableEraseProgramFotaV2StorageExt();
    }

    /**
     * Dual counterpart of startSingleCommit, using TwsCommitStage. Like it, this starts the stage
     * directly and counts the attempt in rhoOrCommitCounter.
     */
    public final void startTwsCommit()
    {
        logger.d(TAG, "function = startTwsCommit()");
        isDeviceCancelled = false;
        isDoingCommit = true;
        renewStageQueue();
        stagesQueue.offer(new TwsCommitStage(this));

        stageCount = stagesQueue.size();
        currentStage = stagesQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }

    public final void startTwsResumableEraseFotaV2Storage()
    {
        logger.d(TAG, "state = startTwsResumableEraseFotaV2Storage Ver: 3.10.0.5");
        isDeviceCancelled = false;
        // Dual queue: partition query, transfer start and interval query, then erase status,
        // compare, agent and dual transaction starts, 768 write and state write, erase, 769 write
        // and state write, 784 write, flash write, integrity check, 785 write and the dual state
        // query.
        renewStageQueue();
        stagesQueue.offer(new TwsQueryPartitionStage(this));
        stagesQueue.offer(new FotaStartStage(this, true));
        stagesQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));


        BaseFotaStage twsEraseStatusS = new TwsEraseStatusStage(this);
        BaseFotaStage twsCompareS = new TwsCompareStage(this);
        BaseFotaStage startTransActionStage = new StartTransactionStage(this);
        BaseFotaStage twsStartTransctionStageRight = new TwsStartTransactionStage(this);
        BaseFotaStage writePartitionReqRight = new PartitionWriteStage(this, 768);
        BaseFotaStage twsWriteStateStageRight = new TwsWriteStateStage(this, 768);
        BaseFotaStage eraseS = new TwsEraseFlashStage(this);
        BaseFotaStage writePartitionReqLeft = new PartitionWriteStage(this, 769);
        BaseFotaStage twsWriteStateStageLeft = new TwsWriteStateStage(this, 769);
        BaseFotaStage twsWriteReqRight = new PartitionWriteStage(this, 784);
        BaseFotaStage twsWriteFlashStageRight = new TwsWriteFlashStage(this);
        BaseFotaStage checkIntegrityReqRight = new CheckIntegrityStage(this, (byte) 0);
        BaseFotaStage writePartitionReqLeft2 = new PartitionWriteStage(this, 785);
        BaseFotaStage twsQueryStateStage = new TwsQueryStateStage(this);

        // Erase status links. Compare_stages drops compare, the agent transaction start and the
        // 768 and 769 writes. CompareErase_stages drops compare, the dual transaction start, the
        // erase, and the 768 and 769 writes with their state writes.
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, twsCompareS);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, startTransActionStage);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, writePartitionReqRight);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, writePartitionReqLeft);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsCompareS);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsStartTransctionStageRight);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writePartitionReqRight);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteStateStageRight);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseS);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writePartitionReqLeft);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteStateStageLeft);

        // Compare links. Erase_stages drops the dual transaction start, the erase, and the 768 and
        // 769 writes with their state writes. Client_Erase_stages drops only the dual transaction
        // start and the two state writes.
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsStartTransctionStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writePartitionReqRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteStateStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseS);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writePartitionReqLeft);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteStateStageLeft);

        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsStartTransctionStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteStateStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteStateStageLeft);

        // All_stages drops the Erase_stages set plus the 784 write and the flash write, leaving
        // the agent transaction start, integrity check, 785 write and query.
        // Sinlge_StateUpdate_stages drops the agent transaction start and the 768 and 769 writes.
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsStartTransctionStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePartitionReqRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteStateStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseS);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePartitionReqLeft);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteStateStageLeft);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteReqRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteFlashStageRight);

        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, startTransActionStage);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, writePartitionReqRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, writePartitionReqLeft);

        stagesQueue.offer(twsEraseStatusS);
        stagesQueue.offer(twsCompareS);
        stagesQueue.offer(startTransActionStage);
        stagesQueue.offer(twsStartTransctionStageRight);
        stagesQueue.offer(writePartitionReqRight);
        stagesQueue.offer(twsWriteStateStageRight);
        stagesQueue.offer(eraseS);
        stagesQueue.offer(writePartitionReqLeft);
        stagesQueue.offer(twsWriteStateStageLeft);

        stagesQueue.offer(twsWriteReqRight);
        stagesQueue.offer(twsWriteFlashStageRight);
        stagesQueue.offer(checkIntegrityReqRight);
        stagesQueue.offer(writePartitionReqLeft2);
        stagesQueue.offer(twsQueryStateStage);
        startPollStagetQueue();
    }

    /**
     * Same links and order as startTwsResumableEraseFotaV2Storage, using TwsEraseStatusStage2 and
     * TwsCompareStage2, plus a partner integrity check and a 785 state write after the 785
     * partition write. isDeviceCancelled is left as the caller set it.
     */
    public final void startTwsResumableEraseFotaV2StorageExt()
    {
        logger.d(TAG, "function = startTwsResumableEraseFotaV2StorageExt()");
        renewStageQueue();
        stagesQueue.offer(new TwsQueryPartitionStage(this));
        stagesQueue.offer(new FotaStartStage(this, true));
        stagesQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));

        BaseFotaStage twsEraseStatusS = new TwsEraseStatusStage2(this);
        BaseFotaStage twsCompareS = new TwsCompareStage2(this);
        BaseFotaStage startTransActionStage = new StartTransactionStage(this);
        BaseFotaStage twsStartTransctionStageRight = new TwsStartTransactionStage(this);
        BaseFotaStage writePartitionReqRight = new PartitionWriteStage(this, 768);
        BaseFotaStage twsWriteStateStageRight = new TwsWriteStateStage(this, 768);
        BaseFotaStage eraseS = new TwsEraseFlashStage(this);
        BaseFotaStage writePartitionReqLeft = new PartitionWriteStage(this, 769);
        BaseFotaStage twsWriteStateStageLeft = new TwsWriteStateStage(this, 769);
        BaseFotaStage twsWriteReqRight = new PartitionWriteStage(this, 784);
        BaseFotaStage twsWriteFlashStageRight = new TwsWriteFlashStage(this);
        BaseFotaStage checkIntegrityReqRight = new CheckIntegrityStage(this, (byte) 0);
        BaseFotaStage writePartitionReqLeft2 = new PartitionWriteStage(this, 785);
        BaseFotaStage checkIntegrityReqPartner = new CheckIntegrityStage(this, (byte) 1);
        BaseFotaStage twsWriteStateStageLeft2 = new TwsWriteStateStage(this, 785);
        BaseFotaStage twsQueryStateStage = new TwsQueryStateStage(this);

        // Integrity links. If the agent check completes with
        // WritePartnerStateCheckIntegrity_stages, the partner check and the final state write are
        // dropped; if the partner check does, only the final state write is dropped.
        checkIntegrityReqRight.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, checkIntegrityReqPartner);
        checkIntegrityReqRight.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, twsWriteStateStageLeft2);
        checkIntegrityReqPartner.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, twsWriteStateStageLeft2);


        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, twsCompareS);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, startTransActionStage);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, writePartitionReqRight);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, writePartitionReqLeft);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsCompareS);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsStartTransctionStageRight);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writePartitionReqRight);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteStateStageRight);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseS);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writePartitionReqLeft);
        twsEraseStatusS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, twsWriteStateStageLeft);

        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsStartTransctionStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writePartitionReqRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteStateStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseS);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writePartitionReqLeft);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, twsWriteStateStageLeft);

        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsStartTransctionStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteStateStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, twsWriteStateStageLeft);

        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsStartTransctionStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePartitionReqRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteStateStageRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseS);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writePartitionReqLeft);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteStateStageLeft);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteReqRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, twsWriteFlashStageRight);

        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, startTransActionStage);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, writePartitionReqRight);
        twsCompareS.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, writePartitionReqLeft);

        stagesQueue.offer(twsEraseStatusS);
        stagesQueue.offer(twsCompareS);
        stagesQueue.offer(startTransActionStage);
        stagesQueue.offer(twsStartTransctionStageRight);
        stagesQueue.offer(writePartitionReqRight);
        stagesQueue.offer(twsWriteStateStageRight);
        stagesQueue.offer(eraseS);
        stagesQueue.offer(writePartitionReqLeft);
        stagesQueue.offer(twsWriteStateStageLeft);

        stagesQueue.offer(twsWriteReqRight);
        stagesQueue.offer(twsWriteFlashStageRight);
        stagesQueue.offer(checkIntegrityReqRight);
        stagesQueue.offer(writePartitionReqLeft2);
        stagesQueue.offer(checkIntegrityReqPartner);
        stagesQueue.offer(twsWriteStateStageLeft2);
        stagesQueue.offer(twsQueryStateStage);
        startPollStagetQueue();
    }

    /**
     * Flags the thread only while it is alive. A thread that has already ended stays referenced
     * until startLongPacketTimer replaces it. A running thread sees the flag within one 2 ms
     * sleep.
     */
    @Override
    public final void stopLongPacketTimer()
    {
        try {
            if (longPacketLock.tryLock() || longPacketLock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                if (longPacketTimer != null) {
                    if (longPacketTimer.isAlive()) {
                        longPacketTimer.interrupt();
                        longPacketTimer = null;
                        logger.d(TAG, "mTimerForLongPacket = null");
                    }
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            longPacketLock.unlock();
        }
    }

    /**
     * First ping after PING_PERIOD_MS (9 s), then one every PING_PERIOD_MS. A partial wake lock
     * with a 10-minute timeout keeps the CPU running for the pings, and stopPingTimerTask
     * releases it. The nested stopPingTimerTask takes unfairFlowLocker again, which works because
     * the lock is reentrant.
     */
    protected final void startPingTimerTask()
    {
        logger.d(TAG, "function = startPingTimerTask()");
        try {
            if (unfairFlowLocker.tryLock() || unfairFlowLocker.tryLock(5000, TimeUnit.MILLISECONDS)) {
                stopPingTimerTask();
                // isRunning is set so that a disconnect during pinging is reported through
                // notifyDisconnected.
                isRunning = true;
                TwsPingStage.resetCounter();
                pingTimer = new Timer();
                pingTask = new PingTask();

                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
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
     * Stop the ping timer task and release the wake lock.
     */
    protected final void stopPingTimerTask()
    {
        logger.d(TAG, "function = stopPingTimerTask()");
        try {
            if (unfairFlowLocker.tryLock() || unfairFlowLocker.tryLock(5000, TimeUnit.MILLISECONDS)) {
                // Stops whatever stage is current, ping or not, even when no ping timer exists, so
                // cancel and the commit starts also halt the running stage here.
                if (currentStage != null) {
                    currentStage.stop();
                }
                if (pingTimer != null) {
                    pingTimer.cancel();
                    pingTimer = null;
                    // The scheduler is released only when a ping timer existed.
                    host.unlockScheduler("LorvevelFOTA");
                }
                if (pingTask != null) {
                    pingTask.cancel();
                    pingTask = null;
                }
                if (wakeLock != null) {
                    logger.d(TAG, "release WakeLock");
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            unfairFlowLocker.unlock();
        }
    }

    /**
     * Cancels both timers that run RetryTask. Timer.cancel does not interrupt a task that is
     * already running, so a RetryTask in progress still finishes.
     */
    final void stopRetryAndRspTimers()
    {
        try {
            if (respTimerLock.tryLock() || respTimerLock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                if (retryTimer != null) {
                    retryTimer.cancel();
                    retryTimer = null;
                    logger.d(TAG, "timer = cancel mTimerForRetryTask");
                }
                if (respTimer != null) {
                    respTimer.cancel();
                    respTimer = null;
                    logger.d(TAG, "timer = cancel mTimerForRspTimeout");

                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            respTimerLock.unlock();
        }
    }

    public final void unregisterLorvevelOtaListener(FotaCallback listener)
    {
        otaListeners.remove(listener);
    }

    public final void unregisterListener(FotaEventListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Hook called when the host has been initialized.
     */
    protected void onReady()
    {
    }

    /**
     * Re-generate the Queue of stage by the given skip type.
     * This is used to remove the stages to be skipped.
     *
     * @param type The type of stage.
     */
    final Queue<ILorvevelFotaStage> reGenStageQueue3(ILorvevelFotaStage.SKIP_TYPE type)
    {
        logger.d(TAG, "function = reGenStageQueue(" + type + ")");
        Queue<ILorvevelFotaStage> queue = new ConcurrentLinkedQueue<ILorvevelFotaStage>();
        // Returns the current queue unchanged when the completed stage has no list for this type.
        // Otherwise it drains stagesQueue into a new queue, keeping order and leaving out the
        // listed stages, so the old queue ends empty.
        List<BaseFotaStage> stages = currentStage.getStagesForSkip(type);
        if (stages == null) {
            return stagesQueue;
        }
        // Example: a queue of [A, B, C, D] with the list [B, D] gives [A, C].
        while (stagesQueue.size() > 0) {
            ILorvevelFotaStage stage = stagesQueue.poll();
            if (!stages.contains(stage)) {
                queue.add(stage);
            }
        }
        return queue;
    }

    /**
     * Clean all the stages in the queue, and create a new one.
     */
    protected final void renewStageQueue()
    {
        // The old queue is emptied before a new one replaces it, so code still holding the old
        // reference, such as a timer thread, finds nothing to poll.
        logger.d(TAG, "function = renewStageQueue()");
        if (stagesQueue != null) {
            stagesQueue.clear();
            completedStageCount = 0;
        }
        stagesQueue = new ConcurrentLinkedQueue<ILorvevelFotaStage>();
    }

    /**
     * Replaces any retry or response timer with one RetryTask after rspTimeMs. timeoutMs is only
     * the wait for the lock.
     */
    protected final void startRespTimer(int rspTimeMs)
    {
        int timeoutMs = 3000;
        try {
            if (respTimerLock.tryLock() || respTimerLock.tryLock(timeoutMs, TimeUnit.MILLISECONDS)) {
                stopRetryAndRspTimers();
                logger.d(TAG, "timer = startRespTimer(" + rspTimeMs + ")");
                respTimer = new Timer();
                respTimer.schedule(new RetryTask(), rspTimeMs);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            respTimerLock.unlock();
        }
    }

    /**
     * To check which device is served as left at the moment.
     * True is presented for Right device.
     * False is presented for Left device.
     *
     * @return The status of Left or Right.
     */
    @Override
    public final boolean checkAgentIsRight()
    {
        return agentIsRight;
    }

    ////////////////////////////////////////////////////////////////////////////
    ////////////:////// //////Dual Device Start//////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public final void start(int battery_thrd, boolean isBg, boolean isDual, boolean adaptiveBgFota, int partLength)
    {

        logger.d(TAG, "function = start()");
        // Resets per-run flags and counters, configures both settings objects for background or
        // active mode, then either queries at once or connects. When a connection is needed, the
        // isRunning set here makes onHostInitialized call resumeAfterDelay, which reaches
        // queryAfterConnected.
        dualSettings.batteryThreshold = battery_thrd;
        singleSettings.batteryThreshold = battery_thrd;
        batteryThreshold = battery_thrd;
        rhoOrCommitCounter = 0;
        actingDualAction = DualActionEnum.UNKNOWN;
        actingSingleAction = SingleActionEnum.UNKNOWN;
        readPartLength = partLength * 1024;
        this.isDual = isDual;
        cancelPending = false;
        isDoingCommit = false;
        isCommitPending = false;
        isDeviceCancelled = false;
        isDoingRoleSwitch = false;
        RacePacket.setIsFotaStarted(false);
        this.adaptiveBgFota = false;

        // Background mode: partitionId from backgroundModCmdCount, modeId Background or Adaptive,
        // a 200 ms timeout, and long packet mode with batches of 3 and a 200 ms poll delay.
        if (isBg) {
            singleSettings.partitionId = backgroundModCmdCount;
            dualSettings.partitionId = backgroundModCmdCount;
            if (adaptiveBgFota) {
                this.adaptiveBgFota = true;
                singleSettings.modeId = dualSettings.modeId = FotaModeId.Adaptive;
            } else {
                singleSettings.modeId = dualSettings.modeId = FotaModeId.Background;
            }
            singleSettings.timeoutMs = dualSettings.timeoutMs = 200;
            enableLongPacketMode(true);
            setLongPacketCmdCount(3);
            setLongPacketCmdDelay(200);
        } else {
            // Active mode: partitionId 2, modeId Active, timeout 0, and long packet mode off with
            // no batch or delay.
            singleSettings.partitionId = 2;
            dualSettings.partitionId = 2;
            singleSettings.modeId = dualSettings.modeId = FotaModeId.Active;
            singleSettings.timeoutMs = dualSettings.timeoutMs = 0;
            enableLongPacketMode(false);
            setLongPacketCmdCount(0);
            setLongPacketCmdDelay(0);
        }
        // The fresh empty queue lets queryAfterConnected start its queries.
        renewStageQueue();
        isRunning = true;

        //try to connect here.
        if ((linker.isConnected(bdAddress))) {
            queryAfterConnected();
        } else {
            HashMap<String, HostStateListener> map = new HashMap<>();
            map.put(TAG, hostStateListener);
            // bdAddress is taken from linkParam here, replacing any address set earlier, and the
            // param is cast according to its link type.
            bdAddress = linkParam.getLinkAddress();
            if (linkParam.getLinkType() == LinkTypeEnum.GATT_LE) {
                host = linker.connect((GattLinkParam) linkParam, map);
            } else {
                host = linker.connect((SppLinkParam) linkParam, map);
            }
            if (host != null) {
                host.addHostStateListener(TAG, hostStateListener);
                host.addHostDataListener(TAG, hostDataListener);
            }
        }
    }

    public final void queryDualFotaInfo(int batteryThrd)
    {
        batteryThreshold = batteryThrd;
        queryDualFotaInfo();
    }

    public final void querySingleFotaInfo(int batteryThrd)
    {
        batteryThreshold = batteryThrd;
        querySingleFotaInfo();
    }

    /**
     * Queues a battery check before the commit, so CommitStage starts only after
     * TwsGetBatteryStage completes. The threshold goes into singleSettings and batteryThreshold.
     */
    public final void startSingleCommit(int batteryThrd)
    {
        logger.d(TAG, "function = startSingleCommit(" + batteryThrd + ")");
        isDeviceCancelled = false;
        isDoingCommit = true;
        singleSettings.batteryThreshold = batteryThrd;
        batteryThreshold = batteryThrd;
        renewStageQueue();
        stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        stagesQueue.offer(new CommitStage(this));

        stageCount = stagesQueue.size();
        currentStage = stagesQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }

    public final void startTwsCommit(int batteryThrd)
    {
        logger.d(TAG, "function = startTwsCommit(): batteryThrd: " + batteryThrd);
        isDeviceCancelled = false;
        isDoingCommit = true;
        // Only dualSettings gets the threshold; batteryThreshold, which getBatteryThrd returns,
        // keeps its old value.
        dualSettings.batteryThreshold = batteryThrd;
        renewStageQueue();
        stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        stagesQueue.offer(new TwsCommitStage(this));

        stageCount = stagesQueue.size();
        currentStage = stagesQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }

    /**
     * Settings go to BaseFotaStage before the null check. An agent file that cannot be opened is
     * reported through notifyAppListenerError only, with no error code.
     */
    public final void startDualFotaExt(String agentFilePath, String partnerFilePath, DualFotaSettings dualFotaSettings, int partLength) throws IllegalArgumentException
    {
        logger.d(TAG, "function = startDualFotaExt(...); Ver:3.10.0.5");
        logger.d(TAG, "variable = agentFilePath: " + agentFilePath);
        logger.d(TAG, "variable = partnerFilePath: " + partnerFilePath);
        dualSettings = dualFotaSettings;
        isDeviceCancelled = false;
        BaseFotaStage.setDelayPollTime(dualSettings.timeoutMs);
        BaseFotaStage.setPrePollSize(dualSettings.retryCount);
        BaseFotaStage.partitionId = dualSettings.partitionId;
        BaseFotaStage.setExtReadPartLen(partLength);
        if (agentFilePath == null) {
            throw new IllegalArgumentException("file path null");
        }
        try {
            fotaInputStream = new FileInputStream(new File(agentFilePath));
        } catch (Exception e) {
            logger.e(e);
            notifyAppListenerError(e.getMessage());
            return;
        }

        // A null or empty partner path opens the agent file a second time for the partner stream.
        if (partnerFilePath != null && !partnerFilePath.isEmpty()) {
            try {
                fotaInputStreamPartner = new FileInputStream(new File(partnerFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                notifyAppListenerError(e.getMessage());
                return;
            }
        } else {
            try {
                fotaInputStreamPartner = new FileInputStream(new File(agentFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                notifyAppListenerError(e.getMessage());
                return;
            }
        }
        startTwsResumableEraseFotaV2StorageExt();
    }

    /**
     * Called from handleQueriedStates when only binaryFile is set. Unlike the path version, it
     * leaves isDeviceCancelled unchanged and throws on null bytes.
     */
    public final void startSingleFotaExt(byte[] fileBytes, SingleFotaSettings singleFotaSettings, int partLength)
    {
        logger.d(TAG, "state = startSingleFotaExt Ver: 3.10.0.5");
        singleSettings = singleFotaSettings;
        BaseFotaStage.setDelayPollTime(singleSettings.timeoutMs);
        BaseFotaStage.setPrePollSize(singleSettings.retryCount);
        BaseFotaStage.setExtReadPartLen(partLength);
        BaseFotaStage.partitionId = singleSettings.partitionId;
        if (fileBytes == null) {
            throw new IllegalArgumentException("file null");
        }
        fotaInputStream = new ByteArrayInputStream(fileBytes);
        startResumableEraseProgramFotaV2StorageExt();
    }

    /**
     * Marks the commit pending first, so a disconnect during the commit reopens the link and
     * onHostInitialized resumes.
     */
    public final void startCommitProcess(boolean force)
    {
        isCommitPending = true;
        startCommitProcess();
    }

    /**
     * Like startCommitProcess, but the commit begins with a battery check against battery_thrd,
     * and isCommitPending is set under the lock.
     */
    public final void startCommitProcess(int battery_thrd)
    {
        logger.d(TAG, "function = startCommitProcess: batteryThrd: " + battery_thrd);
        try {
            if (unfairFlowLocker.tryLock() || unfairFlowLocker.tryLock(5000, TimeUnit.MILLISECONDS)) {
                stopPingTimerTask();
                stopRetryAndRspTimers();
                stopLongPacketTimer();
                host.unlockScheduler("LorvevelFOTA");
                rhoOrCommitCounter = 0;
                isCommitPending = true;
                if (isDual) {
                    startTwsCommit(battery_thrd);
                } else {
                    actingSingleAction = SingleActionEnum.Commit;
                    startSingleCommit(battery_thrd);
                }
                progressRole = AgentPartnerEnum.AGENT;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            unfairFlowLocker.unlock();
        }
    }

    protected HostDataListener hostDataListener = new HostDataListener()
    {
        // Handles one received packet under unfairFlowLocker. The checks run in this order:
        // device-cancel lockout, RHO done, flag filter, device cancel, then dispatch to the
        // current stage. A completed stage applies any skip and starts the next stage; a stopped
        // stage cancels the run; a stage error aborts it. The return value tells the host whether
        // the packet was handled here.
        @Override
        public boolean onHostPacketReceived(byte[] combinedPacket)
        {
            try {
                if (unfairFlowLocker.tryLock() || unfairFlowLocker.tryLock(flowLockerTimeoutMs, TimeUnit.MILLISECONDS)) {
                    // Once the device has cancelled, every packet is refused until a start or
                    // query method clears isDeviceCancelled.
                    if (isDeviceCancelled) {
                        isDoingCommit = false;
                        isDoingRoleSwitch = false;
                        return false;
                    }
                    // The race id is little-endian in bytes 4 and 5, and the type is in byte 1.
                    // Example: bytes 4 and 5 of 0x03 and 0x1C give 0x1C03 = 7171.
                    int packageRaceId = ByteUtils.bytesToU16(combinedPacket[5], combinedPacket[4]);
                    int raceType = combinedPacket[1];
                    if (handleRhoDone(packageRaceId, combinedPacket, raceType)) {
                        logger.d(TAG, "state = RHO Done");
                        stopRetryAndRspTimers();
                        stopLongPacketTimer();
                        // Expected during a role switch: the queue is cleared and the device is
                        // queried again after 100 ms.
                        if (isDoingRoleSwitch) {
                            isDoingRoleSwitch = false;
                            logger.d(TAG, "state = continue FOTA");
                            resumeAfterDelay();
                            return true;
                        }
                        // An RHO outside a role switch ends the run. Errors are reported, any
                        // pending cancel timer is dropped, and cancelFota schedules a new cancel
                        // unless one is deferred.
                        logger.e(TAG, "error = unexpected RHO; stop FOTA!");
                        isDoingCommit = false;
                        isDoingRoleSwitch = false;
                        notifyAppListenerError("unexpected RHO");
                        notifyErrorCode(LorvevelFotaErrorEnum.UNEXPECTED_RHO);
                        if (cancelTimer != null) {
                            cancelTimer.cancel();
                            cancelTimer = null;
                            logger.d(TAG, "state = cancel mTimerSendCancelCmd");
                        }
                        notifyAppListenerError("Stopped unfinished FOTA stages");
                        host.unlockScheduler("LorvevelFOTA");
                        if (!cancelPending) {
                            cancelFota(isDual);
                        }
                        return false;
                    } else if (RacePacket.isFotaStarted() && ((combinedPacket[0] & (byte) 0x10) != (byte) 0x10)) {
                        return false;
                    }
                    // Checked before stage dispatch, so a device cancel is handled whatever stage
                    // is waiting.
                    if (handleDeviceCancel(packageRaceId, combinedPacket, raceType)) {
                        isDeviceCancelled = true;
                        isDoingCommit = false;
                        isDoingRoleSwitch = false;
                        stopRetryAndRspTimers();
                        stopLongPacketTimer();
                        host.unlockScheduler("LorvevelFOTA");
                        return true;
                    }

                    // A packet that arrives with no stage current is logged and returned as not
                    // handled.
                    if (currentStage == null) {
                        logger.d(TAG, "state = mCurrentStage is null");
                    } else if (currentStage.isExpectedResp(packageRaceId, raceType)) {
                        if (!currentStage.handleResp(packageRaceId, combinedPacket, raceType)) { //may receive duplicate command
                            logger.d(TAG, "state = may receive duplicate response; just skip it");
                            return true;
                        }
                        // A stage that stopped itself while handling the response ends the run.
                        // Timers stop, a pending cancel timer is dropped, and cancelFota schedules
                        // a new cancel unless one is deferred.
                        if (currentStage.isStopped()) {
                            logger.d(TAG, "state = " + currentStage.getClass().getSimpleName() + " isStopped");
                            stopRetryAndRspTimers();
                            stopLongPacketTimer();
                            if (cancelTimer != null) {
                                cancelTimer.cancel();
                                cancelTimer = null;
                                logger.d(TAG, "state = cancel mTimerSendCancelCmd");
                            }
                            notifyAppListenerError("Stopped unfinished FOTA stages");
                            host.unlockScheduler("LorvevelFOTA");
                            if (!cancelPending) {
                                cancelFota(isDual);
                            }
                            return true;
                        } else {
                            // The response has arrived, so the retry and response timers are no
                            // longer needed.
                            stopRetryAndRspTimers();
                            currentStage.isRespStatusSuccess();
                            if (currentStage.isErrorOccurred()) { //should not 1) send next command; 2) report progress
                                logger.d(TAG, "state = mCurrentStage isErrorOccurred");
                                stopLongPacketTimer();
                                currentStage.stop();
                                notifyAppListenerError(currentStage.getErrorCode().toString());
                                notifyErrorCode(currentStage.getErrorCode());
                                host.unlockScheduler("LorvevelFOTA"); //before calling sendAbortCommand()
                                sendAbortCommand((byte) 1);
                                stagesQueue.clear();
                                return true;
                            }
                            //after schedule the packet and receiving resp of this packet, check progress status
                            int currentCount = currentStage.getCompletedTaskCount();
                            // Progress is reported for each handled response, including the one
                            // that completes the stage.
                            int totalCount = currentStage.getTotalTaskCount();
                            notifyProgress(progressRole, currentStage, currentCount, totalCount);
                            if (currentStage.isCompleted()) {
                                logger.d(TAG, "state = Completed: " + currentStage.getClass().getSimpleName());
                                stopLongPacketTimer();
                                // Stages removed by the skip are added to the count as if they had
                                // completed.
                                completedStageCount++;
                                String originalClassName = currentStage.getClass().getSimpleName();
                                // The skip type comes from the completed stage; None leaves the
                                // queue as it is.
                                ILorvevelFotaStage.SKIP_TYPE skipType = currentStage.getSkipType();
                                logger.d(TAG, "variable = skipType: " + skipType.toString());
                                List<BaseFotaStage> list = null;
                                if (skipType != ILorvevelFotaStage.SKIP_TYPE.None) {
                                    list = currentStage.getStagesForSkip(skipType);
                                    if (list != null) {
                                        completedStageCount += list.size();
                                    }
                                }
                                switch (skipType) {
                                    case All_stages:
                                        // All_stages without a list reports INTERRUPTED to
                                        // FotaCallback listeners, yet the remaining stages still
                                        // run.
                                        if (list == null) {
                                            notifyAppListenerInterrupted("Interrupted: all partitions are the same, skip the other stages.");
                                            break;
                                        }
                                        stagesQueue = reGenStageQueue3(skipType);
                                        break;
                                    case Compare_stages:
                                    case Erase_stages:
                                    case Program_stages:
                                    case CompareErase_stages:
                                    case Client_Erase_stages:
                                    case WritePartnerStateCheckIntegrity_stages:
                                        stagesQueue = reGenStageQueue3(skipType);
                                        break;
                                    // This type regenerates the queue only when the stage has a
                                    // list for it.
                                    case Sinlge_StateUpdate_stages:
                                        if (list != null) {
                                            stagesQueue = reGenStageQueue3(skipType);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // Without a next stage the flow ends: FotaEventListener listeners
                                // get notifyCompleted with the last stage's name, and isRunning is
                                // cleared.
                                currentStage = stagesQueue.poll();
                                if (currentStage != null) {
                                    notifyAppListnerStatus("Started: " + currentStage.getClass().getSimpleName());
                                    currentStage.start();
                                } else {  //no more stages
                                    notifyAppListenerCompleted("Completed:" + originalClassName);
                                    isRunning = false; // Update the transferring status
                                }
                                // The scheduler is released after the next stage has started,
                                // whether or not one exists.
                                host.unlockScheduler("LorvevelFOTA");
                            } else {
                                // Otherwise actionAfterStageNotCompleted decides whether the next
                                // command goes out now or later.
                                actionAfterStageNotCompleted(raceType);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            } catch (Exception e) {
                logger.e(e);
                return true;
            } finally {
                unfairFlowLocker.unlock();
            }
            return true;
        }

        // Called when the host's scheduler times out a transmission. Long packet mode starts
        // LongPacketTimer; otherwise the stage's response timer is armed. Nothing happens without
        // a current stage.
        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData data)
        {
            if (currentStage != null) {
                if (isLongPacketMode()) {
                    startLongPacketTimer();
                } else {
                    startRspTimer();
                }
            }
        }
    };

    protected HostStateListener hostStateListener = new HostStateListener()
    {
        @Override
        public void onHostConnected()
        {
            String functionName = "onHostConnected()";
            logger.d(TAG, "function = " + functionName);
            host.changeTransport(AbstractTransport.Type.H4);
            host.init();
        }

        // On a dropped link all timers stop and the queue is cleared. A commit in progress is
        // reported as onCompleted, and the link is reopened if the commit is pending. A role
        // switch reports onRhoNotification and reopens. A running flow clears the started flag and
        // reports ABNORMALLY_DISCONNECTED. In any other case nothing is reported.
        @Override
        public void onHostDisconnected()
        {
            logger.d(TAG, "function = onHostDisconnected()");
            stopPingTimerTask();
            stopRetryAndRspTimers();
            stopLongPacketTimer();
            if (stagesQueue != null) {
                logger.d(TAG, "state = clear mStagesQueue");
                stagesQueue.clear();
                currentStage = null;
            }
            logger.d(TAG, "variable = mIsDoingRoleSwitch: " + isDoingRoleSwitch);
            logger.d(TAG, "variable = mIsDoingCommit: " + isDoingCommit);

            if (isDoingCommit) {
                // A disconnect during a commit is reported as completion, not as an error.
                notifyCompleted();
                if (isCommitPending) {
                    host.reopen();
                } else {
                    isRunning = false; // Update the transferring status
                }
            } else if (isDoingRoleSwitch) {
                notifyRhoNotification();
                host.reopen();
            } else if (isRunning) {
                isRunning = false; // Update the transferring status
                RacePacket.setIsFotaStarted(false);
                notifyDisconnected();
            }
        }

        // Clears isRunning, so a following disconnect outside a commit or role switch is not
        // reported again as ABNORMALLY_DISCONNECTED.
        @Override
        public void onHostError(int error)
        {
            String functionName = "onHostError(" + error + ")";
            logger.d(TAG, "function = " + functionName);
            isRunning = false; // Update the transferring status
            notifyAppListenerError("Connection Error: " + error);
        }

        // Once the host is ready, onReady runs first. A deferred cancel is sent now. Otherwise a
        // pending commit, a role switch or a running flow resumes through resumeAfterDelay, which
        // queries the device again. isDoingRoleSwitch is cleared here in every case.
        @Override
        public void onHostInitialized()
        {
            String functionName = "onHostInitialized()";
            logger.d(TAG, "function = " + functionName);
            onReady();
            if (cancelPending) {
                startSendCancelCmd((byte) 0);
                cancelPending = false;
                isDoingRoleSwitch = false;
                isRunning = false;
            } else if (((isCommitPending && isDoingCommit) || isDoingRoleSwitch || isRunning)) {
                if (isDoingRoleSwitch) {
                    notifyRhoCompleted();
                }
                resumeAfterDelay();
            }
            isDoingRoleSwitch = false;
        }

        @Override
        public void onHostWaitingConnectable()
        {
        }
    };

    /**
     * Dual-device decision table; 785 is the only state it tests. Both sides at 785 give TwsCommit
     * if this run was StartFota, otherwise StartFota. Agent alone at 785 gives RoleSwitch if this
     * run was StartFota, keeping isRunning true, otherwise StartFota. Any other agent state gives
     * StartFota. notifyDualAction drops a repeated StartFota.
     */
    protected final void handleTwsQueriedStates()
    {
        logger.d(TAG, "function = handleTwsQueriedStates()");
        logger.d(TAG, "state = mAgentFotaState: " + agentFotaState);
        logger.d(TAG, "state = mPartnerFotaState: " + partnerFotaState);
        isRunning = false;
        isCommitPending = false;
        if (agentFotaState == 785) {
            if (partnerFotaState == 785) {
                if (actingDualAction == DualActionEnum.StartFota) {
                    notifyDualAction(DualActionEnum.TwsCommit);
                } else {
                    notifyDualAction(DualActionEnum.StartFota);
                }
            } else {
                if (actingDualAction == DualActionEnum.StartFota) {
                    isRunning = true;
                    notifyDualAction(DualActionEnum.RoleSwitch);
                } else {
                    notifyDualAction(DualActionEnum.StartFota);
                }
            }
        } else {
            notifyDualAction(DualActionEnum.StartFota);
        }
    }

    /**
     * The message is only logged; FotaCallback listeners receive the INTERRUPTED code.
     */
    protected final void notifyAppListenerInterrupted(String error)
    {
        logger.d(TAG, "function = notifyAppListenerInterrupted, variable = " + error);
        for (FotaCallback l : otaListeners) {
            if (l != null) {
                l.onFailed(LorvevelFotaErrorEnum.INTERRUPTED);
            }
        }
    }

    /**
     * Carries out the choice made by handleTwsQueriedStates. A repeated StartFota is dropped. If a
     * commit is in progress after a TwsCommit, the given action is ignored and the commit result
     * is reported: onDeviceRebooted when both sides report 257, COMMIT_FAIL otherwise. Any other
     * action is stored and, when flash operations are allowed, carried out 1 s later on the main
     * looper.
     */
    protected final void notifyDualAction(DualActionEnum actionEnum)
    {
        logger.d(TAG, "function = notifyDualAction()");
        logger.d(TAG, "state = actionEnum: " + actionEnum);
        logger.d(TAG, "state = mActingDualAction: " + actingDualAction);
        logger.d(TAG, "state = mIsDoingCommit: " + isDoingCommit);

        if ((DualActionEnum.StartFota == actionEnum) && (actingDualAction == actionEnum)) {
            return;
        }
        if (isDoingCommit && (DualActionEnum.TwsCommit == actingDualAction)) { // Commit Procedure
            isRunning = false;
            isDoingCommit = false;
            filePath = null;
            binaryFile = null;
            actingDualAction = DualActionEnum.UNKNOWN;
            logger.d(TAG, "state = mActingDualAction: " + actingDualAction);
            if ((agentFotaState == 257) && (partnerFotaState == 257)) {
                notifyDeviceRebooted();
            } else {
                notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
            }
            return;
        }
        actingDualAction = actionEnum;
        if (!flashOperationAllowed) {
            logger.d(TAG, "error: mIsFlashOperationAllowed: " + flashOperationAllowed);
            return;
        }

        new Handler(linker.getContext().getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (DualActionEnum.StartFota == actionEnum) {
                    // filePath takes precedence over binaryFile; relayFilePath or
                    // partnerBinaryFile supplies the partner image.
                    if (filePath != null) {
                        startDualFotaExt(filePath, relayFilePath, dualSettings, readPartLength);
                    } else if (binaryFile != null) {
                        startDualFotaExt(binaryFile, partnerBinaryFile, dualSettings, readPartLength);
                    } else {
                        logger.d(TAG, "state = Both mFilePath and mBinayFile are null!");
                    }
                }

                if (DualActionEnum.TwsCommit == actionEnum) {
                    // Both sides reached 785 after a transfer. Pinging starts, and listeners get
                    // 100 for PARTNER before onTransferCompleted.
                    startPingTimerTask();
                    for (FotaCallback l : otaListeners) {
                        if (l != null) {
                            l.onProgressChanged(100, AgentPartnerEnum.PARTNER);
                        }
                    }
                    for (FotaCallback l : otaListeners) {
                        if (l != null) {
                            l.onTransferCompleted(); // All progress is done
                        }
                    }
                }
                if (DualActionEnum.RoleSwitch == actionEnum) {
                    doRoleSwitch();
                }
            }
        }, 1000);
    }

    /**
     * Converts a stage's task counts into an overall percentage inside the stage's range. It
     * reports the result only while the dual action is StartFota or TwsCommit.
     */
    protected final void notifyProgress(AgentPartnerEnum fotaDevice, ILorvevelFotaStage stage, int curValue, int total)
    {
        int percent = -1;
        ProgressRange range = computeProgressRange(stage);
        int start = range.percentStart;
        // Stages with a negative range start report nothing.
        if (start < 0) {
            return;
        }
        // Erase, write and relay stages add back items finished before this stage's total.
        // Example: totalEraseCount 40 and totalWriteCount 60 give an erase range of 0 to 40. With
        // total 20 and curValue 10, (10 + 20) / 40 = 0.75, so the report is 0 + 0.75 * 40 = 30.
        if (stage instanceof TwsEraseFlashStage) {
            percent = (int) (start + ((curValue + (BaseFotaStage.totalEraseCount - total)) / (float) BaseFotaStage.totalEraseCount) * range.percentSpan);
        } else if (stage instanceof TwsWriteFlashStage) {
            percent = (int) (start + ((curValue + (BaseFotaStage.totalWriteCount - total)) / (float) BaseFotaStage.totalWriteCount) * range.percentSpan);
        } else if (stage instanceof TwsProgramDiffRelayStage) {
            percent = (int) (start + ((curValue + (BaseFotaStage.relayCount - total)) / (float) BaseFotaStage.relayCount) * range.percentSpan);
        } else {
            // Other stages use curValue / total of the span. For the integrity check, 1 of 2 gives
            // 99 + 0.5 * 1 = 99.5, which truncates to 99.
            percent = (int) (start + (curValue / (float) total) * range.percentSpan);
        }

        logger.d(TAG, "state = over-all progress: " + percent + "; " + stage.getClass().getSimpleName());
        if ((actingDualAction == DualActionEnum.StartFota) || (actingDualAction == DualActionEnum.TwsCommit)) {
            for (FotaCallback l : otaListeners) {
                if (l != null) {
                    l.onProgressChanged(percent, fotaDevice);
                }
            }
        }
    }

    protected final void notifyDisconnected()
    {
        notifyError(LorvevelFotaErrorEnum.ABNORMALLY_DISCONNECTED);
    }

    /**
     * Calls onFailed on each non-null FotaCallback; notifyErrorCode and notifyDisconnected both
     * end here.
     */
    protected final void notifyError(LorvevelFotaErrorEnum error)
    {
        logger.d(TAG, "function = notifyError: error: " + error.toString());
        for (FotaCallback l : otaListeners) {
            if (l != null) {
                l.onFailed(error);
            }
        }
    }

    /**
     * Tells FotaCallback listeners the link dropped during a role switch; onHostDisconnected calls
     * it just before reopening.
     */
    protected final void notifyRhoNotification()
    {
        logger.d(TAG, "function = notifyRHO");
        for (FotaCallback l : otaListeners) {
            if (l != null) {
                l.onRhoNotification();
            }
        }
    }

    /**
     * Raised from setAgentIsRight, handleRhoDone and onHostInitialized.
     */
    protected final void notifyRhoCompleted()
    {
        for (FotaCallback l : otaListeners) {
            if (l != null) {
                l.onRhoCompleted();
            }
        }
    }

    /**
     * Starts the state query for the current mode unless stages are still queued. progressRole
     * returns to AGENT, and listeners get onTransferStartNotification unless a role switch is in
     * progress.
     */
    protected final void queryAfterConnected()
    {
        logger.d(TAG, "function = queryAfterConnected()");
        if ((stagesQueue != null) && !stagesQueue.isEmpty()) {
            logger.d(TAG, "state = mStagesQueue is not empty");
        } else {
            progressRole = AgentPartnerEnum.AGENT;
            if (isDual) {
                queryDualFotaInfo();
            } else {
                querySingleFotaInfo();
            }
            if (!isDoingRoleSwitch) {
                for (FotaCallback l : otaListeners) {
                    if (l != null) {
                        l.onTransferStartNotification();
                    }
                }
            }
        }
    }

    protected final void notifyDeviceRebooted()
    {
        for (FotaCallback l : otaListeners) {
            if (l != null) {
                l.onDeviceRebooted();
            }
        }
    }

    /**
     * Reached from onHostDisconnected when the link drops during a commit.
     */
    protected final void notifyCompleted()
    {
        for (FotaCallback l : otaListeners) {
            if (l != null) {
                l.onCompleted();
            }
        }
    }
}
