/*
 * Runs device requests one at a time over a LinkerHost. Each public request method adds stage
 * objects to mStageQueue and calls startPollStageQueue, which starts the head stage only when no
 * stage is current. Incoming packets arrive through mDataListener. It first routes unsolicited
 * notifications (audio path, device status, RHO done, partner list) to LorvevelMmiListenerMgr,
 * then lets the current stage consume a matching response and advances to the next stage. A
 * java.util.Timer armed by startRspTimer runs RspTimeoutTask when no response arrives in time,
 * which either retries the stage or abandons the queue. mStageLock guards mCurrentStage across the
 * packet, timeout and polling paths, mTimerLock guards the timer fields, and the host scheduler is
 * released under the tag "LorvevelMMI" whenever the queue drains or is abandoned.
 */
package com.lorvevel.libmmi;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.packet.NvItem;
import com.lorvevel.libmmi.stage.AbstractMmiStage;
import com.lorvevel.libmmi.stage.AncOffStage;
import com.lorvevel.libmmi.stage.A2dpInfoStage;
import com.lorvevel.libmmi.stage.AncStatusStage;
import com.lorvevel.libmmi.stage.AntennaInfoStage;
import com.lorvevel.libmmi.stage.AudioPathStage;
import com.lorvevel.libmmi.stage.CheckPartnerExistenceStage;
import com.lorvevel.libmmi.stage.FindMeStateStage;
import com.lorvevel.libmmi.stage.GetA2dpSinkLatencyStage;
import com.lorvevel.libmmi.stage.GetAacEnabledStage;
import com.lorvevel.libmmi.stage.GetAacSettingsStage;
import com.lorvevel.libmmi.stage.GetClassicDeviceAddr;
import com.lorvevel.libmmi.stage.GetClassicDeviceAddrRelay;
import com.lorvevel.libmmi.stage.GetDefaultDeviceName;
import com.lorvevel.libmmi.stage.GetDefaultDeviceNameRelay;
import com.lorvevel.libmmi.stage.GetDeviceName;
import com.lorvevel.libmmi.stage.GetDeviceNameRelay;
import com.lorvevel.libmmi.stage.GetFwInfo;
import com.lorvevel.libmmi.stage.GetFwInfoRelay;
import com.lorvevel.libmmi.stage.GetFwVersion;
import com.lorvevel.libmmi.stage.GetGameModeStage;
import com.lorvevel.libmmi.stage.GetKeyMapRelayStage;
import com.lorvevel.libmmi.stage.GetKeyMapStage;
import com.lorvevel.libmmi.stage.GetNv3MEnabledStage;
import com.lorvevel.libmmi.stage.IrOnOffStage;
import com.lorvevel.libmmi.stage.LeakageDetectionStage;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libmmi.stage.MmiStageAncOn;
import com.lorvevel.libmmi.stage.MmiStageCheckAgentChannel;
import com.lorvevel.libmmi.stage.MmiStageCommon;
import com.lorvevel.libmmi.stage.MmiStageFindMe;
import com.lorvevel.libmmi.stage.MmiStageGetBatteryStatus;
import com.lorvevel.libmmi.stage.MmiStageGetIrOnOff;
import com.lorvevel.libmmi.stage.MmiStageGetNvSbcSettings;
import com.lorvevel.libmmi.stage.MmiStageGetPassThruGain;
import com.lorvevel.libmmi.stage.MmiStageGetSdkFullVersion;
import com.lorvevel.libmmi.stage.MmiStageGetSdkVersion;
import com.lorvevel.libmmi.stage.MmiStageGetVaIndex;
import com.lorvevel.libmmi.stage.MmiStageReloadNv;
import com.lorvevel.libmmi.stage.MmiStageReloadNvRelay;
import com.lorvevel.libmmi.stage.MmiStageRoleSwitch;
import com.lorvevel.libmmi.stage.MmiStageSendKeyEvent;
import com.lorvevel.libmmi.stage.MmiStageSetVaIndex;
import com.lorvevel.libmmi.stage.MmiStageSetVpIndex;
import com.lorvevel.libmmi.stage.PartnerNvDataStage;
import com.lorvevel.libmmi.stage.PartnerNvLengthStage;
import com.lorvevel.libmmi.stage.MmiStageWriteNv;
import com.lorvevel.libmmi.stage.AgentNvLengthStage;
import com.lorvevel.libmmi.stage.ReadAncNvStage;
import com.lorvevel.libmmi.stage.RelayAntennaInfoStage;
import com.lorvevel.libmmi.stage.SendKeyEvent;
import com.lorvevel.libmmi.stage.SetAncPassThruGain;
import com.lorvevel.libmmi.stage.SetAudioPath;
import com.lorvevel.libmmi.stage.SetDeviceName;
import com.lorvevel.libmmi.stage.SetDeviceNameRelay;
import com.lorvevel.libmmi.stage.SetGameModeStage;
import com.lorvevel.libmmi.stage.SetKeyMapRelayStage;
import com.lorvevel.libmmi.stage.SetKeyMapStage;
import com.lorvevel.libmmi.stage.SetPeerKeyMapRelayStage;
import com.lorvevel.libmmi.stage.SetPeerKeyMapStage;
import com.lorvevel.libmmi.stage.SetVaIndexStage;
import com.lorvevel.libmmi.stage.VaIndexStage;
import com.lorvevel.libmmi.stage.VpIndexStage;
import com.lorvevel.libmmi.stage.VpLanguageStage;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libmmi.parser.NvrFileParser;
import com.lorvevel.libbase.manager.HaMgrInterface;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class LorvevelMmiManager implements HaMgrInterface {

    private static final String TAG = "LorvevelMmiMgr";
    /**
     * Default response wait in milliseconds. It is public and static, so changing it affects every
     * manager, and both the timeout path and the stop-when-fail path reset mRespTimeout back to
     * this value.
     */
    public static int defaultRespTimeout = 2000;
    /**
     * Milliseconds to wait for mStageLock after an immediate tryLock fails; if the lock is still
     * not acquired, the guarded block is skipped rather than blocking forever.
     */
    final private int lockTimeout = 5000;
    /**
     * Milliseconds to wait for mTimerLock, used the same way by startRspTimer and stopRspTimer.
     */
    final private int timerLockTimeout = 3000;

    /**
     * Fan-out point for app callbacks; both constructors create it, so it is non-null once the
     * manager exists.
     */
    public LorvevelMmiListenerMgr gLorvevelMmiListenerMgr;
    LorvevelLogger logger = LorvevelLogger.getInstance();
    String mBtAddr;
    /**
     * Pending stages in execution order. It is a ConcurrentLinkedQueue because request methods
     * offer to it without holding mStageLock while the packet and timer threads poll it.
     */
    protected Queue<AbstractMmiStage> mStageQueue = new ConcurrentLinkedQueue<>();
    /**
     * Stage that has been started and is awaiting its response; null means idle, which is the only
     * state in which startPollStageQueue starts a new stage.
     */
    private AbstractMmiStage mCurrentStage;
    /**
     * Per-request timeout read when startRspTimer schedules the task, so a change affects only
     * timers started afterwards.
     */
    private int mRespTimeout = defaultRespTimeout;
    /**
     * Manager-wide stop-when-fail flag: when true, a failed or timed-out stage clears the whole
     * queue even if the stage itself does not ask to stop.
     */
    private boolean mStopWhenFail = false;
    /**
     * Receiver of stop and timeout events for stages flagged as customized. It is a single field,
     * so each startCustomizedMmiStages call replaces it for every customized stage still queued.
     */
    RspTimeoutListener mLorvevelCustomizedApiListener = null;
    ReentrantLock mStageLock = new ReentrantLock();
    ReentrantLock mTimerLock = new ReentrantLock();
    /**
     * Timer and task are recreated on every start and nulled on stop; both are guarded by
     * mTimerLock.
     */
    private Timer mRspTimer;
    private TimerTask mRspTimerTask;
    LinkerHost mHost;
    /**
     * Current partner node from the latest partner-list response, or null when no partner entry
     * was found.
     */
    private AwsPeerNode mAwsPeerDst;
    private LinkParam mLinkParam;

    /**
     * Receives every host packet. Notifications are matched before stage responses, so a
     * notification whose race ID happens to match a waiting stage is consumed by the handlers and
     * never reaches that stage.
     */
    HostDataListener mDataListener = new HostDataListener() {

        @Override
        public boolean onHostPacketReceived(byte[] data) {

            boolean ret = false;
            try {
                // An immediate tryLock is tried first, then a timed wait of lockTimeout ms; if
                // both fail the packet goes to the else branch and is reported as handled without
                // any processing.
                if (mStageLock.tryLock() || mStageLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {
                    // Race ID is built from bytes 4 and 5 and the packet type comes from byte 1;
                    // every handler below filters on these two values.
                    int raceId = ByteUtils.bytesToU16(data[5], data[4]);
                    byte type = data[1];
                    // Audio path must be checked before RHO done, because both accept type 90 with
                    // race ID 2304 (0x0900) and differ only by module: 10 here, 0x14 for RHO.
                    if (handleAudioPathNotify(raceId, data, type)) {
                        return true;
                    } else if (handleDeviceStatusNotify(raceId, data, type)) {
                        return true;
                    } else if (handleRhoDoneNotify(raceId, data, type)) {
                        logger.d(TAG, "RHO Done");
                        // Unlike the other notifications, RHO done returns false to the host after
                        // notifying, and the current stage is not given the packet.
                        return false;
                    }
                    // The return value is ignored, so a partner-list packet updates mAwsPeerDst
                    // and then still falls through, letting a waiting stage such as a partner
                    // check consume the same packet.
                    handlePartnerListResp(raceId, data, type);

                    if (mCurrentStage != null) {
                        if (mCurrentStage.isWaitingResp()) {
                            logger.d(TAG, "packet: " + ByteUtils.byte2HexStr(data));
                            // The stage decides whether this race ID and type answer its request;
                            // other packets are logged and left without changing any state.
                            if (mCurrentStage.isExpectedResp(raceId, type, data)) {
                                // The timer is stopped before the stage processes the packet, so
                                // RspTimeoutTask cannot run for a stage that already has its
                                // answer.
                                stopRspTimer();
                                mCurrentStage.handleResp(raceId, data, type);
                                // Multi-packet responses keep the same stage current, and the next
                                // packet is routed to it again.
                                if (mCurrentStage.isContinueReceivingNextPackage()) {
                                    return true;
                                }

                                if (mCurrentStage.isRespStatusSuccess()) {
                                    gLorvevelMmiListenerMgr.notifyAppListenersSuccess(mCurrentStage.getSimpleName());
                                } else {
                                    // When the stage chooses to retry it stays current, and
                                    // nothing is polled from the queue.
                                    boolean doRetry = mCurrentStage.doRetry();
                                    if (doRetry) {
                                        return true;
                                    }
                                    // Stopping happens if either the manager flag or the stage's
                                    // own flag is set; otherwise a failed stage falls through and
                                    // the next stage runs as if it had succeeded.
                                    if (mStopWhenFail || mCurrentStage.isStopWhenFail()) {
                                        logger.d(TAG, "stop when fail");
                                        setRespTimeout(defaultRespTimeout);
                                        String mmiStageName = mCurrentStage.getSimpleName();
                                        // The queue is cleared before mCurrentStage is nulled, so
                                        // no later poll can pick up the rest of an abandoned
                                        // sequence.
                                        renewStageQueue();
                                        // Name and customized flag are read before mCurrentStage
                                        // is nulled, because both are needed for the callback
                                        // below.
                                        boolean customizedStage = mCurrentStage.isCustomizedStage();
                                        mCurrentStage = null;
                                        // Every place where the queue ends or is abandoned
                                        // releases the scheduler under the same "LorvevelMMI" tag.
                                        mHost.unlockScheduler("LorvevelMMI");

                                        // A customized stage reports to the listener passed to
                                        // startCustomizedMmiStages when one is set; every other
                                        // stage reports through the general listener manager.
                                        if (customizedStage && mLorvevelCustomizedApiListener != null) {
                                            logger.d(TAG, "mLorvevelCustomizedApiListener.onStopped()");
                                            mLorvevelCustomizedApiListener.onStopped(mmiStageName);
                                        } else {
                                            logger.d(TAG, "gLorvevelMmiListenerMgr.onStopped()");
                                            gLorvevelMmiListenerMgr.onStopped(mmiStageName);
                                        }
                                        return true;
                                    }
                                }

                                // Advancing happens under mStageLock, so the packet path and
                                // startPollStageQueue cannot both start a stage at once.
                                mCurrentStage = mStageQueue.poll();
                                if (mCurrentStage != null) {
                                    logger.d(TAG, "mCurrentStage = " + mCurrentStage.getSimpleName());
                                    mCurrentStage.start();
                                    ret = true;
                                } else {
                                    logger.d(TAG, "mCurrentStage == null");
                                    // An empty queue ends the sequence, so the scheduler lock
                                    // taken for it is released here.
                                    mHost.unlockScheduler("LorvevelMMI");
                                    ret = true;
                                }
                            } else {
                                logger.d(TAG, "not the expected race ID or Type");
                            }

                        } else {    // do not wait for response
                            logger.d(TAG, "mIsWaitingResp == false");
                        }
                    }
                } else {
                    // Lock timeout: the packet is dropped but still reported as handled.
                    ret = true;
                }
            } catch (Exception e) {
                logger.e(e);
                ret = true;
            } finally {
                // The unlock is guarded because the lock may never have been acquired when both
                // tryLock calls failed or an exception was thrown first.
                if (mStageLock.isHeldByCurrentThread()) {
                    mStageLock.unlock();
                }
            }

            return ret;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
        }

    };

    private HostStateListener mStateListener = new HostStateListener() {

        @Override
        public void onHostInitialized() {
            // On host initialization the transport is switched to H4 and any queued or current
            // stage is discarded, so a fresh link starts idle.
            mHost.changeTransport(AbstractTransport.Type.H4);
            try {
                if (mStageLock.tryLock() || mStageLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {
                    mStageQueue.clear();
                    mCurrentStage = null;
                }
            } catch (Exception e) {
                logger.e(e);
            } finally {
                if (mStageLock.isHeldByCurrentThread()) {
                    mStageLock.unlock();
                }
            }
        }

        @Override
        public void onHostError(int errorCode) {

        }

        @Override
        public void onHostWaitingConnectable() {

        }

        @Override
        public void onHostConnected() {

        }

        @Override
        public void onHostDisconnected() {
            logger.d(TAG, "onHostDisconnected reopen flag: " + mHost.getReopenFlag());
            // The timer is stopped on disconnect so a stale RspTimeoutTask does not fire for a
            // request that can no longer be answered; the queue itself is left as it is.
            stopRspTimer();
            // Reopening depends only on the host's own reopen flag.
            if (mHost.getReopenFlag()) {
                mHost.reopen();
            }
        }
    };

    private boolean handleLeakageDetectionNotify(int raceId, final byte[] data, int type) {
        if (raceId != 3603) {
            return false;
        }

        if (type != 93) {
            return false;
        }

        if (data.length != 21) {
            return false;
        }

        if (data[7] != 0) {
            return false;
        }

        byte[] event = new byte[] {
                1,
                data[19],
                data[20] };
        logger.d(TAG, "Get leakage detection notify.");
        gLorvevelMmiListenerMgr.notifyLeakageDetectionStatus(data[7], (byte)0, event, null);
        return true;
    }

    /**
     * Two packet shapes are accepted, both with type 92 or 93, race ID 2305 and byte 8 equal to 0;
     * the more specific data form is tested first.
     */
    private boolean handleDeviceStatusNotify(int raceId, final byte[] data, int type) {
        // First form: module bytes 6 and 7 must be 5 and 0 and byte 12 must be 5, with at least 13
        // bytes present.
        if (data.length >= 13
                && (data[1] == 92 || data[1] == 93)
                && raceId == 2305
                && data[6] == 5
                && data[7] == 0
                && data[8] == 0
                && data[12] == 5)
        {
            logger.d(TAG, "Get notify for status update from device.");
            logger.d(TAG, "notify packet = " + ByteUtils.byte2HexStr(data));
            // Because bytes 6 and 7 are fixed by the check above, module is always 5 here.
            final int module = (data[7] << 8) + data[6];
            // Everything from byte 9 to the end is passed on, for example bytes 9 to 14 for a
            // 15-byte packet.
            byte[] contentExceptPayload = Arrays.copyOfRange(data, 9, data.length);
            gLorvevelMmiListenerMgr.notifyUpdateDeviceData(module, contentExceptPayload);
            return true;
        }

        // Second form: any module, with at least 10 bytes so that the status byte at index 9
        // exists.
        if (data.length >= 10
                && (data[1] == 92 || data[1] == 93)
                && raceId == 2305
                && data[8] == 0){
            logger.d(TAG, "Get notify for status update from device.");
            logger.d(TAG, "notify packet = " + ByteUtils.byte2HexStr(data));
            // Both bytes are masked so values above 127 stay positive; for example byte 6 = 0x68
            // and byte 7 = 0x01 give 0x0168 = 360.
            final int module = ((data[7] & 0xFF) << 8) + (data[6] & 0xFF);
            logger.d(TAG, "notifyUpdateDeviceStatus: module id = " + module + ", status code = " + data[9]);
            gLorvevelMmiListenerMgr.notifyUpdateDeviceStatus(module, data[9]);
            return true;
        }

        return false;
    }

    /**
     * Parses the peer list carried by race ID 3328 with type 91 or 93 and always replaces
     * mAwsPeerDst, setting it to null when no partner entry is present.
     */
    private boolean handlePartnerListResp(int raceId, final byte[] data, int type) {
        if ((type != 91
                && type != 93)
                || raceId != 3328) {
            return false;
        }

        List<AwsPeerNode> list = new ArrayList<>();
        // Entries are (type, id) byte pairs from index 6; the bound length - 1 keeps i + 1 in
        // range, so a 10-byte packet yields pairs (6,7) and (8,9), and an 11-byte packet ignores
        // byte 10.
        for (int i = 6; i < data.length - 1; i += 2) {
            AwsPeerNode awsPeerNode = new AwsPeerNode();
            awsPeerNode.type = data[i];
            awsPeerNode.id = data[i + 1];
            list.add(awsPeerNode);
        }

        AwsPeerNode foundDst = null;
        for (AwsPeerNode aPns : list) {
            // role 5 marks the partner
            if (aPns.type == 5) {
                // Only the first matching entry is kept.
                foundDst = aPns;
                break;
            }
        }

        if (foundDst == null) {
            logger.d(TAG, "partner not existing");
        } else {
            logger.d(TAG, "partner found");
        }

        setAwsPeerDst(foundDst);

        return true;
    }

    /**
     * Needs type 90, race ID 2304, at least 9 bytes and module 10 from bytes 6 and 7; the path
     * value at byte 8 is forwarded unchanged.
     */
    private boolean handleAudioPathNotify(int raceId, final byte[] data, int type) {
        if (type != 90) {
            return false;
        }
        if (raceId != 2304) {
            return false;
        }
        if (data.length < 9) {
            return false;
        }
        short module = ByteUtils.bytesToShort(data[7], data[6]);
        if (module != 10) {
            return false;
        }
        logger.d(TAG, "isDeviceAudioPathNotify");
        byte path = data[8];
        gLorvevelMmiListenerMgr.notifyAudioPath(path);
        return true;
    }

    private boolean handleRhoDoneNotify(int raceId, final byte[] data, int type) {
        if (type != 90) {
            return false;
        }
        if (raceId != 0x0900) {
            return false;
        }
        logger.d(TAG, "isDeviceRhoDone()");
        // Module is read from bytes 6 and 7; any module other than 0x14 returns false so the
        // packet continues down the normal path.
        short module = ByteUtils.bytesToShort(data[7], data[6]);
        if (module != 0x14) {
            logger.d(TAG, "module != 20");
            return false;
        }
        // Result 0 means success; every other value is reported as failure with the same agent
        // channel byte.
        byte result = data[8];
        byte agentChannel = data[9];
        logger.d(TAG, "result = " + ByteUtils.byte2HexStr(result) + ", agentChannel = " + ByteUtils.byte2HexStr(agentChannel));
        boolean isRhoSuccess = false;
        if (result == 0) {
            isRhoSuccess = true;
        }

        gLorvevelMmiListenerMgr.notifyRhoDone(isRhoSuccess, agentChannel);
        // The agent side is updated only on success, with channel 1 meaning right and any other
        // value meaning left.
        if (isRhoSuccess) {
            boolean isAgentRight = false;
            if (agentChannel == 1) {
                isAgentRight = true;
            }
            setAgentIsRight(isAgentRight);
        }
        return true;
    }

    /**
     * Registers the given app listener under TAG, then attaches the state and data listeners to
     * the host under the same TAG, which destroy later removes.
     */
    public LorvevelMmiManager(
            String deviceAddress,
            LinkerHost inHost,
            LorvevelMmiListener listener,
            LinkParam linkParam) {

        gLorvevelMmiListenerMgr = new LorvevelMmiListenerMgr();
        addListener(TAG, listener);
        mBtAddr = deviceAddress;

        mHost = inHost;
        mHost.addHostStateListener(TAG, mStateListener);
        mHost.addHostDataListener(TAG, mDataListener);

        mLinkParam = linkParam;

    }

    /**
     * Same as the other constructor but without registering an app listener; callers add one later
     * through addListener.
     */
    public LorvevelMmiManager(
            String deviceAddress,
            LinkerHost inHost,
            LinkParam linkParam) {

        gLorvevelMmiListenerMgr = new LorvevelMmiListenerMgr();
        mBtAddr = deviceAddress;

        mHost = inHost;
        mHost.addHostStateListener(TAG, mStateListener);
        mHost.addHostDataListener(TAG, mDataListener);

        mLinkParam = linkParam;

    }

    /**
     * Runs on the Timer thread when a started stage gets no matching response within mRespTimeout
     * milliseconds.
     */
    class RspTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(TAG, "RspTimeoutTask()");
            // The timeout is reset before the lock is taken, so a custom timeout set for one
            // request lasts only for that request.
            setRespTimeout(defaultRespTimeout);
            try {
                if (mStageLock.tryLock() || mStageLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {
                    // Only the Timer reference is cleared here; the task field is left for
                    // stopRspTimer to cancel.
                    mRspTimer = null;
                    // With no current stage there is nothing to retry, so only the scheduler is
                    // released.
                    if (mCurrentStage == null) {
                        mCurrentStage = null;
                        mHost.unlockScheduler("LorvevelMMI");
                        return;
                    }
                    final String mmiStageName = mCurrentStage.getSimpleName();
                    logger.d(TAG, mmiStageName + ": RspTimeoutTask");
                    // When the stage retries, it stays current and no callback fires; otherwise
                    // the whole queue is dropped whichever flag is set.
                    if (!mCurrentStage.doRetry()) {
                        renewStageQueue();
                        boolean stopWhenFail = mCurrentStage.isStopWhenFail();
                        boolean customizedStage = mCurrentStage.isCustomizedStage();
                        mCurrentStage = null;
                        mHost.unlockScheduler("LorvevelMMI");

                        // Either flag turns the abandon into an onStopped report; without them the
                        // same abandon is reported as a response timeout.
                        if (stopWhenFail || mStopWhenFail) {
                            logger.d(TAG, "doRetry() return false, stop");
                            if (customizedStage && mLorvevelCustomizedApiListener != null) {
                                logger.d(TAG, "mLorvevelCustomizedApiListener.onStopped()");
                                mLorvevelCustomizedApiListener.onStopped(mmiStageName);
                            } else {
                                logger.d(TAG, "gLorvevelMmiListenerMgr.onStopped()");
                                gLorvevelMmiListenerMgr.onStopped(mmiStageName);
                            }
                        } else {
                            if (customizedStage && mLorvevelCustomizedApiListener != null) {
                                logger.d(TAG, "mLorvevelCustomizedApiListener.onRspTimeout()");
                                mLorvevelCustomizedApiListener.onRspTimeout(mmiStageName);
                            } else {
                                logger.d(TAG, "gLorvevelMmiListenerMgr.onResponseTimeout()");
                                gLorvevelMmiListenerMgr.onResponseTimeout();
                            }
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                logger.e(e);
            } finally {
                if (mStageLock.isHeldByCurrentThread()) {
                    mStageLock.unlock();
                }
            }
        }
    }

    /**
     * Takes mStageLock before setting the listener and offering the stages, so the packet path
     * cannot advance the queue halfway through the enqueue. An empty list returns without
     * replacing the listener.
     */
    public final void startCustomizedMmiStages(@NonNull LinkedList<MmiStage> stageList, @NonNull RspTimeoutListener listener) {
        if (stageList.isEmpty()) {
            logger.d(TAG, "stageList.isEmpty()");
            return;
        }
        try {
            if (mStageLock.tryLock() || mStageLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {
                mLorvevelCustomizedApiListener = listener;
                for (MmiStage stage : stageList) {
                    mStageQueue.offer(stage);
                }
                // mStageLock is reentrant, so the nested tryLock inside startPollStageQueue
                // succeeds immediately for this thread.
                startPollStageQueue();
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (mStageLock.isHeldByCurrentThread()) {
                mStageLock.unlock();
            }
        }
    }

    /**
     * Takes effect for the next failure or timeout and stays set until changed.
     */
    public final void setMgrStopWhenFail(boolean stopOrNot) {
        mStopWhenFail = stopOrNot;
    }

    /**
     * Clears pending stages only; the current stage, the timer and the scheduler lock are not
     * touched. This synchronizes on the manager object, not on mStageLock.
     */
    public final void renewStageQueue() {
        synchronized (this) {
            if (mStageQueue != null) {
                mStageQueue.clear();
            }
        }
    }

    /**
     * Starts the head stage only when no stage is current; otherwise the running stage's
     * completion in mDataListener polls the next one, which keeps requests strictly one at a time.
     */
    public final void startPollStageQueue() {
        logger.d(TAG, "startPollStageQueue");
        try {
            if (mStageLock.tryLock() || mStageLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {
                if (mCurrentStage == null) {
                    mCurrentStage = mStageQueue.poll();
                    // The stage's start() sends the request; exceptions it throws are caught and
                    // logged below.
                    mCurrentStage.start();
                } else {
                    logger.d(TAG, "mCurrentStage is " + mCurrentStage.getSimpleName());
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (mStageLock.isHeldByCurrentThread()) {
                mStageLock.unlock();
            }
        }
    }

    public final void addListener(String tag, LorvevelMmiListener lorvevelMmiListener) {
        gLorvevelMmiListenerMgr.addListener(tag, lorvevelMmiListener);
    }

    public final void removeListener(String tag) {
        gLorvevelMmiListenerMgr.removeListener(tag);
    }

    public final void setRespTimeout(int timeout) {
        this.mRespTimeout = timeout;
    }

    /**
     * Cancels any previous timer first, so at most one timeout is pending, and then schedules a
     * new RspTimeoutTask mRespTimeout milliseconds ahead.
     */
    public final void startRspTimer() {
        logger.d(TAG, "startRspTimer()");
        try {
            if (mTimerLock.tryLock() || mTimerLock.tryLock(timerLockTimeout, TimeUnit.MILLISECONDS)) {
                // Calling stopRspTimer while holding mTimerLock works because the lock is
                // reentrant.
                stopRspTimer();
                mRspTimer = new Timer();
                mRspTimerTask = new RspTimeoutTask();
                mRspTimer.schedule(mRspTimerTask, mRespTimeout);
                logger.d(TAG, "Rsp Timer started with timeout(ms): " + mRespTimeout);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            mTimerLock.unlock();
        }
    }

    /**
     * Cancels both the Timer and its task and nulls them, so a repeated call does nothing more.
     */
    public final void stopRspTimer() {
        logger.d(TAG, "stopRspTimer()");
        try {
            if (mTimerLock.tryLock() || mTimerLock.tryLock(timerLockTimeout, TimeUnit.MILLISECONDS)) {
                if (mRspTimer != null) {
                    mRspTimer.cancel();
                    mRspTimer = null;
                }

                if (mRspTimerTask != null) {
                    mRspTimerTask.cancel();
                    mRspTimerTask = null;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            mTimerLock.unlock();
        }
    }

    /**
     * Stops the timer, releases the scheduler, detaches both host listeners registered under TAG
     * and removes all app listeners; queued stages are left in the queue.
     */
    @Override
    public final void destroy() {
        logger.d(TAG, "destroy()");
        try {
            stopRspTimer();
            if (mHost != null) {
                mHost.unlockScheduler("LorvevelMMI");
                mHost.removeHostStateListener(TAG);
                mHost.removeHostDataListener(TAG);
            }
            gLorvevelMmiListenerMgr.clearListener();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Role id selects which side the single stage queries.
     */
    public final void getFwVersion(AgentPartnerEnum role) {
        mStageQueue.offer(new GetFwVersion(this, role.getId()));
        startPollStageQueue();
    }

    /**
     * Any role other than PARTNER adds the local stage and any role other than AGENT adds the
     * relay stage, in that order.
     */
    public final void getFwInfo(AgentPartnerEnum role) {
        if (role != AgentPartnerEnum.PARTNER) {
            mStageQueue.offer(new GetFwInfo(this));
        }
        if (role != AgentPartnerEnum.AGENT) {
            mStageQueue.offer(new GetFwInfoRelay(this));
        }
        startPollStageQueue();
    }

    /**
     * For each side queried, the default name stage runs before the current name stage.
     */
    public final void getClassicDeviceName(AgentPartnerEnum role) {
        if (role != AgentPartnerEnum.PARTNER) {
            mStageQueue.offer(new GetDefaultDeviceName(this));
            mStageQueue.offer(new GetDeviceName(this));
        }

        if (role != AgentPartnerEnum.AGENT) {
            mStageQueue.offer(new GetDefaultDeviceNameRelay(this));
            mStageQueue.offer(new GetDeviceNameRelay(this));
        }
        startPollStageQueue();
    }

    /**
     * The relay write is queued only after the local write, so the partner is updated second.
     */
    public final void setClassicDeviceName(String deviceName, boolean withRelay) {
        try {
            mStageQueue.offer(new SetDeviceName(this, deviceName));
            if (withRelay) {
                mStageQueue.offer(new SetDeviceNameRelay(this, deviceName));
            }
            startPollStageQueue();
        } catch (Exception e) {
            // On an exception the stopped report is sent from a new thread under a fixed stage
            // name rather than from the caller's thread.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    gLorvevelMmiListenerMgr.onStopped("MmiStageSetClassicDeviceName");
                }
            });
            t.start();
        }
    }

    public final void getAutoPlayPauseStatus() {
        mStageQueue.offer(new MmiStageGetIrOnOff(this));
        startPollStageQueue();
    }

    public final void setAutoPlayPauseStatus(boolean on) {
        mStageQueue.offer(new IrOnOffStage(this, on));
        startPollStageQueue();
    }

    public final void checkPartnerExistence() {
        mStageQueue.offer(new CheckPartnerExistenceStage(this));
        startPollStageQueue();
    }

    public final void checkAgentChannel() {
        mStageQueue.offer(new MmiStageCheckAgentChannel(this));
        startPollStageQueue();
    }

    public final void doLeakageDetection(boolean start) {
        mStageQueue.offer(new LeakageDetectionStage(this, start));
        startPollStageQueue();
    }

    /**
     * Returns the number of items parsed, or 0 for a null or empty path or a failed parse. Pending
     * stages are cleared before parsing, so this update replaces any queued sequence.
     */
    public final int startUpdateSingleNvr(String nvrFilePath, AgentPartnerEnum role, boolean roleSwitchChecked, boolean relayRw) {
        int total_item = 0;
        if (nvrFilePath == null || nvrFilePath.isEmpty()) {
            return total_item;
        }
        logger.d(TAG, "startUpdateSingleNvr Ver:3.10.0.5");
        logger.d(TAG, "nvrFilePath = " + nvrFilePath);
        renewStageQueue();
        NvrFileParser nvrFileParser = new NvrFileParser(nvrFilePath);
        if (nvrFileParser.startParse()) {
            List<NvItem> itemList = nvrFileParser.getListNvrDescriptor();
            if (itemList != null) {
                for (NvItem item : itemList) {
                    ++total_item;
                    // Each item adds a length stage and then a data stage for one side; a role
                    // that is neither AGENT nor PARTNER still counts items but queues nothing.
                    if (role == AgentPartnerEnum.AGENT) {
                        mStageQueue.offer(new AgentNvLengthStage(this, (short) item.getNvValue().length, 3));
                        mStageQueue.offer(new MmiStageWriteNv(this, item.getNvKey(), item.getNvValue(), 3));
                    }

                    if (role == AgentPartnerEnum.PARTNER) {
                        mStageQueue.offer(new PartnerNvLengthStage(this, (short) item.getNvValue().length, 3));
                        mStageQueue.offer(new PartnerNvDataStage(this, item.getNvKey(), item.getNvValue(), 3));
                    }
                }
                // Two-byte payload for the key-event stage queued after all the writes.
                byte[] reloadNVData = new byte[] {
                        0,
                        25
                };

                // A role switch takes priority; the key event is queued only when no role switch
                // is requested and relayRw is true.
                if (roleSwitchChecked) {
                    mStageQueue.offer(new MmiStageRoleSwitch(this));
                } else if (relayRw) {
                    mStageQueue.offer(new MmiStageSendKeyEvent(this, reloadNVData, 3));
                }
            }
            // Polling starts whenever parsing succeeded, even when the item list is null.
            startPollStageQueue();
        }
        return total_item;
    }

    /**
     * Returns the combined item count of both files, or 0 when either path is missing or either
     * file fails to parse. For example, 4 partner items and 6 agent items return 10 and queue 1 +
     * 8 + 12 + 2 = 23 stages.
     */
    public final int startUpdateDualNvr(String agentNvrFilePath, String partnerNvrFilePath) {
        if (agentNvrFilePath == null || agentNvrFilePath.isEmpty() || partnerNvrFilePath == null || partnerNvrFilePath.isEmpty()) {
            return 0;
        }
        logger.d(TAG, "startUpdateDualNvr Ver:3.10.0.5");
        logger.d(TAG, "agentFilePath = " + agentNvrFilePath);
        logger.d(TAG, "partnerFilePath = " + partnerNvrFilePath);
        int total_item = 0;
        renewStageQueue();
        // The partner existence check is queued first so that it runs before any partner write.
        mStageQueue.offer(new CheckPartnerExistenceStage(this, 3));

        // check partner file is OK
        NvrFileParser partnerNvrFileParser = new NvrFileParser(partnerNvrFilePath);
        List<NvItem> partnerItemList;
        if (partnerNvrFileParser.startParse()) {
            partnerItemList = partnerNvrFileParser.getListNvrDescriptor();
            if (partnerItemList != null) {
                for (NvItem item : partnerItemList) {
                    ++total_item;
                    mStageQueue.offer(new PartnerNvLengthStage(this, (short) item.getNvValue().length, 3));
                    mStageQueue.offer(new PartnerNvDataStage(this, item.getNvKey(), item.getNvValue(), 3));
                }
            }
        } else {
            // A parse failure clears everything queued so far, including the existence check, and
            // nothing is started.
            renewStageQueue();
            return 0;
        }

        // check agent file is OK
        NvrFileParser agentNvrFileParser = new NvrFileParser(agentNvrFilePath);
        List<NvItem> agentItemList;
        if (agentNvrFileParser.startParse()) {
            agentItemList = agentNvrFileParser.getListNvrDescriptor();
            if (agentItemList != null) {
                for (NvItem item : agentItemList) {
                    ++total_item;
                    mStageQueue.offer(new AgentNvLengthStage(this, (short) item.getNvValue().length, 3));
                    mStageQueue.offer(new MmiStageWriteNv(this, item.getNvKey(), item.getNvValue(), 3));
                }
            }
        } else {
            renewStageQueue();
            return 0;
        }

        byte[] reloadNVData = new byte[] {
                0,
                25
        };

        // After all writes, one key-event stage is queued per side whose item list was present,
        // partner first.
        if (partnerItemList != null) {
            mStageQueue.offer(new SendKeyEvent(this, reloadNVData, 3));
        }

        if (agentItemList != null) {
            mStageQueue.offer(new MmiStageSendKeyEvent(this, reloadNVData, 3));
        }

        startPollStageQueue();
        return total_item;
    }

    public final void getA2dpInfo() {
        mStageQueue.offer(new A2dpInfoStage(this));
        startPollStageQueue();
    }

    public final void getAudioPath() {
        mStageQueue.offer(new AudioPathStage(this));
        startPollStageQueue();
    }

    public final void setAudioPath(byte path) {
        mStageQueue.offer(new SetAudioPath(this, path));
        startPollStageQueue();
    }

    public final void getGameModeState() {
        mStageQueue.offer(new GetGameModeStage(this));
        startPollStageQueue();
    }

    public final void setGameModeState(boolean enable) {
        mStageQueue.offer(new SetGameModeStage(this, enable));
        startPollStageQueue();
    }

    public final void doRoleSwitch() {
        mStageQueue.offer(new MmiStageRoleSwitch(this));
        startPollStageQueue();
    }

    /**
     * Queues five read stages that run back to back through the same queue.
     */
    public final void getFieldTrialRelatedNV() {
        mStageQueue.offer(new GetAacEnabledStage(this));
        mStageQueue.offer(new GetAacSettingsStage(this));
        mStageQueue.offer(new MmiStageGetNvSbcSettings(this));
        mStageQueue.offer(new GetNv3MEnabledStage(this));
        mStageQueue.offer(new GetA2dpSinkLatencyStage(this));
        startPollStageQueue();
    }

    /**
     * Only enqueues: the stages run once a later call to startPollStageQueue, or any request
     * method that calls it, starts polling.
     */
    public final void saveAncData(byte[] data, boolean needRho, int nvKey) {
        // When needRho is true, a partner check and the partner writes run before the local
        // writes.
        if (needRho) {
            mStageQueue.offer(new CheckPartnerExistenceStage(this));
            mStageQueue.offer(new PartnerNvLengthStage(this, (short) data.length));
            mStageQueue.offer(new PartnerNvDataStage(this, nvKey, data, 3));
        }

        mStageQueue.offer(new AgentNvLengthStage(this, (short) data.length));
        mStageQueue.offer(new MmiStageWriteNv(this, nvKey, data, 3));
    }

    public final void getAncData() {
        mStageQueue.offer(new ReadAncNvStage(this));
        startPollStageQueue();
    }

    public final void queryVpLanguage() {
        mStageQueue.offer(new VpLanguageStage(this));
        startPollStageQueue();
    }

    /**
     * If both flags are false nothing is queued, and polling finds an empty queue.
     */
    public final void getAntennaInfo(boolean needAgent, boolean needPartner) {
        if (needAgent) {
            mStageQueue.offer(new AntennaInfoStage(this));
        }
        if (needPartner) {
            mStageQueue.offer(new RelayAntennaInfoStage(this));
        }
        startPollStageQueue();
    }

    /**
     * The side byte is passed through unchanged to the battery stage.
     */
    public final void getBattery(byte side) {
        mStageQueue.offer(new MmiStageGetBatteryStatus(this, side));
        startPollStageQueue();
    }

    public final void getAncStatus() {
        mStageQueue.offer(new AncStatusStage(this));
        startPollStageQueue();
    }

    public final void getVpIndex() {
        mStageQueue.offer(new VpIndexStage(this));
        startPollStageQueue();
    }

    public final void setVpIndex(byte index) {
        mStageQueue.offer(new MmiStageSetVpIndex(this, index));
        startPollStageQueue();
    }

    public final void getSdkFullVersion() {
        mStageQueue.offer(new MmiStageGetSdkFullVersion(this));
        startPollStageQueue();
    }

    public final void getSdkVersion() {
        mStageQueue.offer(new MmiStageGetSdkVersion(this, 3));
        startPollStageQueue();
    }

    public final void getClassicDeviceAddr(AgentPartnerEnum role) {
        if (role != AgentPartnerEnum.PARTNER) {
            mStageQueue.offer(new GetClassicDeviceAddr(this));
        }
        if (role != AgentPartnerEnum.AGENT) {
            mStageQueue.offer(new GetClassicDeviceAddrRelay(this));
        }
        startPollStageQueue();
    }

    public final void getPassThruGain() {
        mStageQueue.offer(new MmiStageGetPassThruGain(this));
        startPollStageQueue();
    }

    public final void queryFindMeState() {
        mStageQueue.offer(new FindMeStateStage(this));
        startPollStageQueue();
    }

    /**
     * A single stage carries the gain, mode and needRho values.
     */
    public final void setAncPassThruGain(short gainIndex, byte gainMode, boolean needRho) {
        mStageQueue.offer(new SetAncPassThruGain(this, gainIndex, gainMode, needRho));
        startPollStageQueue();
    }

    /**
     * The agent stage is queued before the partner stage when both are requested.
     */
    public final void getVaIndex(boolean needAgent, boolean needPartner) {
        if (needAgent) {
            mStageQueue.offer(new MmiStageGetVaIndex(this));
        }
        if (needPartner) {
            mStageQueue.offer(new VaIndexStage(this));
        }
        startPollStageQueue();
    }

    /**
     * Sends raw command bytes and waits for a response whose event matches eventId.
     */
    public final void sendCustomCommand(@NonNull byte[] command, byte eventId) {
        logger.d(TAG, "function = sendCustomCommand, variable = data: " + ByteUtils.byte2HexStr(command) + "; rspType: " + ByteUtils.byte2HexStr(eventId));
        mStageQueue.offer(new MmiStageCommon(this, command, eventId));
        startPollStageQueue();
    }

    public final void findMe(byte target, byte finding, byte ledCycle) {
        mStageQueue.offer(new MmiStageFindMe(this, target, finding, ledCycle));
        startPollStageQueue();
    }

    public final void turnAncOff(byte mode) {
        mStageQueue.offer(new AncOffStage(this, mode));
        startPollStageQueue();
    }

    public final void turnAncOn(byte mode, byte level, byte inverseGain2) {
        mStageQueue.offer(new MmiStageAncOn(this, mode, level, inverseGain2));
        startPollStageQueue();
    }

    public final void turnAncOn(byte mode) {
        mStageQueue.offer(new MmiStageAncOn(this, mode));
        startPollStageQueue();
    }

    /**
     * Returns the node set by the last partner-list response, or null.
     */
    public final AwsPeerNode getAwsPeerDst() {
        return mAwsPeerDst;
    }

    /**
     * Status 104 is reported only when partner presence changes (1 when one appears, 0 when it
     * disappears), while the partner-existing callback fires on every call.
     */
    public final void setAwsPeerDst(AwsPeerNode node) {
        if (this.mAwsPeerDst == null && node != null) {
            gLorvevelMmiListenerMgr.notifyUpdateDeviceStatus(104, 1);
        } else if (this.mAwsPeerDst != null && node == null) {
            gLorvevelMmiListenerMgr.notifyUpdateDeviceStatus(104, 0);
        }
        this.mAwsPeerDst = node;
        if (node != null) {
            gLorvevelMmiListenerMgr.notifyPartnerExisting(true);
        } else {
            gLorvevelMmiListenerMgr.notifyPartnerExisting(false);
        }
    }

    public final LinkerHost getHost() {
        return mHost;
    }

    /**
     * Both flags can be set to read the two sides in sequence.
     */
    public final void getKeyMap(boolean needAgent, boolean needPartner) {
        if (needAgent) {
            mStageQueue.offer(new GetKeyMapStage(this));
        }
        if (needPartner) {
            mStageQueue.offer(new GetKeyMapRelayStage(this));
        }
        startPollStageQueue();
    }

    /**
     * For each side, two key-map writes are followed by an NV reload for the same key value, so
     * the reload runs after both writes.
     */
    public final void setKeyMap(boolean needAgent, boolean needPartner) {
        if (needAgent) {
            mStageQueue.offer(new SetKeyMapStage(this));
            mStageQueue.offer(new SetPeerKeyMapStage(this));
            mStageQueue.offer(new MmiStageReloadNv(this, (short) -3353));
        }
        if (needPartner) {
            mStageQueue.offer(new SetKeyMapRelayStage(this));
            mStageQueue.offer(new SetPeerKeyMapRelayStage(this));
            mStageQueue.offer(new MmiStageReloadNvRelay(this, (short) -3353));
        }
        startPollStageQueue();
    }

    /**
     * The same index is written locally and, when isAwsConnected is true, also to the relay; the
     * NV reload stages run after both writes.
     */
    public final void setVaIndex(byte arg, boolean isAwsConnected) {
        if (isAwsConnected) {
            mStageQueue.offer(new MmiStageSetVaIndex(this, arg));
        }
        mStageQueue.offer(new SetVaIndexStage(this, arg));
        if (isAwsConnected) {
            mStageQueue.offer(new MmiStageReloadNvRelay(this, (short) -3350));
        }
        mStageQueue.offer(new MmiStageReloadNv(this, (short) -3350));
        startPollStageQueue();
    }

    public final LinkParam getLinkParam() {
        return mLinkParam;
    }

    /**
     * Only forwards to the listeners; nothing is stored in the manager.
     */
    public final void setAgentIsRight(boolean agentIsRight) {
        gLorvevelMmiListenerMgr.notifyAgentIsRight(agentIsRight);
    }
}
