/*
 * Runs firmware update, commit, reset, NV-key write and query procedures on a linked host as a
 * queue of stage objects: the agent side uses command stages and the partner side uses relay
 * stages. Each public start, query or cancel method clears the queue, offers stages in a fixed
 * order and hands over to startStageQueue, which polls the first stage and starts it. Replies
 * arrive in hostDataListener under stageLock, which either paces the current stage's next commands
 * or, once it completes, drops skippable stages, polls the next one and reports completion when
 * the queue is empty. A response timer retries or cancels when replies stop, and a delayed-command
 * timer paces polling. State values read back from the device drive handleQueriedStates and
 * handleDualQueriedStates, which can start commit or reset sequences; busy, stopRequested and the
 * three lock objects are static, so every instance shares them.
 */
package com.lorvevel.libfota1562;

import android.content.Context;
import android.util.Log;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libfota1562.constant.DualFotaInfo;
import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaErrorMessages;
import com.lorvevel.libfota1562.constant.FotaSingleActionEnum;
import com.lorvevel.libfota1562.constant.FotaSingleInfo;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.model.FotaDualActionConfig;
import com.lorvevel.libfota1562.model.FotaSingleActionConfig;
import com.lorvevel.libfota1562.nvr.NvrDescriptor;
import com.lorvevel.libfota1562.nvr.NvrDescriptorParser;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libfota1562.stage.ILorvevelFotaStage;
import com.lorvevel.libfota1562.stage.command.AgentCheckStage;
import com.lorvevel.libfota1562.stage.command.AgentFileStreamStage;
import com.lorvevel.libfota1562.stage.command.AgentInitStage;
import com.lorvevel.libfota1562.stage.command.AgentQueryStage;
import com.lorvevel.libfota1562.stage.command.AgentVersionQueryStage;
import com.lorvevel.libfota1562.stage.command.CancelAgentStage;
import com.lorvevel.libfota1562.stage.command.CheckIntegrityStorageStage;
import com.lorvevel.libfota1562.stage.command.CommitStage;
import com.lorvevel.libfota1562.stage.command.CompareAgentStage;
import com.lorvevel.libfota1562.stage.command.DetachResetStage;
import com.lorvevel.libfota1562.stage.command.EraseAgentStage;
import com.lorvevel.libfota1562.stage.command.FileSystemWriteStage;
import com.lorvevel.libfota1562.stage.command.FotaStageWrite;
import com.lorvevel.libfota1562.stage.command.FotaStartStage;
import com.lorvevel.libfota1562.stage.command.GetRofsVersionStage;
import com.lorvevel.libfota1562.stage.command.LockUnlockStage;
import com.lorvevel.libfota1562.stage.command.QueryPartitionInfoStage;
import com.lorvevel.libfota1562.stage.command.QueryStateStage;
import com.lorvevel.libfota1562.stage.command.ReclaimNvkeyCommand;
import com.lorvevel.libfota1562.stage.command.ResumeDspCommand;
import com.lorvevel.libfota1562.stage.command.StartTransactionStage;
import com.lorvevel.libfota1562.stage.command.SuspendDspCommand;
import com.lorvevel.libfota1562.stage.command.WriteNvCommand;
import com.lorvevel.libfota1562.stage.command.WriteStateCommand;
import com.lorvevel.libfota1562.stage.relay.CheckIntegrityStorageRelay;
import com.lorvevel.libfota1562.stage.relay.CommitRelay;
import com.lorvevel.libfota1562.stage.relay.DetachResetRelay;
import com.lorvevel.libfota1562.stage.relay.EraseFlashPartitionRelay;
import com.lorvevel.libfota1562.stage.relay.FileSystemBinWriteStage;
import com.lorvevel.libfota1562.stage.relay.FileSystemCompareStage;
import com.lorvevel.libfota1562.stage.relay.FileSystemProgramStage;
import com.lorvevel.libfota1562.stage.relay.FotaStartRelay;
import com.lorvevel.libfota1562.stage.relay.GetAvailableDstStage;
import com.lorvevel.libfota1562.stage.relay.GetBatteryStage;
import com.lorvevel.libfota1562.stage.relay.GetFwInfoStage;
import com.lorvevel.libfota1562.stage.relay.GetRofsVersionRelay;
import com.lorvevel.libfota1562.stage.relay.LockUnlockRelay;
import com.lorvevel.libfota1562.stage.relay.PartitionPair;
import com.lorvevel.libfota1562.stage.relay.PartnerFileStreamStage;
import com.lorvevel.libfota1562.stage.relay.PartnerQueryStage;
import com.lorvevel.libfota1562.stage.relay.PartnerRaceCheckStage;
import com.lorvevel.libfota1562.stage.relay.QueryPartitionInfoRelay;
import com.lorvevel.libfota1562.stage.relay.QueryStateRelay;
import com.lorvevel.libfota1562.stage.relay.ReclaimNvkeyRelay;
import com.lorvevel.libfota1562.stage.relay.ResumeDspRelay;
import com.lorvevel.libfota1562.stage.relay.StartTransactionRelay;
import com.lorvevel.libfota1562.stage.relay.StopRelay;
import com.lorvevel.libfota1562.stage.relay.SuspendDspRelay;
import com.lorvevel.libfota1562.stage.relay.WriteNVRelay;
import com.lorvevel.libfota1562.stage.relay.WriteStateRelay;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs the single and dual FOTA procedures on a linked host as a queue of stages.
 */
public class FotaManager {

    /**
     * Key under which both host listeners are registered and removed, so destroy must use the same
     * key that the constructors used.
     */
    private static final String TAG = "Airoha1562FotaMgr";
    public static final int NONE = 0;
    public String linkName;
    /**
     * Shared logger singleton; every trace in this class goes through it except the progress line
     * in notifyProgress.
     */
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    public LinkParam linkParam;
    protected LorvevelLinker lorvevelLinker;
    protected Context context;
    public FotaListenerMgr fotaListener;
    /**
     * Host found by linkName in the first constructor; every packet this class sends and every
     * scheduler unlock goes through it.
     */
    protected LinkerHost host;
    /**
     * Pending response timeout; startRspTimer replaces it and stopRspTimer clears it, both under
     * rspTimerLock.
     */
    private Timer rspTimer;
    private TimerTask rspTimerTask;
    /**
     * Pending pacing timer; actionAfterStageNotCompleted starts one only while this is null, so at
     * most one delayed send waits at a time.
     */
    private Timer delayedCmdTimer;
    private TimerTask delayedCmdTimerTask;
    /**
     * Stage whose replies are awaited; while it is null, incoming packets are left unhandled and
     * DelayedCmdTask reports INTERRUPTED.
     */
    private ILorvevelFotaStage currentStage;
    /**
     * NV-key values stored by addReadNvKeyEvent; isNvKey true selects this map and false selects
     * readNvKeyEventsSingle; both are created lazily.
     */
    private ConcurrentHashMap<String, byte[]> readNvKeyEvents;
    private ConcurrentHashMap<String, byte[]> readNvKeyEventsSingle;
    private AwsPeerNode awsPeerDst;

    /**
     * Set by startStageQueue and cleared when the queue drains, on host errors, on retry-limit
     * timeouts and on some disconnect paths; it is static, so it reflects the last procedure run
     * by any instance.
     */
    static boolean busy;
    static boolean stopRequested;
    // locks
    static final Object stageLock = new Object();
    static final Object rspTimerLock = new Object();
    static final Object delayedCmdLock = new Object();

    /**
     * Both states stay 65535 until setAgentFotaState or setClientFotaState stores a reported
     * value; handleDualQueriedStates compares them as a pair.
     */
    protected int agentState = 65535;
    protected int clientState = 65535;
    /**
     * Selects single or dual handling in setClientFotaState, queryAfterConnected,
     * sendCancelCommand and the write-state value chosen in enqueueSingleFotaStages.
     */
    protected boolean dualMode = false;

    protected FotaSingleActionConfig fotaSingleSettings = new FotaSingleActionConfig();
    protected FotaDualActionConfig fotaDualSettings = new FotaDualActionConfig();
    /**
     * Consulted only by handleDualQueriedStates, and only when neither side reports 257 and the
     * two states form no commit or reset pair.
     */
    protected boolean flashOperationAllowed = false;
    protected DualFotaInfo dualFotaInfo = new DualFotaInfo();
    protected FotaSingleInfo singleFotaInfo = new FotaSingleInfo();

    /**
     * Denominator of the progress in notifyProgress, taken from the queue size when a sequence
     * starts.
     */
    protected int totalStageCount;
    /**
     * Counts finished stages plus any stages dropped by skip rules, so progress can still reach
     * the total after a skip.
     */
    protected int completedStageCount;
    /**
     * Recreated as a ConcurrentLinkedQueue by clearStageQueue; filterSkippedStages can replace it
     * with a filtered copy while a sequence runs.
     */
    protected Queue<ILorvevelFotaStage> stageQueue;
    protected File agentFotaBinFile;
    protected File partnerFotaBinFile;
    protected File fileSystemFotaBinFile;
    protected InputStream agentFotaInputStream;
    protected InputStream partnerFotaInputStream;
    protected InputStream fileSystemFotaInputStream;
    protected long agentFotaBinSize;
    protected long partnerFotaBinSize;
    public long fileSystemFotaBinSize;
    private InputStream fotaInputStream;
    private long fotaInputSize;
    private int partitionLength;
    private String agentFotaState;
    private String partnerFotaState;
    private int clientStatus;
    private String agentVersion;
    private String partnerVersion;
    private String agentRofsVersion;
    private String partnerRofsVersion;
    protected boolean needToUpdateFileSystem;
    private File fotaFile;
    protected int fotaRequestCode;
    /**
     * Holds 255 until setFotaPartitionStartAddress stores a reported value.
     */
    private int fotaPartitionStartAddress = 255;
    private byte fotaStorageType = -1;
    /**
     * Set only when the reported start address is 0; while it is true a completed stage does not
     * advance the queue.
     */
    private boolean zeroStartAddress = false;
    private byte agentAudioChannel = -1;
    private byte partnerAudioChannel = -1;
    /**
     * Used only on disconnect with FotaStage.autoReconnect set: true reopens the host, false just
     * clears busy.
     */
    public boolean autoReopen = true;

    private boolean backgroundMode = false;
    public AgentPartnerEnum partnerRole = AgentPartnerEnum.AGENT;
    /**
     * Chosen by the single update methods; startSingleCommit and startSingleReset take the relay
     * path only when it is PARTNER, so a null value takes the agent path.
     */
    private AgentPartnerEnum singlePartner;

    byte[] smartPhoneBleAddr;
    byte smartPhoneBleType;
    /**
     * True only when setAgentAudioChannel receives 2.
     */
    protected boolean agentStereo = false;

    /**
     * Looks up the host for linkName and registers both listeners under TAG; a failed registration
     * is only logged. With no such host, linkParam stays null and no listeners are registered.
     */
    public FotaManager(String linkName, LorvevelLinker lorvevelLinker) {
        fotaListener = new FotaListenerMgr();
        this.linkName = linkName;
        this.lorvevelLinker = lorvevelLinker;
        host = lorvevelLinker.getHost(linkName);
        linkParam = host != null ? host.getLinkParam() : null;
        context = this.lorvevelLinker.getContext();
        if (host != null) {
            if (!host.addHostStateListener(TAG, hostStateListener)) {
                logger.e(TAG, "failed to addHostStateListener");
            }
            if (!host.addHostDataListener(TAG, hostDataListener)) {
                logger.e(TAG, "failed to addHostDataListener");
            }
        }
    }

    /**
     * Connection flow: onHostConnected switches the transport and initialises the host, and
     * onHostInitialized then resumes an unfinished queue or starts a fresh query.
     */
    protected HostStateListener hostStateListener = new HostStateListener() {

        @Override
        public void onHostInitialized() {
            logger.d(TAG, "onHostInitialized");
            // Stages are left after a re-init, so a short 2000 ms response timer makes
            // RspTimeoutTask re-send the current stage's commands, unless that stage is out of
            // retries.
            if (stageQueue != null && !stageQueue.isEmpty()) {
                logger.d(TAG, "mStagesQueue is not empty");
                startRspTimer(2000);
            } else {
                // With an empty queue, the device is queried again only if a reconnect was
                // expected or a procedure was running.
                if (FotaStage.autoReconnect || busy) {
                    queryAfterConnected();
                }
            }
        }

        @Override
        public void onHostConnected() {
            logger.d(TAG, "onHostConnected");
            // The transport is switched before init so that initialisation already runs over H4.
            host.changeTransport(AbstractTransport.Type.H4);
            host.init();
        }

        @Override
        public void onHostDisconnected() {
            logger.d(TAG, "onHostDisconnected");
            // Timers are stopped and the queue emptied before deciding how to react, so no stale
            // timeout fires on the dropped link.
            cleanForStop();
            // In reconnect mode the onHostReady hook runs first, then the host is reopened or busy
            // is cleared, depending on autoReopen.
            if (FotaStage.autoReconnect) {
                onHostReady();
                if (autoReopen) {
                    host.reopen();
                } else {
                    busy = false;
                }
            } else {
                // An unexpected drop during a running procedure is reported once; busy is cleared
                // first, so a later disconnect does not report again.
                if (busy) {
                    busy = false;
                    logger.d(TAG, "notifyAppListenerUnexptedDisconencted");
                    fotaListener.notifyAppListenerAbnormallyDisconnected();
                }
            }
        }

        @Override
        public void onHostError(int error) {
            logger.d(TAG, "onHostError: " + error);
            // Any host error ends the procedure and is reported as a connection error with no
            // stage attached.
            busy = false;
            fotaListener.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.CONNECTION_ERROR);
        }

        @Override
        public void onHostWaitingConnectable() {
        }
    };

    /**
     * Empty hook for subclasses, run on disconnect in reconnect mode before the host is reopened.
     */
    protected void onHostReady() {
    }

    protected HostDataListener hostDataListener = new HostDataListener() {

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData data) {
        }

        // Returns true when the current stage took the packet and false to report it as not
        // handled. The checks run in order: a stage must exist and wait for a reply, the packet
        // must hold at least 6 bytes, and the stage must recognise its type and ID.
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            // The whole handler holds stageLock, so DelayedCmdTask and cleanForStop cannot change
            // currentStage or the queue in the middle of a reply.
            synchronized (stageLock) {
                if (currentStage == null) {
                    return false;
                }
                if (!currentStage.isWaitingResp()) {
                    logger.d(TAG,
                            "mIsWaitingResp == false");
                    return false;
                }
                // race ID is little endian at bytes 4..5, race type at byte 1
                if (packet == null || packet.length < 6) {
                    logger.d(TAG, "packet too short");
                    return false;
                }
                // The high byte is passed first: bytes 4..5 of 0x34 0x12 give the ID 0x1234.
                int raceId = ByteUtils.bytesToU16(packet[5], packet[4]);
                byte raceType = packet[1];
                logger.d(TAG, "received raceId: " + String.format("%04X", raceId) + ", raceType: "
                        + String.format("%02X", (int) raceType));
                if (!currentStage.isExpectedResp(raceType, raceId, packet)) {
                    logger.d(TAG, "not the expected race ID or Type");
                    return false;
                }

                // A stopped stage still claims its packet, so nothing else handles it, but the
                // reply is not processed.
                if (currentStage.isStopped()) {
                    logger.d(TAG, "mCurrentStage.isStopped()");
                    return true;
                }
                byte status = currentStage.handleResp(raceId, packet, raceType);
                logger.d(TAG, "status = " + ByteUtils.byte2HexStr(status));

                // A status of -4 leaves the packet unhandled and the response timer running, so
                // the stage keeps waiting.
                if (status == -4) {
                    return false;
                }
                // Any other handled reply cancels the timeout; the branches below start a new one
                // where a reply is still expected.
                stopRspTimer();
                // On a stage error, the app is told first, and then sendCancelCommand with reason
                // 1 clears the queue and sends stop and cancel packets directly.
                if (currentStage.isErrorOccurred()) {
                    logger.d(TAG, "mCurrentStage.isErrorOccurred()");
                    currentStage.stop();
                    fotaListener.notifyAppListenerError(currentStage.getFotaStageIndex(), currentStage.getErrorCode(),
                            currentStage.getErrorMsg());
                    sendCancelCommand((byte) 1);
                } else {
                    // sentCmdCount falls by one per reply and returns to 0 whenever a new stage
                    // starts or a timeout retry begins.
                    FotaStage.sentCmdCount--;
                    logger.d(TAG, "got Rsp gSentCmdCount = " + FotaStage.sentCmdCount);
                    int completedTaskCount = currentStage.getCompletedTaskCount();
                    int totalTaskCount = currentStage.getTotalTaskCount();
                    if (currentStage.isCompleted()) {
                        logger.d(TAG,
                                "Completed: " + currentStage.getClass().getSimpleName());
                        // Pacing ends with the stage, and progress is reported before the next
                        // stage starts so the count includes this one.
                        completedStageCount++;
                        stopDelayedCmdTimer();
                        notifyProgress(partnerRole, currentStage, completedTaskCount, totalTaskCount);
                        // A zero partition start address stops here: the app gets an interruption
                        // notice, the queue is not advanced and the scheduler is not unlocked in
                        // this branch.
                        if (zeroStartAddress) {
                            fotaListener.notifyAppListenerInterrupted("Partition length not matched");
                        } else {
                            String currentStageName = currentStage.getClass().getSimpleName();
                            ILorvevelFotaStage.SKIP_TYPE skipType = currentStage.getSkipType();
                            LinkedList<FotaStage> stagesForSkip = null;
                            // Skipped stages count as done for progress. Example: with
                            // completedStageCount at 2 before this stage, it becomes 3, and a skip
                            // list of 2 stages brings it to 5.
                            if (skipType != ILorvevelFotaStage.SKIP_TYPE.None) {
                                stagesForSkip = currentStage.getStagesForSkip(currentStage.getSkipType());
                                if (stagesForSkip != null) {
                                    completedStageCount += stagesForSkip.size();
                                }
                            }
                            // All_stages with no skip list only sends the notice and does not
                            // filter; the queue is still polled below.
                            if (skipType == ILorvevelFotaStage.SKIP_TYPE.All_stages) {
                                if (stagesForSkip == null) {
                                    fotaListener.notifyAppListenerInterrupted(
                                            "Interrupted: all partitions are the same, skip the other stages.");
                                } else {
                                    stageQueue = filterSkippedStages(skipType);
                                }
                            } else if (skipType == ILorvevelFotaStage.SKIP_TYPE.Compare_stages
                                    || skipType == ILorvevelFotaStage.SKIP_TYPE.Erase_stages
                                    || skipType == ILorvevelFotaStage.SKIP_TYPE.Program_stages
                                    || skipType == ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages
                                    || skipType == ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages) {
                                // For partial skip types, filterSkippedStages rebuilds the queue
                                // without the stages this stage listed for that type.
                                stageQueue = filterSkippedStages(skipType);
                            } else if (skipType == ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages) {
                                // A state-update skip filters only when the stage supplied a list,
                                // since filterSkippedStages calls contains on that list.
                                if (stagesForSkip != null) {
                                    stageQueue = filterSkippedStages(skipType);
                                }
                            }

                            // The next stage is taken from the possibly filtered queue; a null
                            // result means the sequence is finished.
                            currentStage = stageQueue.poll();
                            if (currentStage != null) {
                                FotaStage.sentCmdCount = 0;
                                fotaListener.notifyAppListnerStatus("Started: " + currentStage.getClass().getSimpleName());
                                currentStage.start();
                            } else {
                                // End of sequence: busy and delayed polling are cleared, and the
                                // completion message names the last stage that ran.
                                logger.d(TAG, "notifyAppListenerCompleted");
                                busy = false;
                                FotaStage.delayedPolling = false;
                                fotaListener.notifyAppListenerCompleted("Completed:" + currentStageName);
                            }
                            // The scheduler is unlocked after every completed stage. The name
                            // "LorvevelFOTA" must be the same in every lock and unlock call.
                            host.unlockScheduler("LorvevelFOTA");
                        }
                    } else {
                        notifyProgress(partnerRole, currentStage, completedTaskCount, totalTaskCount);
                        // Replies with status -48 or -47 switch the stage to delayed polling, and
                        // any other status switches it back to sending at once.
                        if ( status == -48
                            || status == -47 ) {
                            FotaStage.delayedPolling = true;
                        } else {
                            FotaStage.delayedPolling = false;
                        }
                        actionAfterStageNotCompleted(raceType);
                    }
                }
                return true;
            }
        }
    };

    /**
     * Cancels without using the stage queue: the current stage is stopped, the queue and timers
     * are cleared, and the packets go straight to host.send. In dual mode the partner stop, plus a
     * partner DSP resume unless in background mode, is sent before the agent cancel and agent DSP
     * resume. Any exception is only logged.
     */
    private void sendCancelCommand(byte stopReason) {
        logger.d(TAG, "sendCancelCmdByReason(): stopReason= " + (int) stopReason);
        try {
            if (currentStage != null) {
                currentStage.stop();
            }

            if (stageQueue != null) {
                stageQueue.clear();
            }
            cleanForStop();
            // The same single-byte target array of -1 that the queued stages receive.
            byte[] mergeTarget = {-1};
            if (dualMode) {
                StopRelay stopRelay = new StopRelay(this, mergeTarget, stopReason);
                stopRelay.genRacePackets();
                host.send(stopRelay.getCmd().getRaw());
                if (!isBackgroundMode()) {
                    ResumeDspRelay resumeDspRelay = new ResumeDspRelay(this);
                    resumeDspRelay.genRacePackets();
                    host.send(resumeDspRelay.getCmd().getRaw());
                }
            }
            CancelAgentStage cancelAgentStage = new CancelAgentStage(this, mergeTarget, stopReason);
            cancelAgentStage.genRacePackets();
            host.send(cancelAgentStage.getCmd().getRaw());
            if (!isBackgroundMode()) {
                ResumeDspCommand resumeDspCommand = new ResumeDspCommand(this);
                resumeDspCommand.genRacePackets();
                host.send(resumeDspCommand.getCmd().getRaw());
            }
            host.unlockScheduler("LorvevelFOTA");
        } catch (Exception x) {
            logger.e(x);
        }
    }

    /**
     * Removes both host listeners registered under TAG and drops every app listener; with no host,
     * only the app listeners are dropped.
     */
    public final void destroy() {
        logger.d(TAG, "destroy()");
        if (host != null) {
            host.removeHostStateListener(TAG);
            host.removeHostDataListener(TAG);
        }
        fotaListener.clear();
    }

    /**
     * Runs on the timer thread without stageLock. The scheduler is unlocked first, and nothing
     * more happens if the host has closed. A timeout on a stop or cancel stage is reported and
     * ends the procedure, one past the retry limit cancels with reason 2, and any other timeout
     * re-sends the stage's pending commands.
     */
    class RspTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            host.unlockScheduler("LorvevelFOTA");
            if (!host.isOpened()) {
                logger.d(TAG, "disconnected");
                return;
            }
            logger.d(TAG, "start to check cmds need retry");

            if (currentStage == null) {
                return;
            }
            if (currentStage instanceof CancelAgentStage || currentStage instanceof StopRelay) {
                fotaListener.notifyAppListenerError(currentStage.getFotaStageIndex(), currentStage.getErrorCode());
                host.unlockScheduler("LorvevelFOTA");
                busy = false;
            } else if (currentStage.isRetryUpToLimit()) {
                // With autoReconnect off, the disconnect that may follow the cancel takes the
                // branch that neither reopens the host nor queries again.
                FotaStage.autoReconnect = false;
                fotaListener.notifyAppListenerError(currentStage.getFotaStageIndex(), currentStage.getErrorCode());
                sendCancelCommand((byte) 2);
                busy = false;
            } else {
                FotaStage.sentCmdCount = 0;
                currentStage.prePoolCmdQueue();
            }
        }
    }

    /**
     * Cancels any pending timeout before scheduling a new one on a fresh Timer, so only the latest
     * deadline can fire; the no-argument overload waits 6000 ms.
     */
    public final void startRspTimer(int millis) {
        logger.d(TAG, "startRspTimer");
        synchronized (rspTimerLock) {
            stopRspTimer();
            logger.d(TAG, "new mTimerForRspTimeout");
            rspTimer = new Timer();
            rspTimerTask = new RspTimeoutTask();
            rspTimer.schedule(rspTimerTask, millis);
        }
    }

    public final void startRspTimer() {
        startRspTimer(6000);
    }

    /**
     * Cancels both the Timer and its task and nulls them, and does nothing when no timeout is
     * pending.
     */
    final void stopRspTimer() {
        logger.d(TAG, "stopRspRelatedTimer");
        synchronized (rspTimerLock) {
            if (rspTimer != null) {
                rspTimer.cancel();
                rspTimer = null;
                logger.d(TAG, "mTimerForRspTimeout.cancel()");
            }

            if (rspTimerTask != null) {
                rspTimerTask.cancel();
                rspTimerTask = null;
                logger.d(TAG, "mTimerTaskForRspTimeout.cancel()");
            }
        }
    }

    /**
     * Sends the current stage's next batch after the pacing delay, then clears its own timer so
     * that the next reply can start another delay.
     */
    class DelayedCmdTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(TAG, "DelayedCmdTask()");
            synchronized (stageLock) {
                if (currentStage != null) {
                    String stageName = currentStage.getClass().getSimpleName();
                    logger.d(TAG,
                            stageName + ": send next cmd");
                    currentStage.prePoolCmdQueue();
                } else {
                    fotaListener.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.INTERRUPTED);
                }
                stopDelayedCmdTimer();
            }
        }
    }

    /**
     * Decides the next step after a reply to an unfinished stage. With no commands left to send,
     * it waits up to 6 s for more replies. Otherwise only a reply of the stage's own response type
     * moves things on: in delayed polling it starts the timeout and one pacing timer if none is
     * pending, and in normal mode it cancels pacing and sends the next batch at once. Replies of
     * other types do nothing more.
     */
    private void actionAfterStageNotCompleted(int raceType) {
        logger.d(TAG, "actionAfterStageNotCompleted");
        if (currentStage.isCmdQueueEmpty()) {
            logger.d(TAG, "mCurrentStage.isCmdQueueEmpty()");
            startRspTimer();
        } else {
            if (raceType == currentStage.getRespType()) {
                if ( FotaStage.delayedPolling ) {
                    if (delayedCmdTimer == null) {
                        logger.d(TAG, "start mTimerForDelayedCmd");
                        startRspTimer();
                        startDelayedCmdTimer(FotaStage.getDelayPollTime());
                    }
                } else {
                    stopDelayedCmdTimer();
                    currentStage.prePoolCmdQueue();
                }
            }
        }
    }

    /**
     * Replaces any pending pacing timer with one that runs DelayedCmdTask once after millis.
     */
    public final void startDelayedCmdTimer(int millis) {
        logger.d(TAG, "startDelayedCmdTimer");
        synchronized (delayedCmdLock) {
            stopDelayedCmdTimer();
            logger.d(TAG, "new mTimerForDelayedCmd");
            delayedCmdTimer = new Timer();
            delayedCmdTimerTask = new DelayedCmdTask();
            delayedCmdTimer.schedule(delayedCmdTimerTask, millis);
        }
    }

    /**
     * Does nothing when no pacing timer is pending; it is called from DelayedCmdTask while
     * stageLock is held, which keeps to the lock order.
     */
    final void stopDelayedCmdTimer() {
        logger.d(TAG, "stopDelayedCmdTimer");
        synchronized (delayedCmdLock) {
            if (delayedCmdTimer != null) {
                delayedCmdTimer.cancel();
                delayedCmdTimer = null;
                logger.d(TAG, "canceled mTimerForDelayedCmd");
            }

            if (delayedCmdTimerTask != null) {
                delayedCmdTimerTask.cancel();
                delayedCmdTimerTask = null;
                logger.d(TAG, "canceled mTimerTaskForDelayedCmd");
            }
        }
    }

    /**
     * Copies the pacing values into the static FotaStage settings and resets the shared send state
     * before dispatching on the action. For RestoreNewFileSystem, only agentBinPath is used, as
     * the file-system image; an action matching none of the three branches changes only these
     * settings.
     */
    public final void startDualFota(String agentBinPath, String partnerBinPath, FotaDualActionConfig config)
            throws IllegalArgumentException {
        logger.d(TAG,
                "startDualFota()");
        FotaStage.setDelayPollTime(config.delayPollTime);
        FotaStage.setPrePollSize(config.prePollSize);
        FotaStage.delayedPolling = false;
        fotaRequestCode = config.fotaRequestCode;
        fotaDualSettings.fotaRequestCode = fotaRequestCode;
        dualMode = true;
        stopRequested = false;
        FotaStage.sentCmdCount = 0;
        if (config.action == FotaDualActionEnum.StartFota) {
            startDualFotaUpdate(agentBinPath, partnerBinPath);
        } else if (config.action == FotaDualActionEnum.RestoreNewFileSystem) {
            startDualFileSystemUpdate(agentBinPath, true);
        } else if (config.action == FotaDualActionEnum.UpdateNvr) {
            startUpdateDualNvr(agentBinPath, partnerBinPath);
        }
    }

    public final void queryDualFotaInfo(int fotaRequestCode) {
        this.fotaRequestCode = fotaRequestCode;
        fotaDualSettings.fotaRequestCode = fotaRequestCode;
        queryDualFotaInfo();
    }

    /**
     * Builds the dual query sequence: destination discovery, then reclaim and write of NV key
     * 0x3A00 with a single zero byte on agent then partner, partition info for both filters on
     * both sides, version and firmware queries, init, battery, and the agent and partner states
     * last.
     */
    public final void queryDualFotaInfo() {
        logger.d(TAG, "queryDualFotaInfo()");
        clearStageQueue();
        // Reset dual tws related params
        dualMode = true;
        logger.d(TAG,
                "reset mIsNeedToUpdateFileSystem = false");
        needToUpdateFileSystem = false;
        stageQueue.offer(new GetAvailableDstStage(this));
        stageQueue.offer(new ReclaimNvkeyCommand(this, (short) 1));
        stageQueue.offer(new WriteNvCommand(this, 0x3A00, new byte[] {(byte) 0x00}));
        stageQueue.offer(new ReclaimNvkeyRelay(this, (short) 1));
        stageQueue.offer(new WriteNVRelay(this, 0x3A00, new byte[] {(byte) 0x00}));
        // QueryPartitionInfo
        PartitionPair[] pairs = createDualQueryFilters();
        stageQueue.offer(new QueryPartitionInfoStage(this, pairs));
        stageQueue.offer(new QueryPartitionInfoRelay(this, pairs));
        // One array instance is passed to all the query stages of this sequence.
        byte[] mergeTarget = new byte[] {-1};
        stageQueue.offer(new AgentQueryStage(this, mergeTarget));
        stageQueue.offer(new PartnerRaceCheckStage(this, mergeTarget));
        stageQueue.offer(new AgentVersionQueryStage(this, mergeTarget));
        stageQueue.offer(new GetFwInfoStage(this, mergeTarget));
        stageQueue.offer(new AgentCheckStage(this));
        stageQueue.offer(new PartnerQueryStage(this));
        stageQueue.offer(new AgentInitStage(this));
        stageQueue.offer(new GetBatteryStage(this));
        // QueryState
        stageQueue.offer(new QueryStateStage(this, mergeTarget));
        stageQueue.offer(new QueryStateRelay(this, mergeTarget));
        startStageQueue();
    }

    /**
     * Also stores the request code in fotaDualSettings, which is the settings object returned by
     * getFotaDualSettings.
     */
    public final void querySingleFotaInfo(byte dstId, int fotaRequestCode) {
        this.fotaRequestCode = fotaRequestCode;
        fotaDualSettings.fotaRequestCode = fotaRequestCode;
        querySingleFotaInfo(dstId);
    }

    /**
     * @brief query current firmware information
     */
    public final void querySingleFotaInfo() {
        querySingleFotaInfo(AgentPartnerEnum.AGENT.getId());
    }

    /**
     * Builds only the agent command sequence or only the partner relay sequence, depending on
     * dstId, each ending with a state query; the agent branch also writes NV key 0x3A00 like the
     * dual query.
     */
    public final void querySingleFotaInfo(byte dstId) {
        logger.d(TAG, "querySingleFotaInfo()");
        clearStageQueue();
        dualMode = false;
        logger.d(TAG,
                "reset mIsNeedToUpdateFileSystem = false");
        needToUpdateFileSystem = false;
        if (dstId == AgentPartnerEnum.AGENT.getId()) {
            stageQueue.offer(new ReclaimNvkeyCommand(this, (short) 1));
            stageQueue.offer(new WriteNvCommand(this, 0x3A00, new byte[] {(byte) 0x00}));
            PartitionPair[] pairs = createDualQueryFilters();
            stageQueue.offer(new QueryPartitionInfoStage(this, pairs));
            stageQueue.offer(new AgentCheckStage(this));
            byte[] mergeTarget = new byte[] {-1};
            stageQueue.offer(new AgentQueryStage(this, mergeTarget));
            stageQueue.offer(new AgentVersionQueryStage(this, mergeTarget));
            stageQueue.offer(new AgentInitStage(this));
            stageQueue.offer(new QueryStateStage(this, mergeTarget));
        }
        if (dstId == AgentPartnerEnum.PARTNER.getId()) {
            stageQueue.offer(new GetAvailableDstStage(this));
            stageQueue.offer(new ReclaimNvkeyRelay(this, (short) 1));
            stageQueue.offer(new WriteNVRelay(this, 0x3A00, new byte[] {(byte) 0x00}));
            PartitionPair[] pairs = createDualQueryFilters();
            stageQueue.offer(new QueryPartitionInfoRelay(this, pairs));
            stageQueue.offer(new PartnerQueryStage(this));
            byte[] mergeTarget = new byte[] {-1};
            stageQueue.offer(new PartnerRaceCheckStage(this, mergeTarget));
            stageQueue.offer(new GetFwInfoStage(this, mergeTarget));
            stageQueue.offer(new GetBatteryStage(this));
            stageQueue.offer(new QueryStateRelay(this, mergeTarget));
        }
        startStageQueue();
    }

    /**
     * Two pairs, with second bytes 0 and 1; createFotaFilter and createFileSystemFilter each
     * return one of these, so the query filter covers both of them.
     */
    private PartitionPair[] createDualQueryFilters() {
        return new PartitionPair[] {
                new PartitionPair((byte) -1, (byte) 0),
                new PartitionPair((byte) -1, (byte) 1)
        };
    }

    private PartitionPair[] createFileSystemFilter() {
        return new PartitionPair[] {
                new PartitionPair((byte) -1, (byte) 1)
        };
    }

    private PartitionPair[] createFotaFilter() {
        return new PartitionPair[] {
                new PartitionPair((byte) -1, (byte) 0)
        };
    }

    /**
     * Stores the request code and then runs the commit sequence.
     */
    public final void startSingleCommit(int fotaRequestCode) {
        this.fotaRequestCode = fotaRequestCode;
        startSingleCommit();
    }

    /**
     * Commit sequence for the side chosen by singlePartner: battery or init, integrity check, then
     * commit. It starts the first stage directly instead of calling startStageQueue, so busy is
     * not set here; clearStageQueue has already reset completedStageCount.
     */
    public final void startSingleCommit() {
        logger.d(TAG, "startSingleCommit");
        clearStageQueue();
        FotaStage.sentCmdCount = 0;
        if (singlePartner == AgentPartnerEnum.PARTNER) {
            // get battery
            stageQueue.offer(new GetBatteryStage(this));
            stageQueue.offer(new CheckIntegrityStorageRelay(this));
            stageQueue.offer(new CommitRelay(this));

        } else {
            // get battery
            stageQueue.offer(new AgentInitStage(this));
            // Commit
            stageQueue.offer(new CheckIntegrityStorageStage(this));
            stageQueue.offer(new CommitStage(this));
        }
        totalStageCount = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
    }

    public final void startSingleReset(int fotaRequestCode) {
        this.fotaRequestCode = fotaRequestCode;
        startSingleReset();
    }

    /**
     * Stores the request code and then runs the dual commit sequence.
     */
    protected final void startDualCommit(int fotaRequestCode) {
        this.fotaRequestCode = fotaRequestCode;
        startDualCommitStages();
    }

    /**
     * Stores the request code and then runs the dual reset sequence.
     */
    protected final void startDualReset(int fotaRequestCode) {
        this.fotaRequestCode = fotaRequestCode;
        startDualResetStages();
    }

    /**
     * Reset sequence for the side chosen by singlePartner: battery or init, start transaction,
     * then detach reset; like startSingleCommit, it leaves busy unchanged.
     */
    public final void startSingleReset() {
        logger.d(TAG, "startSingleReset");
        clearStageQueue();
        FotaStage.sentCmdCount = 0;
        if (singlePartner == AgentPartnerEnum.PARTNER) {
            // get battery
            stageQueue.offer(new GetBatteryStage(this));
            stageQueue.offer(new StartTransactionRelay(this));
            stageQueue.offer(new DetachResetRelay(this));
        } else {
            // battery
            stageQueue.offer(new AgentInitStage(this));
            // Reset
            stageQueue.offer(new StartTransactionStage(this));
            stageQueue.offer(new DetachResetStage(this));

        }
        totalStageCount = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
    }

    /**
     * @param filePath File path of the FOTA file.
     * @param config   FotaSingleActionConfig config sets according to the use case.
     * @param dstId    The target, AgentPartnerEnum.AGENT or AgentPartnerEnum.PARTNER.
     * @return Boolean, it returns true when the operation is started successfully.
     * @brief This API initiates the single partition FOTA procedures.
     */
    public final boolean startSingleFota(String filePath, FotaSingleActionConfig config, byte dstId) {
        logger.d(TAG,
                "startSingleFota()");
        FotaStage.setDelayPollTime(config.delayPollTime);
        FotaStage.setPrePollSize(config.prePollSize);
        FotaStage.delayedPolling = false;
        fotaRequestCode = config.fotaRequestCode;
        fotaDualSettings.fotaRequestCode = fotaRequestCode;
        dualMode = false;
        stopRequested = false;
        FotaStage.sentCmdCount = 0;
        if (config.action == FotaSingleActionEnum.StartFota) {
            return startSingleFotaUpdate(filePath, dstId);
        } else if (config.action == FotaSingleActionEnum.RestoreNewFileSystem) {
            return startSingleFileSystemUpdate(filePath, true, dstId);
        } else if (config.action == FotaSingleActionEnum.UpdateNvr) {
            // For UpdateNvr, true means at least one NV descriptor was queued, since
            // startUpdateSingleNvr returns the descriptor count.
            if (startUpdateSingleNvr(filePath, dstId) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * dstId also serves as the file-type index for setInputFile, so the image is stored in the
     * slot whose number equals that id. The agent branch reuses the dual agent builders with
     * dual=false, and the partner branch uses the relay builders; each ends with a state query for
     * its side.
     */
    private boolean startSingleFotaUpdate(String filePath, byte dstId) {
        logger.d(TAG,
                "startUpdateSingleFotaPartition()");
        if ( !setInputFile(filePath, dstId) ) {
            return false;
        }
        clearStageQueue();
        if (dstId == AgentPartnerEnum.AGENT.getId()) {
            singlePartner = AgentPartnerEnum.AGENT;
            enqueueDualSetupStages();
            enqueueDualAgentStages(false);
            stageQueue.offer(new QueryStateStage(this, new byte[] {-1}));
        }
        if (dstId == AgentPartnerEnum.PARTNER.getId()) {
            singlePartner = AgentPartnerEnum.PARTNER;
            enqueueSingleSetupStages();
            enqueueSingleFotaStages();
            stageQueue.offer(new QueryStateRelay(this, new byte[] {-1}));
        }
        startStageQueue();
        return true;
    }

    /**
     * The image always goes to the file-system slot (type 2). Each branch writes state 546 before
     * its state query, which is the value handleQueriedStates answers with startSingleReset.
     */
    private boolean startSingleFileSystemUpdate(String binPath, boolean updateFS, byte dstId) {
        logger.d(TAG, "startUpdateSingleFileSystemPartition()");
        if ( !setInputFile(binPath, 2) ) {
            return false;
        }
        clearStageQueue();
        if (dstId == AgentPartnerEnum.AGENT.getId()) {
            singlePartner = AgentPartnerEnum.AGENT;
            enqueueDualSetupStages();
            enqueueDualFileSystemStages();
            stageQueue.offer(new WriteStateCommand(this,
                    546));
            stageQueue.offer(new QueryStateStage(this, new byte[] {-1}));
        }
        if (dstId == AgentPartnerEnum.PARTNER.getId()) {
            singlePartner = AgentPartnerEnum.PARTNER;
            enqueueSingleSetupStages();
            enqueueSingleFileSystemStages();
            stageQueue.offer(new WriteStateRelay(this, 546));
            stageQueue.offer(new QueryStateRelay(this, new byte[] {-1}));
        }
        startStageQueue();
        return true;
    }

    /**
     * Runs agent setup, partner setup, the agent file-system stages, then the partner file-system
     * stages, and writes state 802 on both sides; handleDualQueriedStates answers a pair of 802
     * states with the dual reset sequence.
     */
    private void startDualFileSystemUpdate(String binPath, boolean updateFS) {
        logger.d(TAG, "startUpdateDualFileSystemPartition");
        logger.d(TAG, "filePath: " + binPath);

        setInputFile(binPath, 2);
        clearStageQueue();
        enqueueDualSetupStages();
        enqueueSingleSetupStages();
        enqueueDualFileSystemStages();
        enqueueSingleFileSystemStages();
        // write state
        stageQueue.offer(new WriteStateRelay(this, 802));
        stageQueue.offer(new WriteStateCommand(this, 802));
        byte[] mergeTarget = new byte[] {-1};
        stageQueue.offer(new QueryStateStage(this, mergeTarget));
        stageQueue.offer(new QueryStateRelay(this, mergeTarget));
        startStageQueue();
    }

    private void startDualFotaUpdate(String agentString, String partnerString) {
        logger.d(TAG, "startUpdateDualFotaPartition");
        logger.d(TAG, "agentFilePath: " + agentString);
        logger.d(TAG, "partnerFilePath: " + partnerString);

        clearStageQueue();
        enqueueSingleSetupStages();
        enqueueDualSetupStages();
        // Each image path is set just before its stages are built, because building them opens the
        // matching input stream at once; reversing the order would open the wrong stream or none.
        setInputFile(agentString, 0);
        enqueueDualAgentStages(true);
        setInputFile(partnerString, 1);
        enqueueSingleFotaStages();
        byte[] mergeTarget = new byte[] {-1};
        stageQueue.offer(new QueryStateStage(this, mergeTarget));
        stageQueue.offer(new QueryStateRelay(this, mergeTarget));
        startStageQueue();
    }

    /**
     * Uses fixed pacing (no delay, prepoll of 1) and request code 20. It returns the number of
     * descriptors queued, or 0 for an empty path or a null list. Example: a foreground partner
     * update with 3 descriptors queues a DSP suspend, 3 reclaim and write pairs and a detach
     * reset, 8 stages in all, and returns 3. An empty list still starts the suspend and reset
     * stages and returns 0.
     */
    public final int startUpdateSingleNvr(String nvrBinFilePath, byte dstId) {
        logger.d(TAG, "startUpdateSingleNvr");
        FotaStage.setDelayPollTime(0);
        FotaStage.setPrePollSize(1);
        FotaStage.sentCmdCount = 0;
        FotaStage.delayedPolling = false;
        fotaRequestCode = 20;
        fotaDualSettings.fotaRequestCode = 20;
        dualMode = false;
        if (nvrBinFilePath == null || nvrBinFilePath.isEmpty()) {
            logger.e(TAG,
                    "nvrBinFilePath is invalid");
            return 0;
        }
        clearStageQueue();
        NvrDescriptorParser descriptorAgent = new NvrDescriptorParser(nvrBinFilePath);
        descriptorAgent.startParse();
        List<NvrDescriptor> listNvrDescriptorAgent = descriptorAgent.getListNvrDescriptor();
        int index = 0;
        if (listNvrDescriptorAgent != null) {
            if (!isBackgroundMode()) {
                if (dstId == AgentPartnerEnum.PARTNER.getId()) {
                    stageQueue.offer(new SuspendDspRelay(this));
                } else {
                    stageQueue.offer(new SuspendDspCommand(this));
                }
            }
            for (NvrDescriptor item : listNvrDescriptorAgent) {
                if (dstId == AgentPartnerEnum.AGENT.getId()) {
                    // Space is reclaimed for the value's length before that value is written, for
                    // each descriptor.
                    stageQueue.offer(new ReclaimNvkeyCommand(this, (short) item.getNvValue().length));
                    stageQueue.offer(new WriteNvCommand(this, item.getNvKey(), item.getNvValue()));
                }
                if (dstId == AgentPartnerEnum.PARTNER.getId()) {
                    stageQueue.offer(new ReclaimNvkeyRelay(this, (short) item.getNvValue().length));
                    stageQueue.offer(new WriteNVRelay(this, item.getNvKey(), item.getNvValue()));
                }
                index++;
            }
            if (dstId == AgentPartnerEnum.PARTNER.getId()) {
                stageQueue.offer(new DetachResetRelay(this));
            } else {
                stageQueue.offer(new DetachResetStage(this));
            }
        } else {
            return 0;
        }
        startStageQueue();
        return index;
    }

    /**
     * Parses both files on their own; a side whose list is null gets no stages at all, including
     * no reset. The count returned adds up the descriptors of both sides. The partner reset is
     * queued before the agent reset, and dualMode and the pacing settings are left as they were.
     */
    public final int startUpdateDualNvr(String nvrBinFilePathAgent, String nvrBinFilePathPartner) {
        int index = 0;
        if (nvrBinFilePathAgent == null || nvrBinFilePathAgent.isEmpty() || nvrBinFilePathPartner == null
                || nvrBinFilePathPartner.isEmpty()) {
            return 0;
        }
        clearStageQueue();
        stageQueue.offer(new GetAvailableDstStage(this));
        NvrDescriptorParser descriptorAgent = new NvrDescriptorParser(nvrBinFilePathAgent);
        descriptorAgent.startParse();
        List<NvrDescriptor> listNvrDescriptorAgent = descriptorAgent.getListNvrDescriptor();
        if (listNvrDescriptorAgent != null) {
            if (!isBackgroundMode()) {
                stageQueue.offer(new SuspendDspCommand(this));
            }
            for (NvrDescriptor item : listNvrDescriptorAgent) {
                stageQueue.offer(new ReclaimNvkeyCommand(this, (short) item.getNvValue().length));
                stageQueue.offer(new WriteNvCommand(this, item.getNvKey(), item.getNvValue()));
                index++;
            }
        }
        NvrDescriptorParser descriptorPartner = new NvrDescriptorParser(nvrBinFilePathPartner);
        descriptorPartner.startParse();
        List<NvrDescriptor> listNvrDescriptorPartner = descriptorPartner.getListNvrDescriptor();
        if (listNvrDescriptorPartner != null) {
            if (!isBackgroundMode()) {
                stageQueue.offer(new SuspendDspRelay(this));
            }
            for (NvrDescriptor item : listNvrDescriptorPartner) {
                stageQueue.offer(new ReclaimNvkeyRelay(this, (short) item.getNvValue().length));
                stageQueue.offer(new WriteNVRelay(this, item.getNvKey(), item.getNvValue()));
                index++;
            }
        }
        if (listNvrDescriptorPartner != null) {
            stageQueue.offer(new DetachResetRelay(this));
        }
        if (listNvrDescriptorAgent != null) {
            stageQueue.offer(new DetachResetStage(this));
        }
        startStageQueue();
        return index;
    }

    /**
     * Runs an integrity check followed by a write of state 785 on the agent, then the same on the
     * partner.
     */
    public final void testDualIntegrityCheck() {
        clearStageQueue();
        // integrity check
        stageQueue.offer(new CheckIntegrityStorageStage(this));
        stageQueue.offer(new WriteStateCommand(this, 785));
        stageQueue.offer(new CheckIntegrityStorageRelay(this));
        stageQueue.offer(new WriteStateRelay(this, 785));
        startStageQueue();
    }

    /**
     * @param stopReason stop reason
     * @brief cancel the FOTA process of dual MCU.
     */
    public final void cancelDualFota(byte stopReason) {
        logger.d(TAG, "cancelDualFota(): stopReason" + (int) stopReason);
        cleanForStop();
        if (currentStage != null) {
            currentStage.stop();
        }
        byte[] mergeTarget = {-1};
        stageQueue.offer(new StopRelay(this, mergeTarget, stopReason));
        stageQueue.offer(new CancelAgentStage(this, mergeTarget, stopReason));
        if (!isBackgroundMode()) {
            stageQueue.offer(new ResumeDspRelay(this));
            stageQueue.offer(new ResumeDspCommand(this));
        }
        host.unlockScheduler("LorvevelFOTA");
        startStageQueue();
    }

    /**
     * @param stopReason stop reason
     * @brief cancel the FOTA process of single MCU.
     */
    public final void cancelSingleFota(byte stopReason) {
        logger.d(TAG,
                "cancelSingleFota(): stopReason" + (int) stopReason);
        cleanForStop();
        if (currentStage != null) {
            currentStage.stop();
        }
        byte[] mergeTarget = {-1};
        stageQueue.offer(new CancelAgentStage(this, mergeTarget, stopReason));
        if (!isBackgroundMode()) {
            stageQueue.offer(new ResumeDspCommand(this));
        }
        host.unlockScheduler("LorvevelFOTA");
        startStageQueue();
    }

    /**
     * @brief cancel the FOTA process of dual MCU.
     */
    public final void cancelDualFota() {
        cancelDualFota((byte) 0);
    }

    /**
     * @brief cancel the FOTA process of single MCU.
     */
    public final void cancelSingleFota() {
        cancelSingleFota((byte) 0);
    }

    /**
     * @brief Registers a listener for FOTA events under the given key.
     */
    public final void addListener(String key, FotaListener listener) {
        fotaListener.addListener(key, listener);
    }

    public final void removeListener(String key) {
        fotaListener.removeListener(key);
    }

    /**
     * Reacts to a state reported in single mode: 546 starts the reset sequence, 529 starts the
     * commit sequence, and 257 asks the app for StartFota, plus RestoreNewFileSystem when a
     * file-system update is pending. Otherwise it writes state 65535. That write stage is only
     * offered to the current queue, not started, so it runs only if that queue is advanced
     * afterwards. Any other value asks for StartFota.
     */
    protected void handleQueriedStates(int state) {
        logger.d(TAG, "handleQueriedStates()");
        logger.d(TAG, "queryState = " + state);
        switch (state) {
            case 546:
                startSingleReset();
                break;
            case 529:
                startSingleCommit();
                break;
            case 257:
                if (needToUpdateFileSystem) {
                    fotaListener.notifySingleAction(FotaSingleActionEnum.StartFota);
                    fotaListener.notifySingleAction(FotaSingleActionEnum.RestoreNewFileSystem);
                } else {
                    stageQueue.offer(new WriteStateCommand(this, 65535));
                    fotaListener.notifySingleAction(FotaSingleActionEnum.StartFota);
                }
                break;
            default:
                fotaListener.notifySingleAction(FotaSingleActionEnum.StartFota);
                break;
        }
    }

    /**
     * @return File system bin file length.
     */
    public final int getFotaFileSystemInputStreamSize() {
        return (int) fileSystemFotaBinSize;
    }

    public final File getPartnerFotaBinFile() {
        return this.partnerFotaBinFile;
    }

    public final File getAgentFotaBinFile() {
        return this.agentFotaBinFile;
    }

    public final File getFotaFileSystemBinFile() {
        return this.fileSystemFotaBinFile;
    }

    /**
     * @param byAgent AGENT or PARTNER queries only that side, anything else queries both.
     */
    public final void getRofsVersion(AgentPartnerEnum byAgent) {
        logger.d(TAG, "getRofsVersion: "
                + byAgent);
        clearStageQueue();
        if (byAgent != AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new GetRofsVersionStage(this));
        }
        if (byAgent != AgentPartnerEnum.AGENT) {
            stageQueue.offer(new GetRofsVersionRelay(this));
        }
        startStageQueue();
    }

    /**
     * The bytes pass through a hex string and back as ASCII, so {0x31, 0x2E, 0x30} becomes "1.0".
     */
    public final void setAgentVersion(byte[] value) {
        agentVersion = ByteUtils.hexStrToAsciiStr(ByteUtils.byte2HexStr(value).replace(" ", ""));
    }

    /**
     * Needs at least two bytes and reads them little-endian: {0x22, 0x02} gives 546. In single
     * mode the state is reported and acted on at once; in dual mode it is only stored until
     * setClientFotaState runs.
     */
    public final void setAgentFotaState(byte[] value) {
        if (value == null || value.length < 2) {
            logger.e(TAG, "invalid agent state length");
            return;
        }
        agentFotaState = ByteUtils.byte2HerStrReverse(value);
        logger.d(TAG,
                "RACE_FOTA_QUERY_STATE Agent state: " + agentFotaState);
        agentState = ((value[0] & 0xff) | (((value[1] & 0xff) << 8)));
        if (!dualMode) {
            notifySingleFotaInfo(agentFotaState, agentVersion);
            handleQueriedStates(agentState);
        }
    }

    /**
     * Same little-endian decoding as the agent state. In dual mode the pair is judged here, so
     * agentState must already have arrived, or it is still 65535.
     */
    public final void setClientFotaState(byte[] value) {
        if (value == null || value.length < 2) {
            logger.e(TAG, "invalid partner state length");
            return;
        }
        clientState = ByteUtils.bytesToU16(value[1], value[0]);
        partnerFotaState = ByteUtils.byte2HerStrReverse(value);
        logger.d(TAG,
                "RACE_FOTA_QUERY_STATE Partner state: " + partnerFotaState);
        if (dualMode) {
            notifyDualFotaInfo();
            handleDualQueriedStates();
        } else {
            notifySingleFotaInfo(partnerFotaState, partnerVersion);
            handleQueriedStates(clientState);
        }
    }

    /**
     * The agent platform, build version and build date come from singleFotaInfo, which
     * setAgentFwInfo fills.
     */
    private void notifyDualFotaInfo() {
        logger.d(TAG,
                "notifyDualFotaInfo");
        dualFotaInfo.agentFotaState = agentFotaState;
        dualFotaInfo.partnerFotaState = partnerFotaState;
        dualFotaInfo.agentVersion = agentVersion;
        dualFotaInfo.partnerVersion = partnerVersion;
        dualFotaInfo.agentAudioChannel = agentAudioChannel;
        dualFotaInfo.partnerAudioChannel = partnerAudioChannel;
        dualFotaInfo.agentPlatformInfo = singleFotaInfo.platformInfo;
        dualFotaInfo.agentBuildVersion = singleFotaInfo.buildVersion;
        dualFotaInfo.agentBuildDate = singleFotaInfo.buildDate;
        fotaListener.onDualFotaInfoUpdated(dualFotaInfo);
    }

    /**
     * The audio channel is the agent's, even when the state and version passed in belong to the
     * partner.
     */
    private void notifySingleFotaInfo(String fotaState, String fotaVersion) {
        logger.d(TAG,
                "notifySingleFotaInfo");
        singleFotaInfo.fotaState = fotaState;
        singleFotaInfo.version = fotaVersion;
        singleFotaInfo.audioChannel = agentAudioChannel;
        fotaListener.onSingleFotaInfoUpdated(singleFotaInfo);
    }

    /**
     * Payloads of at least 49 bytes are split into version (bytes 0..5), date (6..8), platform
     * (9..28) and build string (29..48); the two string fields are read as ASCII. The first date
     * byte is added to 2000 for the year, and month and day follow as signed byte values. Shorter
     * payloads are stored whole as the build version.
     */
    public final void setAgentFwInfo(byte[] value) {
        if (value.length >= 49) {
            byte[] buffer_ver = new byte[6];
            System.arraycopy(value, 0, buffer_ver, 0, 6);
            byte[] buffer_date = new byte[3];
            System.arraycopy(value, 6, buffer_date, 0, 3);
            byte[] buffer_platform_info = new byte[20];
            System.arraycopy(value, 9, buffer_platform_info, 0, 20);
            byte[] buffer_build_str = new byte[20];
            System.arraycopy(value, 29, buffer_build_str, 0, 20);

            String value_str = ByteUtils.byte2HexStr(buffer_platform_info);
            value_str = value_str.replace(" ", "");
            singleFotaInfo.platformInfo = ByteUtils.hexStrToAsciiStr(value_str);

            String value_build = ByteUtils.byte2HexStr(buffer_build_str);
            value_build = value_build.replace(" ", "");
            singleFotaInfo.buildVersion = ByteUtils.hexStrToAsciiStr(value_build);

            singleFotaInfo.buildDate = buffer_date[0] + 2000 + "/" + buffer_date[1] + "/" + buffer_date[2];
            int fw_ver_major = ByteUtils.bytesToU16(buffer_ver[3], buffer_ver[2]);
            int fw_ver_minor = ByteUtils.bytesToU16(buffer_ver[5], buffer_ver[4]);
        } else {
            String strValue = ByteUtils.byte2HexStr(value);
            strValue = strValue.replace(" ", "");
            singleFotaInfo.buildVersion = ByteUtils.hexStrToAsciiStr(strValue);
        }
    }

    /**
     * Same layout as setAgentFwInfo, but the results go into the partner fields of dualFotaInfo.
     */
    public final void setPartnerFwInfo(byte[] value) {
        if (value.length >= 49) {
            byte[] buffer_ver = new byte[6];
            System.arraycopy(value, 0, buffer_ver, 0, 6);
            byte[] buffer_date = new byte[3];
            System.arraycopy(value, 6, buffer_date, 0, 3);
            byte[] buffer_platform_info = new byte[20];
            System.arraycopy(value, 9, buffer_platform_info, 0, 20);
            byte[] buffer_build_str = new byte[20];
            System.arraycopy(value, 29, buffer_build_str, 0, 20);

            String value_str = ByteUtils.byte2HexStr(buffer_platform_info);
            value_str = value_str.replace(" ", "");
            dualFotaInfo.partnerPlatformInfo = ByteUtils.hexStrToAsciiStr(value_str);

            String value_build = ByteUtils.byte2HexStr(buffer_build_str);
            value_build = value_build.replace(" ", "");
            dualFotaInfo.partnerBuildVersion = ByteUtils.hexStrToAsciiStr(value_build);

            dualFotaInfo.partnerBuildDate = buffer_date[0] + 2000 + "/" + buffer_date[1] + "/" + buffer_date[2];
            int fw_ver_major = ByteUtils.bytesToU16(buffer_ver[3], buffer_ver[2]);
            int fw_ver_minor = ByteUtils.bytesToU16(buffer_ver[5], buffer_ver[4]);
        } else {
            String strValue = ByteUtils.byte2HexStr(value);
            strValue = strValue.replace(" ", "");
            dualFotaInfo.partnerBuildVersion = ByteUtils.hexStrToAsciiStr(strValue);
        }
    }

    public final void setPartnerVersion(byte[] value) {
        partnerVersion = ByteUtils.hexStrToAsciiStr(ByteUtils.byte2HexStr(value).replace(" ", ""));
    }

    public final void setAgentAudioChannel(byte audioChannel) {
        agentAudioChannel = audioChannel;
        if (agentAudioChannel == 2) {
            agentStereo = true;
        } else {
            agentStereo = false;
        }
    }

    public final void setPartnerAudioChannel(byte audioChannel) {
        partnerAudioChannel = audioChannel;
    }

    /**
     * Stops both timers and empties the queue under stageLock, so it cannot interleave with reply
     * handling; currentStage itself is left in place.
     */
    protected final void cleanForStop() {
        logger.d(TAG,
                "cleanForStop()");
        synchronized (stageLock) {
            stopDelayedCmdTimer();
            stopRspTimer();
            if (stageQueue != null) {
                stageQueue.clear();
            }
        }
    }

    /**
     * The stored flag decides the 257 case in handleQueriedStates; both query methods reset it to
     * false before they run.
     */
    public final void setNeedToUpdateFileSystem(boolean fileSystemVal) {
        this.needToUpdateFileSystem = fileSystemVal;
        logger.d(TAG,
                "mIsNeedToUpdateFileSystem = " + needToUpdateFileSystem);
        fotaListener.onFileSystemTypeReceived(needToUpdateFileSystem);
    }

    /**
     * A zero-length value is reported as the text "Empty", not an empty string.
     */
    public final void setAgentRofsVersion(byte[] value) {
        if (value.length == 0) {
            agentRofsVersion = "Empty";
        } else {
            String version = ByteUtils.hexStrToAsciiStr(ByteUtils.byte2HexStr(value).replace(" ", ""));
            agentRofsVersion = version;
        }
        logger.d(TAG, "mAgentFsVersion= "
                + agentRofsVersion);
        fotaListener.onFileSystemVersionReceived(AgentPartnerEnum.AGENT, agentRofsVersion);
    }

    public final void setPartnerRofsVersion(byte[] value) {
        if (value.length == 0) {
            partnerRofsVersion = "Empty";
        } else {
            String version = ByteUtils.hexStrToAsciiStr(ByteUtils.byte2HexStr(value).replace(" ", ""));
            partnerRofsVersion = version;
        }
        fotaListener.onFileSystemVersionReceived(AgentPartnerEnum.PARTNER, partnerRofsVersion);
    }

    /**
     * Decision table for the state pair. If both sides report 257, the app is asked to restore the
     * file system. If neither does, 785 on both starts the dual commit, 802 on both starts the
     * dual reset, and any other pair asks for StartFota only when flash operations are allowed. If
     * exactly one side reports 257, StartFota is asked for. Example: agent 785 with partner 802
     * matches no pair.
     */
    protected void handleDualQueriedStates() {
        logger.d(TAG,
                "handleTwsQueriedStates()");
        if (agentState == 257 && clientState == 257) {
            fotaListener.notifyAppListenerDualAction(FotaDualActionEnum.RestoreNewFileSystem);
            return;
        }
        if (agentState != 257 && clientState != 257) {
            if (agentState == 785 && clientState == 785) {
                fotaListener.notifyAppListenerDualAction(FotaDualActionEnum.TwsCommit);
                startDualCommitStages();
                return;
            }
            if (agentState == 802 && clientState == 802) {
                fotaListener.notifyAppListenerDualAction(FotaDualActionEnum.Reset);
                startDualResetStages();
                return;
            }
            if (flashOperationAllowed) {
                fotaListener.notifyAppListenerDualAction(FotaDualActionEnum.StartFota);
            }
            return;
        }
        fotaListener.notifyAppListenerDualAction(FotaDualActionEnum.StartFota);
    }

    public final void setFlashOperationAllowed(boolean enabled) {
        flashOperationAllowed = enabled;
    }

    /**
     * Picks the query sequence for the mode last used; the single form always queries the agent.
     */
    protected final void queryAfterConnected() {
        logger.d(TAG,
                "queryAfterConnected()");
        if (dualMode) {
            queryDualFotaInfo();
        } else {
            querySingleFotaInfo();
        }
    }

    public final void setSmartPhoneBleInfo(byte[] address, byte addressType) {
        smartPhoneBleAddr = address;
        smartPhoneBleType = addressType;
    }

    /**
     * Tries to rewind an existing stream with reset; FileInputStream has no mark support, so reset
     * throws and the file is reopened instead. Any failure, including a null file when no image
     * path was set, is reported as an EXCEPTION error and gives null.
     */
    public final InputStream getFotaFileSystemInputStream() {
        logger.d(TAG, "getFotaFileSystemInputStream()");
        try {
            if (fileSystemFotaInputStream != null) {
                try {
                    fileSystemFotaInputStream.reset();
                } catch (Exception e) {
                    fileSystemFotaInputStream = new FileInputStream(fileSystemFotaBinFile);
                }
            } else {
                fileSystemFotaInputStream = new FileInputStream(fileSystemFotaBinFile);
            }
        } catch (Exception e) {
            fotaListener.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.EXCEPTION,
                    e.getMessage());
            return null;
        }
        return fileSystemFotaInputStream;
    }

    public final int getFotaStagePrePollSize() {
        return FotaStage.getPrePollSize();
    }

    public final FotaDualActionConfig getFotaDualSettings() {
        return fotaDualSettings;
    }

    /**
     * @return PartnerFotaInputStream, return null when FileNotFoundException occur.
     */
    public final InputStream getFotaPartnerInputStream() {
        try {
            partnerFotaInputStream = new FileInputStream(partnerFotaBinFile);
        } catch (FileNotFoundException e) {
            fotaListener.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.EXCEPTION,
                    e.getMessage());
            return null;
        }
        return partnerFotaInputStream;
    }

    /**
     * @return AgentFotaInputStream, return null when FileNotFoundException occur.
     */
    public final InputStream getFotaAgentInputStream() {
        try {
            agentFotaInputStream = new FileInputStream(agentFotaBinFile);
        } catch (FileNotFoundException e) {
            fotaListener.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.EXCEPTION,
                    e.getMessage());
            return null;
        }
        return agentFotaInputStream;
    }

    public final void setFotaPartitionLength(int fotaPartitionLength) {
        this.partitionLength = fotaPartitionLength;
    }

    /**
     * A start address of 0 sets zeroStartAddress, which stops the queue at the next completed
     * stage.
     */
    public final void setFotaPartitionStartAddress(int fotaPartitionStartAddress) {
        this.fotaPartitionStartAddress = fotaPartitionStartAddress;
        if (fotaPartitionStartAddress == 0) {
            zeroStartAddress = true;
        } else {
            zeroStartAddress = false;
        }
    }

    public final void setFotaStorageType(byte fotaStorageType) {
        this.fotaStorageType = fotaStorageType;
    }

    protected final boolean isBackgroundMode() {
        return backgroundMode;
    }

    /**
     * Background mode removes the DSP suspend and resume stages from every builder and cancel
     * path; the foreground flag in both settings objects is its inverse.
     */
    public final void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
        fotaSingleSettings.foreground = !backgroundMode;
        fotaDualSettings.foreground = !backgroundMode;
    }

    /**
     * Type 0 stores the agent image, 1 the partner image and 2 the file-system image; a null path
     * or another type gives false. File.length returns 0 for a missing file, so a bad path is
     * accepted here and fails only when its stream is opened.
     */
    protected final boolean setInputFile(String filePath, int type) {
        logger.d(TAG, "setInputFile()");
        logger.d(TAG, "filePath= " + filePath);
        logger.d(TAG, "type= " + type);
        if (filePath == null) {
            logger.e(TAG, "filePath is null");
            return false;
        }
        if ( type < 0 || type > 2 ) {
            return false;
        }
        switch (type) {
        case 0:// Agent
            logger.d(TAG, "fota Agent bin: "
                    + filePath);
            agentFotaBinFile = new File(filePath);
            agentFotaBinSize = agentFotaBinFile.length();
            logger.d(TAG, "fota Agent bin size: "
                    + agentFotaBinSize);
            break;
        case 1:// Partner
            logger.d(TAG, "fota Partner bin: "
                    + filePath);
            partnerFotaBinFile = new File(filePath);
            partnerFotaBinSize = partnerFotaBinFile.length();
            logger.d(TAG, "fota Partner bin size: "
                    + partnerFotaBinSize);
            break;
        case 2:// File system
            logger.d(TAG, "fota file system bin: "
                    + filePath);
            fileSystemFotaBinFile = new File(filePath);
            fileSystemFotaBinSize = fileSystemFotaBinFile.length();
            logger.d(TAG, "fota file system bin size: "
                    + fileSystemFotaBinSize);
            break;
        }
        return true;
    }

    /**
     * Expects a non-empty queue. The total is taken before the first poll, so a queue of 12 stages
     * reports progress out of 12 with the first one already running.
     */
    protected final void startStageQueue() {
        busy = true;
        totalStageCount = stageQueue.size();
        completedStageCount = 0;
        currentStage = stageQueue.poll();
        currentStage.start();
    }

    /**
     * Partner-side setup: destination discovery, battery, and a relay DSP suspend in foreground
     * mode.
     */
    private void enqueueSingleSetupStages() {
        stageQueue.offer(new GetAvailableDstStage(this));
        stageQueue.offer(new GetBatteryStage(this));
        // suspend dsp
        if (!isBackgroundMode()) {
            stageQueue.offer(new SuspendDspRelay(this));
        }
    }

    /**
     * Agent-side setup: init, and a DSP suspend in foreground mode.
     */
    private void enqueueDualSetupStages() {
        // get battery
        stageQueue.offer(new AgentInitStage(this));
        // suspend dsp
        if (!isBackgroundMode()) {
            stageQueue.offer(new SuspendDspCommand(this));
        }
    }

    /**
     * Builds the agent file-system stages and wires their skip rules. The stream stage can drop
     * compare, or compare and erase. The compare stage can drop erase, or erase and write. The
     * lock stage and the final file-system write are in no skip list, so they always run. The
     * input stream is opened here.
     */
    private void enqueueDualFileSystemStages() {
        // pre flow - query partition info
        stageQueue.offer(new QueryPartitionInfoStage(this, createFileSystemFilter()));
        FotaStage fileStream = new AgentFileStreamStage(this, getFotaFileSystemInputStream());
        FotaStage compare = new CompareAgentStage(this);
        LockUnlockStage lockUnlockStage = new LockUnlockStage(this, false);
        EraseAgentStage eraseAgentStage = new EraseAgentStage(this);
        FotaStageWrite fotaStageWrite = new FotaStageWrite(this);
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compare);
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, compare);
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseAgentStage);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseAgentStage);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseAgentStage);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, fotaStageWrite);
        stageQueue.offer(new FotaStartStage(this, new byte[] {-1}));
        stageQueue.offer(fileStream);
        stageQueue.offer(compare);
        stageQueue.offer(lockUnlockStage);
        stageQueue.offer(eraseAgentStage);
        stageQueue.offer(fotaStageWrite);
        stageQueue.offer(new FileSystemWriteStage(this, fileSystemFotaBinFile));
    }

    /**
     * Partner version of enqueueDualFileSystemStages with the same skip wiring; it queues
     * destination discovery again, even when the setup stages already did.
     */
    protected final void enqueueSingleFileSystemStages() {
        // check available dst
        stageQueue.offer(new GetAvailableDstStage(this));
        // pre flow - query partition info
        stageQueue.offer(new QueryPartitionInfoRelay(this, createFileSystemFilter()));
        FotaStage fileStream = new PartnerFileStreamStage(this, getFotaFileSystemInputStream());
        FotaStage compare = new FileSystemCompareStage(this);
        LockUnlockRelay lockUnlockRelay = new LockUnlockRelay(this, false);
        EraseFlashPartitionRelay eraseFlashPartitionRelay = new EraseFlashPartitionRelay(this);
        FileSystemProgramStage fileSystemProgramStage = new FileSystemProgramStage(this);
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compare);
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, compare);
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseFlashPartitionRelay);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseFlashPartitionRelay);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseFlashPartitionRelay);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, fileSystemProgramStage);
        stageQueue.offer(new FotaStartRelay(this, new byte[] {-1}));
        stageQueue.offer(fileStream);
        stageQueue.offer(compare);
        stageQueue.offer(lockUnlockRelay);
        stageQueue.offer(eraseFlashPartitionRelay);
        stageQueue.offer(fileSystemProgramStage);
        stageQueue.offer(new FileSystemBinWriteStage(this, fileSystemFotaBinFile));
    }

    /**
     * Builds the agent image sequence, with start transaction before the stream and the integrity
     * check and state write last. The state written is 785 for dual and 529 for single, the values
     * that handleDualQueriedStates and handleQueriedStates answer with commit.
     */
    private void enqueueDualAgentStages(boolean dual) {
        // pre flow - query partition info
        stageQueue.offer(new QueryPartitionInfoStage(this, createFotaFilter()));
        FotaStage fileStream = new AgentFileStreamStage(this, getFotaAgentInputStream());
        FotaStage compare = new CompareAgentStage(this);
        LockUnlockStage lockUnlockRelay = new LockUnlockStage(this, false);
        StartTransactionStage startTransactionRelay = new StartTransactionStage(this);
        EraseAgentStage eraseFlashPartitionRelay = new EraseAgentStage(this);
        FotaStageWrite fileSystemProgramStage = new FotaStageWrite(this);
        CheckIntegrityStorageStage checkIntegrityStorageRelay = new CheckIntegrityStorageStage(this);
        WriteStateCommand writeStateCommand = null;
        if (dual) {
            writeStateCommand = new WriteStateCommand(this, 785);
        } else {
            writeStateCommand = new WriteStateCommand(this, 529);
        }
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compare);
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, compare);
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseFlashPartitionRelay);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseFlashPartitionRelay);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseFlashPartitionRelay);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, fileSystemProgramStage);
        stageQueue.offer(new FotaStartStage(this, new byte[] {-1}));
        stageQueue.offer(startTransactionRelay);
        stageQueue.offer(fileStream);
        stageQueue.offer(compare);
        stageQueue.offer(lockUnlockRelay);
        stageQueue.offer(eraseFlashPartitionRelay);
        stageQueue.offer(fileSystemProgramStage);
        stageQueue.offer(checkIntegrityStorageRelay);
        stageQueue.offer(writeStateCommand);
    }

    protected final void enqueueSingleFotaStages() {
        // check available dst
        stageQueue.offer(new GetAvailableDstStage(this));
        // pre flow - query partition info
        stageQueue.offer(new QueryPartitionInfoRelay(this, createFotaFilter()));
        // Opens the partner image stream now, so setInputFile for the partner must already have
        // run.
        FotaStage fileStream = new PartnerFileStreamStage(this, getFotaPartnerInputStream());
        FotaStage compare = new FileSystemCompareStage(this);
        LockUnlockRelay lockUnlockRelay = new LockUnlockRelay(this, false);
        StartTransactionRelay startTransactionRelay = new StartTransactionRelay(this);
        EraseFlashPartitionRelay eraseFlashPartitionRelay = new EraseFlashPartitionRelay(this);
        FileSystemProgramStage fileSystemProgramStage = new FileSystemProgramStage(this);
        CheckIntegrityStorageRelay checkIntegrityStorageRelay = new CheckIntegrityStorageRelay(this);
        // The state is chosen from dualMode when the stages are built, not when they run.
        WriteStateRelay writeStateRelay = new WriteStateRelay(this, dualMode ? 785 : 529);
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compare);
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, compare);
        fileStream.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseFlashPartitionRelay);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseFlashPartitionRelay);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseFlashPartitionRelay);
        compare.addStageForPartialSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, fileSystemProgramStage);
        stageQueue.offer(new FotaStartRelay(this, new byte[] {-1}));
        stageQueue.offer(startTransactionRelay);
        stageQueue.offer(fileStream);
        stageQueue.offer(compare);
        stageQueue.offer(lockUnlockRelay);
        stageQueue.offer(eraseFlashPartitionRelay);
        stageQueue.offer(fileSystemProgramStage);
        stageQueue.offer(checkIntegrityStorageRelay);
        stageQueue.offer(writeStateRelay);
    }

    /**
     * Dual commit: battery and agent init, then integrity checks and commits, each done on the
     * partner before the agent.
     */
    protected final void startDualCommitStages() {
        logger.d(TAG, "startTwsCommit");
        clearStageQueue();
        FotaStage.sentCmdCount = 0;
        // battery
        stageQueue.offer(new GetBatteryStage(this));
        // init agent
        stageQueue.offer(new AgentInitStage(this));
        // Commit
        stageQueue.offer(new CheckIntegrityStorageRelay(this));
        stageQueue.offer(new CheckIntegrityStorageStage(this));
        stageQueue.offer(new CommitRelay(this));
        stageQueue.offer(new CommitStage(this));
        startStageQueue();
    }

    /**
     * Dual reset: battery and agent init, then start transaction and detach reset, each done on
     * the partner before the agent.
     */
    protected final void startDualResetStages() {
        logger.d(TAG, "startTwsReset");
        clearStageQueue();
        FotaStage.sentCmdCount = 0;
        // battery
        stageQueue.offer(new GetBatteryStage(this));
        // init agent
        stageQueue.offer(new AgentInitStage(this));
        // Reset
        stageQueue.offer(new StartTransactionRelay(this));
        stageQueue.offer(new StartTransactionStage(this));
        stageQueue.offer(new DetachResetRelay(this));
        stageQueue.offer(new DetachResetStage(this));
        startStageQueue();
    }

    /**
     * Drains the queue into a new one, keeping order and dropping each stage in the skip list of
     * the stage that just completed, so it must be called before currentStage moves on. Example:
     * after compare completes with All_stages, the queue [lock, erase, write, check, state]
     * becomes [lock, check, state].
     */
    final Queue<ILorvevelFotaStage> filterSkippedStages(ILorvevelFotaStage.SKIP_TYPE skipType) {
        Queue<ILorvevelFotaStage> newStageQueue = new ConcurrentLinkedQueue<>();
        LinkedList<FotaStage> skippedStages = currentStage.getStagesForSkip(skipType);
        while (stageQueue.size() > 0) {
            ILorvevelFotaStage skipStage = stageQueue.poll();
            if (skippedStages.contains(skipStage)) {
                continue;
            }
            newStageQueue.add(skipStage);
        }
        return newStageQueue;
    }

    /**
     * @brief Add Read NvKey Event
     */
    public final void addReadNvKeyEvent(String key, byte[] value, boolean isNvKey) {
        // A later value replaces an earlier one for the same key; ConcurrentHashMap rejects null
        // keys and values with NullPointerException.
        if (isNvKey) {
            if (readNvKeyEvents == null) {
                readNvKeyEvents = new ConcurrentHashMap<>();
            }
            if (readNvKeyEvents.containsKey(key)) {
                readNvKeyEvents.remove(key);
            }
            readNvKeyEvents.put(key, value);
        } else {
            if (readNvKeyEventsSingle == null) {
                readNvKeyEventsSingle = new ConcurrentHashMap<>();
            }
            if (readNvKeyEventsSingle.containsKey(key)) {
                readNvKeyEventsSingle.remove(key);
            }
            readNvKeyEventsSingle.put(key, value);
        }
    }

    /**
     * Gives null when the selected map has not been created or does not hold the key.
     */
    public final byte[] getReadNvKeyEvent(String key, boolean isNvKey) {
        byte[] value = null;
        if (isNvKey) {
            if (readNvKeyEvents != null) {
                if (readNvKeyEvents.containsKey(key)) {
                    value = readNvKeyEvents.get(key);
                }
            }
        } else {
            if (readNvKeyEventsSingle != null) {
                if (readNvKeyEventsSingle.containsKey(key)) {
                    value = readNvKeyEventsSingle.get(key);
                }
            }
        }
        return value;
    }

    /**
     * Creates the selected map if it does not exist yet, so later reads find an empty map and not
     * null.
     */
    public final void removeReadNvKeyEvent(String key, boolean isNvKey) {
        if (isNvKey) {
            if (readNvKeyEvents == null) {
                readNvKeyEvents = new ConcurrentHashMap<>();
            }
            if (readNvKeyEvents.containsKey(key)) {
                readNvKeyEvents.remove(key);
            }
        } else {
            if (readNvKeyEventsSingle == null) {
                readNvKeyEventsSingle = new ConcurrentHashMap<>();
            }
            if (readNvKeyEventsSingle.containsKey(key)) {
                readNvKeyEventsSingle.remove(key);
            }
        }
    }

    /**
     * Treats errorCode as a FotaErrorEnum ordinal; codes at or beyond the number of constants give
     * "Unknown Error".
     */
    public final String findErrorMsg(int errorCode) {
        String errorMsg = "Unknown Error";
        FotaErrorEnum[] values = FotaErrorEnum.values();
        if (errorCode < values.length) {
            FotaErrorEnum anEnum = values[errorCode];
            errorMsg = FotaErrorMessages.findErrorMsg(anEnum);
        }
        return errorMsg;
    }

    public final void setAwsPeerDst(AwsPeerNode awsPeer) {
        awsPeerDst = awsPeer;
    }

    public final AwsPeerNode getAwsPeerDst() {
        return awsPeerDst;
    }

    /**
     * Takes the context from the new linker and replaces the app listener manager. The host field
     * is not assigned here, so when called from the Context constructor the listener block is
     * skipped.
     */
    private void resetLinker(LorvevelLinker lorvevelLinker) {
        this.lorvevelLinker = lorvevelLinker;
        this.context = lorvevelLinker.getContext();
        fotaListener = new FotaListenerMgr();
        if (host != null) {
            if (!host.addHostStateListener(TAG, hostStateListener)) {
                logger.e(TAG, "failed to addHostStateListener");
            }
            if (!host.addHostDataListener(TAG, hostDataListener)) {
                logger.e(TAG, "failed to addHostDataListener");
            }
        }
    }

    /**
     * Creates its own linker; linkName, host and linkParam remain null.
     */
    public FotaManager(Context context) {
        resetLinker(new LorvevelLinker(context));
    }

    /**
     * Every call installs a new queue object, so code holding the old queue does not see stages
     * offered after this call.
     */
    protected final void clearStageQueue() {
        if (stageQueue != null) {
            stageQueue.clear();
            completedStageCount = 0;
        }
        stageQueue = new ConcurrentLinkedQueue<ILorvevelFotaStage>();
    }

    public final int getFotaPartitionStartAddress() {
        return fotaPartitionStartAddress;
    }

    public final byte getFotaStorageType() {
        return fotaStorageType;
    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    public final LinkerHost getHost() {
        return host;
    }

    public final LorvevelLinker getLorvevelLinker() {
        return lorvevelLinker;
    }

    public static boolean isBusy() {
        return busy;
    }

    /**
     * Overall percent is (completed + sub/subTotal) * 100 / total: 3 done, 50 of 100 sub-steps and
     * 10 stages give 35. That percent is only logged; the listener gets the raw counts.
     */
    protected void notifyProgress(AgentPartnerEnum byAgent, ILorvevelFotaStage stage, int stageSubProgress,
            int stageSubTotal) {
        float progress = 0.0f;
        progress += completedStageCount;
        progress += (float) stageSubProgress / stageSubTotal;
        progress *= 100;
        progress /= totalStageCount;
        int progressInt = (int) progress;
        Log.d("Airoha1562FotaMgr", "over-all progress: " + progressInt);
        fotaListener.onProgressUpdated(stage.getClass().getSimpleName(), completedStageCount, totalStageCount, stageSubProgress,
                stageSubTotal);
    }
}
