/*
 * Runs device commands one at a time. Each public request wraps a command in an MmiStage, appends
 * it to a FIFO queue and starts polling, which begins the head stage only when no stage is
 * current. Packets from the LinkerHost reach hostDataListener. It first diverts unsolicited status
 * packets to listeners, then hands a matching response to the current stage and either retries it,
 * stops the whole queue or starts the next stage. A Timer started through startRspTimer enforces
 * respTimeout and, when no answer comes, drives the same retry-or-stop choice. mStageQueue also
 * serves as the lock for mCurrentStage, and the scheduler is unlocked once the queue drains, stops
 * or times out.
 */
package com.lorvevel.libmmi1562;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libbase.manager.HaMgrInterface;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi1562.stage.AncOffStage;
import com.lorvevel.libmmi1562.stage.AncTurnOnStage;
import com.lorvevel.libmmi1562.stage.BaseMmiStage;
import com.lorvevel.libmmi1562.stage.LinkDeviceCommand;
import com.lorvevel.libmmi1562.stage.CustomCommandStage;
import com.lorvevel.libmmi1562.stage.MmiStage;
import com.lorvevel.libmmi1562.stage.A2dpInfoStage;
import com.lorvevel.libmmi1562.stage.AncStatusStage;
import com.lorvevel.libmmi1562.stage.AntennaInfoStage;
import com.lorvevel.libmmi1562.stage.RelayAntennaInfoStage;
import com.lorvevel.libmmi1562.stage.ResetRelayCommand;
import com.lorvevel.libmmi1562.stage.FindMeStage;
import com.lorvevel.libmmi1562.stage.GetA2dpParam;
import com.lorvevel.libmmi1562.stage.GetA2dpSinkLatency;
import com.lorvevel.libmmi1562.stage.GetAudioChannelCommand;
import com.lorvevel.libmmi1562.stage.GetBattery;
import com.lorvevel.libmmi1562.stage.GetBatteryRelay;
import com.lorvevel.libmmi1562.stage.GetDefaultDeviceNameCommand;
import com.lorvevel.libmmi1562.stage.GetDefaultDeviceNameRelayCommand;
import com.lorvevel.libmmi1562.stage.GetDeviceTypeStage;
import com.lorvevel.libmmi1562.stage.GetFwInfoStage;
import com.lorvevel.libmmi1562.stage.GetFwInfoRelayStage;
import com.lorvevel.libmmi1562.stage.MmiStageGetFwVersion;
import com.lorvevel.libmmi1562.stage.MmiStageGetGameModeState;
import com.lorvevel.libmmi1562.stage.GetIrOnOff;
import com.lorvevel.libmmi1562.stage.GetKeyActionFromRamStage;
import com.lorvevel.libmmi1562.stage.GetKeyActionFromRamRelay;
import com.lorvevel.libmmi1562.stage.GetLinkHistory;
import com.lorvevel.libmmi1562.stage.GetLmpFeaturesPage0Stage;
import com.lorvevel.libmmi1562.stage.PairingModeStateStage;
import com.lorvevel.libmmi1562.stage.MmiStageGetPartnerInfo;
import com.lorvevel.libmmi1562.stage.GetUserDeviceNameCommand;
import com.lorvevel.libmmi1562.stage.GetUserDeviceNameRelayCommand;
import com.lorvevel.libmmi1562.stage.IrOnOffStage;
import com.lorvevel.libmmi1562.stage.LeakageDetectionStage;
import com.lorvevel.libmmi1562.stage.PassThruGainStage;
import com.lorvevel.libmmi1562.stage.ReloadNvStage;
import com.lorvevel.libmmi1562.stage.ReadAncNvStage;
import com.lorvevel.libmmi1562.stage.RelayReloadNvStage;
import com.lorvevel.libmmi1562.stage.MmiStageRelaySaveAncData;
import com.lorvevel.libmmi1562.stage.MmiStageRelaySaveAncLength;
import com.lorvevel.libmmi1562.stage.ResetStage;
import com.lorvevel.libmmi1562.stage.WriteNvStage;
import com.lorvevel.libmmi1562.stage.MmiStageSaveAncLength;
import com.lorvevel.libmmi1562.stage.SetAncPassThruGainCommand;
import com.lorvevel.libmmi1562.stage.SetDefaultDeviceNameCommand;
import com.lorvevel.libmmi1562.stage.MmiStageSetGameModeState;
import com.lorvevel.libmmi1562.stage.SetKeyActionToRamStage;
import com.lorvevel.libmmi1562.stage.SetKeyActionToRamRelayStage;
import com.lorvevel.libmmi1562.stage.SetPairingModeStateStage;
import com.lorvevel.libmmi1562.stage.SetShareModeStage;
import com.lorvevel.libmmi1562.stage.SetUserDeviceNameCommand;
import com.lorvevel.libmmi1562.stage.SetVaIndex;
import com.lorvevel.libmmi1562.stage.SetVaIndexStage;
import com.lorvevel.libmmi1562.stage.ShareModeStage;
import com.lorvevel.libmmi1562.stage.VaIndexStage;
import com.lorvevel.libmmi1562.stage.RelayVaIndexStage;
import com.lorvevel.libutils.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LorvevelMmiMgr implements HaMgrInterface {

    /**
     * Public and non-final, so changing it affects every manager created afterwards. Each timeout
     * and each stop-when-fail also resets the instance timeout back to this value, in
     * milliseconds.
     */
    public static int DEFAULT_RESP_TIMEOUT = 2000;

    private static final String TAG = "LorvevelMmiMgr";

    public LorvevelLogger mLogger = LorvevelLogger.getInstance();
    public String mName;
    public LinkerHost mHost;
    public LinkParam mLinkParam;
    /**
     * Read only when startRspTimer schedules a task, so a setRespTimeout call takes effect at the
     * next timer start, not on a timer already running.
     */
    private int respTimeout = DEFAULT_RESP_TIMEOUT;
    /**
     * Manager-wide flag, combined with OR against each stage's own isStopWhenFail. When true, any
     * stage failure that is not retried clears the remaining queue.
     */
    private boolean mIsStopWhenFail = false;
    private AwsPeerNode awsPeerDst;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * The stage awaiting a response, or null when idle. Read and replaced under the mStageQueue
     * lock by the packet handler, the timeout task and the poll methods.
     */
    private MmiStage mCurrentStage;

    /**
     * Runs on the Timer's own thread when no matching response arrived within respTimeout. It
     * takes the mStageQueue lock so it cannot interleave with the packet handler advancing the
     * same stage.
     */
    class RspTimeoutTask extends TimerTask {

        @Override
        public final void run() {
            mLogger.d(TAG, "RspTimeoutTask()");
            // Resetting here means a longer timeout set for one stage does not carry over to later
            // stages after a timeout.
            setRespTimeout(DEFAULT_RESP_TIMEOUT);
            synchronized (mStageQueue) {
                mListeners.onResponseTimeout();
                // Unlocked before the retry decision, so even a stage that retries starts from an
                // unlocked scheduler.
                mHost.unlockScheduler("LorvevelMMI");
                mTimer = null;

                // the current stage got no response in time, so retry or stop it
                if (mCurrentStage != null) {
                    String tempCurrentStage = mCurrentStage.getSimpleName();
                    mLogger.d(TAG, tempCurrentStage + ": RspTimeoutTask");

                    // When the stage accepts a retry, it stays current and the queue is left
                    // untouched.
                    if (mCurrentStage.doRetry()) {
                        mLogger.d(TAG, "doRetry() return true");
                        return;
                    }

                    // Stopping discards every queued stage, not just the failed one. Both the
                    // registered listeners and the customized listener get the stage's simple
                    // name.
                    if (mCurrentStage.isStopWhenFail() || mIsStopWhenFail) {
                        mLogger.d(TAG, "doRetry() return false, stop");
                        renewStageQueue();
                        mCurrentStage = null;
                        mListeners.onStopped(tempCurrentStage);

                        if (mLorvevelCustomizedApiListener != null) {
                            mLorvevelCustomizedApiListener.onStopped(tempCurrentStage);
                        }

                        return;
                    }

                    // Clearing mCurrentStage lets the next startPollStageQueue call begin the next
                    // queued stage.
                    if (mLorvevelCustomizedApiListener != null) {
                        mLogger.d(TAG, "mLorvevelCustomizedApiListener.onRspTimeout");
                        mCurrentStage = null;
                        mLorvevelCustomizedApiListener.onRspTimeout(tempCurrentStage);
                    }
                }
            }
        }
    }

    /**
     * Set by startCustomizedMmiStages and never cleared here, so it keeps receiving stop and
     * timeout callbacks for all later stages.
     */
    MmiStateListener mLorvevelCustomizedApiListener = null;

    /**
     * FIFO order equals execution order. The queue object is also the monitor guarding
     * mCurrentStage, so it must not be reassigned.
     */
    protected Queue<MmiStage> mStageQueue = new ConcurrentLinkedQueue<>();

    public LorvevelMmiMgr(String name, LinkerHost host, LinkParam linkParam) {
        mName = name;
        mHost = host;

        // Instance field initializers run before the constructor body, so both listeners are
        // already non-null when registered under the TAG key.
        host.addHostStateListener(TAG, hostStateListener);
        mHost.addHostDataListener(TAG, hostDataListener);

        mLinkParam = linkParam;
    }

    final public com.lorvevel.liblinker.model.LinkParam getLinkParam() {
        return mLinkParam;
    }

    final public com.lorvevel.liblinker.dispatch.LinkerHost getHost() {
        return mHost;
    }

    /**
     * Guards mTimer and mTimerTask in startRspTimer and stopRspTimer.
     */
    Object timerLock = new Object();

    /**
     * Cancels any pending timeout first, so consecutive calls leave at most one task scheduled
     * from this method.
     */
    public final void startRspTimer() {
        mLogger.d(TAG, "startRspTimer()");
        synchronized (timerLock) {
            stopRspTimer();
            // A new Timer is made each time because a cancelled java.util.Timer cannot schedule
            // further tasks.
            mTimer = new Timer();
            mTimerTask = new RspTimeoutTask();
            mTimer.schedule(mTimerTask, respTimeout);
            mLogger.d(TAG, "Rsp Timer started with timeout(ms): " + respTimeout);
        }
    }

    /**
     * Safe to call when nothing is scheduled. Both fields are nulled so the next startRspTimer
     * starts fresh.
     */
    public final void stopRspTimer() {
        synchronized (timerLock) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }

            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
        }
    }

    /******************************************************************************
     *
     * Host Handling and its listener
     *
     *******************************************************************************/

    private HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostConnected() {
            mLogger.d(TAG, "onHostConnected");
            // The transport is switched to H4 before init so initialization traffic uses that
            // framing.
            mHost.changeTransport(AbstractTransport.Type.H4);
            mHost.init();
        }

        @Override
        public void onHostDisconnected() {
            mLogger.d(TAG, "onHostDisconnected reopen flag: " + mHost.getReopenFlag());
            try {
                // The timer is stopped before clearing, so a late timeout cannot act on a stage
                // from the lost connection.
                stopRspTimer();
                synchronized (mStageQueue) {
                    mStageQueue.clear();
                    mCurrentStage = null;
                }
            } catch (Exception e) {
                mLogger.e(e);
            }
            // Reopening happens outside the try, so it still runs if clearing the queue threw.
            if (mHost.getReopenFlag()) {
                mHost.reopen();
            }
        }

        @Override
        public void onHostWaitingConnectable() {

        }

        @Override
        public void onHostError(int code) {

        }

        @Override
        public void onHostInitialized() {
            try {
                mHost.changeTransport(AbstractTransport.Type.H4);
                // Any stage queued before initialization finished is dropped here, and
                // mCurrentStage is reset without taking the mStageQueue lock.
                mStageQueue.clear();
                mCurrentStage = null;
            } catch (Exception e) {
                mLogger.e(e);
            }
        }
    };

    private HostDataListener hostDataListener = new HostDataListener() {
        // Returns true when the packet was consumed here, either as a notification or as the
        // current stage's response, and false when it was ignored.
        @Override
        public boolean onHostPacketReceived(byte[] data) {

            synchronized (mStageQueue) {
                // Six bytes is the minimum because the id is read from bytes 4 and 5 and the event
                // type from byte 1.
                if (data == null || data.length < 6) {
                    mLogger.d(TAG, "packet too short");
                    return false;
                }

                // Combines bytes 5 and 4 into the 16-bit id that every handler and stage matches
                // against.
                int respRaceId = ByteUtils.bytesToU16(data[5], data[4]);
                byte eventType = data[1];

                // Notification checks come first, so those packets never reach the current stage
                // even while it waits for a response.
                if (handleShareModeNotify(respRaceId, data, eventType)) return true;
                if (handleDeviceNotify(respRaceId, data, eventType)) return true;
                // With no stage running, only the partner-info parse is attempted, and the packet
                // is reported as not consumed.
                if (mCurrentStage == null) {
                    handlePartnerInfo(respRaceId, data, eventType);
                    return false;
                }

                // Packets arriving before the stage has sent its request, or after it has been
                // answered, are ignored.
                if (!mCurrentStage.isWaitingResp()) {
                    mLogger.d(TAG, "mIsWaitingResp == false");
                    return false;
                }

                if (mCurrentStage != null) {
                    // The stage decides whether the id, type and payload belong to it. A mismatch
                    // leaves the timer running.
                    if (!mCurrentStage.isExpectedResp(respRaceId, eventType, data)) {
                        mLogger.d(TAG, "not the expected race ID or Type");
                        return false;
                    }

                    // The timer is cancelled before handleResp, so the timeout task cannot fire
                    // while the response is being processed.
                    stopRspTimer();
                    mCurrentStage.handleResp(respRaceId, data, eventType);

                    // Success is judged after handleResp, so the stage's parsed status decides the
                    // outcome.
                    if (mCurrentStage.isRespStatusSuccess()) {
                        mListeners.notifyAppListenersSuccess(mCurrentStage.getSimpleName());
                    } else {
                        // Returning here keeps the same stage current and does not advance the
                        // queue.
                        if (mCurrentStage.doRetry()) {
                            return true;
                        } else if (mIsStopWhenFail || mCurrentStage.isStopWhenFail()) {
                            // The timeout is reset to the default, and the stage name is saved
                            // before mCurrentStage is nulled so the listeners still get it.
                            mLogger.d(TAG, "stop when fail");
                            setRespTimeout(DEFAULT_RESP_TIMEOUT);
                            String tempCurrentStage = mCurrentStage.getSimpleName();
                            mCurrentStage = null;
                            // Drops every pending stage, so a multi-stage request such as
                            // setVaIndex does not continue past the failed step.
                            renewStageQueue();
                            mListeners.onStopped(tempCurrentStage);

                            if (mLorvevelCustomizedApiListener != null) {
                                mLorvevelCustomizedApiListener.onStopped(tempCurrentStage);
                            }

                            // The scheduler is unlocked because no further stage will send.
                            mHost.unlockScheduler("LorvevelMMI");
                            return true;
                        }
                    }

                    // Reached after success, and also after a failure that is neither retried nor
                    // stopping, so such a failure just moves on. The next stage is started while
                    // the lock is still held.
                    mCurrentStage = mStageQueue.poll();
                    if (mCurrentStage != null) {
                        mLogger.d(TAG, "mCurrentStage = " + mCurrentStage.getSimpleName());
                        mCurrentStage.start();
                    } else {
                        mLogger.d(TAG, "mCurrentStage == null");
                        // The queue is drained, so the scheduler is released for other traffic.
                        mHost.unlockScheduler("LorvevelMMI");
                    }
                }


                // Every packet that matched the current stage is reported as consumed, whatever
                // its status.
                return true;
            }
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
        }
    };

    /**
     * Handles two unsolicited packet shapes that are matched by raw byte values. Each spawns a
     * thread to call the listeners and reports the packet as consumed.
     */
    private boolean handleDeviceNotify(int respRaceId, byte[] data, int eventType) {

        if (data.length >= 10 &&
                ((data[1] == (byte) 0x5C) || (data[1] == (byte) 0x5D)) &&
                (respRaceId == 0x0901) &&
                (data[8] == (byte) 0x00)) {
            mLogger.d(TAG, "Get notify for status update from device.");
            mLogger.d(TAG, "notify packet = " + ByteUtils.byte2HexStr(data));
            // Little-endian: byte 6 is the low byte. For example, data[6]=0x34 and data[7]=0x12
            // give 0x1234.
            final int moduleId = (((data[7] & 0xFF) << 8) + (data[6] & 0xFF));
            // Listener callbacks run on a new thread, so they do not execute while the caller
            // holds the mStageQueue lock.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    mLogger.d(TAG, "notifyUpdateDeviceStatus: module id = " + moduleId + ", status code = " + data[9]);
                    mListeners.notifyUpdateDeviceStatus(moduleId, data[9]);
                }
            });
            thread.start();
            return true;
        }

        // For event 0x5D with id 0x2C86, everything from index 8 on is forwarded. A 12-byte packet
        // yields a 4-byte array, and a 9-byte packet yields 1 byte.
        if (data.length >= 9 &&
                ((data[1] == (byte) 0x5D)) &&
                (respRaceId == 0x2C86)) {
            mLogger.d(TAG, "Get notify for status update from device.");
            mLogger.d(TAG, "notify packet = " + ByteUtils.byte2HexStr(data));
            final int moduleId = (((data[7] & 0xFF) << 8) + (data[6] & 0xFF));

            Thread thread = new Thread(new Runnable() {
                public void run() {
                    byte[] returnData = Arrays.copyOfRange(data, 8, data.length);
                    mLogger.d(TAG, "notifyUpdateDeviceData: module id = " + moduleId);
                    mLogger.d(TAG, "notifyUpdateDeviceData: data = " + ByteUtils.byte2HexStr(returnData));
                    mListeners.notifyUpdateDeviceData(moduleId, returnData);
                }
            });
            thread.start();
            return true;
        }

        return false;
    }

    // parses a partner info packet that arrives while no stage is running
    private void handlePartnerInfo(int respRaceId, byte[] data, int eventType) {

        switch (respRaceId) {
            case 0x0D00:
                List<AwsPeerNode> awsPeerList = new ArrayList<>();
                // Reads (type, id) byte pairs from index 6, and the bound length-1 keeps index+1
                // in range. A 10-byte packet gives pairs at 6 and 8, while a 9-byte packet gives
                // only the pair at 6 and skips the last byte.
                for (int index = 6; index < data.length - 1; index = index + 2) {
                    AwsPeerNode node = new AwsPeerNode();
                    node.type = data[index];
                    node.id = data[index + 1];
                    awsPeerList.add(node);
                }

                AwsPeerNode partner = null;
                for (AwsPeerNode node : awsPeerList) {
                    // Only the first node with type 0x05 is taken as the partner.
                    if (node.type == 0x05) {
                        partner = node;
                        break;
                    }
                }

                if (partner == null) {
                    mLogger.d(TAG, "partner not existing");
                }
                // Called even when no partner was found, so listeners are told the partner is
                // absent and any earlier awsPeerDst is cleared.
                setAwsPeerDst(partner);

                break;
        }
    }

    /**
     * Returns true only for event 0x5D with id 0x1401 and at least 8 bytes. The event type arrives
     * as a sign-extended byte, which is fine because 0x5D is below 0x80.
     */
    private boolean handleShareModeNotify(int respRaceId, byte[] data, int eventType) {

        // share mode Notify packets
        if (eventType == 0x5D) {
            if (respRaceId == 0x1401) {
                // Packets shorter than 8 bytes fall through as unconsumed, so they can still reach
                // the current stage.
                if (data.length >= 8) {
                    mLogger.d(TAG, "isDeviceShareModeNotify");
                    // The state at byte 8 is forwarded only when byte 7 is zero and byte 8 exists.
                    // Otherwise the packet is still consumed without notifying.
                    if (data[7] == (byte) 0x00 && data.length >= 9) {
                        byte state = data[8];
                        mListeners.notifyShareModeState(state);
                    }
                } else {
                    return false;
                }

                return true;
            }
        }

        return false;
    }

    /******************************************************************************
     *
     * For continuous commands
     *
     *******************************************************************************/

    public synchronized final void startPollStageQueue() {
        // Locks both this manager and mStageQueue. When a stage is already current, newly queued
        // stages wait until a response or timeout advances the queue.
        mLogger.d(TAG, "startPollStageQueue");
        synchronized (mStageQueue) {
            if (mCurrentStage == null) {
                mCurrentStage = mStageQueue.poll();
                if (mCurrentStage != null) {
                    mCurrentStage.start();
                }
            } else {
                mLogger.d(TAG, "mCurrentStage != null");
            }
        }
    }

    /**
     * Behaves like startPollStageQueue, without the log lines.
     */
    public synchronized final void startPollStagetQueue() {
        synchronized (mStageQueue) {
            if (mCurrentStage == null) {
                mCurrentStage = mStageQueue.poll();
                if (mCurrentStage != null) {
                    mCurrentStage.start();
                }
            }
        }

    }

    /**
     * Clears pending stages only. Callers must null mCurrentStage themselves.
     */
    final public void renewStageQueue() {
        if (mStageQueue != null) {
            mStageQueue.clear();
        }
    }

    /******************************************************************************
     *
     * LorvevelMmi APIs
     *
     *******************************************************************************/

    @Override
    final public void destroy() {

        // Does not clear the queue or the current stage. It detaches this manager from the host
        // and from its own listener set under TAG.
        mLogger.d(TAG, "destroy()");
        if (mHost != null) {
            // unlock to avoid blocking the scheduler
            mHost.unlockScheduler("LorvevelMMI");
            mHost.removeHostStateListener(TAG);
            mHost.removeHostDataListener(TAG);
        }

        mListeners.removeListener(TAG);
    }

    /**
     * The new value is used only by the next startRspTimer call.
     */
    final public void setRespTimeout(int respTimeout) {
        this.respTimeout = respTimeout;
    }

    final public void addListener(String key, MmiListener listener) {
        mListeners.addListener(key, listener);
    }

    final public void removeListener(String key) {
        mListeners.removeListener(key);
    }

    /**
     * Initialized before the constructor body runs, like the other instance fields, so the host
     * listeners can use it from registration onward.
     */
    public MmiListenerManager mListeners = new MmiListenerManager();

    /**
     * Sends straight to the host, bypassing the stage queue, the response timer and the retry
     * handling.
     */
    final public void sendCommand(byte[] data) {
        mHost.send(data);
    }

    final public void setDeviceLink(int link, byte[] data) {

        MmiStage stage = new LinkDeviceCommand(this, link, data);
        mStageQueue.offer(stage);

        startPollStageQueue();
    }

    /**
     * Any target byte other than the agent id selects the relay stage.
     */
    final public void getBattery(byte target) {
        MmiStage stage;

        if (target == AgentPartnerEnum.AGENT.getId()) {
            stage = new GetBattery(this);
        } else {
            stage = new GetBatteryRelay(this);
        }

        mStageQueue.offer(stage);

        startPollStageQueue();
    }

    /**
     * AGENT queues only the local stage, PARTNER only the relay stage, and any other value queues
     * both, local first.
     */
    final public void getFwInfo(AgentPartnerEnum target) {

        MmiStage stage;

        if (target != AgentPartnerEnum.PARTNER) {
            stage = new GetFwInfoStage(this, target);
            mStageQueue.offer(stage);
        }

        if (target != AgentPartnerEnum.AGENT) {
            stage = new GetFwInfoRelayStage(this, target);
            mStageQueue.offer(stage);
        }

        startPollStageQueue();
    }

    final public void getFwVersion(AgentPartnerEnum target) {

        MmiStage stage = new MmiStageGetFwVersion(this, target);
        mStageQueue.offer(stage);

        startPollStageQueue();
    }

    final public void getGameModeState() {

        MmiStage stage = new MmiStageGetGameModeState(this);
        mStageQueue.offer(stage);

        startPollStagetQueue();
    }

    final public void setGameModeState(boolean state) {

        MmiStage stage = new MmiStageSetGameModeState(this, state);
        mStageQueue.offer(stage);

        startPollStagetQueue();
    }

    final public void getAutoPlayPauseStatus() {

        MmiStage stage = new GetIrOnOff(this);
        mStageQueue.offer(stage);

        startPollStageQueue();
    }

    final public void setAutoPlayPauseStatus(boolean state) {

        MmiStage stage = new IrOnOffStage(this, state);
        mStageQueue.offer(stage);

        startPollStageQueue();
    }

    /**
     * With both flags false nothing is queued, but polling still starts any stage already pending.
     */
    final public void getAntennaInfo(boolean isAgent, boolean isPartner) {
        if (isAgent) {
            MmiStage stage = new AntennaInfoStage(this);
            mStageQueue.offer(stage);
        }

        if (isPartner) {
            MmiStage stage = new RelayAntennaInfoStage(this);
            mStageQueue.offer(stage);
        }

        startPollStagetQueue();
    }

    final public void getPassThruGain() {

        MmiStage stage = new PassThruGainStage(this);
        mStageQueue.offer(stage);

        startPollStagetQueue();
    }

    /**
     * Affects failures from now on, including those of stages already queued.
     */
    final public void setMgrStopWhenFail(boolean isStop) {
        this.mIsStopWhenFail = isStop;
    }

    final public void setPairingModeState(boolean state) {

        MmiStage stage = new SetPairingModeStateStage(this, state);
        mStageQueue.offer(stage);

        startPollStageQueue();
    }

    final public void getPairingModeState() {

        MmiStage stage = new PairingModeStateStage(this);
        mStageQueue.offer(stage);

        startPollStageQueue();
    }

    final public void getVaIndex(boolean isAgent, boolean isPartner) {
        if (isAgent) {
            MmiStage stage = new VaIndexStage(this);
            mStageQueue.offer(stage);
        }

        if (isPartner) {
            MmiStage stage = new RelayVaIndexStage(this);
            mStageQueue.offer(stage);
        }
        startPollStageQueue();
    }

    /**
     * The order matters: the setter stages come first, then the 0xF2EA reload for the partner,
     * then the local reload. With isPartner true, four stages are queued; with false, two.
     */
    final public void setVaIndex(byte vaIndex, boolean isPartner) {
        if (isPartner) {
            MmiStage stage = new SetVaIndex(this, vaIndex);
            mStageQueue.offer(stage);
        }

        MmiStage stage = new SetVaIndexStage(this, vaIndex);
        mStageQueue.offer(stage);
        if (isPartner) {
            MmiStage stageReload = new RelayReloadNvStage(this, (short) 0xF2EA);
            mStageQueue.offer(stageReload);
        }
        MmiStage stageLocalReload = new ReloadNvStage(this, (short) 0xF2EA);
        mStageQueue.offer(stageLocalReload);

        startPollStageQueue();
    }

    final public void checkPartnerExistence() {
        MmiStage stage = new MmiStageGetPartnerInfo(this);
        mStageQueue.offer(stage);
        startPollStagetQueue();
    }

    /**
     * The role byte is passed through to the stage unchanged.
     */
    final public void sendCustomCommand(byte[] data, byte role) {

        MmiStage stage = new CustomCommandStage(this, data, role);
        mStageQueue.offer(stage);
        startPollStageQueue();
    }

    final public void setAncPassThruGain(short passThruGain) {
        MmiStage stage = new SetAncPassThruGainCommand(this, passThruGain);
        mStageQueue.offer(stage);
        startPollStagetQueue();
    }

    final public void getAncData() {
        MmiStage stage = new ReadAncNvStage(this);
        mStageQueue.offer(stage);
        startPollStageQueue();
    }

    /**
     * Queues stages but does not start polling. They run only after a later request starts the
     * poll or a response advances the queue.
     */
    final public void saveAncData(byte[] byteArray, boolean isDualConnection) {

        // The length is cast to short, so arrays over 32767 bytes wrap. For example, 40000 becomes
        // -25536.
        MmiStage stage4 = new MmiStageSaveAncLength(this, (short) byteArray.length);
        mStageQueue.offer(stage4);

        MmiStage stage5 = new WriteNvStage(this, 0xE1E0, byteArray, 0x03);
        mStageQueue.offer(stage5);

        // For a dual connection, the partner info is fetched before the relay length and data
        // stages, in that order.
        if (isDualConnection) {
            MmiStage stage6 = new MmiStageGetPartnerInfo(this);
            mStageQueue.offer(stage6);

            MmiStage stage7 = new MmiStageRelaySaveAncLength(this, (short) byteArray.length);
            mStageQueue.offer(stage7);

            MmiStage stage8 = new MmiStageRelaySaveAncData(this, 0xE1E0, byteArray, 0x03);
            mStageQueue.offer(stage8);
        }


    }

    final public void getAncStatus() {
        MmiStage stage = new AncStatusStage(this);
        mStageQueue.offer(stage);
        startPollStagetQueue();
    }

    final public void turnAncOn(byte path) {
        MmiStage stage = new AncTurnOnStage(this, path);
        mStageQueue.offer(stage);
        startPollStagetQueue();
    }

    final public void turnAncOn(byte path, byte passThruVolume) {
        MmiStage stage = new AncTurnOnStage(this, path, passThruVolume);
        mStageQueue.offer(stage);
        startPollStagetQueue();
    }

    final public void turnAncOff() {
        MmiStage stage = new AncOffStage(this);
        mStageQueue.offer(stage);
        startPollStagetQueue();
    }

    final public void doLeakageDetection(boolean state) {
        MmiStage stage = new LeakageDetectionStage(this, state);
        mStageQueue.offer(stage);
        startPollStageQueue();
    }

    final public void findMe(byte role, byte longVibration, byte shortVibration) {
        MmiStage stage = new FindMeStage(this, role, longVibration, shortVibration);
        mStageQueue.offer(stage);
        startPollStageQueue();
    }

    final public void getLinkHistory() {
        MmiStage stage = new GetLinkHistory(this);
        mStageQueue.offer(stage);
        startPollStageQueue();
    }

    /**
     * Local stage first, then relay. With both flags false, only polling of already pending stages
     * happens.
     */
    final public void getKeyMap(boolean target1, boolean target2) {

        if (target1) {
            MmiStage stage = new GetKeyActionFromRamStage(this);
            mStageQueue.offer(stage);
        }

        if (target2) {
            MmiStage stage2 = new GetKeyActionFromRamRelay(this);
            mStageQueue.offer(stage2);
        }

        startPollStageQueue();
    }

    final public void setKeyMap(boolean target1, boolean target2) {

        if (target1) {
            MmiStage stage = new SetKeyActionToRamStage(this);
            mStageQueue.offer(stage);
        }

        if (target2) {
            MmiStage stage2 = new SetKeyActionToRamRelayStage(this);
            mStageQueue.offer(stage2);
        }

        startPollStageQueue();
    }

    /**
     * For each side, the default name is read before the user name. AGENT reads only local names,
     * PARTNER only relay names, and any other value reads both.
     */
    final public void getClassicDeviceName(AgentPartnerEnum target) {

        if (target != AgentPartnerEnum.PARTNER) {
            mStageQueue.offer(new GetDefaultDeviceNameCommand(this));
            mStageQueue.offer(new GetUserDeviceNameCommand(this));
        }

        if (target != AgentPartnerEnum.AGENT) {
            mStageQueue.offer(new GetDefaultDeviceNameRelayCommand(this));
            mStageQueue.offer(new GetUserDeviceNameRelayCommand(this));
        }

        startPollStageQueue();
    }

    final public void getA2dpInfo() {

        mStageQueue.offer(new A2dpInfoStage(this));

        startPollStageQueue();
    }

    /**
     * The default-name stage is always queued, and the user-name stage only when setPartner is
     * true.
     */
    final public void setClassicDeviceName(String name, boolean setPartner) {

        try {

            mStageQueue.offer(new SetDefaultDeviceNameCommand(this, name));

            if (setPartner) {
                mStageQueue.offer(new SetUserDeviceNameCommand(this, name));
            }

            startPollStageQueue();
        } catch (Exception e) {
            // Any exception while queuing is reported as a stop under a fixed name, on a new
            // thread rather than the caller's.
            new Thread(new Runnable() {
                public void run() {
                    mListeners.onStopped("MmiStageSetClassicDeviceName");
                }
            }).start();
        }
    }

    final public void setShareMode(boolean state) {

        mStageQueue.offer(new SetShareModeStage(this, state));

        startPollStageQueue();
    }

    /**
     * No device command is sent; the value goes straight to the listeners.
     */
    final public void setAgentIsRight(boolean isAgentRight) {
        mListeners.notifyAgentIsRight(isAgentRight);
    }

    final public void getShareModeState() {
        mStageQueue.offer(new ShareModeStage(this));
        startPollStageQueue();
    }

    /**
     * The three stages run in the order queued.
     */
    final public void getFieldTrialRelatedNV() {

        mStageQueue.offer(new GetA2dpParam(this));
        mStageQueue.offer(new GetLmpFeaturesPage0Stage(this));
        mStageQueue.offer(new GetA2dpSinkLatency(this));
        startPollStageQueue();
    }

    /**
     * The agent reset is always queued before the partner reset, whatever the parameter order.
     */
    final public void reset(boolean partner, boolean agent) {

        if (agent) {
            mStageQueue.offer(new ResetStage(this));
        }

        if (partner) {
            mStageQueue.offer(new ResetRelayCommand(this));
        }

        startPollStagetQueue();
    }

    final public void getDeviceType() {
        mStageQueue.offer(new GetDeviceTypeStage(this));
        startPollStagetQueue();
    }

    final public void checkAgentChannel() {
        mStageQueue.offer(new GetAudioChannelCommand(this));
        startPollStageQueue();
    }

    /**
     * An empty list returns early and leaves the previous customized listener in place. Otherwise
     * the listener is replaced and every stage is queued under the same lock, so no stage can
     * start before all are queued.
     */
    final public void startCustomizedMmiStages(@NonNull LinkedList<BaseMmiStage> stageList, @NonNull MmiStateListener listener) {

        if (stageList.isEmpty()) {
            mLogger.d(TAG, "stageList.isEmpty()");
            return;
        }

        synchronized (mStageQueue) {
            mLorvevelCustomizedApiListener = listener;

            for (MmiStage stage : stageList) {
                mStageQueue.offer(stage);
            }
        }

        // Polling starts outside the lock. If a stage is already running, these stages wait behind
        // it.
        startPollStageQueue();
    }

    final public AwsPeerNode getAwsPeerDst() {
        return awsPeerDst;
    }

    /**
     * Every call notifies the listeners, including when the value is unchanged.
     */
    final public void setAwsPeerDst(AwsPeerNode awsPeerDst) {
        this.awsPeerDst = awsPeerDst;
        if (awsPeerDst != null) {
            mListeners.notifyPartnerExisting(true);
        } else {
            mListeners.notifyPartnerExisting(false);
        }
    }
}
