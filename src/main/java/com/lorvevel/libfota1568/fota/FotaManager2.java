/*
 * Runs a firmware-over-the-air update for one device or for an agent/partner pair by working
 * through a queue of stage objects, each of which sends its own commands through the current
 * LinkerHost. Public entry points fill stagesQueue: start, the query methods, the start*Fota*
 * builders and the commit methods. startPollStageQueue then starts the first stage. Each response
 * reaches one of three HostDataListeners, which hands it to currentStage; when that stage
 * completes, the listener drops any skipped stages and starts the next. Timers and a polling
 * thread re-arm retries when responses stop. A periodic ping runs once the partner host
 * initializes or a commit action is reported. Host state listeners turn disconnects during commit
 * or role switch into completion or reconnection. Packet handling, timers and public calls run on
 * different threads and coordinate through three ReentrantLocks and the shared flags.
 */
package com.lorvevel.libfota1568.fota;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import com.lorvevel.libbase.RaceCommand.constant.FotaModeId;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.LeaActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.error.FotaErrorMessages;
import com.lorvevel.libfota1568.fota.fotaSetting.DualFotaSettings;
import com.lorvevel.libfota1568.fota.fotaSetting.SingleFotaSettings;
import com.lorvevel.libfota1568.fota.statemachine.StateUpdateListener;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libfota1568.fota.stage.CancelStage;
import com.lorvevel.libfota1568.fota.stage.TwsActiveFotaStage;
import com.lorvevel.libfota1568.fota.stage.FotaStartStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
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
import com.lorvevel.libfota1568.fota.stage.QueryTransmitIntervalStage;
import com.lorvevel.libfota1568.fota.stage.tws.RoleSwitchStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsCommitStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsCompareStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsCompareStage2;
import com.lorvevel.libfota1568.fota.stage.tws.TwsEraseFlashStage;
import com.lorvevel.libfota1568.fota.stage.tws.TwsEraseStatusStage;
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
import com.lorvevel.libutils.ByteUtils;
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

public class FotaManager2 implements FotaContext {
    /**
     * Log tag, and also the key under which every host state and data listener in this class is
     * added to and removed from a LinkerHost.
     */
    protected static String TAG = "LorvevelLeaFotaMgr";
    /**
     * In the shown code this is used only by startPingTimerTask, as both the first delay and the
     * fixed period of PingTask, so a ping goes out every 9000 ms while the ping timer runs.
     */
    private static final long RESP_TIMEOUT_MS = 9000;
    /**
     * sendPingReq stops pinging and reports PING_FAIL once TwsPingStage.updateCounter() returns a
     * value above this, that is, when the counter reaches 4.
     */
    private static final long PING_RETRY_LIMIT = 3;
    /**
     * How long flowLocker callers wait after an immediate tryLock has failed; if the wait also
     * fails, the guarded work is skipped.
     */
    private static final long LOCK_TIMEOUT_MS = 3000;
    private static final int RESERVED_ZERO = 0;
    /**
     * Static, so every FotaManager2 instance shares it. It is stamped on each progress report and
     * reset to AGENT by queries, init, commits and CancelTask; stages can change it through
     * setProgressRoleIndex.
     */
    public static AgentPartnerEnum progressRole = AgentPartnerEnum.AGENT;
    /**
     * Bytes per read part, static and shared. init and start set it to readPartKB * 1024. The
     * initial 2048 * 256 = 524288 is what the default readPartKB of 512, used by the shorter init
     * and start overloads, produces.
     */
    protected static int readPartLength = 2048 * 256;
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * FotaCallback listeners that receive progress, completion, reboot, RHO and failure events.
     * They are wrapped by Collections.synchronizedList because register, unregister and the notify
     * loops run on different threads.
     */
    protected List<FotaCallback> fotaListeners = Collections.synchronizedList(new ArrayList<FotaCallback>());
    /**
     * How long unfairFlowLocker and longPacketLocker callers wait after an immediate tryLock has
     * failed.
     */
    public final int flowLockerTimeout = 5000;
    final int unfairLockTimeout = 3_000;
    /**
     * Serializes the three packet listeners with the ping, reconnect-check, commit and no-argument
     * start entry points. Because it is reentrant, a method holding it can call another that
     * tryLocks it again, as startPingTimerTask does through stopPingTimerTask. Each successful
     * acquisition is released by that method's own finally block.
     */
    public ReentrantLock unfairFlowLocker = new ReentrantLock();
    /**
     * Guards the response and retry timers, the two query builders, partner connection and host
     * switching. startRespTimer and cancelRetryAndRspTimers both take it, so a timer cannot be
     * armed and cancelled at the same moment from two threads.
     */
    ReentrantLock flowLocker = new ReentrantLock();
    /**
     * Guards creation and stopping of longPacketTimer, so only the most recently started polling
     * thread is tracked.
     */
    ReentrantLock longPacketLocker = new ReentrantLock();
    /**
     * Firmware stream that the stages read through getFotaInputStream. The start*Fota* methods
     * replace it with a ByteArrayInputStream or a FileInputStream.
     */
    protected InputStream fotaInputStream;
    /**
     * Partner firmware stream, read through getFotaInputStreamPartner. When no separate partner
     * image is given, the dual starters open a second stream over the agent image.
     */
    protected InputStream fotaInputStreamPartner;
    /**
     * Kept image and path used by notifyDualAction and by the no-argument startSingleFotaExt and
     * startDualFotaExt; filePath is tried first when both are set. Both are cleared when a commit
     * ends.
     */
    protected byte[] binaryFile;
    protected String filePath;
    /**
     * Address that the main host listeners were registered for and that close() releases; start()
     * refreshes it from linkParam before connecting.
     */
    protected String bdAddress;
    /**
     * agentAddress comes from linkParam and partnerAddress from the LEA address list, both in
     * initHost; handleQueriedStates compares currentHost's address against them.
     */
    protected String agentAddress;
    protected String partnerAddress;
    /**
     * Host that every stage sends through (via getHost) and whose scheduler the handlers and
     * timers unlock. It begins as the host for bdAddress and is changed by start, initHost and
     * switchHost.
     */
    protected LinkerHost currentHost;
    private LinkerHost agentHost;
    private LinkerHost partnerHost;
    private LinkedList<FotaEventListener> listeners;
    /**
     * Stage whose responses are currently being matched. It is set to null when a disconnect or
     * restartAfterDelay clears the queue, and it stays on a failed stage after an error.
     */
    protected ILorvevelFotaStage currentStage;
    /**
     * Stages still to run, in order. renewStageQueue and regenStageQueue can each replace the
     * object, so code must read the field each time rather than keep a reference.
     */
    protected Queue<ILorvevelFotaStage> stagesQueue;
    /**
     * These are 0xFFFF until the first state report. historyState comes from setHistoryState for a
     * single device; the agent and partner values come from setAgentClientFotaState. Each is built
     * as a two-byte value with the low byte first.
     */
    protected int historyState = 0xFFFF;
    protected int agentFotaState = 0xFFFF;
    protected int partnerFotaState = 0xFFFF;
    /**
     * stageCount is the queue size when a flow starts. completedStageCount grows by one per
     * completed stage plus the size of any skip list that stage reports.
     */
    protected int stageCount;
    protected int completedStageCount;
    /**
     * Default settings; the start*Fota* methods replace these objects with the caller's, and init
     * and start overwrite their threshold, packet count, mode and timeout.
     */
    protected SingleFotaSettings singleSettings = new SingleFotaSettings();
    protected DualFotaSettings dualSettings = new DualFotaSettings();
    protected LorvevelLinker linkManager;
    protected LinkParam linkParam;
    /**
     * Partition layout and storage type stored through the FotaContext setters. The defaults hold
     * until a stage reports real values.
     */
    private int partitionStartAddress = 0x00ff;
    private int partitionStartAddressPartner = 0x00ff;
    private byte storageType = -1;
    private byte storageTypePartner = -1;
    /**
     * When true: progress is reported as PARTNER, PingTask uses sendPingReqForLeaFlow, and the
     * single Ext builder marks FOTA as started at once and leaves out FotaStartStage.
     */
    public boolean isPartnerFota = false;
    /**
     * 命令佇列為空時，Retry Timer要延遲 (毫秒)
     */
    private int retryDelayMs = 9000;
    /**
     * How long LongPacketTimer counts, in 2 ms steps, before it tops up commands and then chooses
     * between retryAction and a response timer.
     */
    private int longPacketDelayMs = 3500;
    /**
     * Set by start from isBgFota. In this mode, schedule timeouts arm LongPacketTimer instead of a
     * response timer, and an unfinished stage sends its next command only when nothing is awaiting
     * a response.
     */
    private boolean isLongPacketMode = false;
    /**
     * Upper bound on commands awaiting a response that LongPacketTimer fills up to. start sets it
     * to 3 in background mode and to 0 otherwise.
     */
    private int longPacketCmdCount = 1;
    private int maxRetryCount = 10;
    private String agentVersion;
    private String partnerVersion;
    /**
     * responseTimer and retryTimer both run RetryTask and are cancelled together by
     * cancelRetryAndRspTimers. cancelTimer runs CancelTask, and pingTimer runs PingTask.
     */
    private Timer responseTimer;
    private Timer retryTimer;
    private Timer cancelTimer;
    private Timer pingTimer;
    private TimerTask pingTask;
    /**
     * Polling thread used in long packet mode; it is replaced by startLongPacketTimer and flagged
     * to stop by stopLongPacketTimer.
     */
    private LongPacketTimer longPacketTimer;
    private LinkedList<FotaEventListener> fotaMgrListeners;
    /**
     * Receives LeaActionEnum updates through notifyLeaActionStatus. It is created in
     * initStageLists, so the constructor must run that step before anything notifies.
     */
    private LinkedList<StateUpdateListener> leaStateListeners;
    private boolean unusedFlagO = false;
    private boolean unusedFlagM0;
    /**
     * Value of agentIsRight captured by doRoleSwitch. setAgentIsRight treats any later change from
     * it as the role switch having taken place.
     */
    private boolean agentRightBeforeRoleSwitch;
    /**
     * One-shot check scheduled 3000 ms after each host initialization; AgentReconnectTask reports
     * AgentReconnect if the host is still open by then.
     */
    private Timer agentReconnectTimer;
    private TimerTask agentReconnectTask;
    private boolean reservedFlagZ = false;
    private byte partitionId = 0;
    private int fotaPartitionLength;
    private int fotaPartitionLengthPartner;
    /**
     * Skip type stored by the stages through setClientSkipType and read back with
     * getClientSkipType.
     */
    private ILorvevelFotaStage.SKIP_TYPE clientSkipType;
    /**
     * Battery threshold copied into both settings by init, start and the commit starters. When
     * negative, the query and commit builders leave out their TwsGetBatteryStage entries.
     */
    protected int batteryThreshold = 50;
    /**
     * Counts host initializations seen by the main and agent listeners; startTwsCommit resets it
     * to 0.
     */
    private int agentReconnectCount = 0;
    /**
     * Partial wake lock held while pinging, acquired with a 10-minute cap and released by
     * stopPingTimerTask.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * When true, stopped stages in the main listener and CancelTask do not send the cancel
     * command; init and start reset it to false.
     */
    protected boolean skipCancelCmd = false;
    /**
     * True from doRoleSwitch until the switch is seen to finish. While set, a disconnect reopens
     * the host instead of failing the run.
     */
    protected boolean isDoingRoleSwitch = false;
    /**
     * True while a commit runs. A disconnect then counts as completion, and the next state query
     * decides between onDeviceRebooted and COMMIT_FAIL.
     */
    protected boolean isDoingCommit = false;
    /**
     * Set when the device sends its cancel notice. All three packet listeners then refuse packets
     * until a new flow clears the flag.
     */
    protected boolean isDeviceCancelled = false;
    /**
     * When true, the host is reopened after the commit disconnect instead of ending the run. Both
     * startCommitProcess(boolean) and startCommitProcess(int) set it.
     */
    protected boolean keepConnectedAfterCommit = false;
    /**
     * Volatile because it is written from packet, timer and main-looper threads and read by the
     * disconnect handlers.
     */
    protected volatile boolean isFotaRunning = false;
    /**
     * Set by the no-argument startDualFotaExt. When the agent is at 0x0311 and the partner is not,
     * handleTwsQueriedStates then reports AgentFota and marks the run active.
     */
    protected boolean isAgentFotaStarted = false;
    /**
     * Last dual and single actions acted on. A repeated StartFota is ignored while
     * actingDualAction is StartFota, and a TwsCommit action finishes the commit.
     */
    protected DualActionEnum actingDualAction = DualActionEnum.UNKNOWN;
    protected SingleActionEnum actingSingleAction = SingleActionEnum.UNKNOWN;
    private byte powerMode = 0x01;
    /**
     * Side reported for the agent through setAgentIsRight and returned by checkAgentIsRight.
     */
    private boolean agentIsRight = false;
    /**
     * Counts role-switch and commit attempts. Above 3, doRoleSwitch and RetryTask give up. start
     * and startCommitProcess reset it, so the first commit counts as 1.
     */
    protected int rhoOrCommitCounter = 0;
    /**
     * Chooses the dual query, commit, ping argument and cancel address byte over the single ones;
     * cancelFota overwrites it with its argument.
     */
    protected boolean isTws = false;
    private long fotaInputStreamSize;
    protected Context context;
    /**
     * Changed through setFlashOperationAllowed. When false, handleQueriedStates stops before
     * notifying a query action, and notifyDualAction records the action but does not run it.
     */
    protected boolean isFlashOperationAllowed = true;
    protected boolean isAdaptiveBgFota = false;
    /**
     * Packet count used for both settings when init or start is called with isBgFota; the default
     * is 1.
     */
    protected int backgroundCmdCount = 1;
    /**
     * State listener for the host given at construction or connected by start; it is registered
     * under TAG by setBdAdress and start.
     */
    protected HostStateListener mainHostStateListener = new HostStateListener() {
        @Override
        public void onHostWaitingConnectable() {

        }

        @Override
        public void onHostConnected() {
            FotaManager2.this.logger.d(TAG, "function = onHostConnected()");
            // All three state listeners switch the host to H4 transport before calling init(), in
            // that order.
            FotaManager2.this.currentHost.changeTransport(AbstractTransport.Type.H4);
            FotaManager2.this.currentHost.init();
        }

        @Override
        public void onHostDisconnected() {
            FotaManager2.this.logger.d(TAG, "function = onHostDisconnected()");
            FotaManager2.this.stopPingTimerTask();
            FotaManager2.this.cancelRetryAndRspTimers();
            FotaManager2.this.stopLongPacketTimer();
            if (FotaManager2.this.stagesQueue != null) {
                FotaManager2.this.logger.d(TAG, "state = clear mStagesQueue");
                FotaManager2.this.stagesQueue.clear();
                FotaManager2.this.currentStage = null;
            }
            FotaManager2.this.logger.d(TAG, "variable = mIsDoingRoleSwitch: " + FotaManager2.this.isDoingRoleSwitch);
            FotaManager2.this.logger.d(TAG, "variable = mIsDoingCommit: " + FotaManager2.this.isDoingCommit);
            FotaManager2.this.logger.d(TAG, "variable = mAgentReconnectCount: " + FotaManager2.this.agentReconnectCount);
            if (FotaManager2.this.isDoingCommit) {
                FotaManager2.this.notifyLeaActionStatus(LeaActionEnum.AgentDisconnect);
                FotaManager2.this.notifyCompleted();
                // With keepConnectedAfterCommit the host is reopened, and its next initialization
                // comes back through onHostInitialized; otherwise the run is marked finished.
                if (FotaManager2.this.keepConnectedAfterCommit) {
                    FotaManager2.this.currentHost.reopen();
                } else {
                    FotaManager2.this.isFotaRunning = false;
                }
            } else if (FotaManager2.this.isDoingRoleSwitch) {
                FotaManager2.this.notifyRho();
                FotaManager2.this.currentHost.reopen();
            } else if (FotaManager2.this.isFotaRunning) {
                FotaManager2.this.isFotaRunning = false;
                // Clears the shared FOTA-started flag, so the bit-0x10 filter in the packet
                // listeners no longer applies.
                RacePacket.setIsFotaStarted(false);
                FotaManager2.this.notifyAbnormalDisconnect();
            }
        }

        @Override
        public void onHostError(int errCode) {
            FotaManager2.this.logger.d(TAG, "function = onHostError(" + errCode + ")");
            // Any host error ends the run and is reported only as text to the FotaEventListeners.
            FotaManager2.this.isFotaRunning = false;
            FotaManager2.this.notifyAppListenerError("Connection Error: " + errCode);
        }

        @Override
        public void onHostInitialized() {
            FotaManager2.this.logger.d(TAG, "function = onHostInitialized()");
            FotaManager2.this.onInitialized();
            FotaManager2.this.logger.d(TAG, "variable = mAgentReconnectCount: " + FotaManager2.this.agentReconnectCount);
            FotaManager2.this.agentReconnectCount++;
            FotaManager2.this.startCheckAgentReconnectTimerTask();
        }
    };
    /**
     * State listener that initHost adds to the agent host. It reports AgentDisconnect on every
     * drop and then uses handleHostDisconnectedEvent for the same teardown as the main listener.
     */
    private HostStateListener agentHostStateListener = new HostStateListener() {
        @Override
        public void onHostWaitingConnectable() {
            FotaManager2.this.logger.e(TAG, "function = Agent onHostWaitingConnectable");
        }

        @Override
        public void onHostConnected() {
            FotaManager2.this.logger.d(TAG, "function = Agent onHostConnected()");
            FotaManager2.this.agentHost.changeTransport(AbstractTransport.Type.H4);
            FotaManager2.this.agentHost.init();
        }

        @Override
        public void onHostDisconnected() {
            FotaManager2.this.logger.d(TAG, "function = Agent onHostDisconnected()");
            FotaManager2.this.notifyLeaActionStatus(LeaActionEnum.AgentDisconnect);
            FotaManager2.this.handleHostDisconnectedEvent();
        }

        @Override
        public void onHostError(int errCode) {
            FotaManager2.this.logger.d(TAG, "function = Agent onHostError(" + errCode + ")");
            FotaManager2.this.notifyAppListenerError("Connection Error: " + errCode);
        }

        @Override
        public void onHostInitialized() {
            FotaManager2.this.logger.d(TAG, "function = Agent onHostInitialized()");
            FotaManager2.this.onInitialized();
            FotaManager2.this.logger.d(TAG, "variable = mAgentReconnectCount: " + FotaManager2.this.agentReconnectCount);
            FotaManager2.this.agentReconnectCount++;
            FotaManager2.this.startCheckAgentReconnectTimerTask();
        }
    };
    /**
     * Partner state listener, passed to the linker when connectLeaPartnerDevice opens a new GATT
     * link. Its disconnect only notifies PartnerDisconnect and does no teardown.
     */
    private HostStateListener partnerHostStateListener = new HostStateListener() {

        @Override
        public void onHostWaitingConnectable() {
            FotaManager2.this.logger.e(TAG, "function = Partner onHostWaitingConnectable");
        }

        @Override
        public void onHostConnected() {
            FotaManager2.this.logger.e(TAG, "function = Partner onHostConnected");
            FotaManager2.this.partnerHost.changeTransport(AbstractTransport.Type.H4);
            FotaManager2.this.partnerHost.init();
            // The partner data listener is attached only here, after connection, so partner
            // responses are matched by partnerHostDataListener once the link is up.
            FotaManager2.this.partnerHost.addHostDataListener(TAG, FotaManager2.this.partnerHostDataListener);
        }

        @Override
        public void onHostDisconnected() {
            FotaManager2.this.logger.e(TAG, "function = Partner onHostDisconnected");
            FotaManager2.this.notifyLeaActionStatus(LeaActionEnum.PartnerDisconnect);
        }

        @Override
        public void onHostError(int errCode) {
            FotaManager2.this.logger.e(TAG, "function = Partner onHostError: " + errCode);
        }

        @Override
        public void onHostInitialized() {
            FotaManager2.this.logger.e(TAG, "function = Partner onHostInitialized");
            // Partner readiness starts the ping timer; with isPartnerFota set, that timer sends
            // raw pings over agentHost.
            FotaManager2.this.startPingTimerTask();
            FotaManager2.this.notifyLeaActionStatus(LeaActionEnum.PartnerConnect);
            FotaManager2.this.logger.d(TAG, "state = continue FOTA");
        }
    };
    /**
     * Data listener for currentHost, registered under TAG with mainHostStateListener. It is the
     * only one of the three that also handles the RHO-done notification.
     */
    protected HostDataListener mainHostDataListener = new HostDataListener() {

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
            if (FotaManager2.this.currentStage == null)
                return;
            if (FotaManager2.this.isLongPacketMode()) {
                FotaManager2.this.startLongPacketTimer();
            } else {
                FotaManager2.this.startRspTimer();
            }

        }

        @Override
        public boolean onHostPacketReceived(final byte[] packet) {
            boolean isTaskConsumesEvent = false;
            try {
                // tryLock() takes the lock at once if it is free; only then does the handler wait
                // up to flowLockerTimeout (5000 ms). If both attempts fail, the packet is reported
                // as consumed without being looked at.
                if (!FotaManager2.this.unfairFlowLocker.tryLock()
                        && !FotaManager2.this.unfairFlowLocker.tryLock(FotaManager2.this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                    return true;
                }
                // After a device cancel, every packet is refused and the commit and RHO flags are
                // cleared, until a new flow resets isDeviceCancelled.
                if (FotaManager2.this.isDeviceCancelled) {
                    FotaManager2.this.isDoingCommit = false;
                    FotaManager2.this.isDoingRoleSwitch = false;
                    return false;
                }
                // The race id is built from bytes 4 and 5, with byte 5 passed first, and the race
                // type is byte 1. Every check below matches on this pair.
                int raceId = ByteUtils.bytesToU16(packet[5], packet[4]);
                int raceType = packet[1];
                // RHO done is checked before the bit-0x10 filter, so it is still recognized after
                // FOTA has started.
                if (FotaManager2.this.handleRhoDone(raceId, packet, raceType)) {
                    FotaManager2.this.logger.d(TAG, "state = RHO Done");
                    FotaManager2.this.cancelRetryAndRspTimers();
                    FotaManager2.this.stopLongPacketTimer();
                    // An expected role switch continues on another thread: restartAfterDelay
                    // clears the queue and runs the query flow again after 100 ms. The packet is
                    // reported as consumed.
                    if (FotaManager2.this.isDoingRoleSwitch) {
                        FotaManager2.this.isDoingRoleSwitch = false;
                        FotaManager2.this.logger.d(TAG, "state = continue FOTA");
                        FotaManager2.this.restartAfterDelay();

                        isTaskConsumesEvent = true;
                        return isTaskConsumesEvent;
                    } else {
                        // A successful RHO that no doRoleSwitch asked for ends the run. Any
                        // pending cancel timer is dropped first, so cancelFota's new 2000 ms
                        // CancelTask is the only one left, unless skipCancelCmd suppresses it.
                        FotaManager2.this.logger.e(TAG, "error = unexpected RHO; stop FOTA!");
                        FotaManager2.this.isDoingCommit = false;
                        FotaManager2.this.isDoingRoleSwitch = false;
                        FotaManager2.this.notifyAppListenerError("unexpected RHO");
                        FotaManager2.this.notifyErrorCode(LorvevelFotaErrorEnum.UNEXPECTED_RHO);
                        if (FotaManager2.this.cancelTimer != null) {
                            FotaManager2.this.cancelTimer.cancel();
                            FotaManager2.this.cancelTimer = null;
                            FotaManager2.this.logger.d(TAG, "state = cancel mTimerSendCancelCmd");
                        }
                        FotaManager2.this.notifyAppListenerError("Stopped unfinished FOTA stages");
                        FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                        if (!FotaManager2.this.skipCancelCmd) {
                            FotaManager2.this.cancelFota(FotaManager2.this.isTws);
                        }
                    }
                } else {
                    // once FOTA has started, only packets with bit 0x10 of the first byte are handled
                    if (RacePacket.isFotaStarted() && (packet[0] & 0x10) != 0x10) {
                        return isTaskConsumesEvent;
                    }

                    // handle device cancel
                    if (FotaManager2.this.handleDeviceCancel(raceId, packet, raceType)) {
                        // handleDeviceCancel has already answered the device; here the timers and
                        // the long packet thread stop and the scheduler is released.
                        // isDeviceCancelled makes later packets be refused.
                        FotaManager2.this.isDeviceCancelled = true;
                        FotaManager2.this.isDoingCommit = false;
                        FotaManager2.this.isDoingRoleSwitch = false;
                        FotaManager2.this.cancelRetryAndRspTimers();
                        FotaManager2.this.stopLongPacketTimer();
                        FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                        isTaskConsumesEvent = true;
                        return isTaskConsumesEvent;
                    }
                    // With no current stage, the packet is neither matched nor consumed, and the
                    // method falls through to return false.
                    if (FotaManager2.this.currentStage == null) {
                        FotaManager2.this.logger.d(TAG, "state = mCurrentStage is null");
                    } else {
                        // Only responses the stage expects go further; others fall through and
                        // return false, so the host may pass them elsewhere.
                        if (FotaManager2.this.currentStage.isExpectedResp(raceId, raceType)) {
                            // A false return from handleResp is treated as a duplicate response:
                            // it is reported consumed, and the timers and queue are left
                            // untouched.
                            if (!FotaManager2.this.currentStage.handleResp(raceId, packet, raceType)) {
                                FotaManager2.this.logger.d(TAG, "state = may receive duplicate response; just skip it");
                                return true;
                            }
                            // A stage that stopped itself ends the run. Timers and any pending
                            // cancel timer are cleared and the scheduler is unlocked; unless
                            // skipCancelCmd is set, cancelFota then sends the device cancel 2000
                            // ms later.
                            if (FotaManager2.this.currentStage.isStopped()) {
                                FotaManager2.this.logger.d(TAG, "state = " + FotaManager2.this.currentStage.getClass().getSimpleName() + " isStopped");
                                FotaManager2.this.cancelRetryAndRspTimers();
                                FotaManager2.this.stopLongPacketTimer();
                                if (FotaManager2.this.cancelTimer != null) {
                                    FotaManager2.this.cancelTimer.cancel();
                                    FotaManager2.this.cancelTimer = null;
                                    FotaManager2.this.logger.d(TAG, "state = cancel mTimerSendCancelCmd");
                                }
                                FotaManager2.this.notifyAppListenerError("Stopped unfinished FOTA stages");
                                FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                                if (!FotaManager2.this.skipCancelCmd) {
                                    FotaManager2.this.cancelFota(FotaManager2.this.isTws);
                                }
                                return true;
                            }

                            // The awaited response has arrived, so its retry and response timers
                            // are cancelled before deciding what comes next.
                            FotaManager2.this.cancelRetryAndRspTimers();
                            FotaManager2.this.currentStage.isRespStatusSuccess();
                            // A stage error aborts the run. The stage is stopped, both error
                            // callbacks fire and the device gets cancel cause 0x01; the remaining
                            // queue is emptied while currentStage still points at the failed
                            // stage.
                            if (FotaManager2.this.currentStage.isErrorOccurred()) {
                                FotaManager2.this.logger.d(TAG, "state = mCurrentStage isErrorOccurred");
                                FotaManager2.this.stopLongPacketTimer();
                                FotaManager2.this.currentStage.stop();
                                FotaManager2.this.notifyAppListenerError(FotaManager2.this.currentStage.getErrorCode().toString());
                                FotaManager2.this.notifyErrorCode(FotaManager2.this.currentStage.getErrorCode());
                                FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                                FotaManager2.this.sendFotaCancel((byte) 0x01);
                                FotaManager2.this.stagesQueue.clear();
                            } else {
                                // Progress is reported after every accepted response, before the
                                // completion check; notifyProgress turns the stage's counts into
                                // one overall percentage.
                                final int progress = FotaManager2.this.currentStage.getCompletedTaskCount();
                                final int total = FotaManager2.this.currentStage.getTotalTaskCount();
                                FotaManager2.this.notifyProgress(FotaManager2.progressRole, FotaManager2.this.currentStage, progress, total);
                                if (FotaManager2.this.currentStage.isCompleted()) {
                                    FotaManager2.this.logger.d(TAG,
                                            "state = Completed: " + FotaManager2.this.currentStage.getClass().getSimpleName());
                                    FotaManager2.this.stopLongPacketTimer();
                                    // Counts this stage plus every stage its skip list names. For
                                    // example, a compare stage reporting All_stages with five
                                    // reserved stages adds 1 + 5 = 6.
                                    FotaManager2.this.completedStageCount++;
                                    final String completeStageName = FotaManager2.this.currentStage.getClass().getSimpleName();
                                    final ILorvevelFotaStage.SKIP_TYPE skipType = FotaManager2.this.currentStage.getSkipType();
                                    LinkedList<BaseFotaStage> reservedStages = null;
                                    FotaManager2.this.logger.d(TAG, "variable = skipType: " + skipType.toString());
                                    // None means no skipping. For any other type the reserved list
                                    // is fetched, and its size is added whether or not those
                                    // stages are still queued.
                                    if (skipType != ILorvevelFotaStage.SKIP_TYPE.None) {
                                        reservedStages = FotaManager2.this.currentStage.getStagesForSkip(skipType);
                                        if (reservedStages != null) {
                                            FotaManager2.this.completedStageCount += reservedStages.size();
                                        }
                                    }
                                    // All_stages without a reserved list is reported to listeners
                                    // as INTERRUPTED with the partitions-equal message; the queue
                                    // is kept and the next stage still starts. Each other listed
                                    // type rebuilds the queue without the reserved stages, and
                                    // Sinlge_StateUpdate_stages does so only when a list exists.
                                    switch (skipType) {
                                        case All_stages:
                                            if (reservedStages == null) {
                                                String partition_len_equal = "Interrupted: all partitions are the same, skip the other stages.";
                                                FotaManager2.this.notifyInterrupted(partition_len_equal);
                                            } else {
                                                FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            }
                                            break;
                                        case Compare_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                        case Erase_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                        case Program_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                        case CompareErase_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                        case Sinlge_StateUpdate_stages:
                                            if (reservedStages != null) {
                                                FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            }
                                            break;
                                        case Client_Erase_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                        case WritePartnerStateCheckIntegrity_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                    }

                                    // The next stage is polled after the queue may have been
                                    // replaced, so it comes from the filtered queue. An empty
                                    // queue ends the run and names the last completed stage in the
                                    // completion message.
                                    FotaManager2.this.currentStage = FotaManager2.this.stagesQueue.poll();
                                    if (FotaManager2.this.currentStage != null) {
                                        FotaManager2.this
                                                .notifyAppListnerStatus("Started: " + FotaManager2.this.currentStage.getClass().getSimpleName());
                                        FotaManager2.this.currentStage.start();
                                    } else {
                                        FotaManager2.this.notifyAppListenerCompleted("Completed:" + completeStageName);
                                        FotaManager2.this.isFotaRunning = false;
                                    }
                                    // The scheduler is unlocked last, after the next stage's
                                    // start() has run.
                                    FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                                } else {

                                    // An unfinished stage gets its next command, a long-packet
                                    // wait or a retry timer, depending on the case.
                                    FotaManager2.this.actionAfterStageNotCompleted(raceType);

                                }
                            }
                            isTaskConsumesEvent = true;
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception is logged and the packet is reported as consumed.
                FotaManager2.this.logger.e(ex);
                isTaskConsumesEvent = true;
            } finally {
                FotaManager2.this.unfairFlowLocker.unlock();
            }
            return isTaskConsumesEvent;
        }
    };
    /**
     * Data listener that initHost adds to the agent host. It follows the main listener's order
     * without the RHO-done step. It returns false for packets it does not take and true otherwise,
     * including after a duplicate or an exception.
     */
    private HostDataListener agentHostDataListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(final byte[] packet) {
            boolean isTaskConsumesEvent = true;
            try {
                if (!FotaManager2.this.unfairFlowLocker.tryLock()
                        && !FotaManager2.this.unfairFlowLocker.tryLock(FotaManager2.this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                    return true;
                }
                if (FotaManager2.this.isDeviceCancelled) {
                    FotaManager2.this.isDoingCommit = false;
                    FotaManager2.this.isDoingRoleSwitch = false;
                    return false;
                }

                int raceId = ByteUtils.bytesToU16(packet[5], packet[4]);
                int raceType = packet[1];

                // As in the main listener, packets without bit 0x10 in the first byte are refused
                // once FOTA has started.
                if (RacePacket.isFotaStarted() && (packet[0] & 0x10) != 0x10) {
                    return false;
                }
                // handle device cancel
                if (FotaManager2.this.handleDeviceCancel(raceId, packet, raceType)) {
                    FotaManager2.this.isDeviceCancelled = true;
                    FotaManager2.this.isDoingCommit = false;
                    FotaManager2.this.isDoingRoleSwitch = false;
                    FotaManager2.this.cancelRetryAndRspTimers();
                    FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                } else {
                    if (FotaManager2.this.currentStage == null) {
                        FotaManager2.this.logger.d(TAG, "state = mCurrentStage is null");
                        return false;
                    }
                    if (!FotaManager2.this.currentStage.isExpectedResp(raceId, raceType)) {
                        return false;
                    }
                    // A duplicate is only logged; isTaskConsumesEvent is still true, so it is
                    // reported as consumed.
                    if (!FotaManager2.this.currentStage.handleResp(raceId, packet, raceType)) {
                        FotaManager2.this.logger.d(TAG, "state = may receive duplicate response; just skip it");
                    } else if (FotaManager2.this.currentStage.isStopped()) {
                        FotaManager2.this.logger.d(TAG, "state = " + FotaManager2.this.currentStage.getClass().getSimpleName() + " isStopped");
                        FotaManager2.this.cancelRetryAndRspTimers();
                        FotaManager2.this.stopLongPacketTimer();
                        if (FotaManager2.this.cancelTimer != null) {
                            FotaManager2.this.cancelTimer.cancel();
                            FotaManager2.this.cancelTimer = null;
                            FotaManager2.this.logger.d(TAG, "state = cancel mTimerSendCancelCmd");
                        }
                        FotaManager2.this.notifyAppListenerError("Stopped unfinished FOTA stages");
                        FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                        FotaManager2.this.logger.d(TAG, "state = mTimerSendCancelCmd delay 2000ms");
                        FotaManager2.this.cancelTimer = new Timer();
                        FotaManager2.this.cancelTimer.schedule(new CancelTask(), 2000);
                    } else {
                        FotaManager2.this.cancelRetryAndRspTimers();
                        // Error, progress and completion handling match the main listener step for
                        // step, including the skip switch and the polling of the next stage.
                        if (FotaManager2.this.currentStage.isErrorOccurred()) {
                            FotaManager2.this.logger.d(TAG, "state = mCurrentStage isErrorOccurred");
                            FotaManager2.this.stopLongPacketTimer();
                            FotaManager2.this.currentStage.stop();
                            FotaManager2.this.notifyAppListenerError(FotaManager2.this.currentStage.getErrorCode().toString());
                            FotaManager2.this.notifyErrorCode(FotaManager2.this.currentStage.getErrorCode());
                            FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                            FotaManager2.this.sendFotaCancel((byte) 0x01);
                            FotaManager2.this.stagesQueue.clear();
                        } else {
                            final int progress = FotaManager2.this.currentStage.getCompletedTaskCount();
                            final int total = FotaManager2.this.currentStage.getTotalTaskCount();
                            FotaManager2.this.notifyProgress(FotaManager2.progressRole, FotaManager2.this.currentStage, progress, total);
                            if (FotaManager2.this.currentStage.isCompleted()) {
                                FotaManager2.this.logger.d(TAG,
                                        "state = Completed: " + FotaManager2.this.currentStage.getClass().getSimpleName());
                                FotaManager2.this.stopLongPacketTimer();
                                FotaManager2.this.completedStageCount++;
                                final String completeStageName = FotaManager2.this.currentStage.getClass().getSimpleName();
                                final ILorvevelFotaStage.SKIP_TYPE skipType = FotaManager2.this.currentStage.getSkipType();
                                LinkedList<BaseFotaStage> reservedStages = null;
                                FotaManager2.this.logger.d(TAG, "variable = skipType: " + skipType.toString());
                                if (skipType != ILorvevelFotaStage.SKIP_TYPE.None) {
                                    reservedStages = FotaManager2.this.currentStage.getStagesForSkip(skipType);
                                    if (reservedStages != null) {
                                        FotaManager2.this.completedStageCount += reservedStages.size();
                                    }
                                }
                                switch (skipType) {
                                    case All_stages:
                                        if (reservedStages == null) {
                                            String partition_len_equal = "Interrupted: all partitions are the same, skip the other stages.";
                                            FotaManager2.this.notifyInterrupted(partition_len_equal);
                                        } else {
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                        }
                                        break;
                                    case Compare_stages:
                                        FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                        break;
                                    case Erase_stages:
                                        FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                        break;
                                    case Program_stages:
                                        FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                        break;
                                    case CompareErase_stages:
                                        FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                        break;
                                    case Sinlge_StateUpdate_stages:
                                        if (reservedStages != null) {
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                        }
                                        break;
                                    case Client_Erase_stages:
                                        FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                        break;
                                    case WritePartnerStateCheckIntegrity_stages:
                                        FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                        break;
                                }

                                FotaManager2.this.currentStage = FotaManager2.this.stagesQueue.poll();
                                if (FotaManager2.this.currentStage != null) {
                                    FotaManager2.this
                                            .notifyAppListnerStatus("Started: " + FotaManager2.this.currentStage.getClass().getSimpleName());
                                    FotaManager2.this.currentStage.start();
                                } else {
                                    FotaManager2.this.notifyAppListenerCompleted("Completed:" + completeStageName);
                                    FotaManager2.this.isFotaRunning = false;
                                }
                                FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                            } else {

                                FotaManager2.this.actionAfterStageNotCompleted(raceType);

                            }
                        }
                    }
                }
            } catch (Exception ex) {
                FotaManager2.this.logger.e(ex);
            } finally {
                FotaManager2.this.unfairFlowLocker.unlock();
            }
            return isTaskConsumesEvent;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
            if (FotaManager2.this.currentStage == null)
                return;
            if (FotaManager2.this.isLongPacketMode()) {
                FotaManager2.this.startLongPacketTimer();
            } else {
                FotaManager2.this.startRspTimer();
            }
        }
    };
    /**
     * Data listener added to partnerHost once the partner connects. It matches the agent listener,
     * except that a stopped stage only ends the run and schedules no cancel. The finally block
     * releases the lock only when this thread holds it.
     */
    private HostDataListener partnerHostDataListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(final byte[] packet) {
            boolean isTaskConsumesEvent = true;
            try {
                if (!FotaManager2.this.unfairFlowLocker.tryLock()
                        && !FotaManager2.this.unfairFlowLocker.tryLock(FotaManager2.this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                    return true;
                }
                if (FotaManager2.this.isDeviceCancelled) {
                    FotaManager2.this.isDoingCommit = false;
                    FotaManager2.this.isDoingRoleSwitch = false;
                    return false;
                }

                int raceId = ByteUtils.bytesToU16(packet[5], packet[4]);
                int raceType = packet[1];

                // Packets without bit 0x10 are refused once FOTA has started; anything else goes
                // on to the device-cancel check.
                if (RacePacket.isFotaStarted() && (packet[0] & 0x10) != 0x10) {
                    return false;
                } else {
                    // handle device cancel
                    if (FotaManager2.this.handleDeviceCancel(raceId, packet, raceType)) {
                        FotaManager2.this.isDeviceCancelled = true;
                        FotaManager2.this.isDoingCommit = false;
                        FotaManager2.this.isDoingRoleSwitch = false;
                        FotaManager2.this.cancelRetryAndRspTimers();
                        FotaManager2.this.stopLongPacketTimer();
                        FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                        isTaskConsumesEvent = true;
                        return isTaskConsumesEvent;
                    }
                    if (FotaManager2.this.currentStage == null) {
                        FotaManager2.this.logger.d(TAG, "state = mCurrentStage is null");
                        return false;
                    } else {
                        if (FotaManager2.this.currentStage.isExpectedResp(raceId, raceType)) {
                            if (!FotaManager2.this.currentStage.handleResp(raceId, packet, raceType)) {
                                FotaManager2.this.logger.d(TAG, "state = may receive duplicate response; just skip it");
                                return true;
                            }
                            // A stopped stage here clears timers and unlocks the scheduler, but
                            // sends no cancel command and leaves cancelTimer alone.
                            if (FotaManager2.this.currentStage.isStopped()) {
                                FotaManager2.this.logger.d(TAG, "state = " + FotaManager2.this.currentStage.getClass().getSimpleName() + " isStopped");
                                FotaManager2.this.cancelRetryAndRspTimers();
                                FotaManager2.this.stopLongPacketTimer();
                                FotaManager2.this.notifyAppListenerError("Stopped unfinished FOTA stages");
                                FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                                return true;
                            }

                            FotaManager2.this.cancelRetryAndRspTimers();
                            // From here on, the error, progress, skip and next-stage handling is
                            // the same as in the other two listeners.
                            if (FotaManager2.this.currentStage.isErrorOccurred()) {
                                FotaManager2.this.logger.d(TAG, "state = mCurrentStage isErrorOccurred");
                                FotaManager2.this.stopLongPacketTimer();
                                FotaManager2.this.currentStage.stop();
                                FotaManager2.this.notifyAppListenerError(FotaManager2.this.currentStage.getErrorCode().toString());
                                FotaManager2.this.notifyErrorCode(FotaManager2.this.currentStage.getErrorCode());
                                FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                                FotaManager2.this.sendFotaCancel((byte) 0x01);
                                FotaManager2.this.stagesQueue.clear();
                            } else {
                                final int progress = FotaManager2.this.currentStage.getCompletedTaskCount();
                                final int total = FotaManager2.this.currentStage.getTotalTaskCount();
                                FotaManager2.this.notifyProgress(FotaManager2.progressRole, FotaManager2.this.currentStage, progress, total);
                                if (FotaManager2.this.currentStage.isCompleted()) {
                                    FotaManager2.this.logger.d(TAG,
                                            "state = Completed: " + FotaManager2.this.currentStage.getClass().getSimpleName());
                                    FotaManager2.this.stopLongPacketTimer();
                                    FotaManager2.this.completedStageCount++;
                                    final String completeStageName = FotaManager2.this.currentStage.getClass().getSimpleName();
                                    LinkedList<BaseFotaStage> reservedStages = null;
                                    final ILorvevelFotaStage.SKIP_TYPE skipType = FotaManager2.this.currentStage.getSkipType();
                                    FotaManager2.this.logger.d(TAG, "variable = skipType: " + skipType.toString());
                                    if (skipType != ILorvevelFotaStage.SKIP_TYPE.None) {
                                        reservedStages = FotaManager2.this.currentStage.getStagesForSkip(skipType);
                                        if (reservedStages != null) {
                                            FotaManager2.this.completedStageCount += reservedStages.size();
                                        }
                                    }
                                    switch (skipType) {
                                        case All_stages:
                                            if (reservedStages == null) {
                                                String partition_len_equal = "Interrupted: all partitions are the same, skip the other stages.";
                                                FotaManager2.this.notifyInterrupted(partition_len_equal);
                                            } else {
                                                FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            }
                                            break;
                                        case Compare_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                        case Erase_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                        case Program_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                        case CompareErase_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                        case Sinlge_StateUpdate_stages:
                                            if (reservedStages != null) {
                                                FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            }
                                            break;
                                        case Client_Erase_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                        case WritePartnerStateCheckIntegrity_stages:
                                            FotaManager2.this.stagesQueue = FotaManager2.this.regenStageQueue(skipType);
                                            break;
                                    }

                                    FotaManager2.this.currentStage = FotaManager2.this.stagesQueue.poll();
                                    if (FotaManager2.this.currentStage != null) {
                                        FotaManager2.this
                                                .notifyAppListnerStatus("Started: " + FotaManager2.this.currentStage.getClass().getSimpleName());
                                        FotaManager2.this.currentStage.start();
                                    } else {
                                        FotaManager2.this.notifyAppListenerCompleted("Completed:" + completeStageName);
                                        FotaManager2.this.isFotaRunning = false;
                                    }
                                    FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                                } else {

                                    FotaManager2.this.actionAfterStageNotCompleted(raceType);

                                }
                            }
                        } else {
                            return false;
                        }

                    }
                }
            } catch (Exception ex) {
                FotaManager2.this.logger.e(ex);
            } finally {
                if (FotaManager2.this.unfairFlowLocker.isHeldByCurrentThread()) {
                    FotaManager2.this.unfairFlowLocker.unlock();
                }
            }
            return isTaskConsumesEvent;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
            if (FotaManager2.this.currentStage == null)
                return;
            if (FotaManager2.this.isLongPacketMode()) {
                FotaManager2.this.startLongPacketTimer();
            } else {
                FotaManager2.this.startRspTimer();
            }
        }
    };

    /**
     * Constructor
     *
     * @param linkManager
     *            具連接管理者。
     * @param linkParam
     *            具通訊連結參數。
     */
    public FotaManager2(LorvevelLinker linkManager, LinkParam linkParam) {
        // Order matters: initLinkManager stores linkManager and creates the FotaEventListener list
        // before setBdAdress asks the linker for the host. initStageLists creates the lists that
        // notifyLeaActionStatus and destroy use.
        context = linkManager.getContext();
        initLinkManager(linkManager);
        this.linkManager = linkManager;
        this.linkParam = linkParam;
        setBdAdress(linkParam.getLinkAddress());
        initStageLists();
    }

    /**
     * Handles the device's cancel-FOTA notification; returns true if the packet was one.
     */
    private boolean handleDeviceCancel(int raceId, byte[] packet, int raceType) {
        // Only race type 0x5A with id 0x1C03 counts as a device cancel; anything else returns
        // false, and normal handling continues.
        if (raceType != 0x5A || raceId != 0x1C03) {
            return false;
        }
        // Bytes 6, 7 and 8 carry the sender, the recipient and the reason. The same three bytes
        // are echoed back in the 0x5D packet below.
        final byte senderDeviceId = packet[6];
        final byte receiverDeviceId = packet[7];
        final byte reason = packet[8];
        String variable = String.format("sender:%02X; recipient:%02X; reason:%02X", senderDeviceId, receiverDeviceId, reason);
        this.logger.d(TAG, "notify = Device Cancel FOTA, race_id = 0x" + ByteUtils.shortToHexStr((short) raceId) + ", race_type = 0x"
                + ByteUtils.byte2HexStr((byte) raceType) + ", variable = " + variable);
        this.notifyAppListenerError(variable);

        // immediately return cancel complete
        RacePacket addressMode = new RacePacket((byte) 0x5b, 0x1c03, new byte[] { 0x00 });
        this.currentHost.send(addressMode.getRawFotaMode());
        // The running stage stops and the queue is emptied, so no further stage command follows
        // the cancel.
        if (this.currentStage != null) {
            this.currentStage.stop();
        }
        this.stagesQueue.clear();

        RacePacket scramble = new RacePacket((byte) 0x5d, 0x1c03, new byte[] { senderDeviceId, receiverDeviceId, reason });
        this.currentHost.send(scramble.getRawFotaMode());
        // reason is a signed byte: values 0x00 to 0x04 map to their own errors, and any other
        // value, including 0x80 and above, maps to the unknown-reason error.
        switch (reason) {
            case 0x00:
                this.notifyErrorCode(LorvevelFotaErrorEnum.DEVICE_CANCELLED);
                break;
            case 0x01:
                this.notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_FAIL);
                break;
            case 0x02:
                this.notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_TIMEOUT);
                break;
            case 0x03:
                this.notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_PartnerLoss);
                break;
            case 0x04:
                this.notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_NOT_ALLOWED);
                break;
            default:
                this.notifyErrorCode(LorvevelFotaErrorEnum.FotaCanceled_ByDevice_UnKnownReason);
                break;
        }
        return true;
    }

    /**
     * Handles the RHO-done notification (module 20); returns true on a successful RHO.
     */
    private boolean handleRhoDone(int raceId, byte[] packet, int raceType) {
        // Only race type 0x5A with id 0x0900 qualifies, and only when its two-byte field at bytes
        // 6 and 7 (byte 7 first) equals 0x0014.
        if (raceType != 0x5A || raceId != 0x0900) {
            return false;
        }
        if (ByteUtils.bytesToShort(packet[7], packet[6]) != 0x0014) {
            this.logger.d(TAG, "state = module is not 20");
            return false;
        }
        // A result byte 8 of 0 notifies RHO completion and returns true. A nonzero result returns
        // false, so the packet continues through normal stage handling. agentChannel is only
        // logged.
        final byte result = packet[8];
        final byte agentChannel = packet[9];
        this.logger.d(TAG, "notify = RhoDone, race_id = 0x" + ByteUtils.shortToHexStr((short) raceId) + ", race_type = 0x"
                + ByteUtils.byte2HexStr((byte) raceType) + ", variable = result: " + ByteUtils.byte2HexStr(result) + "; agentChannel: "
                + ByteUtils.byte2HexStr(agentChannel));
        if (result == 0) {
            this.notifyRhoCompleted();
            return true;
        }
        return false;
    }

    private void notifyAgentIsRight(boolean isAgentRight) {
        this.logger.d(TAG, "function = notifyAgentIsRight(" + isAgentRight + ")");
        for (FotaEventListener listener : this.listeners) {
            if (listener != null) {
                listener.onAgentChannelReceived(isAgentRight);
            }
        }
    }

    private void notifyAppListenerCompleted(String message) {
        this.logger.d(TAG, "function = notifyAppListenerCompleted(" + message + ")");
        for (FotaEventListener listener : this.listeners) {
            if (listener != null) {
                listener.notifyCompleted(message);
            }
        }
    }

    private void notifyListenersEmpty(boolean isEmpty) {
        for (FotaEventListener listener : this.listeners) {
        }
    }

    /**
     * The action is recorded as the current single action before listeners are told.
     */
    private void notifySingleActionUpdated(SingleActionEnum actionEnum) {
        this.actingSingleAction = actionEnum;
        for (FotaEventListener listener : this.listeners) {
            if (listener != null) {
                listener.onAvailableSingleActionUpdated(actionEnum);
            }
        }
    }

    private void notifyStateEnum(byte role, String variable, int stateInt) {
        for (FotaEventListener listener : this.listeners) {
            if (listener != null) {
                listener.notifyStateEnum(role, variable, stateInt);
            }
        }
    }

    /**
     * Runs when a response timer, the retry timer or LongPacketTimer gives up waiting. A
     * CancelStage that times out is reported as a finished user cancel. A stage at its retry limit
     * fails with CMD_RETRY_FAIL and cancel cause 0x02. Otherwise the scheduler is unlocked and the
     * stage's prePoolCmdQueue is called.
     */
    private void retryAction() {
        this.logger.d(TAG, "function = retryAction()");
        // Nothing is retried on a closed link or without a stage; the disconnect handlers deal
        // with those cases.
        if (!this.currentHost.isOpened()) {
            this.logger.d(TAG, "state = device is disconnected");
            return;
        }
        if (this.currentStage == null) {
            this.logger.d(TAG, "state = mCurrentStage is null");
            return;
        }
        try {
            if (this.currentStage instanceof CancelStage) {
                String variable = "FOTA Cancelled by User";
                this.notifyAppListenerError(variable);
                this.notifyErrorCode(LorvevelFotaErrorEnum.USER_CANCELED);
                this.currentHost.unlockScheduler("LorvevelFOTA");
                this.isFotaRunning = false;
                return;
            }
            if (this.currentStage.isRetryUpToLimit()) {
                String variable = this.currentStage.getClass().getSimpleName() + " retry failed";
                this.notifyAppListenerError(variable);
                this.notifyErrorCode(LorvevelFotaErrorEnum.CMD_RETRY_FAIL);
                this.sendFotaCancel((byte) 0x02);
                this.currentHost.unlockScheduler("LorvevelFOTA");
                this.isFotaRunning = false;
            } else {

                this.currentHost.unlockScheduler("LorvevelFOTA");

                this.currentStage.prePoolCmdQueue();

            }
        } catch (Exception ex) {
            this.logger.e(ex);
        }
    }

    private void sendFotaCancel(byte cause) {
        // Builds the cancel command: payload byte 0x07, then an address byte of 3 for TWS or 1 for
        // a single device, then the cause. This class sends cause 0x01 after a stage error and
        // 0x02 after the retry, commit or RHO limits. Clearing the RHO and commit flags keeps a
        // following disconnect from being read as either.
        int addressInfo = this.isTws ? 3 : 1;
        this.isDoingRoleSwitch = false;
        this.isDoingCommit = false;
        RacePacket addressMode = new RacePacket((byte) 0x5a, 0x1c03, new byte[] { 0x07, (byte) addressInfo, cause });
        this.currentHost.send(addressMode.getRawFotaMode());
    }

    private void sendPingReq() {
        // Each call stops the current stage and replaces the whole queue with a single
        // TwsPingStage (argument 0x01 for TWS, 0x00 otherwise), so any flow still queued is
        // discarded.
        this.logger.d(TAG, "function = sendPingReq()");
        if (!this.currentHost.isOpened()) {
            this.logger.d(TAG, "error = Device is disconnected, so stop the ping task");
            this.stopPingTimerTask();
            return;
        }
        // The counter comes from TwsPingStage. Above PING_RETRY_LIMIT (3), pinging stops with
        // PING_FAIL. The log prints counter - 1, so it shows 3 when the counter reaches 4.
        final int counter = TwsPingStage.updateCounter();
        if (counter > PING_RETRY_LIMIT) {
            this.logger.d(TAG, "error = the No Resp Count of Ping: " + (counter - 1) + " is out of limit");
            this.stopPingTimerTask();
            this.notifyErrorCode(LorvevelFotaErrorEnum.PING_FAIL);
            return;
        }
        if (this.currentStage != null) {
            this.currentStage.stop();
        }
        this.renewStageQueue();
        if (this.isTws) {
            this.stagesQueue.offer(new TwsPingStage(this, (byte) 0x01));
        } else {
            this.stagesQueue.offer(new TwsPingStage(this, (byte) 0x00));
        }
        this.startPollStageQueue();
    }

    /**
     * Sends a raw ping packet over the agent host.
     */
    private void sendPingReqForLeaFlow() {
        this.logger.d(TAG, "function = sendPingReqForLEAFlow()");
        if (!this.agentHost.isOpened()) {
            this.logger.d(TAG, "error = Device is disconnected, so stop the ping task");
            this.stopPingTimerTask();
            return;
        }
        // Fixed packet sent as is, with no stage, no response matching and no miss counter behind
        // it.
        byte[] mRawFotaMode = { 0x15, 0x5A, 0x04, 0x00, 0x1B, 0x1C, 0x01, 0x00 };
        this.agentHost.send(mRawFotaMode);
    }

    private void restartAfterDelay() {
        // The work runs on a new thread after 100 ms, so the calling packet listener or timer
        // returns before the queue is cleared. queryAfterConnected only builds a query when the
        // queue is empty, and the clear ensures that.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception ex) {
                    FotaManager2.this.logger.e(ex);
                }
                if (FotaManager2.this.stagesQueue != null) {
                    FotaManager2.this.stagesQueue.clear();
                    FotaManager2.this.currentStage = null;
                }
                FotaManager2.this.queryAfterConnected();
            }
        }).start();
    }

    /**
     * Three cases. An empty command queue schedules RetryTask after retryDelayMs. In long packet
     * mode, the next command is sent only when no response is still awaited. Otherwise, the next
     * command is sent only when the packet's type equals the stage's response type, so a packet of
     * another type does not advance the stage.
     */
    private void actionAfterStageNotCompleted(int raceType) {
        this.logger.d(TAG, "function = actionAfterStageNotCompleted(" + raceType + ")");

        if (this.currentStage.isCmdQueueEmpty()) {
            this.logger.d(TAG, "state = mCurrentStage isCmdQueueEmpty");
            this.retryTimer = new Timer();
            this.retryTimer.schedule(new RetryTask(), this.retryDelayMs);
        } else if (this.isLongPacketMode) {
            this.logger.d(TAG, "state = LongPacketMode");
            if (this.currentStage.getWaitingRespCount() == 0) {
                this.stopLongPacketTimer();
                this.logger.d(TAG, "state = send next LongPacket cmd");
                this.currentStage.pollCmdQueue();
            } else {
                this.logger.d(TAG, "state = WaitingRespCount= " + this.currentStage.getWaitingRespCount());
            }
        } else {
            if (raceType == this.currentStage.getRespType()) {
                this.logger.d(TAG, "state = send next cmd");
                this.currentStage.pollCmdQueue();
            }
        }
    }

    private void initLinkManager(LorvevelLinker linkManager) {
        this.linkManager = linkManager;
        this.listeners = new LinkedList<>();
    }

    private void initStageLists() {
        this.fotaMgrListeners = new LinkedList<FotaEventListener>();
        this.leaStateListeners = new LinkedList<StateUpdateListener>();
    }

    /**
     * Hook called from the main and agent onHostInitialized; it has no body in this class.
     */
    protected void onInitialized() {

    }

    protected final void notifyDeviceRebooted() {
        for (FotaCallback listener : this.fotaListeners) {
            if (listener != null) {
                listener.onDeviceRebooted();
            }
        }
    }

    protected final void notifyCompleted() {
        for (FotaCallback listener : this.fotaListeners) {
            if (listener != null) {
                listener.onCompleted();
            }
        }
    }

    protected final void notifyInterrupted(String message) {
        this.logger.d(TAG, "function = notifyAppListenerInterrupted, variable = " + message);
        for (FotaCallback listener : this.fotaListeners) {
            if (listener != null) {
                listener.onFailed(LorvevelFotaErrorEnum.INTERRUPTED);
            }
        }
    }

    /**
     * Maps a stage's counts onto an overall percentage using getProgressRange; a negative start
     * means the stage is not reported. Erase and write stages count against BaseFotaStage's
     * totals, so work done before a resume is included. Example with range (25, 74),
     * totalWriteCount 150, stage total 100 and progress 40: (40 + 50) / 150 × 74 = 44.4, giving
     * (int)(25 + 44.4) = 69.
     */
    protected void notifyProgress(AgentPartnerEnum roleId, ILorvevelFotaStage stage, int progress, int total) {
        ProgressRange pr = this.getProgressRange(stage);
        if (pr.startPercent < 0) {
            return;
        }
        float fProgress;
        // The erase and write branches differ only in which total they use. For example, with
        // totalEraseCount 50, stage total 50, progress 10 and range (0, 25), the result is 10 / 50
        // × 25 = 5.
        if (stage instanceof TwsEraseFlashStage) {
            int alreadyDone = BaseFotaStage.totalEraseCount - total;
            fProgress = ((float) (progress + alreadyDone) / ((float) BaseFotaStage.totalEraseCount)) * (float) pr.percentSpan;
        } else if (stage instanceof TwsWriteFlashStage) {
            int alreadyDone = BaseFotaStage.totalWriteCount - total;
            fProgress = ((float) (progress + alreadyDone) / ((float) BaseFotaStage.totalWriteCount)) * (float) pr.percentSpan;
        } else if (stage instanceof EraseFlashStage) {
            int alreadyDone = BaseFotaStage.totalEraseCount - total;
            fProgress = ((float) (progress + alreadyDone) / ((float) BaseFotaStage.totalEraseCount)) * (float) pr.percentSpan;
        } else if (stage instanceof WriteFlashStage) {
            int alreadyDone = BaseFotaStage.totalWriteCount - total;
            fProgress = ((float) (progress + alreadyDone) / ((float) BaseFotaStage.totalWriteCount)) * (float) pr.percentSpan;
        } else {
            // Other stages map their own progress / total onto the span. With
            // CheckIntegrityStage's (99, 1) range, 1 of 2 gives 99.5, which truncates to 99.
            fProgress = (((float) progress) / ((float) total)) * (float) pr.percentSpan;
        }
        int overallProgress = (int) ((float) pr.startPercent + fProgress);
        // A partner FOTA reports every progress value as PARTNER, whatever role was passed in.
        if (this.isPartnerFota) {
            roleId = AgentPartnerEnum.PARTNER;
        }
        this.logger.d(TAG, "state = over-all progress: " + overallProgress + "; " + stage.getClass().getSimpleName());
        if (overallProgress != -1) {
            for (FotaCallback listener : this.fotaListeners) {
                if (listener != null) {
                    listener.onProgressChanged(overallProgress, roleId);
                }
            }
        }
    }

    protected final void notifyAbnormalDisconnect() {
        this.notifyError(LorvevelFotaErrorEnum.ABNORMALLY_DISCONNECTED);
    }

    /**
     * Reacts to a dual action from the stage flow. A repeated StartFota is ignored. During a TWS
     * commit, any action ends the commit: onDeviceRebooted when both states are 0x0101,
     * COMMIT_FAIL otherwise. Any other action is recorded and, if flash operations are allowed,
     * run on the main looper after 1000 ms.
     */
    protected final void notifyDualAction(DualActionEnum actionEnum) {
        this.logger.d(TAG, "function = notifyDualAction()");
        this.logger.d(TAG, "state = actionEnum: " + actionEnum);
        this.logger.d(TAG, "state = mActingDualAction: " + this.actingDualAction);
        this.logger.d(TAG, "state = mIsDoingCommit: " + this.isDoingCommit);
        if (DualActionEnum.StartFota == actionEnum && DualActionEnum.StartFota == this.actingDualAction) {
            return;
        }
        if (this.isDoingCommit && DualActionEnum.TwsCommit == this.actingDualAction) {
            this.isFotaRunning = false;
            this.isDoingCommit = false;
            this.filePath = null;
            this.binaryFile = null;
            this.actingDualAction = DualActionEnum.UNKNOWN;
            this.logger.d(TAG, "state = mActingDualAction: " + this.actingDualAction);
            if (this.agentFotaState == 0x0101 && this.partnerFotaState == 0x0101) {
                this.notifyDeviceRebooted();
            } else {
                this.notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
            }
        } else {
            this.actingDualAction = actionEnum;
            if (!this.isFlashOperationAllowed) {
                this.logger.d(TAG, "error = mIsFlashOperationAllowed: " + this.isFlashOperationAllowed);
                return;
            }
            new Handler(this.linkManager.getContext().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // StartFota restarts the dual transfer from the kept file path or, if there is
                    // none, from the kept binary; with neither, only a log line is written.
                    if (DualActionEnum.StartFota == actionEnum) {
                        if (FotaManager2.this.filePath != null) {
                            FotaManager2.this.startDualFotaExt(FotaManager2.this.filePath, null, FotaManager2.this.dualSettings, FotaManager2.readPartLength);
                        } else if (FotaManager2.this.binaryFile != null) {
                            FotaManager2.this.startDualFotaExt(FotaManager2.this.binaryFile, null, FotaManager2.this.dualSettings, FotaManager2.readPartLength);
                        } else {
                            FotaManager2.this.logger.d(TAG, "state = Both mFilePath and mBinayFile are null!");
                        }
                    }

                    // TwsCommit starts pinging, then reports 100 percent and transfer completed
                    // for the partner.
                    if (DualActionEnum.TwsCommit == actionEnum) {
                        FotaManager2.this.startPingTimerTask();
                        for (FotaCallback listener : FotaManager2.this.fotaListeners) {
                            if (listener != null) {
                                listener.onProgressChanged(100, AgentPartnerEnum.PARTNER);
                            }
                        }
                        for (FotaCallback listener : FotaManager2.this.fotaListeners) {
                            if (listener != null) {
                                listener.onTransferCompleted();
                            }
                        }
                    }
                    if (DualActionEnum.RoleSwitch == actionEnum) {
                        FotaManager2.this.doRoleSwitch();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Every failure reported here also sends Finish to the StateUpdateListeners, after the
     * FotaCallbacks have received onFailed.
     */
    protected final void notifyError(LorvevelFotaErrorEnum error) {
        this.logger.d(TAG, "function = notifyError: error: " + error.toString());
        for (FotaCallback listener : this.fotaListeners) {
            if (listener != null) {
                listener.onFailed(error);
            }
        }
        this.notifyLeaActionStatus(LeaActionEnum.Finish);
    }

    protected final void notifyRho() {
        this.logger.d(TAG, "function = notifyRHO");
        for (FotaCallback listener : this.fotaListeners) {
            if (listener != null) {
                listener.onRhoNotification();
            }
        }
    }

    protected final void notifyRhoCompleted() {
        for (FotaCallback listener : this.fotaListeners) {
            if (listener != null) {
                listener.onRhoCompleted();
            }
        }
    }

    /**
     * Starts the information query only when nothing is queued, which keeps it from breaking into
     * a running flow. TWS uses the dual query and a single device the single one. Listeners get
     * onTransferStartNotification unless a role switch is still flagged, as it is when RetryTask
     * restarts after a role-switch timeout.
     */
    protected final void queryAfterConnected() {
        this.logger.d(TAG, "function = queryAfterConnected()");
        if (this.stagesQueue != null && !this.stagesQueue.isEmpty()) {
            this.logger.d(TAG, "state = mStagesQueue is not empty");
            return;
        }
        FotaManager2.progressRole = AgentPartnerEnum.AGENT;

        if (this.isTws) {
            this.queryDualFotaInfo();
        } else {
            this.querySingleFotaInfo();
        }
        if (!this.isDoingRoleSwitch) {
            for (FotaCallback listener : this.fotaListeners) {
                if (listener != null) {
                    listener.onTransferStartNotification();
                }
            }
        }
    }

    /**
     * Builds a new queue from the remaining stages, in their order, minus every stage in the list
     * currentStage.getStagesForSkip returns. It drains the old queue while copying, so the caller
     * must store the result, and it must run before currentStage changes. A null list returns the
     * queue unchanged. For example, with the single flow's five All_stages stages removed,
     * [StartTransaction, 0x200, EraseFlash, 0x201, 0x210, Program, Check, 0x211, QueryState]
     * becomes [StartTransaction, Check, 0x211, QueryState].
     */
    final Queue<ILorvevelFotaStage> regenStageQueue(ILorvevelFotaStage.SKIP_TYPE skipType) {
        this.logger.d(TAG, "function = reGenStageQueue(" + skipType + ")");
        Queue<ILorvevelFotaStage> newQueue = new ConcurrentLinkedQueue<>();
        LinkedList<BaseFotaStage> reservedStages = this.currentStage.getStagesForSkip(skipType);
        if (reservedStages == null) {
            return this.stagesQueue;
        }
        while (this.stagesQueue.size() > 0) {
            ILorvevelFotaStage stage = this.stagesQueue.poll();
            if (reservedStages.contains(stage)) {
                continue;
            }
            newQueue.add(stage);
        }
        return newQueue;
    }

    /**
     * The old queue is cleared and then replaced by a new object. completedStageCount is reset
     * here only when an old queue existed; startPollStageQueue resets it as well.
     */
    protected final void renewStageQueue() {
        this.logger.d(TAG, "function = renewStageQueue()");
        if (this.stagesQueue != null) {
            this.stagesQueue.clear();
            this.completedStageCount = 0;
        }
        this.stagesQueue = new ConcurrentLinkedQueue<>();

    }

    /**
     * Marks the run active and starts the first stage. The queue must hold at least one stage,
     * because start() is called on the polled value without a null check. stageCount includes that
     * first stage.
     */
    protected final void startPollStageQueue() {
        this.logger.d(TAG, "function = startPollStagetQueue()");
        this.isFotaRunning = true;
        this.stageCount = this.stagesQueue.size();
        this.completedStageCount = 0;
        this.currentStage = this.stagesQueue.poll();
        this.currentStage.start();
    }

    /**
     * Replaces any retry or response timer with a one-shot RetryTask after timeoutMs. flowLocker
     * keeps this from interleaving with cancelRetryAndRspTimers on another thread, and the nested
     * call re-enters the same lock.
     */
    protected final void startRespTimer(int timeoutMs) {
        try {
            boolean isLock = this.flowLocker.tryLock();
            if (isLock || this.flowLocker.tryLock(LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                this.cancelRetryAndRspTimers();
                this.logger.d(TAG, "timer = startRespTimer(" + timeoutMs + ")");
                this.responseTimer = new Timer();
                this.responseTimer.schedule(new RetryTask(), timeoutMs);
            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.flowLocker.unlock();
        }
    }

    /**
     * Cancels both the Timer and its task under unfairFlowLocker;
     * startCheckAgentReconnectTimerTask calls this while already holding the lock.
     */
    protected final void stopCheckAgentReconnectTimerTask() {
        this.logger.d(TAG, "function = stopCheckAgentReconnectTimerTask()");
        try {
            boolean isLock = this.unfairFlowLocker.tryLock();
            if (isLock || this.unfairFlowLocker.tryLock(this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                if (this.agentReconnectTimer != null) {
                    this.agentReconnectTimer.cancel();
                    this.agentReconnectTimer = null;
                }
                if (this.agentReconnectTask != null) {
                    this.agentReconnectTask.cancel();
                    this.agentReconnectTask = null;
                }

            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.unfairFlowLocker.unlock();
        }
    }

    /**
     * Also stops whatever stage is current, not only a ping stage, so cancel, destroy and the
     * commit starters begin with no stage running. The scheduler is unlocked only if a ping timer
     * existed, and the wake lock is released here.
     */
    protected final void stopPingTimerTask() {
        this.logger.d(TAG, "function = stopPingTimerTask()");
        try {
            boolean isLock = this.unfairFlowLocker.tryLock();
            if (isLock || this.unfairFlowLocker.tryLock(this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                if (this.currentStage != null) {
                    this.currentStage.stop();
                }
                if (this.pingTimer != null) {
                    this.pingTimer.cancel();
                    this.pingTimer = null;

                    this.currentHost.unlockScheduler("LorvevelFOTA");

                }
                if (this.pingTask != null) {
                    this.pingTask.cancel();
                    this.pingTask = null;
                }
                if (this.wakeLock != null) {
                    this.logger.d(TAG, "release WakeLock");
                    this.wakeLock.release();
                    this.wakeLock = null;
                }

            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.unfairFlowLocker.unlock();
        }
    }

    /**
     * User cancel: stops the ping and the current stage, then cancelFota schedules the cancel
     * command 2000 ms later. When a retry later fires while that CancelStage is current,
     * retryAction reports USER_CANCELED.
     */
    public final void cancel() {
        this.logger.d(TAG, "function = cancel()");
        this.stopPingTimerTask();
        this.cancelFota(this.isTws);
    }

    /**
     * Always takes the single-device path and overwrites isTws with false through cancelFota.
     */
    public final void cancelSingleFota() {
        this.cancelFota(false);
    }

    @Override
    public final boolean checkAgentIsRight() {
        return this.agentIsRight;
    }

    /**
     * 重新設定 reset callbacks
     */
    public final void close() {
        // Only the FotaCallback list is cleared; the other listener lists and the timers are left
        // to destroy.
        this.fotaListeners.clear();
        this.linkManager.releaseResource(this.bdAddress);
    }

    /**
     * Reuses the partner host if the linker already has it connected; otherwise it opens a GATT
     * link with partnerHostStateListener. It returns false when the lock is not obtained within
     * LOCK_TIMEOUT_MS, on an exception, or when no host results; the last case also reports
     * ABNORMALLY_DISCONNECTED. A reused host gets no listener attached here.
     */
    public final boolean connectLeaPartnerDevice() {
        try {
            boolean isLock = this.flowLocker.tryLock();
            if (!isLock && !this.flowLocker.tryLock(LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                return false;
            }
            this.logger.d(TAG, "function = connectLeaPartnerDevice");
            HashMap<String, HostStateListener> mLeaPartnerHostListener = new HashMap<>();
            mLeaPartnerHostListener.put(TAG, this.partnerHostStateListener);
            if (this.linkManager.isConnected(this.partnerAddress)) {
                this.partnerHost = this.linkManager.getHost(this.partnerAddress);
            } else {
                this.partnerHost = this.linkManager.connect(new GattLinkParam(this.partnerAddress), mLeaPartnerHostListener);
            }
            if (this.partnerHost == null) {
                this.notifyAbnormalDisconnect();
                return false;
            }
        } catch (Exception ex) {
            this.logger.e(ex);
            return false;
        } finally {
            this.flowLocker.unlock();
        }
        return true;
    }

    /**
     * Cancels both one-shot timers that run RetryTask. It is called after every accepted response
     * and in every teardown, so a late timer never retries a stage that already answered.
     */
    final void cancelRetryAndRspTimers() {
        try {
            boolean isLock = this.flowLocker.tryLock();
            if (isLock || this.flowLocker.tryLock(LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                if (this.retryTimer != null) {
                    this.retryTimer.cancel();
                    this.retryTimer = null;
                    this.logger.d(TAG, "timer = cancel mTimerForRetryTask");
                }
                if (this.responseTimer != null) {
                    this.responseTimer.cancel();
                    this.responseTimer = null;
                    this.logger.d(TAG, "timer = cancel mTimerForRspTimeout");
                }
            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.flowLocker.unlock();
        }
    }

    /**
     * 重新設定 reset callbacks and variables
     */
    public final void destroy() {
        // Stops the ping, the timers and the long packet thread, and removes the TAG listeners
        // from currentHost only. It clears the FotaMgr, FotaCallback and StateUpdateListener
        // lists; the FotaEventListener list is kept.
        this.logger.d(TAG, "function = destroy()");
        this.stopPingTimerTask();
        this.isFotaRunning = false;
        this.cancelRetryAndRspTimers();
        this.stopLongPacketTimer();
        if (this.currentHost != null) {
            this.currentHost.removeHostStateListener(TAG);
            this.currentHost.removeHostDataListener(TAG);
        }
        this.fotaMgrListeners.clear();
        this.fotaListeners.clear();
        this.leaStateListeners.clear();
    }

    /**
     * 切別角色 role switch (RHO)
     */
    public final void doRoleSwitch() {
        // Each call counts toward rhoOrCommitCounter, so the fourth call since the last reset
        // fails with RHO_FAIL instead of queuing a RoleSwitchStage. agentRightBeforeRoleSwitch is
        // captured so setAgentIsRight can detect the side change, and isDeviceCancelled is cleared
        // so packets are handled again.
        this.logger.d(TAG, "function = doRoleSwitch()");
        this.isDeviceCancelled = false;
        this.isDoingRoleSwitch = true;
        this.agentRightBeforeRoleSwitch = this.agentIsRight;
        this.rhoOrCommitCounter++;
        this.renewStageQueue();
        if (this.rhoOrCommitCounter > 3) {
            String error = "RHO more than 3 times";
            this.notifyAppListenerError(error);
            this.notifyErrorCode(LorvevelFotaErrorEnum.RHO_FAIL);
        } else {
            this.stagesQueue.offer(new RoleSwitchStage(this));
            this.startPollStageQueue();
        }
    }

    @Override
    public final void enableLongPacketMode(boolean isEnable) {
        this.isLongPacketMode = isEnable;
    }

    /**
     * Looks up the message text for the given constant through FotaErrorMessages.
     */
    public final String findErrorMsg(LorvevelFotaErrorEnum error) {
        final LorvevelFotaErrorEnum[] var_msgs = LorvevelFotaErrorEnum.values();
        if (error.ordinal() < var_msgs.length) {
            int ordinal_id = error.ordinal();
            return FotaErrorMessages.findErrorMsg(var_msgs[ordinal_id]);
        } else
            return "Unknown Error";
    }

    @Override
    public final int getBatteryThrd() {
        this.logger.d(TAG, "function = getBatteryThrd()");
        this.logger.d(TAG, "variable = mBatteryThrd: " + this.batteryThreshold);
        return this.batteryThreshold;
    }

    @Override
    public final ILorvevelFotaStage.SKIP_TYPE getClientSkipType() {
        return this.clientSkipType;
    }

    @Override
    public final DualFotaSettings getFotaDualSettings() {
        return this.dualSettings;
    }

    @Override
    public final InputStream getFotaInputStream() {
        return this.fotaInputStream;
    }

    @Override
    public final InputStream getFotaInputStreamPartner() {
        return this.fotaInputStreamPartner;
    }

    public final int getFotaInputStreamSize() {
        return (int) this.fotaInputStreamSize;
    }

    @Override
    public final int getFotaPartitionLength() {
        return this.fotaPartitionLength;
    }

    @Override
    public final int getFotaPartitionLengthPartner() {
        return this.fotaPartitionLengthPartner;
    }

    @Override
    public final int getFotaPartitionStartAddress() {
        return this.partitionStartAddress;
    }

    @Override
    public final int getFotaPartitionStartAddressPartner() {
        return this.partitionStartAddressPartner;
    }

    @Override
    public final SingleFotaSettings getFotaSingleSettings() {
        return this.singleSettings;
    }

    public final int getFotaStagePrePollSize() {
        return BaseFotaStage.getPrePollSize();
    }

    @Override
    public final byte getFotaStorageType() {
        return this.storageType;
    }

    @Override
    public final LinkerHost getHost() {
        return this.currentHost;
    }

    public final LinkParam getLinkParam() {
        return this.linkParam;
    }

    public final void setLinkParam(LinkParam linkParam) {
        this.linkParam = linkParam;
    }

    @Override
    public final int getLongPacketCmdCount() {
        return this.longPacketCmdCount;
    }

    public final byte getPowerMode() {
        return this.powerMode;
    }

    /**
     * Clears the FOTA-started flag so replies are not filtered on bit 0x10, then runs a single
     * GetVersionStage for the agent.
     */
    public final void getSingleFwVersion() {
        this.isDeviceCancelled = false;
        this.logger.d(TAG, "function = getSingleFwVersion()");
        this.renewStageQueue();
        RacePacket.setIsFotaStarted(false);
        this.stagesQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));
        this.startPollStageQueue();
    }

    /**
     * 取得雙耳版本
     */
    public final void getTwsFwVersion() {
        // Same as getSingleFwVersion, with a second GetVersionStage for the partner that runs
        // after the agent's.
        this.isDeviceCancelled = false;
        this.logger.d(TAG, "function = getTwsFwVersion()");
        this.renewStageQueue();
        RacePacket.setIsFotaStarted(false);
        this.stagesQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));
        this.stagesQueue.offer(new GetVersionStage(this, AgentPartnerEnum.PARTNER.getId()));
        this.startPollStageQueue();
    }

    @Override
    public final ReentrantLock getUnfairFlowLocker() {
        return this.unfairFlowLocker;
    }

    /**
     * Shorthand for init with a readPartKB of 512, which gives a readPartLength of 524288 bytes.
     */
    public final void init(int batteryThresold, boolean isBgFota, boolean isTws, boolean isAdaptiveBgFota) {
        this.init(batteryThresold, isBgFota, isTws, isAdaptiveBgFota, 512);
    }

    /**
     * Points currentHost at the agent host and adds the agent listeners to it. The partner address
     * is an LEA address that differs from the agent's, compared case-insensitively; if several
     * differ, the last one wins. partnerHost is only looked up here, and its listeners come from
     * connectLeaPartnerDevice.
     */
    public void initHost() {
        String[] leaDeviceAddress = this.linkManager.getLEADeviceAddress();
        this.agentAddress = this.linkParam.getLinkAddress();
        this.agentHost = this.linkManager.getHost(this.agentAddress);
        if (this.agentHost != null) {
            this.agentHost.addHostStateListener(TAG, this.agentHostStateListener);
            this.agentHost.addHostDataListener(TAG, this.agentHostDataListener);
        }

        for (int i = 0; i < leaDeviceAddress.length; i++) {
            if (!leaDeviceAddress[i].equalsIgnoreCase(this.agentAddress)) {
                this.partnerAddress = leaDeviceAddress[i];
            }
        }
        this.partnerHost = this.linkManager.getHost(this.partnerAddress);
        this.currentHost = this.agentHost;
    }

    @Override
    public final boolean isAdaptiveBGFOTA() {
        return this.isAdaptiveBgFota;
    }

    /**
     * Counts only stages still queued. The running stage has already been polled, so a
     * single-stage flow reads as not busy while it runs.
     */
    public final boolean isBusy() {
        if (this.stagesQueue == null) {
            return false;
        }
        return this.stagesQueue.size() != 0;
    }

    public final boolean isConnnected() {
        return this.currentHost.isOpened();
    }


    @Override
    public final boolean isLongPacketMode() {
        return this.isLongPacketMode;
    }

    /**
     * Logs with an empty tag, then passes the text to each FotaEventListener; the numeric
     * counterpart is notifyErrorCode.
     */
    @Override
    public final void notifyAppListenerError(String error) {
        this.logger.d("", "fota_step = Error, error = " + error);
        for (FotaEventListener listener : this.listeners) {
            if (listener != null) {
                listener.notifyError(error);
            }
        }
    }

    /**
     * 應用層 fota 狀態回報
     */
    public final void notifyAppListnerStatus(String status) {
        this.logger.d(TAG, "function = notifyAppListnerStatus(" + status + ")");
        for (FotaEventListener listener : this.listeners) {
            if (listener != null) {
                listener.notifyStatus(status);
            }
        }
    }

    @Override
    public final void notifyBatteryStatus(byte role, int value) {
        this.logger.d(TAG, "function = notifyBatteryStatus(" + ByteUtils.byte2HexStr(role) + "; " + value + ")");
        for (FotaEventListener listener : this.listeners) {
            if (listener != null) {
                listener.onBatteryStatusReceived(role, value);
            }
        }
    }

    @Override
    public final void notifyErrorCode(LorvevelFotaErrorEnum error) {
        this.logger.d(TAG, "function = notifyErrorCode");
        this.notifyError(error);
    }

    /**
     * notify to {@link StateUpdateListener}
     */
    public void notifyLeaActionStatus(LeaActionEnum action) {
        for (StateUpdateListener listener : this.leaStateListeners) {
            if (listener != null) {
                listener.onStateUpdate(action);
            }
        }
    }

    @Override
    public final void notifyTransmitInterval(byte role, short delaySec) {
        this.logger.d(TAG, String.format(Locale.US, "function = notifyTransmitInterval(%02X, %d)", role, delaySec));
        if (isLongPacketMode()) {
            BaseFotaStage.setDelayPollTime(0);
        }
        for (FotaEventListener listener : this.listeners) {
            if (listener != null) {
                listener.onTransmitIntervalUpdated(role, delaySec);
            }
        }
    }

    /**
     * 查詢雙耳資訊
     */
    public final void queryDualFotaInfo() {
        // Builds the dual query flow: transmit interval, the battery of roles 0 and 1 unless
        // batteryThreshold is negative, the versions of both, then TwsQueryStateStage. RetryTask
        // skips a timed-out stage whose race id is 0x1C1C, the id its log names as the
        // transmit-interval query.
        try {
            boolean isLock = this.flowLocker.tryLock();
            if (isLock || this.flowLocker.tryLock(LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                this.isDeviceCancelled = false;
                this.logger.d(TAG, "function = queryDualFotaInfo");
                this.renewStageQueue();
                RacePacket.setIsFotaStarted(false);
                this.stagesQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));
                if (this.batteryThreshold >= 0) {
                    this.stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
                    this.stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 1));
                }
                this.stagesQueue.offer(new GetVersionStage(this, (byte) 0));
                this.stagesQueue.offer(new GetVersionStage(this, (byte) 1));
                this.stagesQueue.offer(new TwsQueryStateStage(this));
                this.startPollStageQueue();
            }
        } catch (Exception ex) {
            this.logger.e(ex);

        } finally {
            this.flowLocker.unlock();
        }
    }

    /**
     * 查詢單耳資訊
     */
    public final void querySingleFotaInfo() {
        // Builds the single query flow: the agent battery unless the threshold is negative, then
        // the version, then QueryStateStage. Like the dual query, it clears the FOTA-started flag
        // first.
        try {
            boolean isLock = this.flowLocker.tryLock();
            if (isLock || this.flowLocker.tryLock(LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                this.isDeviceCancelled = false;
                this.logger.d(TAG, "function = querySingleFotaInfo");
                this.renewStageQueue();
                RacePacket.setIsFotaStarted(false);
                if (this.batteryThreshold >= 0) {
                    this.stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
                }
                this.stagesQueue.offer(new GetVersionStage(this, (byte) 0));
                this.stagesQueue.offer(new QueryStateStage(this));
                this.startPollStageQueue();
            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.flowLocker.unlock();
        }
    }

    /**
     * Both register methods ignore a listener that is already present.
     */
    public final void registerLorvevelLeaStateListener(StateUpdateListener listener) {
        if (!this.leaStateListeners.contains(listener)) {
            this.leaStateListeners.add(listener);
        }
    }

    public final void registerLorvevelOtaListener(FotaCallback listener) {
        if (!this.fotaListeners.contains(listener)) {
            this.fotaListeners.add(listener);
        }
    }

    /**
     * 註冊 FotaManager2 fota 資訊 這裡沒在使用 mFotaMgrListeners
     */
    public final void registerFotaMgrListener(FotaEventListener listener) {
        if (!this.fotaMgrListeners.contains(listener)) {
            this.fotaMgrListeners.add(listener);
        }
    }

    /**
     * Adds without a duplicate check, so a listener registered twice is notified twice.
     */
    public final void registerListener(FotaEventListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void setAgentClientFotaState(byte[] agentStateRaw, byte[] partnerStateRaw) {
        String variable = ByteUtils.byte2HexStr(agentStateRaw);
        this.logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE agent state: " + variable);
        this.notifyStateEnum(AgentPartnerEnum.AGENT.getId(), variable, ByteUtils.bytesToU16(agentStateRaw[1], agentStateRaw[0]));
        variable = ByteUtils.byte2HexStr(partnerStateRaw);
        this.logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE partner state: " + variable);
        this.notifyStateEnum(AgentPartnerEnum.PARTNER.getId(), variable, ByteUtils.bytesToU16(partnerStateRaw[1], partnerStateRaw[0]));
        this.agentFotaState = ((agentStateRaw[1] & 0xFF) << 8) | (agentStateRaw[0] & 0xFF);
        this.partnerFotaState = ((partnerStateRaw[1] & 0xFF) << 8) | (partnerStateRaw[0] & 0xFF);
        this.handleTwsQueriedStates();

    }

    @Override
    public final void setAgentIsRight(boolean isRight) {
        this.agentIsRight = isRight;
        if (this.isDoingRoleSwitch && this.agentRightBeforeRoleSwitch != isRight) {
            this.isDoingRoleSwitch = false;
            this.notifyRhoCompleted();
        }
        this.notifyAgentIsRight(this.agentIsRight);

    }

    @Override
    public final void setAgentVersion(byte[] version) {
        // The version bytes are converted with hexToAsciiString before being stored and passed to
        // listeners.
        this.agentVersion = ByteUtils.hexToAsciiString(version);
        for (FotaEventListener listener : this.listeners) {
            if (listener != null) {
                listener.onVersionReceived(AgentPartnerEnum.AGENT.getId(), this.agentVersion);
            }
        }

    }

    /**
     * Takes effect at the next init or start called with isBgFota.
     */
    public final void setBackgroundModCmdCount(int count) {
        this.backgroundCmdCount = count;
    }

    /**
     * 設定 A BATTERY THRESHOLD VALUE (PERCENTAGE)
     */
    public void setBatteryThrd(int batteryThreshold) {
        // Changes only this field; the two settings objects get the threshold from init, start and
        // the commit starters.
        this.logger.d(TAG, "set battery thrd: " + batteryThreshold);
        this.batteryThreshold = batteryThreshold;
    }

    /**
     * Bluetooth 的 address
     */
    public final void setBdAdress(String bdAdress) {
        // Registers the main listeners on the host the linker already holds for this address; when
        // getHost returns null, nothing is registered.
        this.bdAddress = bdAdress;
        this.currentHost = this.linkManager.getHost(bdAdress);
        if (this.currentHost != null) {
            this.currentHost.addHostStateListener(TAG, this.mainHostStateListener);
            this.currentHost.addHostDataListener(TAG, this.mainHostDataListener);
        }
    }

    public final void setBinaryFile(byte[] binaryFile) {
        this.binaryFile = binaryFile;
    }

    @Override
    public final void setClientSkipType(ILorvevelFotaStage.SKIP_TYPE type) {
        this.clientSkipType = type;
    }

    @Override
    public final void setClientVersion(byte[] version) {
        this.partnerVersion = ByteUtils.hexToAsciiString(version);
        for (FotaEventListener listener : this.listeners) {
            if (listener != null) {
                listener.onVersionReceived(AgentPartnerEnum.PARTNER.getId(), this.partnerVersion);
            }
        }
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void setFlashOperationAllowed(boolean isAllowed) {
        this.isFlashOperationAllowed = isAllowed;
    }

    @Override
    public final void setFotaPartitionLength(int len) {
        this.fotaPartitionLength = len;

    }

    @Override
    public final void setFotaPartitionLengthPartner(int len) {
        this.fotaPartitionLengthPartner = len;

    }

    @Override
    public final void setFotaPartitionStartAddress(int address) {
        this.partitionStartAddress = address;
    }

    @Override
    public final void setFotaPartitionStartAddressPartner(int address) {
        this.partitionStartAddressPartner = address;
    }

    public final void setFotaStagePrePollSize(int size) {
        // The pre-poll size is static in BaseFotaStage, so it applies to every stage; the
        // start*Fota* methods overwrite it with the settings' retryCount.
        BaseFotaStage.setPrePollSize(size);
    }

    @Override
    public final void setFotaStorageType(byte storageType) {
        this.storageType = storageType;
    }

    @Override
    public final void setHistoryState(byte[] state) {
        String variable = ByteUtils.byte2HerStrReverse(state);
        this.logger.d("", "fota_step = agent state: " + variable);
        this.notifyStateEnum(AgentPartnerEnum.AGENT.getId(), variable, ByteUtils.bytesToU16(state[1], state[0]));
        this.historyState = ((state[1] & 0xFF) << 8) | (state[0] & 0xFF);
        this.handleQueriedStates();
    }

    public final void setLongPacketCmdCount(int count) {
        this.longPacketCmdCount = count;
    }

    /**
     * The given delay is ignored; the poll delay is always reset to 0.
     */
    public final void setLongPacketCmdDelay(int delayMs) {
        BaseFotaStage.setDelayPollTime(0);
    }

    /**
     * init and start overwrite packetCount, so a value set here holds only until one of them runs
     * again.
     */
    public final void setPageCountOfEachWriteCmd(int count) {
        this.singleSettings.packetCount = count;
        this.dualSettings.packetCount = count;
    }

    @Override
    public final void setPartitionId(byte id) {
        this.partitionId = id;
    }

    @Override
    public final void setProgressRoleIndex(AgentPartnerEnum type) {
        FotaManager2.progressRole = type;
    }

    /**
     * Shorthand for start with a readPartKB of 512.
     */
    public final void start(int batteryThresold, boolean isBgFota, boolean isTws, boolean isAdaptiveBgFota) {
        this.start(batteryThresold, isBgFota, isTws, isAdaptiveBgFota, 512);
    }

    public final void startCheckAgentReconnectTimerTask() {
        // Replaces any pending check with a new one-shot AgentReconnectTask 3000 ms later; the
        // nested stop call re-enters unfairFlowLocker.
        this.logger.d(TAG, "function = startCheckAgentReconnectTimerTask()");
        try {
            boolean isLock = this.unfairFlowLocker.tryLock();
            if (isLock || this.unfairFlowLocker.tryLock(this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                this.stopCheckAgentReconnectTimerTask();
                this.agentReconnectTask = new AgentReconnectTask();
                this.agentReconnectTimer = new Timer();
                this.agentReconnectTimer.schedule(this.agentReconnectTask, 3000);
            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.unfairFlowLocker.unlock();
        }

    }

    /**
     * Before the commit stage starts, this clears ping, timers and long packet state and unlocks
     * the scheduler. rhoOrCommitCounter is reset, so the commit counts as attempt 1.
     */
    public final void startCommitProcess() {
        try {
            boolean isLock = this.unfairFlowLocker.tryLock();
            if (isLock || this.unfairFlowLocker.tryLock(this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                this.stopPingTimerTask();
                this.cancelRetryAndRspTimers();
                this.stopLongPacketTimer();

                this.currentHost.unlockScheduler("LorvevelFOTA");

                this.rhoOrCommitCounter = 0;
                if (this.isTws) {
                    this.startTwsCommit();
                } else {
                    this.actingSingleAction = SingleActionEnum.Commit;
                    this.startSingleCommit();
                }
                FotaManager2.progressRole = AgentPartnerEnum.AGENT;
            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.unfairFlowLocker.unlock();
        }

    }

    public final void startDualFotaExt(byte[] agentBinary, byte[] partnerBinary, DualFotaSettings dualFotaSettings, int readPartKB)
            throws IllegalArgumentException {
        this.isDeviceCancelled = false;
        this.logger.d(TAG, "function = startDualFotaExt(...); Ver: 3.10.0.5");
        this.dualSettings = dualFotaSettings;
        BaseFotaStage.setDelayPollTime(0);
        BaseFotaStage.setPrePollSize(this.dualSettings.retryCount);

        BaseFotaStage.pageCountOfEachWriteCmd = this.dualSettings.packetCount;
        BaseFotaStage.setExtReadPartLen(readPartKB);
        if (agentBinary != null) {
            this.fotaInputStream = new ByteArrayInputStream(agentBinary);
        } else {
            throw new IllegalArgumentException("file null");
        }
        if (partnerBinary != null) {
            this.fotaInputStreamPartner = new ByteArrayInputStream(partnerBinary);
        } else {
            this.fotaInputStreamPartner = new ByteArrayInputStream(agentBinary);
        }
        this.startTwsResumableEraseFotaV2StorageExt();
    }

    @Override
    public final void startLongPacketTimer() {
        try {
            boolean isLock = this.longPacketLocker.tryLock();
            if (isLock || this.longPacketLocker.tryLock(this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                this.stopLongPacketTimer();
                this.longPacketTimer = new LongPacketTimer();
                this.longPacketTimer.start();
                this.logger.d(TAG, "timer = new LongPacketTimer start()");
            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.longPacketLocker.unlock();
        }
    }

    /**
     * Restarts pinging. It stops any ping and the current stage, marks the run active and resets
     * the ping counter. It then takes a partial wake lock with a 10-minute cap and schedules
     * PingTask every RESP_TIMEOUT_MS, with the first run after the same delay.
     */
    public final void startPingTimerTask() {
        this.logger.d(TAG, "function = startPingTimerTask()");
        try {
            boolean isAcquireLockSuccess = this.unfairFlowLocker.tryLock();
            if (isAcquireLockSuccess || this.unfairFlowLocker.tryLock(this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                this.stopPingTimerTask();
                this.isFotaRunning = true;
                TwsPingStage.resetCounter();
                this.pingTimer = new Timer();
                this.pingTask = new PingTask();
                PowerManager pm = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
                this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
                this.wakeLock.acquire(10 * 60 * 1000L /* 10 minutes */);
                this.logger.d(TAG, "acquire WakeLock");
                this.pingTimer.scheduleAtFixedRate(this.pingTask, RESP_TIMEOUT_MS, RESP_TIMEOUT_MS);

            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.unfairFlowLocker.unlock();
        }
    }

    /**
     * Builds the single-device transfer flow, in order: partition info, FOTA start, activation,
     * erase status, compare, start transaction, the 0x200 write, header erase, the 0x201 and 0x210
     * writes, program, integrity check, the 0x211 write and a state query.
     */
    public final void startResumableEraseProgramFotaV2Storage() {
        this.isDeviceCancelled = false;
        this.renewStageQueue();
        PartitionInfoStage mPartInfoStage = new PartitionInfoStage(this);
        this.stagesQueue.offer(mPartInfoStage);
        FotaStartStage mFotaStartStage = new FotaStartStage(this, false);
        this.stagesQueue.offer(mFotaStartStage);
        TwsActiveFotaStage mPreparationStage = new TwsActiveFotaStage(this, (byte) 0x00);
        this.stagesQueue.offer(mPreparationStage);
        BaseFotaStage mEraseAllStage = new EraseStatusStage(this);
        BaseFotaStage mEraseSingleStage = new CompareStageSingle(this);
        PartitionWriteStage mWriteHeaderStage = new PartitionWriteStage(this, 0x200);
        EraseFlashStage mEraseHeaderStage = new EraseFlashStage(this);
        PartitionWriteStage mWriteFW1Stage = new PartitionWriteStage(this, 0x201);
        PartitionWriteStage mWriteFW2Stage = new PartitionWriteStage(this, 0x210);
        WriteFlashStage mProgramStage = new WriteFlashStage(this);
        CheckIntegrityStage mCheckStage = new CheckIntegrityStage(this, (byte) 0x00);
        PartitionWriteStage mQueryFotaStage = new PartitionWriteStage(this, 0x211);
        QueryStateStage mQueryStateStage = new QueryStateStage(this);
        // Skip lists: when EraseStatusStage completes with Compare_stages, CompareStageSingle is
        // dropped; CompareErase_stages also drops the 0x200 write and EraseFlashStage. When
        // CompareStageSingle reports Erase_stages, the 0x200 write and EraseFlashStage go.
        // All_stages removes those two plus the 0x201 and 0x210 writes and WriteFlashStage.
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, mEraseSingleStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mEraseSingleStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mWriteHeaderStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mEraseHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mWriteHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mEraseHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mEraseHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteFW1Stage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteFW2Stage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mProgramStage);
        this.stagesQueue.offer(mEraseAllStage);
        this.stagesQueue.offer(mEraseSingleStage);
        StartTransactionStage mRaceStartTransactionStage = new StartTransactionStage(this);
        this.stagesQueue.offer(mRaceStartTransactionStage);
        this.stagesQueue.offer(mWriteHeaderStage);
        this.stagesQueue.offer(mEraseHeaderStage);
        this.stagesQueue.offer(mWriteFW1Stage);
        this.stagesQueue.offer(mWriteFW2Stage);
        this.stagesQueue.offer(mProgramStage);
        this.stagesQueue.offer(mCheckStage);
        this.stagesQueue.offer(mQueryFotaStage);
        this.stagesQueue.offer(mQueryStateStage);
        this.startPollStageQueue();
    }

    public final void startResumableEraseProgramFotaV2StorageExt() {
        // Same flow and skip lists as startResumableEraseProgramFotaV2Storage, but it does not
        // clear isDeviceCancelled.
        this.logger.d(TAG, "function = startResumableEraseProgramFotaV2StorageExt()");

        this.renewStageQueue();
        // For a partner FOTA, packets are filtered on bit 0x10 from the first stage, and
        // FotaStartStage is left out.
        if (this.isPartnerFota) {
            RacePacket.setIsFotaStarted(true);

            PartitionInfoStage mPartInfoStage = new PartitionInfoStage(this);
            this.stagesQueue.offer(mPartInfoStage);
        } else {

            PartitionInfoStage mPartInfoStage = new PartitionInfoStage(this);
            this.stagesQueue.offer(mPartInfoStage);
            FotaStartStage mFotaStartStage = new FotaStartStage(this, false);
            this.stagesQueue.offer(mFotaStartStage);
        }

        TwsActiveFotaStage mPreparationStage = new TwsActiveFotaStage(this, (byte) 0x00);
        this.stagesQueue.offer(mPreparationStage);
        BaseFotaStage mEraseAllStage = new EraseStatusStage(this);
        BaseFotaStage mEraseSingleStage = new CompareStageSingle(this);
        PartitionWriteStage mWriteHeaderStage = new PartitionWriteStage(this, 0x200);
        EraseFlashStage mEraseHeaderStage = new EraseFlashStage(this);
        PartitionWriteStage mWriteFW1Stage = new PartitionWriteStage(this, 0x201);
        PartitionWriteStage mWriteFW2Stage = new PartitionWriteStage(this, 0x210);
        WriteFlashStage mProgramStage = new WriteFlashStage(this);
        CheckIntegrityStage mCheckStage = new CheckIntegrityStage(this, (byte) 0x00);
        PartitionWriteStage mQueryFotaStage = new PartitionWriteStage(this, 0x211);
        QueryStateStage mQueryStateStage = new QueryStateStage(this);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, mEraseSingleStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mEraseSingleStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mWriteHeaderStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mEraseHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mWriteHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mEraseHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mEraseHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteFW1Stage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteFW2Stage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mProgramStage);
        this.stagesQueue.offer(mEraseAllStage);
        this.stagesQueue.offer(mEraseSingleStage);
        StartTransactionStage mRaceStartTransactionStage = new StartTransactionStage(this);
        this.stagesQueue.offer(mRaceStartTransactionStage);
        this.stagesQueue.offer(mWriteHeaderStage);
        this.stagesQueue.offer(mEraseHeaderStage);
        this.stagesQueue.offer(mWriteFW1Stage);
        this.stagesQueue.offer(mWriteFW2Stage);
        this.stagesQueue.offer(mProgramStage);
        this.stagesQueue.offer(mCheckStage);
        this.stagesQueue.offer(mQueryFotaStage);
        this.stagesQueue.offer(mQueryStateStage);
        this.startPollStageQueue();
    }

    @Override
    public final boolean startRspTimer() {
        boolean isStarted = false;
        if (this.currentStage != null) {
            int timeoutMs = this.currentStage.getRspTimeoutMs();
            this.startRespTimer(timeoutMs);
            isStarted = true;

        }
        return isStarted;
    }

    public final void startSendCancelCmd(byte mode) {
        this.logger.d(TAG, "function = startSendCancelCmd()");
        this.isDeviceCancelled = false;
        this.renewStageQueue();
        this.stagesQueue.offer(new CancelStage(this, this.isTws, mode));
        this.startPollStageQueue();
    }

    /**
     * 單耳 流程可使用
     */
    public final void startSingleCommit() {
        this.logger.d(TAG, "function = startSingleCommit()");
        this.isDeviceCancelled = false;
        this.isDoingCommit = true;
        this.renewStageQueue();
        this.stagesQueue.offer(new CommitStage(this));
        this.stageCount = this.stagesQueue.size();
        this.currentStage = this.stagesQueue.poll();
        this.currentStage.start();
        this.rhoOrCommitCounter++;
    }

    public final void startSingleFota(byte[] binary, SingleFotaSettings settings) {
        this.singleSettings = settings;
        BaseFotaStage.setDelayPollTime(0);
        BaseFotaStage.setPrePollSize(this.singleSettings.retryCount);

        BaseFotaStage.pageCountOfEachWriteCmd = this.singleSettings.packetCount;
        if (binary != null) {
            this.fotaInputStream = new ByteArrayInputStream(binary);
        } else {
            throw new IllegalArgumentException("file null");
        }
        this.startResumableEraseProgramFotaV2Storage();
    }

    public final void startSingleFotaExt(String filePath, SingleFotaSettings settings, int readPartKB) {
        this.isDeviceCancelled = false;
        this.logger.d(TAG, "state = startSingleFotaExt Ver: 3.10.0.5");
        this.singleSettings = settings;
        BaseFotaStage.setDelayPollTime(0);
        BaseFotaStage.setPrePollSize(this.singleSettings.retryCount);

        BaseFotaStage.setExtReadPartLen(readPartKB);
        BaseFotaStage.pageCountOfEachWriteCmd = this.singleSettings.packetCount;

        try {
            this.fotaInputStream = new FileInputStream(new File(filePath));
        } catch (FileNotFoundException ex) {
            this.logger.e(ex);
            this.notifyAppListenerError(ex.getMessage());
            this.notifyErrorCode(LorvevelFotaErrorEnum.EXCEPTION);
            return;
        }
        this.startResumableEraseProgramFotaV2StorageExt();
    }

    /**
     * 雙耳 流程可使用
     */
    public final void startTwsCommit() {
        this.logger.d(TAG, "function = startTwsCommit()");
        this.isDeviceCancelled = false;
        this.isDoingCommit = true;
        this.agentReconnectCount = 0;
        this.renewStageQueue();
        this.stagesQueue.offer(new TwsCommitStage(this));
        this.stageCount = this.stagesQueue.size();
        this.currentStage = this.stagesQueue.poll();
        this.currentStage.start();
        this.rhoOrCommitCounter++;
    }

    /**
     * Builds the TWS transfer flow with partition codes 0x300 to 0x311. It adds TWS
     * start-transaction and write-state stages, and uses TwsEraseStatusStage and TwsCompareStage
     * for the skip decisions.
     */
    public final void startTwsResumableEraseFotaV2Storage() {
        this.logger.d(TAG, "state = startTwsResumableEraseFotaV2Storage Ver: 3.10.0.5");
        this.isDeviceCancelled = false;
        this.renewStageQueue();
        TwsQueryPartitionStage mPartInfoStage = new TwsQueryPartitionStage(this);
        this.stagesQueue.offer(mPartInfoStage);
        FotaStartStage mFotaStartStage = new FotaStartStage(this, true);
        this.stagesQueue.offer(mFotaStartStage);
        TwsActiveFotaStage mPreparationStage = new TwsActiveFotaStage(this, (byte) 0x00);
        this.stagesQueue.offer(mPreparationStage);
        BaseFotaStage mEraseAllStage = new TwsEraseStatusStage(this);
        BaseFotaStage mEraseSingleStage = new TwsCompareStage(this);
        StartTransactionStage mStartTxStage = new StartTransactionStage(this);
        TwsStartTransactionStage mTwsStartTxStage = new TwsStartTransactionStage(this);
        PartitionWriteStage mWriteHeaderStage = new PartitionWriteStage(this, 0x300);
        TwsWriteStateStage mWriteHeaderStateStage = new TwsWriteStateStage(this, 0x300);
        TwsEraseFlashStage mEraseHeaderStage = new TwsEraseFlashStage(this);
        PartitionWriteStage mWriteFW1Stage = new PartitionWriteStage(this, 0x301);
        TwsWriteStateStage mWriteHFW1StateStage = new TwsWriteStateStage(this, 0x301);
        PartitionWriteStage mWriteFW2Stage = new PartitionWriteStage(this, 0x310);
        TwsWriteFlashStage mProgramStage = new TwsWriteFlashStage(this);
        CheckIntegrityStage mCheckStage = new CheckIntegrityStage(this, (byte) 0x00);
        PartitionWriteStage mQueryFotaStage = new PartitionWriteStage(this, 0x311);
        TwsQueryStateStage mQueryStateStage = new TwsQueryStateStage(this);
        // EraseStatusStage skips: Compare_stages drops the compare, start-transaction, 0x300 and
        // 0x301 writes; CompareErase_stages drops the compare, TWS start, both writes, their state
        // stages and the header erase. The compare stage's Erase_stages, Client_Erase_stages,
        // All_stages and Sinlge_StateUpdate_stages lists follow.
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, mEraseSingleStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, mStartTxStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, mWriteHeaderStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, mWriteFW1Stage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mEraseSingleStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mTwsStartTxStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mWriteHeaderStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mWriteHeaderStateStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mEraseHeaderStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mWriteFW1Stage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mWriteHFW1StateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mTwsStartTxStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mWriteHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mWriteHeaderStateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mEraseHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mWriteFW1Stage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mWriteHFW1StateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, mTwsStartTxStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, mWriteHeaderStateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, mWriteHFW1StateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mTwsStartTxStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteHeaderStateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mEraseHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteFW1Stage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteHFW1StateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteFW2Stage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mProgramStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, mStartTxStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, mWriteHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, mWriteFW1Stage);
        this.stagesQueue.offer(mEraseAllStage);
        this.stagesQueue.offer(mEraseSingleStage);
        this.stagesQueue.offer(mStartTxStage);
        this.stagesQueue.offer(mTwsStartTxStage);
        this.stagesQueue.offer(mWriteHeaderStage);
        this.stagesQueue.offer(mWriteHeaderStateStage);
        this.stagesQueue.offer(mEraseHeaderStage);
        this.stagesQueue.offer(mWriteFW1Stage);
        this.stagesQueue.offer(mWriteHFW1StateStage);
        this.stagesQueue.offer(mWriteFW2Stage);
        this.stagesQueue.offer(mProgramStage);
        this.stagesQueue.offer(mCheckStage);
        this.stagesQueue.offer(mQueryFotaStage);
        this.stagesQueue.offer(mQueryStateStage);
        this.startPollStageQueue();
    }

    /**
     * Extended TWS flow. It uses TwsEraseStatusStage2 and TwsCompareStage2 and adds a partner
     * integrity check (0x01) and a 0x311 write-state stage after the agent's 0x311 write.
     */
    public final void startTwsResumableEraseFotaV2StorageExt() {
        this.logger.d(TAG, "function = startTwsResumableEraseFotaV2StorageExt()");
        this.renewStageQueue();
        TwsQueryPartitionStage mPartInfoStage = new TwsQueryPartitionStage(this);
        this.stagesQueue.offer(mPartInfoStage);
        FotaStartStage mFotaStartStage = new FotaStartStage(this, true);
        this.stagesQueue.offer(mFotaStartStage);
        TwsActiveFotaStage mPreparationStage = new TwsActiveFotaStage(this, (byte) 0x00);
        this.stagesQueue.offer(mPreparationStage);
        BaseFotaStage mEraseAllStage = new TwsEraseStatusStage2(this);
        BaseFotaStage mEraseSingleStage = new TwsCompareStage2(this);
        StartTransactionStage mStartTxStage = new StartTransactionStage(this);
        TwsStartTransactionStage mTwsStartTxStage = new TwsStartTransactionStage(this);
        PartitionWriteStage mWriteHeaderStage = new PartitionWriteStage(this, 0x300);
        TwsWriteStateStage mWriteHeaderStateStage = new TwsWriteStateStage(this, 0x300);
        TwsEraseFlashStage mEraseHeaderStage = new TwsEraseFlashStage(this);
        PartitionWriteStage mWriteFW1Stage = new PartitionWriteStage(this, 0x301);
        TwsWriteStateStage mWriteHFW1StateStage = new TwsWriteStateStage(this, 0x301);
        PartitionWriteStage mWriteFW2Stage = new PartitionWriteStage(this, 0x310);
        TwsWriteFlashStage mProgramStage = new TwsWriteFlashStage(this);
        BaseFotaStage mCheckStage = new CheckIntegrityStage(this, (byte) 0x00);
        PartitionWriteStage mQueryFotaStage = new PartitionWriteStage(this, 0x311);
        BaseFotaStage mPartnerCheckStage = new CheckIntegrityStage(this, (byte) 0x01);
        TwsWriteStateStage mQueryFotaStateStage = new TwsWriteStateStage(this, 0x311);
        TwsQueryStateStage mQueryStateStage = new TwsQueryStateStage(this);
        // When the agent check reports WritePartnerStateCheckIntegrity_stages, the partner check
        // and the 0x311 state stage are dropped; when the partner check reports it, only the state
        // stage is dropped.
        mCheckStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, mPartnerCheckStage);
        mCheckStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, mQueryFotaStateStage);
        mPartnerCheckStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, mQueryFotaStateStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, mEraseSingleStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, mStartTxStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, mWriteHeaderStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, mWriteFW1Stage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mEraseSingleStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mTwsStartTxStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mWriteHeaderStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mWriteHeaderStateStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mEraseHeaderStage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mWriteFW1Stage);
        mEraseAllStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, mWriteHFW1StateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mTwsStartTxStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mWriteHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mWriteHeaderStateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mEraseHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mWriteFW1Stage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, mWriteHFW1StateStage);

        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, mTwsStartTxStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, mWriteHeaderStateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages, mWriteHFW1StateStage);

        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mTwsStartTxStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteHeaderStateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mEraseHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteFW1Stage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteHFW1StateStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mWriteFW2Stage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, mProgramStage);

        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, mStartTxStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, mWriteHeaderStage);
        mEraseSingleStage.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages, mWriteFW1Stage);

        this.stagesQueue.offer(mEraseAllStage);
        this.stagesQueue.offer(mEraseSingleStage);
        this.stagesQueue.offer(mStartTxStage);
        this.stagesQueue.offer(mTwsStartTxStage);
        this.stagesQueue.offer(mWriteHeaderStage);
        this.stagesQueue.offer(mWriteHeaderStateStage);
        this.stagesQueue.offer(mEraseHeaderStage);
        this.stagesQueue.offer(mWriteFW1Stage);
        this.stagesQueue.offer(mWriteHFW1StateStage);
        this.stagesQueue.offer(mWriteFW2Stage);
        this.stagesQueue.offer(mProgramStage);
        this.stagesQueue.offer(mCheckStage);
        this.stagesQueue.offer(mQueryFotaStage);
        this.stagesQueue.offer(mPartnerCheckStage);
        this.stagesQueue.offer(mQueryFotaStateStage);
        this.stagesQueue.offer(mQueryStateStage);
        this.startPollStageQueue();
    }

    @Override
    public final void stopLongPacketTimer() {
        try {
            boolean isLock = this.longPacketLocker.tryLock();
            if (isLock || this.longPacketLocker.tryLock(this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                if (this.longPacketTimer != null && this.longPacketTimer.isAlive()) {
                    this.longPacketTimer.interrupt();
                    this.longPacketTimer = null;
                    this.logger.d(TAG, "mTimerForLongPacket = null");
                }
            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.longPacketLocker.unlock();
        }
    }

    /**
     * AGENT and PARTNER select the matching host; any other value leaves currentHost unchanged.
     */
    public void switchHost(AgentPartnerEnum idx) {
        try {
            boolean isAcquireLockSuccess = this.flowLocker.tryLock();
            if (isAcquireLockSuccess || this.flowLocker.tryLock(LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                this.logger.d(TAG, "function = switchHost, variable = " + idx.toString());
                if (idx == AgentPartnerEnum.AGENT) {
                    this.currentHost = this.agentHost;
                } else if (idx == AgentPartnerEnum.PARTNER) {
                    this.currentHost = this.partnerHost;
                }
            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.flowLocker.unlock();
        }
    }

    /**
     * Stops the long packet thread, the timers and the current stage, empties the queue and
     * records isTws. CancelTask runs 2000 ms later and, unless skipCancelCmd is set, queues a
     * CancelStage.
     */
    protected void cancelFota(boolean isTws) {
        this.logger.d(TAG, "function = cancelFota(" + isTws + ")");
        this.logger.d("", "fota_step = cancel FOTA");
        this.stopLongPacketTimer();
        this.cancelRetryAndRspTimers();
        if (this.currentStage != null) {
            this.logger.d(TAG, "state = stopping: " + this.currentStage.getClass().getSimpleName());
            this.currentStage.stop();
        }
        if (this.stagesQueue != null) {
            this.stagesQueue.clear();
        }
        this.isTws = isTws;
        this.logger.d(TAG, "state = mTimerSendCancelCmd delay 2000ms");
        this.cancelTimer = new Timer();
        this.cancelTimer.schedule(new CancelTask(), 2000);
    }

    /**
     * Splits 0 to 99 between erase and write by their counts, with the check stage taking 99 to
     * 100. For example, erase 50 and write 150 give pp = 50 / 200 × 100 = 25, so erase gets (0,
     * 25), write (25, 74) and check (99, 1). With 20 or fewer erases, pp stays 0 and the erase
     * branches do not match.
     */
    protected final ProgressRange getProgressRange(ILorvevelFotaStage stage) {
        int pp = 0;
        if (BaseFotaStage.totalEraseCount > 20) {
            pp = (int) (((float) BaseFotaStage.totalEraseCount / ((float) BaseFotaStage.totalWriteCount + (float) BaseFotaStage.totalEraseCount)) * 100f);
        }
        if (stage instanceof TwsEraseFlashStage && BaseFotaStage.totalEraseCount > 20) {
            return new ProgressRange(0, pp);
        } else if (stage instanceof TwsWriteFlashStage) {
            return new ProgressRange(pp, 99 - pp);
        } else if (stage instanceof CheckIntegrityStage) {
            return new ProgressRange(99, 1);
        } else if (stage instanceof EraseFlashStage && BaseFotaStage.totalEraseCount > 20) {
            return new ProgressRange(0, pp);
        } else if (stage instanceof WriteFlashStage) {
            return new ProgressRange(pp, 99 - pp);
        } else {
            // Any other stage gets a negative start, and notifyProgress reports nothing for it.
            return new ProgressRange(-1, 0);
        }
    }

    public final void unregisterLorvevelOtaListener(FotaCallback listener) {
        this.fotaListeners.remove(listener);
    }

    public final void unregisterListener(FotaEventListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Same teardown as the main state listener's disconnect handler, without that handler's
     * AgentDisconnect notification in the commit branch, which the agent listener sends before
     * calling this.
     */
    protected final void handleHostDisconnectedEvent() {
        this.logger.d(TAG, "function = handleHostDisconnectedEvent()");
        this.stopPingTimerTask();
        this.cancelRetryAndRspTimers();
        this.stopLongPacketTimer();
        if (this.stagesQueue != null) {
            this.logger.d(TAG, "state = clear mStagesQueue");
            this.stagesQueue.clear();
            this.currentStage = null;
        }
        this.logger.d(TAG, "variable = mIsDoingRoleSwitch: " + this.isDoingRoleSwitch);
        this.logger.d(TAG, "variable = mIsDoingCommit: " + this.isDoingCommit);
        this.logger.d(TAG, "variable = mAgentReconnectCount: " + this.agentReconnectCount);
        if (this.isDoingCommit) {
            this.notifyCompleted();
            if (this.keepConnectedAfterCommit) {
                this.currentHost.reopen();
            } else {
                this.isFotaRunning = false;
            }
        } else if (this.isDoingRoleSwitch) {
            this.notifyRho();
            this.currentHost.reopen();
        } else if (this.isFotaRunning) {
            this.isFotaRunning = false;
            RacePacket.setIsFotaStarted(false);
            this.notifyAbnormalDisconnect();
        }
    }

    /**
     * Acts on historyState on the main looper after 1000 ms, using the value captured now. Any
     * state but 0x0211 either finishes a running commit or reports an agent or partner query,
     * depending on which address currentHost has. 0x0211 reports PartnerFota or AgentFota followed
     * by onTransferCompleted.
     */
    protected final void handleQueriedStates() {
        this.logger.d(TAG, "function = handleQueriedStates()");
        this.logger.d(TAG, "state = historyState: " + this.historyState);
        this.isFotaRunning = false;
        this.keepConnectedAfterCommit = false;
        final int state = this.historyState;
        new Handler(this.linkManager.getContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != 0x0211) {
                    if (FotaManager2.this.isDoingCommit) {
                        FotaManager2.this.isFotaRunning = false;
                        FotaManager2.this.isDoingCommit = false;
                        FotaManager2.this.filePath = null;
                        FotaManager2.this.binaryFile = null;
                        FotaManager2.this.actingSingleAction = SingleActionEnum.UNKNOWN;
                        FotaManager2.this.logger.d(TAG, "state = mActingSingleAction: " + FotaManager2.this.actingSingleAction);
                        // After a commit, 0x0101 is reported as a device reboot and any other
                        // state as COMMIT_FAIL; Finish is then sent to the StateUpdateListeners.
                        if (state == 0x0101) {
                            FotaManager2.this.notifyDeviceRebooted();
                        } else {
                            FotaManager2.this.notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
                        }
                        FotaManager2.this.notifyLeaActionStatus(LeaActionEnum.Finish);
                        return;
                    }
                    if (!FotaManager2.this.isFlashOperationAllowed) {
                        FotaManager2.this.logger.d(TAG, "state = mIsFlashOperationAllowed: " + FotaManager2.this.isFlashOperationAllowed);
                        return;
                    }
                    if (FotaManager2.this.currentHost.getLinkParam().getLinkAddress().equalsIgnoreCase(FotaManager2.this.agentAddress)) {
                        FotaManager2.this.notifyLeaActionStatus(LeaActionEnum.AgentQuery);
                    } else if (FotaManager2.this.currentHost.getLinkParam().getLinkAddress().equalsIgnoreCase(FotaManager2.this.partnerAddress)) {
                        FotaManager2.this.notifyLeaActionStatus(LeaActionEnum.PartnerQuery);
                    }
                } else {
                    if (FotaManager2.this.isPartnerFota) {
                        FotaManager2.this.notifyLeaActionStatus(LeaActionEnum.PartnerFota);
                    } else {
                        FotaManager2.this.notifyLeaActionStatus(LeaActionEnum.AgentFota);
                    }
                    for (FotaCallback listener : FotaManager2.this.fotaListeners) {
                        if (listener != null) {
                            listener.onTransferCompleted();
                        }
                    }
                }
            }
        }, 1000);
    }

    /**
     * TWS counterpart of handleQueriedStates, run at once rather than posted. If both states are
     * 0x0311, it reports partner completion. If only the agent is at 0x0311 and the agent FOTA was
     * started, the run continues as AgentFota. A commit otherwise ends with a reboot (both 0x0101)
     * or COMMIT_FAIL. Every other case reports AgentQuery.
     */
    protected final void handleTwsQueriedStates() {
        this.logger.d(TAG, "function = handleTwsQueriedStates()");
        this.logger.d(TAG, "state = mAgentFotaState: " + this.agentFotaState);
        this.logger.d(TAG, "state = mPartnerFotaState: " + this.partnerFotaState);
        this.logger.d(TAG, "state = mIsAgentFotaStarted: " + this.isAgentFotaStarted);
        this.logger.d(TAG, "state = mIsDoingCommit: " + this.isDoingCommit);
        this.isFotaRunning = false;
        this.keepConnectedAfterCommit = false;
        if (this.agentFotaState == 0x0311) {
            if (this.partnerFotaState == 0x0311) {
                this.notifyLeaActionStatus(LeaActionEnum.PartnerFota);
                for (FotaCallback listener : this.fotaListeners) {
                    if (listener != null) {
                        listener.onProgressChanged(100, AgentPartnerEnum.PARTNER);
                    }
                }
                for (FotaCallback listener : this.fotaListeners) {
                    if (listener != null) {
                        listener.onTransferCompleted();
                    }
                }
                return;
            }
            if (this.isAgentFotaStarted) {
                this.isFotaRunning = true;
                this.notifyLeaActionStatus(LeaActionEnum.AgentFota);
                return;
            }
        } else if (this.isDoingCommit) {
            this.isFotaRunning = false;
            this.isDoingCommit = false;
            this.filePath = null;
            this.binaryFile = null;
            this.actingDualAction = DualActionEnum.UNKNOWN;
            if (this.agentFotaState == 0x0101 && this.partnerFotaState == 0x0101) {
                this.notifyDeviceRebooted();
            } else {
                this.notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
            }
            this.notifyLeaActionStatus(LeaActionEnum.Finish);
            return;
        }
        this.notifyLeaActionStatus(LeaActionEnum.AgentQuery);
    }

    /**
     * Prepares the settings and flags without connecting or queuing. Background mode uses
     * backgroundCmdCount with a 200 ms timeout and the Background or Adaptive mode id; active mode
     * uses 2 and 0 with Active. Unlike start, it leaves long packet mode and rhoOrCommitCounter
     * unchanged, and it ends by sending Initialize.
     */
    public final void init(int batteryThreshold, boolean isBgFota, boolean isTws, boolean isAdaptiveBgFota, int readPartKB) {
        this.logger.d(TAG, "function = init()");
        this.dualSettings.batteryThreshold = batteryThreshold;
        this.singleSettings.batteryThreshold = batteryThreshold;
        this.batteryThreshold = batteryThreshold;
        FotaManager2.readPartLength = readPartKB * 1024;
        this.isTws = isTws;
        this.skipCancelCmd = false;
        this.isDoingCommit = false;
        this.isDoingRoleSwitch = false;
        this.isDeviceCancelled = false;
        this.keepConnectedAfterCommit = false;
        this.isAgentFotaStarted = false;
        RacePacket.setIsFotaStarted(false);
        this.isAdaptiveBgFota = false;
        if (isBgFota) {
            this.singleSettings.packetCount = this.backgroundCmdCount;
            this.dualSettings.packetCount = this.singleSettings.packetCount;
            if (isAdaptiveBgFota) {
                this.isAdaptiveBgFota = true;
                this.singleSettings.modeId = FotaModeId.Adaptive;
                this.dualSettings.modeId = this.singleSettings.modeId;
            } else {
                this.singleSettings.modeId = FotaModeId.Background;
                this.dualSettings.modeId = this.singleSettings.modeId;
            }
            this.dualSettings.timeoutMs = 200;
            this.singleSettings.timeoutMs = 200;
        } else {
            this.singleSettings.packetCount = 2;
            this.dualSettings.packetCount = 2;
            this.singleSettings.modeId = FotaModeId.Active;
            this.singleSettings.timeoutMs = 0;
            this.dualSettings.modeId = this.singleSettings.modeId;
            this.dualSettings.timeoutMs = 0;
        }
        FotaManager2.progressRole = AgentPartnerEnum.AGENT;
        this.renewStageQueue();
        this.notifyLeaActionStatus(LeaActionEnum.Initialize);
    }

    /**
     * Same setup as init, plus resets of the counters and acting actions. Background mode also
     * enables long packet mode with 3 commands; active mode disables it with 0.
     */
    public final void start(int batteryThreshold, boolean isBgFota, boolean isTws, boolean isAdaptiveBgFota, int readPartKB) {
        this.logger.d(TAG, "function = start()");
        this.dualSettings.batteryThreshold = batteryThreshold;
        this.singleSettings.batteryThreshold = batteryThreshold;
        this.batteryThreshold = batteryThreshold;
        this.rhoOrCommitCounter = 0;
        this.actingDualAction = DualActionEnum.UNKNOWN;
        this.actingSingleAction = SingleActionEnum.UNKNOWN;
        FotaManager2.readPartLength = readPartKB * 1024;
        this.isTws = isTws;
        this.skipCancelCmd = false;
        this.isDoingCommit = false;
        this.isDoingRoleSwitch = false;
        this.isDeviceCancelled = false;
        this.keepConnectedAfterCommit = false;
        this.isAgentFotaStarted = false;
        RacePacket.setIsFotaStarted(false);
        this.isAdaptiveBgFota = false;
        if (isBgFota) {
            this.singleSettings.packetCount = this.backgroundCmdCount;
            this.dualSettings.packetCount = this.singleSettings.packetCount;
            if (isAdaptiveBgFota) {
                this.isAdaptiveBgFota = true;
                this.singleSettings.modeId = FotaModeId.Adaptive;
                this.dualSettings.modeId = this.singleSettings.modeId;
            } else {
                this.singleSettings.modeId = FotaModeId.Background;
                this.dualSettings.modeId = this.singleSettings.modeId;
            }
            this.dualSettings.timeoutMs = 200;
            this.singleSettings.timeoutMs = 200;
            this.enableLongPacketMode(true);
            this.setLongPacketCmdCount(3);
            this.setLongPacketCmdDelay(200);
        } else {
            this.singleSettings.packetCount = 2;
            this.dualSettings.packetCount = 2;
            this.singleSettings.modeId = FotaModeId.Active;
            this.singleSettings.timeoutMs = 0;
            this.dualSettings.modeId = this.singleSettings.modeId;
            this.dualSettings.timeoutMs = 0;
            this.enableLongPacketMode(false);
            this.setLongPacketCmdCount(0);
            this.setLongPacketCmdDelay(0);
        }
        this.renewStageQueue();
        this.isFotaRunning = true;
        // When already connected, the query starts at once. Otherwise a new GATT or SPP connection
        // is opened according to the link type and the main listeners are attached; no query is
        // started here in that case.
        if (this.linkManager.isConnected(this.bdAddress)) {
            this.queryAfterConnected();
        } else {
            HashMap<String, HostStateListener> hostListeners = new HashMap<>();
            hostListeners.put(TAG, this.mainHostStateListener);
            this.bdAddress = this.linkParam.getLinkAddress();
            if (this.linkParam.getLinkType() == LinkTypeEnum.GATT_LE) {
                this.currentHost = this.linkManager.connect((GattLinkParam) this.linkParam, hostListeners);
            } else {
                this.currentHost = this.linkManager.connect((SppLinkParam) this.linkParam, hostListeners);
            }
            if (this.currentHost != null) {
                this.currentHost.addHostStateListener(TAG, this.mainHostStateListener);
                this.currentHost.addHostDataListener(TAG, this.mainHostDataListener);
            }
        }
    }

    /**
     * Commit with an optional agent battery check first; the battery stage is left out when the
     * threshold is negative.
     */
    public final void startSingleCommit(int batteryThreshold) {
        this.logger.d(TAG, "function = startSingleCommit(" + batteryThreshold + ")");
        this.isDeviceCancelled = false;
        this.isDoingCommit = true;
        this.singleSettings.batteryThreshold = batteryThreshold;
        this.batteryThreshold = batteryThreshold;
        this.renewStageQueue();
        if (this.batteryThreshold >= 0) {
            this.stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        }
        this.stagesQueue.offer(new CommitStage(this));
        this.stageCount = this.stagesQueue.size();
        this.currentStage = this.stagesQueue.poll();
        this.currentStage.start();
        this.rhoOrCommitCounter++;
    }

    /**
     * TWS commit with optional battery checks for roles 0 and 1 first; agentReconnectCount
     * restarts at 0.
     */
    public final void startTwsCommit(int batteryThreshold) {
        this.logger.d(TAG, "function = startTwsCommit(" + batteryThreshold + ")");
        this.isDeviceCancelled = false;
        this.isDoingCommit = true;
        this.dualSettings.batteryThreshold = batteryThreshold;
        this.batteryThreshold = batteryThreshold;
        this.agentReconnectCount = 0;
        this.renewStageQueue();
        if (this.batteryThreshold >= 0) {
            this.stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
            this.stagesQueue.offer(new TwsGetBatteryStage(this, (byte) 1));
        }
        this.stagesQueue.offer(new TwsCommitStage(this));
        this.stageCount = this.stagesQueue.size();
        this.currentStage = this.stagesQueue.poll();
        this.currentStage.start();
        this.rhoOrCommitCounter++;
    }

    /**
     * File-based dual start. A null agent path throws IllegalArgumentException. A file that cannot
     * be opened is reported as an error text, and the transfer does not start. A null partner path
     * opens the agent file a second time for the partner.
     */
    public final void startDualFotaExt(String agentFilePath, String partnerFilePath, DualFotaSettings dualFotaSettings, int readPartKB)
            throws IllegalArgumentException {
        this.logger.d(TAG, "function = startDualFotaExt(...); Ver:3.10.0.5");
        this.logger.d(TAG, "variable = agentFilePath: " + agentFilePath);
        this.logger.d(TAG, "variable = partnerFilePath: " + partnerFilePath);
        this.dualSettings = dualFotaSettings;
        this.isDeviceCancelled = false;
        BaseFotaStage.setDelayPollTime(0);
        BaseFotaStage.setPrePollSize(this.dualSettings.retryCount);
        BaseFotaStage.pageCountOfEachWriteCmd = this.dualSettings.packetCount;
        BaseFotaStage.setExtReadPartLen(readPartKB);
        if (agentFilePath == null) {
            throw new IllegalArgumentException("file path null");
        }
        try {
            this.fotaInputStream = new FileInputStream(new File(agentFilePath));
        } catch (Exception ex) {
            this.logger.e(ex);
            this.notifyAppListenerError(ex.getMessage());
            return;
        }
        if (partnerFilePath != null) {
            try {
                this.fotaInputStreamPartner = new FileInputStream(new File(partnerFilePath));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                this.notifyAppListenerError(ex.getMessage());
                return;
            }
        } else {
            try {
                this.fotaInputStreamPartner = new FileInputStream(new File(agentFilePath));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                this.notifyAppListenerError(ex.getMessage());
                return;
            }
        }
        this.startTwsResumableEraseFotaV2StorageExt();
    }

    /**
     * Byte-array single start; a null binary throws IllegalArgumentException after the static
     * BaseFotaStage values have already been set.
     */
    public final void startSingleFotaExt(byte[] binary, SingleFotaSettings settings, int readPartKB) {
        this.logger.d(TAG, "state = startSingleFotaExt Ver: 3.10.0.5");
        this.singleSettings = settings;
        BaseFotaStage.setDelayPollTime(0);
        BaseFotaStage.setPrePollSize(this.singleSettings.retryCount);
        BaseFotaStage.setExtReadPartLen(readPartKB);
        BaseFotaStage.pageCountOfEachWriteCmd = this.singleSettings.packetCount;
        if (binary == null) {
            throw new IllegalArgumentException("file null");
        }
        this.fotaInputStream = new ByteArrayInputStream(binary);
        this.startResumableEraseProgramFotaV2StorageExt();
    }

    /**
     * Stores the threshold first, so the query includes or leaves out its battery stage
     * accordingly.
     */
    public final void querySingleFotaInfo(int batteryThreshold) {
        this.batteryThreshold = batteryThreshold;
        this.querySingleFotaInfo();
    }

    public final void startCommitProcess(boolean keepConnected) {
        this.keepConnectedAfterCommit = true;
        this.startCommitProcess();
    }

    public final void queryDualFotaInfo(int batteryThreshold) {
        this.batteryThreshold = batteryThreshold;
        this.queryDualFotaInfo();
    }

    /**
     * Like startCommitProcess, but it sets keepConnectedAfterCommit, runs the battery-checking
     * commit starters and sends Commit to the StateUpdateListeners.
     */
    public final void startCommitProcess(int batteryThreshold) {
        this.logger.d(TAG, "function = startCommitProcess: batteryThrd: " + batteryThreshold);
        try {
            boolean isLock = this.unfairFlowLocker.tryLock();
            if (isLock || this.unfairFlowLocker.tryLock(this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                this.stopPingTimerTask();
                this.cancelRetryAndRspTimers();
                this.stopLongPacketTimer();
                this.currentHost.unlockScheduler("LorvevelFOTA");
                this.rhoOrCommitCounter = 0;
                this.keepConnectedAfterCommit = true;
                if (this.isTws) {
                    this.startTwsCommit(batteryThreshold);
                } else {
                    this.startSingleCommit(batteryThreshold);
                }
                FotaManager2.progressRole = AgentPartnerEnum.AGENT;
                this.notifyLeaActionStatus(LeaActionEnum.Commit);
            }
        } catch (Exception ex) {
            this.logger.e(ex);
        } finally {
            this.unfairFlowLocker.unlock();
        }
    }

    /**
     * Restarts the single transfer from the kept path, or from the kept binary, with the current
     * settings and readPartLength; with neither, it only logs.
     */
    public final void startSingleFotaExt() {
        try {
            if (!this.unfairFlowLocker.tryLock() && !this.unfairFlowLocker.tryLock(this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                return;
            }
            String path = this.filePath;
            if (path != null) {
                this.startSingleFotaExt(path, this.singleSettings, FotaManager2.readPartLength);
            } else {
                byte[] binary = this.binaryFile;
                if (binary == null) {
                    this.logger.d(TAG, "state = Both mFilePath and mBinayFile are null");
                    return;
                }
                this.startSingleFotaExt(binary, this.singleSettings, FotaManager2.readPartLength);
            }
        } catch (Exception ex) {
            this.logger.e(ex);
            return;
        } finally {
            this.unfairFlowLocker.unlock();
        }
    }

    /**
     * Dual counterpart that also sets isAgentFotaStarted before starting, so a later TWS state
     * query can report AgentFota.
     */
    public final void startDualFotaExt() {
        try {
            if (!this.unfairFlowLocker.tryLock() && !this.unfairFlowLocker.tryLock(this.flowLockerTimeout, TimeUnit.MILLISECONDS)) {
                return;
            }
            String path = this.filePath;
            if (path != null) {
                this.isAgentFotaStarted = true;
                this.startDualFotaExt(path, null, this.dualSettings, FotaManager2.readPartLength);
            } else {
                byte[] binary = this.binaryFile;
                if (binary == null) {
                    this.logger.d(TAG, "state = Both mFilePath and mBinayFile are null!");
                    return;
                }
                this.isAgentFotaStarted = true;
                this.startDualFotaExt(binary, null, this.dualSettings, FotaManager2.readPartLength);
            }
        } catch (Exception ex) {
            this.logger.e(ex);
            return;
        } finally {
            this.unfairFlowLocker.unlock();
        }
    }

    public void enableFileSystemQuery(boolean isEnable) {
    }

    @Override
    public final int getFlowLockerTimeout() {
        return flowLockerTimeout;
    }

    /**
     * A negative startPercent tells notifyProgress to stay silent for that stage.
     */
    class ProgressRange {
        int startPercent;
        int percentSpan;

        public ProgressRange(int start, int span) {
            this.startPercent = start;
            this.percentSpan = span;
        }
    }

    /**
     * Reports an agent reconnect once the current host is open again.
     */
    class AgentReconnectTask extends TimerTask {
        /**
         * Runs 3000 ms after a host initialization. If currentHost is open, the role-switch flag
         * is cleared and AgentReconnect is sent.
         */
        @Override
        public final void run() {
            FotaManager2.this.logger.d(TAG, "function = CheckAgentReconnect()");
            if (FotaManager2.this.currentHost.isOpened()) {
                FotaManager2.this.isDoingRoleSwitch = false;
                FotaManager2.this.notifyLeaActionStatus(LeaActionEnum.AgentReconnect);
            }
        }
    }

    /**
     * Periodic task from startPingTimerTask that chooses the raw agent-host ping for a partner
     * FOTA and the stage-based ping otherwise.
     */
    class PingTask extends TimerTask {
        @Override
        public final void run() {
            if (FotaManager2.this.isPartnerFota) {
                // For LEA Partner FOTA
                FotaManager2.this.sendPingReqForLeaFlow();
            } else {
                // For LEA Agent FOTA
                FotaManager2.this.sendPingReq();
            }
        }
    }

    /**
     * Polling thread for long packet mode. It counts in 2 ms sleeps up to longPacketDelayMs
     * (3500), then sends one more command if the stage has commands left and fewer than
     * longPacketCmdCount awaiting responses. It then calls retryAction after 1000 ms when 3500 has
     * reached the stage's response timeout, and otherwise starts a normal response timer.
     */
    class LongPacketTimer extends Thread {
        static final int POLL_INTERVAL_MS = 2;
        boolean interruptRequested = false;

        @Override
        public final void interrupt() {
            FotaManager2.this.logger.d(TAG, "timer = LongPacketTimer: interrupt()");
            this.interruptRequested = true;
        }

        @Override
        public final void run() {
            super.run();
            FotaManager2.this.logger.d(TAG, "timer = LongPacketTimer: run()");
            int delayCounter = 0;
            int elapsedTimeMs = 0;
            while (!this.interruptRequested) {
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (Exception ex) {
                    FotaManager2.this.logger.e(ex);
                }
                if (this.interruptRequested) {
                    FotaManager2.this.logger.d(TAG, "timer = LongPacketTimer: return");
                    return;
                }
                // A closed link, a null stage or an interrupt returns at once and skips the retry
                // step after the loop.
                if (!FotaManager2.this.currentHost.isOpened()) {
                    FotaManager2.this.logger.d(TAG, "timer = LongPacketTimer: disconnected");
                    return;
                }
                if (FotaManager2.this.currentStage == null) {
                    FotaManager2.this.logger.d(TAG, "timer = LongPacketTimer: mCurrentStage is null ");
                    return;
                }

                // A stage with no positive response timeout leaves the loop at once with
                // delayCounter at 0, which is then always at least the timeout, so retryAction
                // follows after 1000 ms.
                if (FotaManager2.this.currentStage.getRspTimeoutMs() > 0) {
                    if (elapsedTimeMs < FotaManager2.this.longPacketDelayMs) {
                        elapsedTimeMs += POLL_INTERVAL_MS;
                    } else {
                        delayCounter = FotaManager2.this.longPacketDelayMs;
                        // For example, with longPacketCmdCount 3 and 1 response still awaited,
                        // remainingCmdCount is 2 and one more command is polled.
                        int remainingCmdCount = FotaManager2.this.longPacketCmdCount - FotaManager2.this.currentStage.getWaitingRespCount();
                        if (!FotaManager2.this.currentStage.isCmdQueueEmpty() && remainingCmdCount > 0) {
                            FotaManager2.this.logger.d(TAG, "timer = LongPacketTimer next_pkt_cmd_count is " + remainingCmdCount);
                            FotaManager2.this.currentStage.pollCmdQueue();
                            FotaManager2.this.logger.d(TAG, "LongPacketTimer: return");
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!this.interruptRequested) {
                // With a 3000 ms response timeout, delayCounter 3500 is larger, so retryAction
                // runs. With 5000, a response timer of 5000 ms is started instead.
                if (delayCounter >= FotaManager2.this.currentStage.getRspTimeoutMs()) {
                    FotaManager2.this.logger.d(TAG, "timer = LongPacketTimer: delay 1000 ms to retryAction");
                    Handler mainHandler = new Handler(FotaManager2.this.linkManager.getContext().getMainLooper());
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FotaManager2.this.retryAction();
                        }
                    }, 1000);
                } else {
                    FotaManager2.this.logger.d(TAG, "timer = LongPacketTimer: startRspTimer to retry");
                    FotaManager2.this.startRspTimer();
                }

            }
            FotaManager2.this.logger.d(TAG, "timer = LongPacketTimer: stopped");
        }
    }

    /**
     * Runs 2000 ms after cancelFota or after a stopped stage in the agent listener. Unless
     * skipCancelCmd is set, it unlocks the scheduler and queues a CancelStage with mode 0x00.
     * Clearing cancelTimer marks that no cancel is pending.
     */
    class CancelTask extends TimerTask {
        @Override
        public final void run() {
            FotaManager2.this.logger.d(TAG, "function = CancelTask:run()");
            FotaManager2.progressRole = AgentPartnerEnum.AGENT;
            if (!FotaManager2.this.skipCancelCmd) {
                FotaManager2.this.currentHost.unlockScheduler("LorvevelFOTA");
                FotaManager2.this.startSendCancelCmd((byte) 0x00);
            }
            FotaManager2.this.cancelTimer = null;
        }
    }

    /**
     * Fired by responseTimer and by retryTimer. It decides between skipping the stage, ending a
     * commit or role switch, restarting after a role switch, and a normal retry.
     */
    class RetryTask extends TimerTask {
        @Override
        public final void run() {
            FotaManager2.this.logger.d(TAG, "function = RetryTask: run()");
            // A stage that completed before the timer fired needs nothing.
            if (FotaManager2.this.currentStage != null && FotaManager2.this.currentStage.isCompleted()) {
                return;
            }
            // A timeout of the stage with race id 0x1C1C is not treated as a failure; the next
            // queued stage is started instead. If none is left, currentStage becomes null.
            if (FotaManager2.this.currentStage != null && FotaManager2.this.currentStage.getRaceID() == 0x1C1C) {
                FotaManager2.this.logger.d(TAG, "state = RACE_FOTA_QUERY_TRANSMIT_INTERVAL timeout; skip it!");
                FotaManager2.this.cancelRetryAndRspTimers();
                FotaManager2.this.stopLongPacketTimer();
                // start the next stage
                FotaManager2.this.currentStage = FotaManager2.this.stagesQueue.poll();
                if (FotaManager2.this.currentStage != null) {
                    FotaManager2.this
                            .notifyAppListnerStatus("Started: " + FotaManager2.this.currentStage.getClass().getSimpleName());
                    FotaManager2.this.currentStage.start();
                }
                return;
            }
            // During a commit, more than 3 attempts since the last reset end the commit with
            // COMMIT_FAIL and cancel cause 0x02. Otherwise, handling continues to the checks
            // below.
            if (FotaManager2.this.isDoingCommit) {
                FotaManager2.this.logger.d(TAG, "state = mIsDoingCommit is true");
                FotaManager2.this.logger.d(TAG, "variable = mCounterForRhoOrCommit: " + FotaManager2.this.rhoOrCommitCounter);
                if (FotaManager2.this.rhoOrCommitCounter > 3) {
                    FotaManager2.this.isDoingCommit = false;
                    final LorvevelFotaErrorEnum error = LorvevelFotaErrorEnum.COMMIT_FAIL;
                    FotaManager2.this.notifyAppListenerError(error.toString());
                    FotaManager2.this.notifyErrorCode(error);
                    FotaManager2.this.sendFotaCancel((byte) 0x02);
                    return;
                }
            }
            // During a role switch, more than 3 attempts fail with RHO_FAIL. Otherwise
            // restartAfterDelay runs the query flow again with the role-switch flag still set.
            if (FotaManager2.this.isDoingRoleSwitch) {
                FotaManager2.this.logger.d(TAG, "state = mIsDoingRoleSwitch is true");
                if (FotaManager2.this.rhoOrCommitCounter > 3) {
                    FotaManager2.this.notifyAppListenerError("RHO more than 3 times");
                    FotaManager2.this.notifyErrorCode(LorvevelFotaErrorEnum.RHO_FAIL);
                    FotaManager2.this.sendFotaCancel((byte) 0x02);
                } else {

                    FotaManager2.this.restartAfterDelay();
                }
                return;
            }

            // Any other timeout goes to retryAction, which applies the stage's retry limit.
            FotaManager2.this.retryAction();
        }
    }
}
