/*
 * Drives a firmware-over-the-air update for one device or an agent/partner pair on top of
 * FotaManager. start or startInternal stores the session settings and connects through the linker
 * if needed, and onHostReady then queries single or dual state. The base class calls back into
 * handleQueriedStates or handleTwsQueriedStates, which pick an action and pass it to
 * dispatchSingleAction or dispatchDualAction; these post the real transfer start to the main
 * looper one second later. actingDualAction, actingSingleAction and doingCommit are shared across
 * these steps: they drop repeated starts, recognise the reconnect after a commit and decide
 * whether progress reaches listeners, which hear of events through fotaListenerHub.
 */
package com.lorvevel.libfota155x;

import android.os.Handler;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.constant.FotaDualActionEnum;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaErrorMessages;
import com.lorvevel.libfota155x.constant.FotaSingleActionEnum;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.libfota155x.stage.ILorvevelFotaStage;
import com.lorvevel.libfota155x.stage.steps.CheckIntegrityStage;
import com.lorvevel.libfota155x.stage.steps2.ErasePartitionStage;
import com.lorvevel.libfota155x.stage.steps2.ProgramStage;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.libutils.ByteUtils;

import java.util.HashMap;

public class FotaManagerEx extends FotaManager {
    private static final String TAG = "LorvevelFotaMgrEx";

    /**
     * Kept from the constructor and returned by getLinkParam; startInternal connects with its own
     * argument and does not replace this field.
     */
    private LinkParam linkParam;

    /**
     * File paths take precedence over the byte arrays when a transfer starts; all four fields are
     * cleared when a commit ends through the device-rebooted path.
     */
    private String filePathAgent;
    private String filePathPartner;

    private byte[] binaryFileAgent;
    private byte[] binaryFilePartner;

    /**
     * Last action passed to dispatchDualAction or dispatchSingleAction. A repeated StartFota is
     * dropped while this holds StartFota, and notifyProgress forwards percentages only while it is
     * StartFota or TwsCommit (dual) or StartFota (single).
     */
    private FotaDualActionEnum actingDualAction = FotaDualActionEnum.UNKNOWN;
    private FotaSingleActionEnum actingSingleAction = FotaSingleActionEnum.UNKNOWN;
    /**
     * Set by onAgentChannelReceived; in the dual StartFota the agent file goes first only when
     * this is true, otherwise the partner file goes first.
     */
    private boolean isAgentRightSide;

    public FotaManagerEx(String owner, LorvevelLinker linker, LinkParam linkParam) {
        super(owner, linker);

        this.linkParam = linkParam;

        // Registers the adapter below with the base class under TAG, so base events are translated
        // into FotaExListenerMgr calls; destroy removes it with the same tag.
        addListener(TAG, fotaEventCallback);
    }

    /**
     * Adapter from base FotaListener events to the hub: battery low and interruption become
     * FotaErrorEnum errors, notifyError is forwarded as notifyFailed with the message dropped, and
     * callbacks with empty bodies are ignored.
     */
    FotaListener fotaEventCallback = new FotaListener() {
        @Override
        public void notifyStateEnum(byte partner, String tag, int errorEnum) {

        }

        @Override
        public void onAvailableSingleActionUpdated(FotaSingleActionEnum fotaSingleActionEnum) {

        }

        @Override
        public void notifyStatus(String status) {

        }

        @Override
        public void notifyBatterLevelLow() {
            fotaListenerHub.notifyError(FotaErrorEnum.BATTERY_LOW);
        }

        @Override
        public void notifyInterrupted(String tag) {
            fotaListenerHub.notifyError(FotaErrorEnum.INTERRUPTED);
        }

        @Override
        public void notifyCompleted(String tag) {

        }

        @Override
        public void onAvailableDualActionUpdated(FotaDualActionEnum fotaDualActionEnum) {

        }

        @Override
        public void notifyError(int category, int code, String message) {
            fotaListenerHub.notifyFailed(category, code);
        }

        @Override
        public void notifyPartnerTransferComplete() {

        }

        @Override
        public void onBatteryStatusReceived(byte level, int state) {

        }

        @Override
        public void onModelNameReceived(String modelName) {

        }

        @Override
        public void onVersionReceived(byte partner, String version) {

        }

        @Override
        public void onProgressUpdated(String partnerTag, int stageEnum, int subTaskEnum, int length, int totalStep, int currentStep) {

        }

        // Records which side the agent is on before forwarding, since the delayed StartFota in
        // dispatchDualAction reads this flag to order the two files.
        @Override
        public void onAgentChannelReceived(boolean isRight) {
            isAgentRightSide = isRight;
            logger.d(TAG, "onAgentChannelReceived: mIsAgentRightSide = " + isAgentRightSide);
            fotaListenerHub.notifyAgentChannelReceived(isAgentRightSide);
        }

        @Override
        public void onRhoNotification(int rhoInit) {
            fotaListenerHub.notifyRhoNotification(rhoInit);
        }
    };

    /**
     * Field initializers run in textual order before the constructor body, so this hub exists by
     * the time the adapter is registered; the adapter only reaches it when an event arrives.
     */
    public FotaExListenerMgr fotaListenerHub = new FotaExListenerMgr();


    /**
     * Starts the commit through the base class, reports completion to listeners as soon as that
     * call returns, then resets agentRole to AGENT. Setting actingSingleAction to Commit lets a
     * later StartFota pass the guard in dispatchSingleAction and stops single progress from being
     * forwarded.
     */
    public final void startCommitProcess() {
        logger.d(TAG, "startCommitProcess()");
        if (dualFota) {
            startTwsCommit();
        } else {
            actingSingleAction = FotaSingleActionEnum.Commit;
            startSingleCommit();
        }
        fotaListenerHub.notifyCompleted();

        agentRole = AgentPartnerEnum.AGENT;
    }

    /**
     * Same sequence as startCommitProcess(), passing the battery threshold on to the base commit
     * call.
     */
    public final void startCommitProcess(int param1Int) {
        logger.d(TAG, "startCommitProcess: batteryThrd= " + param1Int);
        if (dualFota) {
            startTwsCommit(param1Int);
        } else {
            actingSingleAction = FotaSingleActionEnum.Commit;
            startSingleCommit(param1Int);
        }
        fotaListenerHub.notifyCompleted();

        agentRole = AgentPartnerEnum.AGENT;
    }

    public final void setBinaryFile(byte[] agent, byte[] partner) {
        this.binaryFileAgent = agent;
        this.binaryFilePartner = partner;
    }

    public final void setFilePath(String agent, String partner) {
        this.filePathAgent = agent;
        this.filePathPartner = partner;
    }

    /**
     * Single-device form: only the agent path is set, which is the only path dispatchSingleAction
     * reads.
     */
    public final void setFilePath(String path) {
        this.filePathAgent = path;
    }

    /**
     * The last argument to startInternal is always 2048 here.
     */
    public final void start(LinkParam linkParam, int batteryThrd, boolean longPacketMode, boolean isDual, boolean isForce) {
        startInternal(linkParam, batteryThrd, longPacketMode, isDual, isForce, 2048);
    }

    /**
     * Resets every per-session flag before connecting, so a manager can be started again after an
     * earlier run. The battery threshold is copied unchanged into three fields of the base class.
     */
    final void startInternal(LinkParam linkParam, int batteryThrd, boolean longPacketMode, boolean isDual, boolean isForce, int quality) {
        logger.d(TAG, "start()");

        this.deviceAddress = linkParam.getLinkAddress();
        this.dualFota = isDual;

        dualFotaInfo.progressThreshold = batteryThrd;
        singleFotaInfo.timeoutSeconds = batteryThrd;
        this.batteryThreshold = batteryThrd;

        // Clearing both actions reopens the StartFota guard in the dispatch methods for this
        // session.
        actingDualAction = FotaDualActionEnum.UNKNOWN;
        actingSingleAction = FotaSingleActionEnum.UNKNOWN;

        rhoCount = 0;
        doingRoleSwitch = false;

        skipBatteryQuery = false;
        doingCommit = false;

        cancelPending = false;

        // Long-packet mode turns off active preparation, uses a 200 command delay and moves both
        // start offsets to 200; the other branch turns preparation on with a zero delay and
        // offsets of 0. Both keep the command count at 3.
        if (longPacketMode) {
            super.enableLongPacketMode(true);
            setLongPacketCmdCount(3);
            setLongPacketCmdDelay(200);

            super.enableSingleActiveFotaPreparation(false);
            super.enableTwsActiveFotaPreparation(false);

            singleFotaInfo.startOffset = 200;
            dualFotaInfo.startOffset = 200;

        } else {
            super.enableLongPacketMode(false);
            setLongPacketCmdCount(3);
            setLongPacketCmdDelay(0);

            super.enableSingleActiveFotaPreparation(true);
            super.enableTwsActiveFotaPreparation(true);

            singleFotaInfo.startOffset = 0;
            dualFotaInfo.startOffset = 0;
        }

        // The stage queue is rebuilt before busy is set and before any connection is made, so the
        // query started from onHostReady does not run against the previous session's stages.
        resetStagesQueue();

        busy = true;

        // When already connected, the state query starts right away on this thread. Otherwise the
        // host state listener is registered under TAG and only GATT_LE and SPP link types connect;
        // for any other type host is left as it was and no query starts here.
        if (linker.isConnected(deviceAddress)) {
            onHostReady();
        } else {
            HashMap<String, HostStateListener> listeners = new HashMap<>();
            listeners.put(TAG, this.hostStateListener);

            switch (linkParam.getLinkType()) {
                case GATT_LE:
                    host = linker.connect((GattLinkParam) linkParam, listeners);
                    break;
                case SPP:
                    host = linker.connect((SppLinkParam) linkParam, listeners);
                    break;
            }
        }
    }

    /**
     * Inactive maps to long-packet mode. Active sets the command count to 0, unlike
     * startInternal's 3. The per-info startOffset fields are not changed here.
     */
    public final void setActiveMode(boolean isActive) {
        logger.d(TAG, "setActiveMode: " + isActive);

        if (!isActive) {
            super.enableLongPacketMode(true);
            setLongPacketCmdCount(3);
            setLongPacketCmdDelay(200);

            super.enableSingleActiveFotaPreparation(false);
            super.enableTwsActiveFotaPreparation(false);
        } else {
            super.enableLongPacketMode(false);
            setLongPacketCmdCount(0);
            setLongPacketCmdDelay(0);

            super.enableSingleActiveFotaPreparation(true);
            super.enableTwsActiveFotaPreparation(true);
        }
    }

    public final void addLorvevelFotaListener(String tag, FotaExListener listener) {
        fotaListenerHub.addListener(tag, listener);
    }

    @Override
    public final void cancel() {
        logger.d(TAG, "Cancel()");

        super.cancel();
    }

    /**
     * After the base teardown, removes this class's own adapter and every listener added through
     * addLorvevelFotaListener.
     */
    @Override
    public final void destroy() {
        logger.d(TAG, "destroy()");

        super.destroy();

        removeListener(TAG);
        fotaListenerHub.clearListener();
    }

    /**
     * errorCode is taken as a FotaErrorEnum ordinal; for example with ten constants, codes 0 to 9
     * map to messages and 10 or more give Unknown Error.
     */
    public final String findErrorMsg(int errorCode) {
        FotaErrorEnum[] errorValues = FotaErrorEnum.values();
        if (errorCode < errorValues.length)
            return FotaErrorMessages.findErrorMsg(errorValues[errorCode]);

        return "Unknown Error";
    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    /**
     * Called once the link is up, either directly from startInternal when already connected or by
     * the base class, and picks the dual or single state query by the flag set in startInternal.
     */
    @Override
    protected final void onHostReady() {
        logger.d(TAG, "queryAfterConnected()");

        if (dualFota) {
            queryDualFotaInfo();
        } else {
            querySingleFotaInfo();
        }
    }

    /**
     * Single flow: any history state other than 529 leads to dispatchSingleAction, while 529
     * starts the ping timer and reports the transfer as completed without starting a new transfer.
     */
    @Override
    protected final void handleQueriedStates() {
        logger.d(TAG, "handleQueriedStates()");
        logger.d(TAG, "mHistoryState= " + historyState);

        if (historyState != 529) {
            dispatchSingleAction();
        } else {
            startPingTimer();
            fotaListenerHub.notifyTransferCompleted();
        }
    }

    /**
     * Checked case by case, every state pair ends in StartFota except when agentFotaState is
     * 0x0311. Then both at 0x0311 gives TwsCommit or StartFota, and any other partner state marks
     * busy and requests a RoleSwitch. dispatchDualAction drops StartFota when it is already the
     * acting action, and ends the session when doingCommit is set.
     */
    @Override
    protected final void handleTwsQueriedStates() {
        logger.d(TAG, "handleTwsQueriedStates()");
        logger.d(TAG, "mAgentFotaState= " + agentFotaState);
        logger.d(TAG, "mPartnerFotaState= " + partnerFotaState);

        if (agentFotaState == 0xFFFF) {
            if (partnerFotaState == 0xFFFF) {
                dispatchDualAction(FotaDualActionEnum.StartFota);
                return;
            }

            if (partnerFotaState == 0x0311) {
                dispatchDualAction(FotaDualActionEnum.StartFota);
                return;
            }
        } else if (agentFotaState == 0x0101) {
            if (partnerFotaState == 0x0101) {
                dispatchDualAction(FotaDualActionEnum.StartFota);
                return;
            }

            if (partnerFotaState == 0x0311) {
                dispatchDualAction(FotaDualActionEnum.StartFota);
                return;
            }
        }

        if (agentFotaState == 0x0311) {
            if (partnerFotaState == 0x0311) {
                // Both sides done: commit if this session started the transfer
                if (actingDualAction == FotaDualActionEnum.StartFota) {
                    startPingTimer();
                    dispatchDualAction(FotaDualActionEnum.TwsCommit);
                } else {
                    // Here actingDualAction is not StartFota, so the guard passes and, with
                    // doingCommit set, this StartFota takes the device-rebooted path instead of a
                    // new transfer.
                    dispatchDualAction(FotaDualActionEnum.StartFota);
                }
            } else {
                busy = true;
                dispatchDualAction(FotaDualActionEnum.RoleSwitch);
            }
            return;
        }


        if (agentFotaState != 0x0311 && partnerFotaState == 0x0311) {
            dispatchDualAction(FotaDualActionEnum.StartFota);
            return;
        }

        if (agentFotaState == 0x0201) {
            if (partnerFotaState == 0x0201) {
                dispatchDualAction(FotaDualActionEnum.StartFota);
                return;
            }

            if (partnerFotaState == 0x0311) {
                dispatchDualAction(FotaDualActionEnum.StartFota);
                return;
            }
        }

        if (agentFotaState == 0x0310 && partnerFotaState == 0x0311) {
            dispatchDualAction(FotaDualActionEnum.StartFota);
            return;
        }

        dispatchDualAction(FotaDualActionEnum.StartFota);
    }

    public final void removeLorvevelFotaListener(String tag) {
        fotaListenerHub.removeListener(tag);
    }

    /**
     * Percent window for a stage: start is where its progress begins and span is how far it may
     * advance; a start of -1 tells notifyProgress to report nothing.
     */
    class ProgressRange {
        int start;
        int span;

        public ProgressRange(int start, int span) {
            this.start = start;
            this.span = span;
        }
    }

    /**
     * Splits 0 to 100 between erase and program by their counts. Example: eraseCount 4 and
     * programCount 12 give progress 4 / 16 * 100 = 25, so erase gets (0, 25), program (25, 74) and
     * the integrity check (99, 1). With eraseCount of 1 or less, program starts at 0 and an erase
     * stage falls to (-1, 0).
     */
    final ProgressRange calculateStageProgress(ILorvevelFotaStage stage) {
        int eraseCount = FotaStage.eraseCount;
        int progress;
        if (eraseCount > 1) {
            float eraseSize = eraseCount;
            progress = (int) (eraseSize / (FotaStage.programCount + eraseSize) * 100.0F);
        } else {
            progress = 0;
        }

        if (stage instanceof ErasePartitionStage && FotaStage.eraseCount > 1) {
            return new ProgressRange(0, progress);

        } else if (stage instanceof ProgramStage) {
            return new ProgressRange(progress, 99 - progress);

        } else if (stage instanceof CheckIntegrityStage) {
            return new ProgressRange(99, 1);

        } else if (stage instanceof ErasePartitionStage && FotaStage.eraseCount > 1) {
            return new ProgressRange(0, progress);

        } else if (stage instanceof ProgramStage) {
            return new ProgressRange(progress, 99 - progress);
        }

        return new ProgressRange(-1, 0);
    }

    /**
     * Maps a stage's step counts into the range from calculateStageProgress. Example: a program
     * stage with programCount 12, remaining 6 and totalDataSize 0 gives ratio 6 / 12 = 0.5 and,
     * with range (25, 74), result 25 + 37 = 62. Stages other than erase and program use
     * totalDataSize / remaining as the ratio.
     */
    @Override
    protected final void notifyProgress(AgentPartnerEnum role, ILorvevelFotaStage stage, int totalDataSize, int remaining) {
        ProgressRange range = calculateStageProgress(stage);
        int base = range.start;
        // Stages without a range, such as erase when eraseCount is 1 or less, produce no progress
        // event.
        if (base < 0) return;

        float ratio;
        int span;
        if (stage instanceof ErasePartitionStage) {
            int total = FotaStage.eraseCount;
            ratio = (float) (total - remaining + totalDataSize) / total;
            span = range.span;
        } else if (stage instanceof ProgramStage) {
            int total = FotaStage.programCount;
            ratio = (float) (total - remaining + totalDataSize) / total;
            span = range.span;
        } else if (stage instanceof ErasePartitionStage) {
            int total = FotaStage.eraseCount;
            ratio = (float) (total - remaining + totalDataSize) / total;
            span = range.span;
        } else if (stage instanceof ProgramStage) {
            int total = FotaStage.programCount;
            ratio = (float) (total - remaining + totalDataSize) / total;
            span = range.span;
        } else {
            ratio = (float) totalDataSize / remaining;
            span = range.span;
        }

        int result = (int) (base + ratio * span);
        logger.d(TAG, "over-all progress: " + result + ", " + stage.getClass().getSimpleName());

        // Only transfer and commit actions reach listeners; progress during a role switch or with
        // no acting action is logged but not forwarded.
        if (actingDualAction == FotaDualActionEnum.StartFota
                || actingDualAction == FotaDualActionEnum.TwsCommit
                || actingSingleAction == FotaSingleActionEnum.StartFota) {

            fotaListenerHub.notifyProgressChanged(role, result);
        }
    }

    /**
     * Decides what a dual action means in the current state and, if flash operations are allowed,
     * runs it one second later on the main looper.
     */
    final void dispatchDualAction(FotaDualActionEnum actionEnum) {
        logger.d(TAG, "notifyDualAction");
        logger.d(TAG, "actionEnum= " + actionEnum);
        logger.d(TAG, "mActingDualAction= " + actingDualAction);
        logger.d(TAG, "mIsDoingCommit= " + super.doingCommit);

        // Drops a second StartFota while one is already acting, so repeated state queries do not
        // start the transfer twice.
        if (FotaDualActionEnum.StartFota == actingDualAction && FotaDualActionEnum.StartFota == actionEnum) {
            return;
        }

        // A StartFota that arrives while a commit is in progress is treated as the device coming
        // back after the commit: the session is closed, the stored files are released and
        // listeners hear of the reboot.
        if (super.doingCommit && FotaDualActionEnum.StartFota == actionEnum) {
            busy = false;

            super.doingCommit = false;
            this.filePathAgent = null;
            this.filePathPartner = null;
            this.binaryFileAgent = null;
            this.binaryFilePartner = null;

            actingDualAction = FotaDualActionEnum.UNKNOWN;
            fotaListenerHub.notifyDeviceRebooted();
            logger.d(TAG, "mActingDualAction= " + actingDualAction);
        } else {
            // The action is recorded before the permission check, so a refused StartFota still
            // blocks a later duplicate StartFota.
            actingDualAction = actionEnum;

            logger.d(TAG, "mIsFlashOperationAllowed= " + super.flashOperationAllowed);
            if (!super.flashOperationAllowed) return;

            Handler handler = new Handler(linker.getContext().getMainLooper());
            // The runnable reads the file fields and isAgentRightSide when it runs, not when it is
            // posted, so changes made within that second are seen.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (FotaDualActionEnum.StartFota == actionEnum) {
                        logger.d(TAG, "mIsAgentRightSide = " + isAgentRightSide);

                        // Paths win over byte arrays, and each pair needs both sides set;
                        // otherwise the byte pair is tried and, failing that, only a log line
                        // results.
                        if (filePathAgent != null && filePathPartner != null) {
                            if (isAgentRightSide) {
                                startDualFota(filePathAgent, filePathPartner, dualFotaInfo);
                            } else {
                                startDualFota(filePathPartner, filePathAgent, dualFotaInfo);
                            }
                            return;
                        }

                        if (binaryFileAgent != null && binaryFilePartner != null) {
                            if (isAgentRightSide) {
                                startDualFota(binaryFileAgent, binaryFilePartner, dualFotaInfo);
                            } else {
                                startDualFota(binaryFilePartner, binaryFileAgent, dualFotaInfo);
                            }
                        } else {
                            logger.d(TAG, "Error: both FilePath and BinayFile are null");
                        }
                    } else if (FotaDualActionEnum.TwsCommit == actionEnum) {
                        // This branch only reports partner progress at 100 and transfer
                        // completion; the commit itself is started by startCommitProcess.
                        fotaListenerHub.notifyProgressChanged(AgentPartnerEnum.PARTNER, 100);
                        fotaListenerHub.notifyTransferCompleted();
                    } else if (FotaDualActionEnum.RoleSwitch == actionEnum) {
                        doRoleSwitch();
                    }
                }
            }, 1000);
        }
    }

    // Single FOTA
    final void dispatchSingleAction() {
        logger.d(TAG, "mActingSingleAciton= " + actingSingleAction);
        logger.d(TAG, "mIsDoingCommit= " + super.doingCommit);

        if (FotaSingleActionEnum.StartFota == actingSingleAction) {
            return;
        }

        if (super.doingCommit) {
            busy = false;

            super.doingCommit = false;
            this.filePathAgent = null;
            this.filePathPartner = null;
            this.binaryFileAgent = null;
            this.binaryFilePartner = null;

            actingSingleAction = FotaSingleActionEnum.UNKNOWN;
            fotaListenerHub.notifyDeviceRebooted();
            logger.d(TAG, "mActingSingleAciton= " + actingSingleAction);

        } else {
            actingSingleAction = FotaSingleActionEnum.StartFota;

            logger.d(TAG, "mIsFlashOperationAllowed= " + super.flashOperationAllowed);
            if (!super.flashOperationAllowed) return;

            Handler handler = new Handler(linker.getContext().getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The agent path is preferred over the agent byte array; with neither set
                    // nothing starts and no error is reported.
                    if (filePathAgent != null) {
                        startSingleFota(filePathAgent, singleFotaInfo);
                    } else if (binaryFileAgent != null) {
                        startSingleFota(binaryFileAgent, singleFotaInfo);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Handles only group 0x5D with type 0xCD7. authStat is used as the index of the status byte
     * inside resp, and that byte is passed to listeners as an RHO notification.
     */
    @Override
    protected final void handleRhoResponse(byte[] resp, int group, int type, int authStat) {
        if (group == 0x5D && type == 0xCD7) {
            logger.d(TAG, "RHO resp: " + ByteUtils.byte2HexStr(resp));

            byte rhoStatus = resp[authStat];

            fotaListenerHub.notifyRhoNotification(rhoStatus);
        }
    }
}
