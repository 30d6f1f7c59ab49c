/*
 * Runs a firmware-over-the-air update for one device or a pair, on top of FotaManager.
 * startWithLink connects or reuses a connection, and the queried device states arrive in
 * handleQueriedStates or handleDualQueriedStates, which pick an action for startSingleAction or
 * startDualAction; these post a delayed task that sends the stored files. The singleAction and
 * dualAction fields hold the action in progress and are shared by those callbacks, cancel, the
 * commit entry points and notifyProgress. Client listeners added by id receive progress,
 * completion, error and reboot events through fotaNotifier.
 */
package com.lorvevel.libfota1562;

import android.content.Context;
import android.os.Handler;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.constant.DualFotaInfo;
import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaSingleActionEnum;
import com.lorvevel.libfota1562.constant.FotaSingleInfo;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libfota1562.stage.ILorvevelFotaStage;
import com.lorvevel.libfota1562.stage.command.CheckIntegrityStorageStage;
import com.lorvevel.libfota1562.stage.command.EraseAgentStage;
import com.lorvevel.libfota1562.stage.command.FileSystemWriteStage;
import com.lorvevel.libfota1562.stage.command.FotaStageWrite;
import com.lorvevel.libfota1562.stage.command.StartTransactionStage;
import com.lorvevel.libfota1562.stage.relay.CheckIntegrityStorageRelay;
import com.lorvevel.libfota1562.stage.relay.EraseFlashPartitionRelay;
import com.lorvevel.libfota1562.stage.relay.FileSystemBinWriteStage;
import com.lorvevel.libfota1562.stage.relay.FileSystemProgramStage;
import com.lorvevel.libfota1562.stage.relay.StartTransactionRelay;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;

import java.util.HashMap;

public class LorvevelFotaManager extends FotaManager {
    private static final String LOG_TAG = "AirohaFotaMgrEx1562";

    /**
     * Firmware paths for the right and left side plus the file-system image path; single mode
     * keeps its image in rightFilePath, and a null rightFilePath with a non-null fileSystemPath
     * marks the file-system phase in both start tasks and in progress scaling.
     */
    private String rightFilePath, leftFilePath, fileSystemPath;
    /**
     * Action being acted on in dual mode; UNKNOWN means idle, and cancel, the commit entry points,
     * completion handling and the delayed start tasks all read or overwrite it.
     */
    private FotaDualActionEnum dualAction = FotaDualActionEnum.UNKNOWN;
    private FotaSingleActionEnum singleAction = FotaSingleActionEnum.UNKNOWN;
    /**
     * Forwards events to client listeners keyed by id; close clears all of them.
     */
    private FotaExListenerMgr fotaNotifier = new FotaExListenerMgr();

    /**
     * Last link parameters given to a constructor, setLinkParam or startWithLink.
     */
    private LinkParam linkParam2;

    /**
     * Delegates to startWithLink with a fixed mtu argument of 2048.
     */
    public final void start(LinkParam linkParam, int batteryThrd,
                            boolean autoKillApp, boolean isTWS, boolean restoreNewFs) {
        startWithLink(linkParam, batteryThrd, autoKillApp, isTWS, restoreNewFs, 2048);
    }

    /**
     * Chooses commit or reset from the last queried agent state: in dual mode state 785 commits
     * and any other state resets; in single mode state 529 commits. Firmware paths are cleared
     * before a commit, so a later single start task finds no path and only logs. partnerRole
     * becomes AGENT in every branch.
     */
    public final void startCommitProcess() {
        logger.d(LOG_TAG, "startCommitProcess()");
        logger.d(LOG_TAG, "mAgentFotaState: " + agentState);
        logger.d(LOG_TAG, "mIsTws: " + dualMode);
        if (dualMode) {
            if (agentState == 785) {
                rightFilePath = null;
                leftFilePath = null;
                dualAction = FotaDualActionEnum.TwsCommit;
                startDualCommitStages();
            } else {
                dualAction = FotaDualActionEnum.Reset;
                startDualResetStages();
            }
        } else {
            if (agentState == 529) {
                rightFilePath = null;
                leftFilePath = null;
                singleAction = FotaSingleActionEnum.Commit;
                startSingleCommit();
            } else {
                singleAction = FotaSingleActionEnum.Reset;
                startSingleReset();
            }
        }
        partnerRole = AgentPartnerEnum.AGENT;
    }

    /**
     * Same branching as the no-argument overload, but passes the battery threshold to the commit
     * or reset starters.
     */
    public final void startCommitProcess(int batteryThrd) {
        logger.d(LOG_TAG, "startCommitProcess: batteryThrd= " + batteryThrd);
        logger.d(LOG_TAG, "mAgentFotaState: " + agentState);
        if (dualMode) {
            if (agentState == 785) {
                rightFilePath = null;
                leftFilePath = null;
                dualAction = FotaDualActionEnum.TwsCommit;
                startDualCommit(batteryThrd);
            } else {
                dualAction = FotaDualActionEnum.Reset;
                startDualReset(batteryThrd);
            }
        } else {
            if (agentState == 529) {
                rightFilePath = null;
                leftFilePath = null;
                singleAction = FotaSingleActionEnum.Commit;
                startSingleCommit(batteryThrd);
            } else {
                singleAction = FotaSingleActionEnum.Reset;
                startSingleReset(batteryThrd);
            }
        }
        partnerRole = AgentPartnerEnum.AGENT;
    }

    /**
     * Listeners are cleared before the link is released, so no event raised during release reaches
     * clients; call this last.
     */
    public final void close() {
        fotaNotifier.clearAllListener();
        lorvevelLinker.releaseResource(linkName);
    }

    /**
     * The address becomes the link name used for isConnected and releaseResource; startWithLink
     * overwrites it from the link parameters.
     */
    public final void setBdAddress(String gAddress) {
        linkName = gAddress;
    }

    public final void setLinkParam(LinkParam linkParam) {
        linkParam2 = linkParam;
    }

    /**
     * Paths are only read when a delayed start task runs, so they must be set before that task
     * fires; completion, cancel and commit set them back to null.
     */
    public final void setFilePath(String rightFilePath, String leftFilePath, String fileSystemPath) {
        logger.d(LOG_TAG, "setFilePath");
        logger.d(LOG_TAG, "rightFilePath = " + rightFilePath);
        logger.d(LOG_TAG, "leftFilePath = " + leftFilePath);
        logger.d(LOG_TAG, "fileSystemPath = " + fileSystemPath);

        this.rightFilePath = rightFilePath;
        this.leftFilePath = leftFilePath;
        this.fileSystemPath = fileSystemPath;
    }

    /**
     * Single-mode form: the image is kept as the right path and the left path is cleared, so a
     * dual start after this call finds a null left path and starts no transfer.
     */
    public final void setFilePath(String binFilePath, String fileSystemPath) {
        logger.d(LOG_TAG, "setFilePath");
        logger.d(LOG_TAG, "binFilePath = " + binFilePath);
        logger.d(LOG_TAG, "fileSystemPath = " + fileSystemPath);

        this.rightFilePath = binFilePath;
        this.leftFilePath = null;
        this.fileSystemPath = fileSystemPath;
    }

    public final void addLorvevelFotaListener(String gListenerId, FotaExListener gListener) {
        // Add client app fotaListener
        fotaNotifier.addListener(gListenerId, gListener);
    }

    public final void removeLorvevelFotaListener(String gListenerId) {
        fotaNotifier.removeListener(gListenerId);
    }

    /**
     * The action is set to Cancel before the base cancel call, so a pending delayed start task
     * returns early and notifyCompleted later reports USER_CANCELLED and resets state.
     */
    public final void cancel() {
        logger.d(LOG_TAG, "Cancel()");
        if (dualMode) {
            dualAction = FotaDualActionEnum.Cancel;
            cancelDualFota();
        } else {
            singleAction = FotaSingleActionEnum.Cancel;
            cancelSingleFota();
        }
    }

    /**
     * Registers fotaListener2 with the base class under LOG_TAG so base-class events reach the
     * handlers below.
     */
    public LorvevelFotaManager(String gAddress, LorvevelLinker gLinker, LinkParam linkParam) {
        super(gAddress, gLinker);
        linkParam2 = linkParam;
        addListener(LOG_TAG, fotaListener2);
    }

    /**
     * Unlike the other constructor, this one builds its own LorvevelLinker from the context.
     */
    public LorvevelFotaManager(Context context) {
        super(context);
        logger.d(LOG_TAG, "LorvevelFotaMgrEx constructor");

        lorvevelLinker = new LorvevelLinker(context);
        addListener(LOG_TAG, fotaListener2);
    }

    /**
     * Resets both actions and the stage queue, copies the battery threshold into both settings and
     * sets stopRequested and busy. stopRequested stays set until a query reports state 529 or 546
     * in single mode, or 785 or 802 in dual mode, and that first query restarts the transfer or
     * the restore instead of reporting completion. A live connection for the address is reused and
     * the state query starts at once; otherwise a new SPP or GATT LE connection is opened with
     * hostStateListener attached.
     */
    final void startWithLink(LinkParam linkParam, int batteryThrd, boolean autoKillApp,
                             boolean isTWS, boolean restoreNewFs, int mtu) {
        logger.d(LOG_TAG, "start()");
        linkParam2 = linkParam;
        linkName = linkParam.getLinkAddress();
        dualMode = isTWS;
        setBackgroundMode(autoKillApp);
        fotaDualSettings.batteryThreshold = batteryThrd;
        fotaSingleSettings.batteryThreshold = batteryThrd;
        dualAction = FotaDualActionEnum.UNKNOWN;
        singleAction = FotaSingleActionEnum.UNKNOWN;

        // Stages left over from an earlier run are dropped before any new stage is queued.
        clearStageQueue();

        stopRequested = true;
        busy = true;

        if (lorvevelLinker.isConnected(linkName)) {
            // re-use this connection
            queryAfterConnected();
        } else {
            HashMap<String, HostStateListener> hostStateListenerList = new HashMap<>();
            hostStateListenerList.put(LOG_TAG, hostStateListener);
            // Link types other than SPP and GATT_LE match no case, so host keeps its previous
            // value.
            switch (linkParam.getLinkType()) {
                case SPP: {
                    host = lorvevelLinker.connect((SppLinkParam) linkParam, hostStateListenerList);
                    break;
                }

                case GATT_LE: {
                    host = lorvevelLinker.connect((GattLinkParam) linkParam, hostStateListenerList);
                    break;
                }
            }

            // With a null host no listeners are attached, and no data listener is registered at
            // all.
            if (host != null) {
                host.addHostStateListener(LOG_TAG, hostStateListener);
                host.addHostDataListener(LOG_TAG, hostDataListener);
            }
        }
    }

    /**
     * Maps a stage's command counter onto 0 to 100 within the range from computeProgressRange;
     * stages with a negative start are ignored. Erase and write stages count against the role-wide
     * erase or write totals, where commands done so far is total minus this stage's count plus
     * current. Example: 40 write commands overall, this stage has 10 and is at 5, range start 20
     * span 79: 20 + 35/40*79 = 89. Other stages scale current/total inside their own range.
     */
    @Override
    protected final void notifyProgress(AgentPartnerEnum role, ILorvevelFotaStage stage, int currentCommand, int totalCommand) {
        byte roleId = role.getId();
        ProgressRange rangeWholeStage = computeProgressRange(roleId, stage);
        if (rangeWholeStage.start < 0) {
            return;
        }

        int currentCommandConverted = 0;
        if (stage instanceof EraseAgentStage || stage instanceof EraseFlashPartitionRelay) {
            currentCommandConverted = (int) (rangeWholeStage.start + (float) (FotaStage.getRealEraseCmdCount(roleId) - totalCommand +
                    currentCommand) / FotaStage.getRealEraseCmdCount(roleId) * rangeWholeStage.span);
        } else if (stage instanceof FotaStageWrite || stage instanceof FileSystemProgramStage) {
            currentCommandConverted = (int) (rangeWholeStage.start + (float) (FotaStage.getTotalWriteCmdCount(roleId) - totalCommand +
                    currentCommand) / FotaStage.getTotalWriteCmdCount(roleId) * rangeWholeStage.span);
        } else {
            currentCommandConverted = (int) (rangeWholeStage.start + rangeWholeStage.span * ((float) currentCommand / totalCommand));
        }

        // Progress reaches clients only while either mode's action is StartFota or
        // RestoreNewFileSystem.
        if (FotaDualActionEnum.StartFota != dualAction && FotaDualActionEnum.RestoreNewFileSystem != dualAction
                && FotaSingleActionEnum.StartFota != singleAction && FotaSingleActionEnum.RestoreNewFileSystem
                != singleAction) {
            return;
        }

        // if file system is needed to be updated
        if (needToUpdateFileSystem && (fileSystemPath != null || isBackgroundMode())) {
            // reduce half in raw
            currentCommandConverted = currentCommandConverted / 2;

            // plus another 50% if start restore file system (when file system process)
            if (rightFilePath == null && fileSystemPath != null) {
                // When a file-system update follows the firmware, each phase gets half the bar:
                // firmware progress is halved into 0 to 50, and once only the file-system path
                // remains the halved value is shifted into 50 to 100. Example: 80 becomes 40, or
                // 90 in the file-system phase.
                currentCommandConverted += 50;
            }
        }

        logger.d(LOG_TAG, "role:" + role + ", convertedProgress: " + currentCommandConverted);
        fotaNotifier.notifyProgressChanged(role, currentCommandConverted);
    }

    /**
     * Reports completion to clients; unless autoReopen is set both actions go back to UNKNOWN,
     * which the 65535 query handling treats as idle when busy is also false.
     */
    @Override
    protected final void onHostReady() {
        fotaNotifier.notifyFotaCompleted();

        if (!autoReopen) {
            singleAction = FotaSingleActionEnum.UNKNOWN;
            dualAction = FotaDualActionEnum.UNKNOWN;
        }
    }

    /***************************************************************************************
     * Basic FOTA manager listener
     ***************************************************************************************
     */
    FotaListener fotaListener2 = new FotaListener() {
        @Override
        public void onProgressUpdated(String gAddress, int recipient, int currentCommandConverted,
                                      int totalCommandCount, int progress) {
            // Add if child class need to do something
        }

        // Single actions announced by the base class are started at once; dual announcements are
        // not acted on here.
        @Override
        public void onAvailableSingleActionUpdated(FotaSingleActionEnum gAction) {
            startSingleAction(gAction);
        }

        @Override
        public void onAvailableDualActionUpdated(FotaDualActionEnum gAction) {
            // Add if child class need to do something
        }

        @Override
        public void notifyStatus(String gStatus) {
            // Add if child class need to do something
        }

        @Override
        public void onSingleFotaInfoUpdated(FotaSingleInfo gSingleFotaInfo) {
            // Only audioChannel value 2 gives true; the flag is forwarded as it is.
            boolean isConnected = (gSingleFotaInfo.audioChannel == 2);
            fotaNotifier.notifyAgentChannelReceived(isConnected);
        }

        @Override
        public void onDualFotaInfoUpdated(DualFotaInfo gDualFotaInfo) {
            // Same rule as the single-mode handler, using the agent's channel.
            boolean isConnected = (gDualFotaInfo.agentAudioChannel == 2);
            fotaNotifier.notifyAgentChannelReceived(isConnected);
        }

        @Override
        public void onBatteryStatusReceived(byte gBattery, int gCharging) {
            // Add if child class need to do something
        }

        @Override
        public void onFileSystemTypeReceived(boolean gIsFileSystem) {
            // Add if child class need to do something
        }

        // State is reset in only three cases, with dual FotaComplete checked first: after
        // FotaComplete in either mode the paths and commit flag are cleared and clients hear the
        // device rebooted; after Cancel in either mode clients get USER_CANCELLED. Any other
        // action leaves every field, busy included, as it was.
        @Override
        public void notifyCompleted(String gReason) {
            logger.d(LOG_TAG, "mActingSingleAction= " + String.valueOf(singleAction));
            logger.d(LOG_TAG, "mActingDualAction= " + String.valueOf(dualAction));

            if (FotaDualActionEnum.FotaComplete == dualAction) {
                // reset parameters
                busy = false;

                rightFilePath = null;
                leftFilePath = null;
                fileSystemPath = null;
                // isDoingCommit is accessed through the FotaStage class rather than an instance.
                FotaStage.isDoingCommit = false;
                dualAction = FotaDualActionEnum.UNKNOWN;
                fotaNotifier.notifyDeviceRebooted();

                logger.d(LOG_TAG, "mActingDualAction= " + String.valueOf(dualAction));
            } else if (FotaSingleActionEnum.FotaComplete == singleAction) {
                // reset parameters
                busy = false;

                rightFilePath = null;
                leftFilePath = null;
                fileSystemPath = null;
                FotaStage.isDoingCommit = false;
                singleAction = FotaSingleActionEnum.UNKNOWN;
                fotaNotifier.notifyDeviceRebooted();

                logger.d(LOG_TAG, "mActingSingleAction= " + String.valueOf(singleAction));
            } else {
                if (FotaSingleActionEnum.Cancel == singleAction || FotaDualActionEnum.Cancel == dualAction) {
                    // reset parameters
                    busy = false;

                    rightFilePath = null;
                    leftFilePath = null;
                    fileSystemPath = null;
                    singleAction = FotaSingleActionEnum.UNKNOWN;
                    dualAction = FotaDualActionEnum.UNKNOWN;
                    fotaNotifier.notifyError(FotaErrorEnum.USER_CANCELLED);
                }
            }
        }

        // Error code and recipient are forwarded; the message text is dropped.
        @Override
        public void notifyError(int gErrCode, int gRecipient, String gMessage) {
            fotaNotifier.notifyFailed(gErrCode, gRecipient);
        }

        // Every interruption becomes INTERRUPTED, whatever the message.
        @Override
        public void notifyInterrupted(String gInterruptMessage) {
            fotaNotifier.notifyError(FotaErrorEnum.INTERRUPTED);
        }

        @Override
        public void onFileSystemVersionReceived(AgentPartnerEnum gRole, String gVersion) {
            // Add if child class need to do something
        }
    };

    /**
     * Progress bar segment as a start percentage and a width; a negative start tells
     * notifyProgress to skip the stage.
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
     * The erase phase gets a share in proportion to its command count, writes get the rest up to
     * 99, and integrity checks and file-system writes share the last percent. Example: 10 erase
     * and 90 write commands give firstSpan 10, so erase covers 0 to 10 and writes 10 to 99. With
     * one erase command or none, firstSpan is 0 and the erase checks do not match, so such a stage
     * goes on to the later checks.
     */
    final ProgressRange computeProgressRange(int roleId, ILorvevelFotaStage stage) {
        int firstSpan = 0;
        if (FotaStage.getRealEraseCmdCount(roleId) > 1) {
            firstSpan = (int) ((float) FotaStage.getRealEraseCmdCount(roleId) /
                    ((float) FotaStage.getRealEraseCmdCount(roleId) + (float)
                            FotaStage.getTotalWriteCmdCount(roleId)) * 100);
        }

        if (stage instanceof EraseAgentStage && FotaStage.getRealEraseCmdCount(roleId) > 1) {
            return new ProgressRange(0, firstSpan);
        } else if (stage instanceof FotaStageWrite) {
            return new ProgressRange(firstSpan, 99 - firstSpan);
        } else if (stage instanceof EraseFlashPartitionRelay && FotaStage.getRealEraseCmdCount(roleId) > 1) {
            return new ProgressRange(0, firstSpan);
        } else if (stage instanceof FileSystemProgramStage) {
            return new ProgressRange(firstSpan, 99 - firstSpan);
        } else if (stage instanceof CheckIntegrityStorageStage) {
            return new ProgressRange(99, 100 - 99);
        } else if (stage instanceof CheckIntegrityStorageRelay) {
            return new ProgressRange(99, 100 - 99);
        } else if (stage instanceof FileSystemWriteStage) {
            return new ProgressRange(99, 100 - 99);
        } else if (stage instanceof FileSystemBinWriteStage) {
            return new ProgressRange(99, 100 - 99);
        } else {
            return new ProgressRange(-1, 0);
        }
    }

    /**
     * FotaComplete is only recorded, for notifyCompleted to act on; TwsCommit in background mode
     * is skipped so that startCommitProcess triggers it. Any other action is stored, and if flash
     * operations are not allowed clients get INTERRUPTED. The transfer itself starts one second
     * later on the main looper, so a cancel in that window makes the task return.
     */
    final void startDualAction(final FotaDualActionEnum actionEnum) {
        logger.d(LOG_TAG, "notifyDualAction");
        logger.d(LOG_TAG, "actionEnum= " + String.valueOf(actionEnum));
        logger.d(LOG_TAG, "mActingDualAction= " + String.valueOf(dualAction));
        logger.d(LOG_TAG, "gIsDoingCommit= " + String.valueOf(FotaStage.isDoingCommit));

        if (FotaDualActionEnum.FotaComplete == actionEnum) {
            dualAction = actionEnum;
            logger.d(LOG_TAG, "wait for reset FOTA state");
            return;
        } else if (FotaDualActionEnum.TwsCommit == actionEnum && isBackgroundMode()) {
            logger.d(LOG_TAG, "wait for user trigger commit");
            return;
        } else {
            dualAction = actionEnum;
        }

        logger.d(LOG_TAG, "mIsFlashOperationAllowed= " + String.valueOf(flashOperationAllowed));
        if (!flashOperationAllowed) {
            fotaNotifier.notifyError(FotaErrorEnum.INTERRUPTED);
            return;
        }

        fotaDualSettings.action = dualAction;

        new Handler(lorvevelLinker.getContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                String filePath_R, filePath_L;
                if (FotaDualActionEnum.Cancel == dualAction) return;
                // The first test reads the argument, the second the field as it is after the
                // delay; for any other action the task does nothing.
                if (FotaDualActionEnum.StartFota == actionEnum
                        || FotaDualActionEnum.RestoreNewFileSystem == dualAction) {

                    logger.d(LOG_TAG, "mIsAgentRightSide = " + agentStereo);
                    logger.d(LOG_TAG, "mActingDualAction = " + String.valueOf(dualAction));

                    // A file-system-only restore sends the same image to both sides; otherwise the
                    // action becomes StartFota and the firmware paths are used.
                    if (rightFilePath == null && FotaDualActionEnum.RestoreNewFileSystem == dualAction) {
                        filePath_R = fileSystemPath;
                        filePath_L = fileSystemPath;
                        leftFilePath = null;
                    } else {
                        dualAction = FotaDualActionEnum.StartFota;
                        fotaDualSettings.action = dualAction;

                        filePath_R = rightFilePath;
                        filePath_L = leftFilePath;
                    }

                    logger.d(LOG_TAG, "filePath_R = " + filePath_R);
                    logger.d(LOG_TAG, "filePath_L = " + filePath_L);
                    if (filePath_R != null && filePath_L != null) {
                        FotaStage.isDoingCommit = false;
                        // When agentStereo is true the right path goes first, otherwise the left
                        // one.
                        if (agentStereo) {
                            startDualFota(filePath_R, filePath_L, fotaDualSettings);
                        } else {
                            startDualFota(filePath_L, filePath_R, fotaDualSettings);
                        }
                    } else {
                        logger.d(LOG_TAG, "Error: FilePath is null");

                        // A missing path during a restore while a commit is under way ends the
                        // update: state is reset and clients hear the device rebooted.
                        if (FotaDualActionEnum.RestoreNewFileSystem == dualAction && FotaStage.isDoingCommit) {
                            dualAction = FotaDualActionEnum.UNKNOWN;
                            FotaStage.isDoingCommit = false;
                            fotaNotifier.notifyDeviceRebooted();

                            logger.d(LOG_TAG, "mActingDualAction= " + String.valueOf(dualAction));
                        }
                    }
                }
            }
        }, 1000);
    }

    /**
     * Single-mode counterpart of startDualAction, with the same rules for FotaComplete, background
     * Commit, flash permission and the one-second delay; the transfer always targets the AGENT
     * role.
     */
    final void startSingleAction(final FotaSingleActionEnum actionEnum) {
        logger.d(LOG_TAG, "actionEnum= " + String.valueOf(actionEnum));
        logger.d(LOG_TAG, "mActingSingleAction= " + String.valueOf(singleAction));

        if (FotaSingleActionEnum.FotaComplete == actionEnum) {
            singleAction = actionEnum;
            logger.d(LOG_TAG, "wait for reset FOTA state");
            return;
        } else if (FotaSingleActionEnum.Commit == actionEnum && isBackgroundMode()) {
            logger.d(LOG_TAG, "wait for user trigger commit");
            return;
        } else {
            singleAction = actionEnum;
        }

        logger.d(LOG_TAG, "mIsFlashOperationAllowed= " + String.valueOf(flashOperationAllowed));
        if (!flashOperationAllowed) {
            fotaNotifier.notifyError(FotaErrorEnum.INTERRUPTED);
            return;
        }

        fotaSingleSettings.action = singleAction;

        new Handler(lorvevelLinker.getContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                String filePath_R;
                // Unless cancelled, anything other than a file-system restore with no firmware
                // path runs as StartFota from rightFilePath. After a commit has cleared that path,
                // this only logs.
                if (FotaSingleActionEnum.Cancel == singleAction) return;
                if (rightFilePath == null && FotaSingleActionEnum.RestoreNewFileSystem == singleAction) {
                    filePath_R = fileSystemPath;
                    leftFilePath = null;
                } else {
                    singleAction = FotaSingleActionEnum.StartFota;
                    fotaSingleSettings.action = singleAction;
                    filePath_R = rightFilePath;
                }

                if (filePath_R != null) {
                    startSingleFota(filePath_R, fotaSingleSettings, AgentPartnerEnum.AGENT.getId());
                } else {
                    logger.d(LOG_TAG, "FOTA file path is null!");
                }
            }
        }, 1000);
    }

    /**
     * Dual mode is left to handleDualQueriedStates, so only single-mode state codes are acted on
     * here, and an unlisted code starts a new transfer.
     */
    @Override
    protected final void handleQueriedStates(int queryState) {
        logger.d(LOG_TAG, "handleQueriedStates()");
        logger.d(LOG_TAG, "queryState= " + queryState);

        if (dualMode) {
            /* Nothing */
        } else {
            switch (queryState) {
                // With no file-system update pending and autoReopen set, a start-transaction stage
                // is queued and FotaComplete recorded; otherwise a new transfer or a file-system
                // restore begins, the latter announced to the base listener first.
                case 257: {
                    if (!needToUpdateFileSystem) {
                        if (autoReopen) {
                            stageQueue.offer(new StartTransactionStage(this));

                            startSingleAction(FotaSingleActionEnum.FotaComplete);
                        } else
                            startSingleAction(FotaSingleActionEnum.StartFota);
                    } else {
                        fotaListener.notifySingleAction(FotaSingleActionEnum.RestoreNewFileSystem);
                        startSingleAction(FotaSingleActionEnum.RestoreNewFileSystem);
                    }
                }
                break;

                // The first 529 query after startWithLink clears stopRequested and restarts the
                // transfer; later ones announce Commit and tell clients the transfer finished.
                case 529: {
                    if (stopRequested) {
                        stopRequested = false;
                        startSingleAction(FotaSingleActionEnum.StartFota);
                    } else {
                        fotaListener.notifySingleAction(FotaSingleActionEnum.Commit);
                        fotaNotifier.notifyTransferCompleted();
                    }
                }
                break;

                // Clients get DEVICE_CANCELLED_FOTA_FAIL; no action is started.
                case 258: {
                    fotaNotifier.notifyError(FotaErrorEnum.DEVICE_CANCELLED_FOTA_FAIL);
                }
                break;

                // Same pattern as 529, but resumes a file-system restore or announces Reset.
                case 546: {
                    if (stopRequested) {
                        stopRequested = false;
                        startSingleAction(FotaSingleActionEnum.RestoreNewFileSystem);
                    } else {
                        fotaListener.notifySingleAction(FotaSingleActionEnum.Reset);
                        fotaNotifier.notifyTransferCompleted();
                    }
                }
                break;

                // Acted on only while busy or an action is set: a Reset in progress becomes
                // FotaComplete, anything else restarts the transfer.
                case 65535: {
                    if (busy || FotaSingleActionEnum.UNKNOWN != singleAction) {
                        if (FotaSingleActionEnum.Reset == singleAction) {
                            startSingleAction(FotaSingleActionEnum.FotaComplete);
                        } else {
                            startSingleAction(FotaSingleActionEnum.StartFota);
                        }
                    }
                }
                break;

                default: {
                    startSingleAction(FotaSingleActionEnum.StartFota);
                }
                break;
            }
        }
    }

    /**
     * Acts on a recognised state code only when agent and client report the same one; a mismatch
     * or any other code starts a new transfer.
     */
    @Override
    protected final void handleDualQueriedStates() {
        logger.d(LOG_TAG, "handleTwsQueriedStates()");
        logger.d(LOG_TAG, "mAgentFotaState= " + agentState);
        logger.d(LOG_TAG, "mPartnerFotaState= " + clientState);
        logger.d(LOG_TAG, "mActingDualAction= " + String.valueOf(dualAction));

        // If the file system needs updating while idle, only the action is set to StartFota and
        // nothing is launched; a restore is started only when busy or an action is already set.
        // With autoReopen, relay and agent start-transaction stages are queued in that order.
        if (agentState == 257 && clientState == 257) {
            if (!needToUpdateFileSystem) {
                if (autoReopen) {
                    stageQueue.offer(new StartTransactionRelay(this));
                    stageQueue.offer(new StartTransactionStage(this));

                    startDualAction(FotaDualActionEnum.FotaComplete);
                } else {
                    startDualAction(FotaDualActionEnum.StartFota);
                }

            } else {
                if (!busy && FotaDualActionEnum.UNKNOWN == dualAction) {
                    dualAction = FotaDualActionEnum.StartFota;
                } else {

                    fotaListener.notifyAppListenerDualAction(FotaDualActionEnum.RestoreNewFileSystem);
                    startDualAction(FotaDualActionEnum.RestoreNewFileSystem);
                }
            }
        } else if (agentState == 65535 && clientState == 65535) {
            // When idle, this state is ignored; otherwise a Reset in progress completes and any
            // other action restarts the transfer.
            if (busy || FotaDualActionEnum.UNKNOWN != dualAction) {
                if (FotaDualActionEnum.Reset == dualAction) {
                    startDualAction(FotaDualActionEnum.FotaComplete);
                    return;
                }
                startDualAction(FotaDualActionEnum.StartFota);
            } else {
                return;
            }
        } else if (agentState == 785 && clientState == 785) {
            // First 785 query after startWithLink restarts the transfer; later ones report 50
            // percent if a file-system phase follows, else 100, matching the halving in
            // notifyProgress.
            if (stopRequested) {
                stopRequested = false;

                startDualAction(FotaDualActionEnum.StartFota);
            } else {
                if (needToUpdateFileSystem) {
                    fotaNotifier.notifyProgressChanged(AgentPartnerEnum.PARTNER, 50);
                } else {
                    fotaNotifier.notifyProgressChanged(AgentPartnerEnum.PARTNER, 100);
                }

                fotaNotifier.notifyTransferCompleted();
            }
        } else if (agentState == 802 && clientState == 802) {
            // First 802 query after startWithLink resumes the file-system restore; later ones
            // report 100 percent and a finished transfer.
            if (stopRequested) {
                stopRequested = false;

                startDualAction(FotaDualActionEnum.RestoreNewFileSystem);
            } else {
                fotaNotifier.notifyProgressChanged(AgentPartnerEnum.PARTNER, 100);
                fotaNotifier.notifyTransferCompleted();
            }
        } else {
            startDualAction(FotaDualActionEnum.StartFota);
        }
    }
}
