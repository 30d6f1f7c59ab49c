/*
 * Drives a hearing-aid device through a queue of HaStage commands and also offers NativeHa
 * gain-table conversions. Each public get or set command offers one or more stages to stageQueue
 * and calls startPollStageQueue, which starts the head stage only when no stage is current.
 * Replies arrive through hostDataListener, which, under stageLock, feeds a matching packet to
 * currentStage, reports success, retries or stops, and then polls and starts the next stage.
 * RspTimeoutTask does the same work when a reply is late. Pipeline state is guarded by stageLock
 * and the timer fields by timerLock, and the LinkerHost scheduler is released under the name
 * "LorvevelHA" when the pipeline empties or is abandoned.
 */
package com.lorvevel.libha;

import com.lorvevel.libNativeHa.NativeHa;
import com.lorvevel.libbase.manager.HaMgrInterface;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libha.calc.ChannelSettings;
import com.lorvevel.libha.calc.GainCalculator;
import com.lorvevel.libha.stage.GetAeaSettingStage;
import com.lorvevel.libha.stage.GetBeamformingSetting;
import com.lorvevel.libha.stage.HaStage;
import com.lorvevel.libha.stage.HaStageGetAfcSetting;
import com.lorvevel.libha.stage.HaStageGetAudiogram;
import com.lorvevel.libha.stage.HaStageGetAudiogramRelay;
import com.lorvevel.libha.stage.GetHearThroughMode;
import com.lorvevel.libha.stage.GetHearThroughSwitchOnOff;
import com.lorvevel.libha.stage.GetHearingTestModeOnOff;
import com.lorvevel.libha.stage.GetHowlingDetectionSetting;
import com.lorvevel.libha.stage.GetInearDetectionOnOff;
import com.lorvevel.libha.stage.GetInrSetting;
import com.lorvevel.libha.stage.GetLevelSyncSwitch;
import com.lorvevel.libha.stage.GetLevelIndex;
import com.lorvevel.libha.stage.GetMicControlChannel;
import com.lorvevel.libha.stage.GetMixModeSetting;
import com.lorvevel.libha.stage.GetLevelModeMaxCount;
import com.lorvevel.libha.stage.GetMpoAdjustmentSettingStage;
import com.lorvevel.libha.stage.GetPuretoneGeneratorStage;
import com.lorvevel.libha.stage.HaStageGetVolumeSyncSwitch;
import com.lorvevel.libha.stage.HaStageGetVolumeIndex;
import com.lorvevel.libha.stage.GetModeIndexStage;
import com.lorvevel.libha.stage.GetSpeakerRefTableStage;
import com.lorvevel.libha.stage.GetSpecificModeTableStage;
import com.lorvevel.libha.stage.GetTestModeStatusStage;
import com.lorvevel.libha.stage.GetTuningModeStatusStage;
import com.lorvevel.libha.stage.GetUserEqGainStage;
import com.lorvevel.libha.stage.GetUserEqSwitchStage;
import com.lorvevel.libha.stage.GetVividPtAfcSettingStage;
import com.lorvevel.libha.stage.GetVividPtLdnrSettingStage;
import com.lorvevel.libha.stage.HaStageGetWnrOnOff;
import com.lorvevel.libha.stage.HaStagePrepareAudiogram;
import com.lorvevel.libha.stage.HaStageRestoreSetting;
import com.lorvevel.libha.stage.SetAudiogramRelay;
import com.lorvevel.libha.stage.SetAudiogram;
import com.lorvevel.libha.stage.SetAeaSetting;
import com.lorvevel.libha.stage.SetAfcSetting;
import com.lorvevel.libha.stage.SetBeamformingSetting;
import com.lorvevel.libha.stage.SetHearThroughMode;
import com.lorvevel.libha.stage.SetHearThroughSwitchOnOff;
import com.lorvevel.libha.stage.SetHearingTestModeOnOff;
import com.lorvevel.libha.stage.SetHowlingDetectionSetting;
import com.lorvevel.libha.stage.SetInearDetectionOnOff;
import com.lorvevel.libha.stage.SetInrSetting;
import com.lorvevel.libha.stage.SetLevelSyncSwitchStage;
import com.lorvevel.libha.stage.SetLevelIndexStage;
import com.lorvevel.libha.stage.SetMicControlChannelStage;
import com.lorvevel.libha.stage.SetMixModeSettingStage;
import com.lorvevel.libha.stage.SetModeIndexStage;
import com.lorvevel.libha.stage.SetMpoAdjustmentStage;
import com.lorvevel.libha.stage.SetHaMuteStage;
import com.lorvevel.libha.stage.SetPuretoneGeneratorStage;
import com.lorvevel.libha.stage.SetVolumeSyncSwitch;
import com.lorvevel.libha.stage.SetVolumeIndex;
import com.lorvevel.libha.stage.SetSpecificModeTableStage;
import com.lorvevel.libha.stage.SetTestModeStatusStage;
import com.lorvevel.libha.stage.HaStageSetTuningModeStatus;
import com.lorvevel.libha.stage.HaStageSetUserEQGain;
import com.lorvevel.libha.stage.HaStageSetUserEQSwitch;
import com.lorvevel.libha.stage.HaStageSetVividPtAfcSetting;
import com.lorvevel.libha.stage.HaStageSetVividPtLdnrSetting;
import com.lorvevel.libha.stage.SetWnrOnOff;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler.TxData;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs hearing-aid commands as a queue of HaStage objects, one at a time. currentStage is the
 * stage whose response is awaited; the next stage starts only once that response is handled,
 * retried out or stopped. Whoever empties the pipeline or abandons it calls
 * host.unlockScheduler("LorvevelHA").
 */
public class LorvevelHaMgr implements HaMgrInterface {
    private static final String logTag = "LorvevelHaMgr";

    /**
     * Reply wait in milliseconds that each new manager starts with; RspTimeoutTask and the
     * stop-on-fail path also restore respTimeout to it. It is static and public, so changing it
     * affects every manager created or reset afterwards.
     */
    public static int defaultRespTimeout = 2000;
    /**
     * Partner destination chosen by handlePartnerPacket; it is set to null when a partner-list
     * packet holds no node of type 0x05.
     */
    private AwsPeerNode awsPeerDst;
    LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * Stages waiting to run, in the order the public methods offered them. Offers happen without
     * any lock, while polls happen under stageLock.
     */
    protected Queue<HaStage> stageQueue = new ConcurrentLinkedQueue<>();
    /**
     * Stage whose reply is awaited, or null when the pipeline is idle; read and replaced under
     * stageLock by the packet listener, the timeout task, startPollStageQueue and
     * onHostInitialized.
     */
    private HaStage currentStage;
    private int respTimeout = defaultRespTimeout;
    /**
     * Manager-wide stop-on-fail flag: a failure stops the pipeline when either this flag or the
     * stage's own isStopWhenFail() is true.
     */
    private boolean stopWhenFail = false;
    /**
     * Milliseconds a caller waits for stageLock after an immediate tryLock fails; rspLockTimeout
     * plays the same role for timerLock.
     */
    private final int stageLockTimeout = 5000;
    private final int rspLockTimeout = 3000;

    /**
     * Timer and task of the pending reply timeout; startRspTimer replaces both and stopRspTimer
     * cancels them.
     */
    private Timer rspTimer;
    private TimerTask rspTimerTask;
    String mgrName;

    /**
     * stageLock serialises pipeline transitions and timerLock covers only the timer fields; the
     * packet listener calls stopRspTimer while it holds stageLock, so timerLock is taken inside
     * it.
     */
    ReentrantLock stageLock = new ReentrantLock();
    ReentrantLock timerLock = new ReentrantLock();

    /**
     * Receives the success, timeout, stop and device-data notifications that this manager raises.
     */
    public HaListenerManager listenerMgr;
    LinkerHost host;
    private LinkParam linkParam;

    /**
     * Seven entries by default; the gain converters pass its length to NativeHa.initial.
     */
    private int[] eqFreqs = new int[]{125, 250, 500, 1000, 2000, 3000, 8000};
    /**
     * Sixteen entries by default; its length is passed to NativeHa.initial, and convertGain50to16
     * also uses them as its output keys.
     */
    private int[] audiogramFreqs = new int[]{0, 250, 500, 750, 1000, 1250, 1500, 2000, 2500, 3000, 3500, 4000, 5000, 6000, 8000, 12000};

    /*
     * Fires when a stage gets no response in time.
     * if currentStage == null, just reset currentStage to null.
     */
    class RspTimeoutTask extends TimerTask {
        /**
         * Runs on the Timer thread respTimeout ms after startRspTimer unless it has been
         * cancelled. Under stageLock it either lets the stage retry, leaving it current, or drops
         * the pending stages, releases the scheduler and notifies listeners.
         */
        @Override
        public final void run() {
            logger.d(logTag, "RspTimeoutTask()");
            // The default is restored before any checks, so a custom value set with setRespTimeout
            // covers only one wait.
            setRespTimeout(defaultRespTimeout);
            try {
                // Tries an immediate lock first and then waits up to stageLockTimeout ms; if both
                // attempts fail, this timeout is not handled.
                if (stageLock.tryLock() || stageLock.tryLock(stageLockTimeout, TimeUnit.MILLISECONDS)) {
                    rspTimer = null;
                    if (currentStage == null) {
                        currentStage = null;
                        // With no current stage there is nothing to retry, so only the scheduler
                        // lock is released.
                        host.unlockScheduler("LorvevelHA");
                        return;
                    }

                    String stageName = currentStage.getSimpleName();
                    logger.d(logTag, stageName + ": RspTimeoutTask");
                    // When doRetry() returns true the stage stays currentStage and this task ends
                    // without touching the queue.
                    boolean isRetry = currentStage.doRetry();
                    if (!isRetry) {
                        // Unlike a failed reply without stop-on-fail, a timeout that is not
                        // retried discards every queued stage, so the later stages of the same
                        // batch never run.
                        renewStageQueue();

                        // Read before currentStage is cleared, because the flag is taken from the
                        // stage itself.
                        boolean isStopWhenFail = currentStage.isStopWhenFail();
                        currentStage = null;
                        host.unlockScheduler("LorvevelHA");
                        // With neither flag set, listeners get onResponseTimeout(); otherwise they
                        // get onStopped with the stage name captured above.
                        if (!isStopWhenFail && !stopWhenFail) {
                            logger.d(logTag, "gLorvevelHaListenerMgr.onResponseTimeout()");
                            listenerMgr.onResponseTimeout();
                        } else {
                            logger.d(logTag, "doRetry() return false, stop");
                            logger.d(logTag, "gLorvevelHaListenerMgr.onStopped()");
                            listenerMgr.onStopped(stageName);
                        }
                    }
                }
            } catch (Exception e) {
                logger.e(e);
            } finally {
                stageLock.unlock();
            }
        }
    }

    /**
     * Registers this manager's state and data listeners on the host under the key "LorvevelHaMgr",
     * and destroy removes them by the same key. This form starts with no HaListener, so results
     * reach no one until addListener is called.
     */
    public LorvevelHaMgr(String mgrName, LinkerHost host, LinkParam linkParam) {
        listenerMgr = new HaListenerManager();
        this.mgrName = mgrName;
        this.host = host;
        this.host.addHostStateListener("LorvevelHaMgr", hostStateListener);
        this.host.addHostDataListener("LorvevelHaMgr", hostDataListener);
        this.linkParam = linkParam;
    }

    /**
     * Same as the other constructor, but also registers haListener under the invoker name
     * "LorvevelHaMgr", which removeListener("LorvevelHaMgr") would drop.
     */
    public LorvevelHaMgr(String mgrName, LinkerHost host, HaListener haListener, LinkParam linkParam) {
        this.mgrName = mgrName;

        listenerMgr = new HaListenerManager();
        listenerMgr.addListener("LorvevelHaMgr", haListener);

        this.host = host;
        this.host.addHostStateListener("LorvevelHaMgr", hostStateListener);
        this.host.addHostDataListener("LorvevelHaMgr", hostDataListener);
        this.linkParam = linkParam;
    }

    /**
     * Receives packets from the host. Device-data packets are consumed first, and partner-list
     * packets update awsPeerDst and then still go through the stage checks. Returns false when no
     * stage is current, when the stage is not waiting, or when the packet is not its expected
     * reply; returns true once a reply is handled, when stageLock cannot be taken, and on any
     * exception.
     */
    private HostDataListener hostDataListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            try {
                if (!stageLock.tryLock() && !stageLock.tryLock(stageLockTimeout, TimeUnit.MILLISECONDS)) {
                    return true;
                }
                // Bytes 4 and 5 form the 16-bit race ID and byte 1 is the packet type. A packet
                // shorter than six bytes throws here, and the catch below then returns true.
                int raceId = ByteUtils.bytesToU16(packet[5], packet[4]);
                byte type = packet[1];

                if (handleDeviceDataPacket(raceId, packet, type)) {
                    return true;
                }
                // Its result is ignored, so a partner-list packet can still be matched against the
                // current stage below.
                handlePartnerPacket(raceId, packet, type);
                if (currentStage == null) {
                    return false;
                }

                boolean isWaitingResp = currentStage.isWaitingResp();

                if (!isWaitingResp) {
                    logger.d(logTag, "mIsWaitingResp == false");
                    return false;
                }

                logger.d(logTag, "packet: " + ByteUtils.byte2HexStr(packet));

                if (!currentStage.isExpectedResp(raceId, type, packet)) {
                    logger.d(logTag, "not the expected race ID or Type");
                    return false;
                }

                // The timeout is cancelled for every matched reply, whether that reply succeeds,
                // fails or leads to a retry.
                stopRspTimer();

                currentStage.handleResp(raceId, packet, type);
                if (currentStage.isRespStatusSuccess()) {
                    listenerMgr.notifyAppListenersSuccess(currentStage.getSimpleName());
                } else {
                    // A failed reply that is retried leaves this stage current and returns without
                    // polling the queue.
                    if (currentStage.doRetry()) {
                        return true;
                    }
                    // Stops only when the manager flag or the stage flag is set. Otherwise a
                    // failed stage that is not retried falls through, and the next queued stage
                    // starts as if it had succeeded, without a success notification.
                    if (stopWhenFail || currentStage.isStopWhenFail()) {
                        logger.d(logTag, "stop when fail");
                        setRespTimeout(defaultRespTimeout);
                        // The name is read before the stage is cleared; pending stages are then
                        // dropped and the scheduler released before onStopped is sent.
                        String stageName = currentStage.getSimpleName();
                        renewStageQueue();
                        currentStage.isCustomizedStage();
                        currentStage = null;
                        host.unlockScheduler("LorvevelHA");

                        logger.d(logTag, "gLorvevelHaListenerMgr.onStopped()");
                        listenerMgr.onStopped(stageName);
                        return true;
                    }
                }
                // Advances the pipeline: the next queued stage becomes current and is started
                // while stageLock is still held. When the queue is empty the scheduler is released
                // and the pipeline stays idle until startPollStageQueue runs again.
                currentStage = stageQueue.poll();

                if (currentStage != null) {
                    logger.d(logTag, "mCurrentStage = " + currentStage.getSimpleName());
                    currentStage.start();
                } else {
                    logger.d(logTag, "mCurrentStage == null");
                    host.unlockScheduler("LorvevelHA");
                }
                return true;
            } catch (Exception e) {
                logger.e(e);
                return true;
            } finally {
                stageLock.unlock();
            }
        }

        @Override
        public void onHostScheduleTimeout(TxData txData) {

        }
    };

    /**
     * Claims packets of type 0x5D with race ID 0x2C87 and at least nine bytes. Bytes 6 and 7 give
     * the ID passed on, and everything from byte 8 on is copied as the payload, so a 12-byte
     * packet yields a 4-byte payload.
     */
    private boolean handleDeviceDataPacket(int raceId, byte[] packet, int type) {
        if (packet.length >= 9 && packet[1] == 0x5D && (raceId == 0x2C87)) {
            //musicId + 700
            int musicId = ByteUtils.bytesToU16(packet[7], packet[6]);

            int len = packet.length - 8;
            byte[] data = new byte[len];
            System.arraycopy(packet, 8, data, 0, packet.length - 8);

            listenerMgr.notifyUpdateDeviceData(musicId + 700, data);
            return true;
        }
        return false;
    }

    /**
     * Treats type 0x5B or 0x5D packets with race ID 0x0D00 as a list of (type, id) byte pairs
     * starting at byte 6. The bound length - 1 keeps i + 1 in range and ignores a trailing odd
     * byte: a 10-byte packet gives pairs at 6 and 8, a 9-byte packet only at 6. The first node of
     * type 0x05 becomes awsPeerDst; if there is none, awsPeerDst is set to null, replacing any
     * earlier partner.
     */
    private boolean handlePartnerPacket(int raceId, byte[] packet, int type) {
        if (!(type == 0x5B || type == 0x5D) || raceId != 0x0D00)
            return false;
        List<AwsPeerNode> peerList = new ArrayList<AwsPeerNode>();
        for (int i = 6; i < packet.length - 1; i += 2) {
            AwsPeerNode aNode = new AwsPeerNode();
            aNode.type = packet[i];
            aNode.id = packet[i + 1];
            peerList.add(aNode);
        }
        AwsPeerNode dstPeer = null;
        for (AwsPeerNode node : peerList) {
            if (node.type == 0x05) {
                dstPeer = node;
                break;
            }
        }
        if (dstPeer == null) {
            logger.d(logTag, "partner not existing");
        } else {
            logger.d(logTag, "partner found");
        }

        this.setAwsPeerDst(dstPeer);
        return true;
    }

    private HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostConnected() {

        }

        @Override
        public void onHostInitialized() {
            // After the transport switches to H4, pending and current stages are discarded with no
            // listener callback and no scheduler unlock. The reply timer is not stopped here; if
            // it fires later, it finds no current stage and only releases the scheduler.
            host.changeTransport(AbstractTransport.Type.H4);

            try {
                if (stageLock.tryLock() || stageLock.tryLock(stageLockTimeout, TimeUnit.MILLISECONDS)) {
                    stageQueue.clear();
                    currentStage = null;
                }
            } catch (Exception e) {
                logger.e(e);
            } finally {
                stageLock.unlock();
            }
        }

        @Override
        public void onHostWaitingConnectable() {

        }

        @Override
        public void onHostDisconnected() {
            logger.d(logTag, "onHostDisconnected reopen flag: " + host.getReopenFlag());
            // Only the timer is cancelled; currentStage and the queue are kept, so
            // startPollStageQueue starts nothing new until currentStage is cleared, as
            // onHostInitialized does. The host reopens only when its reopen flag is set.
            stopRspTimer();
            if (host.getReopenFlag()) {
                host.reopen();
            }
        }

        @Override
        public void onHostError(int error) {

        }
    };

    public final void addListener(String invokerName, HaListener haListener) {
        listenerMgr.addListener(invokerName, haListener);
    }

    /**
     * Builds a GainCalculator from the two arrays and returns its level and gains as a two-element
     * Object array, level first, which callers must cast.
     */
    public final Object[] calHaCompensationInfo(int[] XData, int[] BandGain) {
        GainCalculator cal = new GainCalculator(XData, BandGain);
        return new Object[]{cal.getLevel(), cal.getGains()};
    }

    /**
     * Makes two native calls. The first takes the audiogram and writes the left and right table
     * lengths into the one-element arrays, and the second fills tables of exactly those lengths.
     * Returns {left, right}, or null if either call fails.
     */
    public final int[][] calculateHlcWithFakePrescription(int[] frequency, double[] fakeAudiogram) {
        int[] leftLength = new int[1], rightLength = new int[1];

        boolean success = NativeHa.setHearingTestAudiogram(frequency, frequency.length, fakeAudiogram, leftLength, rightLength);

        if(!success) {
            logger.e(logTag, "!!! setHearingTestAudiogram return null !!!, success=" + success);
            return null;
        }

        int[] leftGainTable = new int[leftLength[0]], rightGainTable = new int[rightLength[0]];

        success = NativeHa.getHearingTestHLCTable(leftGainTable, leftGainTable.length, rightGainTable, rightGainTable.length);

        if(!success) {
            logger.e(logTag, "!!! getHearingTestHLCTable return null !!!, success=" + success);
            return null;
        }

        return new int[][] {leftGainTable, rightGainTable};
    }

    /**
     * The TreeMap orders entries by key, so values enter the native input in ascending key order
     * whatever the HashMap order; the keys are not used otherwise. Up to 16 entries fit: fewer
     * leave the rest of the input at 0, and more throw ArrayIndexOutOfBoundsException to the
     * caller. Output keys are i * 250, so the 50 values land at 0, 250, …, 12250, with index 4 at
     * 1000. Returns null if initial or the conversion fails.
     */
    public final HashMap<Integer, Integer> convertGain16to50(HashMap<Integer, Integer> map) {
        TreeMap<Integer, Integer> treeMap = new TreeMap<>();
        treeMap.putAll(map);

        // Native instance 0 is set up with the current audiogram and EQ frequency tables and the
        // bounds -32 and 32; setHaEQUtilsFreqs can change those tables between calls.
        boolean success = NativeHa.initial(0, audiogramFreqs, audiogramFreqs.length, eqFreqs, eqFreqs.length, -32, 32);
        if(!success)
            return null;

        double[] input16Gain = new double[16];
        int[] output50Gain = new int[50];

        Iterator<Map.Entry<Integer, Integer>> iterator = treeMap.entrySet().iterator();

        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            input16Gain[i] = entry.getValue();
            i++;
        }

        int code = NativeHa.convertGain16to50(0, input16Gain, 16, output50Gain, 50);
        if(code != 0)
            return null;
        NativeHa.destroy(0);

        HashMap<Integer, Integer> map50 = new HashMap<>();
        for (i = 0; i < 50; i++) {
            map50.put(i * 250, output50Gain[i]);
        }

        return map50;
    }

    /**
     * Takes up to 50 values in ascending key order, with fewer leaving zeros and more throwing.
     * Each of the 16 doubles is truncated toward zero by the int cast, so -3.7 becomes -3, and
     * keyed by audiogramFreqs; with the default table the first value goes under 0 and the last
     * under 12000. If audiogramFreqs has fewer than 16 entries, only that many are returned.
     */
    public final HashMap<Integer, Integer> convertGain50to16(HashMap<Integer, Integer> map) {
        TreeMap<Integer, Integer> treeMap = new TreeMap<>();
        treeMap.putAll(map);

        boolean success = NativeHa.initial(0, audiogramFreqs, audiogramFreqs.length, eqFreqs, eqFreqs.length, -32, 32);
        if(!success)
            return null;

        int[] input50Gain = new int[50];
        double[] output16Gain = new double[16];

        Iterator<Map.Entry<Integer, Integer>> iterator = treeMap.entrySet().iterator();

        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            input50Gain[i] = entry.getValue();
            i++;
        }

        int code = NativeHa.convertGain50to16(0, input50Gain, 50, output16Gain, 16);
        if(code != 0)
            return null;
        NativeHa.destroy(0);

        HashMap<Integer, Integer> map16 = new HashMap<>();
        for (i = 0; i < Math.min(16, audiogramFreqs.length); i++) {
            map16.put(audiogramFreqs[i], (int)(output16Gain[i]));
        }

        return map16;
    }

    /**
     * Works like convertGain16to50, but takes at most seven inputs in ascending key order and uses
     * the same i * 250 output keys.
     */
    public final HashMap<Integer, Integer> convertGain7to50(HashMap<Integer, Integer> map) {
        TreeMap<Integer, Integer> treeMap = new TreeMap<>();
        treeMap.putAll(map);

        boolean success = NativeHa.initial(0, audiogramFreqs, audiogramFreqs.length, eqFreqs, eqFreqs.length, -32, 32);
        if(!success)
            return null;

        double[] input7Gain = new double[7];
        int[] output50Gain = new int[50];

        Iterator<Map.Entry<Integer, Integer>> iterator = treeMap.entrySet().iterator();

        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            input7Gain[i] = entry.getValue();
            i++;
        }

        int code = NativeHa.convertGain7to50(0, input7Gain, 7, output50Gain, 50);
        if(code != 0)
            return null;
        NativeHa.destroy(0);

        HashMap<Integer, Integer> map50 = new HashMap<>();
        for (i = 0; i < 50; i++) {
            map50.put(i * 250, output50Gain[i]);
        }

        return map50;
    }

    /**
     * Cancels the timer, releases the scheduler, unregisters both host listeners and drops all
     * HaListeners; the stage queue and currentStage are left as they are. An exception is logged,
     * and the remaining steps are skipped.
     */
    @Override
    public final void destroy() {
        logger.d(logTag, "destroy()");
        try {
            this.stopRspTimer();
            if(host != null) {
                host.unlockScheduler("LorvevelHA");
                host.removeHostStateListener("LorvevelHaMgr");
                host.removeHostDataListener("LorvevelHaMgr");
            }
            listenerMgr.clearListener();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Offers the stage and calls startPollStageQueue; the other single-stage commands below follow
     * the same pattern. If a stage is already current, the new one runs only after those queued
     * before it.
     */
    public final void getAeaSetting() {
        stageQueue.offer(new GetAeaSettingStage(this));
        startPollStageQueue();
    }

    public final void getAfcSetting() {
        stageQueue.offer(new HaStageGetAfcSetting(this));
        startPollStageQueue();
    }

    public final AwsPeerNode getAwsPeerDst() {
        return this.awsPeerDst;
    }

    public final void getBeamformingSetting() {
        stageQueue.offer(new GetBeamformingSetting(this));
        startPollStageQueue();
    }

    /**
     * The three stages run in this order; a timeout that is not retried in any of them clears the
     * queue, so the later ones are dropped.
     */
    public final void getHaAudiogramInfo() {
        stageQueue.offer(new HaStagePrepareAudiogram(this));
        stageQueue.offer(new HaStageGetAudiogram(this));
        stageQueue.offer(new HaStageGetAudiogramRelay(this));
        startPollStageQueue();
    }

    /**
     * GetLevelModeMaxCount runs before GetModeIndexStage.
     */
    public final void getHaRunningModeIndex() {
        stageQueue.offer(new GetLevelModeMaxCount(this));
        stageQueue.offer(new GetModeIndexStage(this));
        startPollStageQueue();
    }

    /**
     * Offers one stage per entry, in array order; an empty array offers nothing, so
     * startPollStageQueue has no stage to start.
     */
    public final void getHaSpecificModeTable(int[] specificModes) {
        for (int i = 0; i < specificModes.length; i++) {
            stageQueue.offer(new GetSpecificModeTableStage(this, specificModes[i]));
        }
        startPollStageQueue();
    }

    /**
     * Runs five reads in a fixed order: the mode max count first, then the level pair and the
     * volume pair, each with its sync switch read before its index.
     */
    public final void getHaVolumeLevelSetting() {
        stageQueue.offer(new GetLevelModeMaxCount(this));
        stageQueue.offer(new GetLevelSyncSwitch(this));
        stageQueue.offer(new GetLevelIndex(this));
        stageQueue.offer(new HaStageGetVolumeSyncSwitch(this));
        stageQueue.offer(new HaStageGetVolumeIndex(this));
        startPollStageQueue();
    }

    public final void getHearThroughMode() {
        stageQueue.offer(new GetHearThroughMode(this));
        startPollStageQueue();
    }

    public final void getHearThroughSwitchOnOff() {
        stageQueue.offer(new GetHearThroughSwitchOnOff(this));
        startPollStageQueue();
    }

    public final void getHearingTestMode() {
        stageQueue.offer(new GetHearingTestModeOnOff(this));
        startPollStageQueue();
    }

    public final LinkerHost getHost() {
        return host;
    }

    public final void getHowlingDetectionSetting() {
        stageQueue.offer(new GetHowlingDetectionSetting(this));
        startPollStageQueue();
    }

    public final void getInearDetectionOnOff() {
        stageQueue.offer(new GetInearDetectionOnOff(this));
        startPollStageQueue();
    }

    public final void getInrSetting() {
        stageQueue.offer(new GetInrSetting(this));
        startPollStageQueue();
    }

    public final LinkParam getLinkParam() {
        return this.linkParam;
    }

    public final void getMicControlChannel() {
        stageQueue.offer(new GetMicControlChannel(this));
        startPollStageQueue();
    }

    public final void getMixModeSetting() {
        stageQueue.offer(new GetMixModeSetting(this));
        startPollStageQueue();
    }

    public final void getMpoAdjustmentSetting() {
        stageQueue.offer(new GetMpoAdjustmentSettingStage(this));
        startPollStageQueue();
    }

    public final void getPuretoneGenerator() {
        stageQueue.offer(new GetPuretoneGeneratorStage(this));
        startPollStageQueue();
    }

    public final void getSpeakerRefTable() {
        stageQueue.offer(new GetSpeakerRefTableStage(this));
        startPollStageQueue();
    }

    public final void getTestModeStatus() {
        stageQueue.offer(new GetTestModeStatusStage(this));
        startPollStageQueue();
    }

    public final void getTuningModeStatus() {
        stageQueue.offer(new GetTuningModeStatusStage(this));
        startPollStageQueue();
    }

    public final void getUserEQSetting() {
        stageQueue.offer(new GetUserEqGainStage(this));
        stageQueue.offer(new GetUserEqSwitchStage(this));
        startPollStageQueue();
    }

    public final void getVividPtAfcSetting() {
        stageQueue.offer(new GetVividPtAfcSettingStage(this));
        startPollStageQueue();
    }

    public final void getVividPtLdnrSetting() {
        stageQueue.offer(new GetVividPtLdnrSettingStage(this));
        startPollStageQueue();
    }

    public final void getWnrOnOff() {
        stageQueue.offer(new HaStageGetWnrOnOff(this));
        startPollStageQueue();
    }

    public final void removeListener(String invokerName) {
        listenerMgr.removeListener(invokerName);
    }

    /**
     * Drops pending stages but leaves currentStage. It synchronises on this object rather than
     * stageLock; both callers in this class already hold stageLock.
     */
    public final synchronized void renewStageQueue() {
        if (stageQueue != null) {
            stageQueue.clear();
        }
    }

    public final void restoreHaSetting(int profileIndex) {
        stageQueue.offer(new HaStageRestoreSetting(this, profileIndex));
        startPollStageQueue();
    }

    /**
     * Offers six stages in a fixed order, starting with HaStagePrepareAudiogram, and starts the
     * pipeline if it is idle.
     */
    public final void saveHaCompensationInfo(HashMap<Integer, Integer> originalLeftGain50, HashMap<Integer, Integer> fixLeftGain50, int modeIndex, int fittingWnrLevel, boolean wnrEnable, int fittingBeamFormingLevel, HashMap<Integer, Integer> gainTable125Hz, boolean beamFormingEnable, int fittingMpoAdjustment, HashMap<Integer, Integer> fixRightGain50) {
        stageQueue.offer(new HaStagePrepareAudiogram(this));

        stageQueue.offer(new SetAudiogram(this, originalLeftGain50));
        stageQueue.offer(new SetAudiogramRelay(this, fixLeftGain50));
        stageQueue.offer(new SetLevelIndexStage(this, modeIndex, fittingWnrLevel));
        stageQueue.offer(new HaStageSetUserEQGain(this, fittingBeamFormingLevel, gainTable125Hz, fittingMpoAdjustment, fixRightGain50));
        stageQueue.offer(new HaStageSetUserEQSwitch(this, wnrEnable, beamFormingEnable));
        startPollStageQueue();
    }

    public final void setAeaSetting(boolean enable, boolean noiseLevelEnable, int highNoiseLevel, int lowNoiseLevel) {
        stageQueue.offer(new SetAeaSetting(this, enable, noiseLevelEnable, highNoiseLevel, lowNoiseLevel));
        startPollStageQueue();
    }

    public final void setAfcSetting(boolean enable, boolean gainCompensation) {
        stageQueue.offer(new SetAfcSetting(this, enable, gainCompensation));
        startPollStageQueue();
    }

    public final void setAwsPeerDst(AwsPeerNode dst) {
        this.awsPeerDst = dst;
    }

    public final void setBeamformingSetting(boolean enable, boolean noiseLevelEnable) {
        stageQueue.offer(new SetBeamformingSetting(this, enable, noiseLevelEnable));
        startPollStageQueue();
    }

    /**
     * Replaces both tables with truncated copies, so 1000.9 becomes 1000. Later conversions pass
     * the new lengths to NativeHa.initial, and convertGain50to16 keys its result by the new
     * audiogram table.
     */
    public final void setHaEQUtilsFreqs(double[] eqFreq, double[] audiogramFreq) {
        eqFreqs = new int[eqFreq.length];
        for (int i = 0; i < eqFreqs.length; i++) {
            eqFreqs[i] = (int) eqFreq[i];
        }
        audiogramFreqs = new int[audiogramFreq.length];
        for (int i = 0; i < audiogramFreqs.length; i++) {
            audiogramFreqs[i] = (int) audiogramFreq[i];
        }
    }

    public final void setHaModeIndex(int modeIndex) {
        stageQueue.offer(new SetModeIndexStage(this, modeIndex));
        startPollStageQueue();
    }

    /**
     * Reads the mode max count and the current mode index first. Only when newStartModeIndex is 1
     * is the specific mode also made current before its table is written; a value of 0 or 2 skips
     * SetModeIndexStage.
     */
    public final void setHaSpecificModeTable(int specificModeIndex, int newStartModeIndex, boolean enable, boolean hasAEA, boolean hasAFC, boolean hasBeamforming, boolean hasWNR, int compressionLevel, boolean hasIntelligentSoundEnhancement) {
        stageQueue.offer(new GetLevelModeMaxCount(this));
        stageQueue.offer(new GetModeIndexStage(this));

        if (1 == newStartModeIndex) {
            stageQueue.offer(new SetModeIndexStage(this, specificModeIndex));
        }
        stageQueue.offer(new SetSpecificModeTableStage(this, specificModeIndex, enable, hasAEA, hasAFC, hasBeamforming, hasWNR, compressionLevel, hasIntelligentSoundEnhancement));
        startPollStageQueue();
    }

    /**
     * Left values go to the level stages and right values to the volume stages; each enable flag
     * becomes 1 or 0 for its sync switch, which is written before its index.
     */
    public final void setHaVolumeLevelSetting(int leftMaxLevelVolume, int leftMinLevelVolume, int rightMaxLevelVolume, int rightMinLevelVolume, boolean leftEnable, boolean rightEnable) {
        stageQueue.offer(new SetLevelSyncSwitchStage(this, leftEnable ? 1 : 0));
        stageQueue.offer(new SetLevelIndexStage(this, leftMaxLevelVolume, leftMinLevelVolume));
        stageQueue.offer(new SetVolumeSyncSwitch(this, rightEnable ? 1 : 0));
        stageQueue.offer(new SetVolumeIndex(this, rightMaxLevelVolume, rightMinLevelVolume));
        startPollStageQueue();
    }

    public final void setHearThroughMode(int modeIndex) {
        stageQueue.offer(new SetHearThroughMode(this, modeIndex));
        startPollStageQueue();
    }

    public final void setHearThroughSwitchOnOff(int modeIndex) {
        stageQueue.offer(new SetHearThroughSwitchOnOff(this, modeIndex));
        startPollStageQueue();
    }

    public final void setHearingTestMode(int modeIndex) {
        stageQueue.offer(new SetHearingTestModeOnOff(this, modeIndex));
        startPollStageQueue();
    }

    public final void setHowlingDetectionSetting(boolean enable, int limiterLevel) {
        stageQueue.offer(new SetHowlingDetectionSetting(this, enable, limiterLevel));
        startPollStageQueue();
    }

    public final void setInearDetectionOnOff(int enable) {
        stageQueue.offer(new SetInearDetectionOnOff(this, enable));
        startPollStageQueue();
    }

    public final void setInrSetting(boolean enable, int inrResponseCurve, int inrAdjustmentLevel, boolean aid2Enable, int desiredResponseCurve, int desiredAdjustmentLevel) {
        stageQueue.offer(new SetInrSetting(this, enable, inrResponseCurve, inrAdjustmentLevel, aid2Enable, desiredResponseCurve, desiredAdjustmentLevel));
        startPollStageQueue();
    }

    /**
     * Read on each failed reply and each timeout that is not retried, so it applies to failures
     * handled after this call.
     */
    public final void setMgrStopWhenFail(boolean isStopWhenFail) {
        this.stopWhenFail = isStopWhenFail;
    }

    public final void setMicControlChannel(int micControlChannel) {
        stageQueue.offer(new SetMicControlChannelStage(this, micControlChannel));
        startPollStageQueue();
    }

    public final void setMixModeSetting(ChannelSettings aidSetting, ChannelSettings mic1Setting, ChannelSettings mic2Setting) {
        stageQueue.offer(new SetMixModeSettingStage(this, aidSetting, mic1Setting, mic2Setting));
        startPollStageQueue();
    }

    public final void setMpoAdjustmentSetting(boolean enable, int mpoAdjustment) {
        stageQueue.offer(new SetMpoAdjustmentStage(this, enable, mpoAdjustment));
        startPollStageQueue();
    }

    public final void setMuteStatus(int leftSmartMute, int rightSmartMute) {
        stageQueue.offer(new SetHaMuteStage(this, leftSmartMute, rightSmartMute));
        startPollStageQueue();
    }

    public final void setPuretoneGenerator(boolean enable, int leftFrequency, int leftAmplitude, boolean isLeftSweep, int rightFrequency, int rightAmplitude) {
        stageQueue.offer(new SetPuretoneGeneratorStage(this, enable, leftFrequency, leftAmplitude, isLeftSweep, rightFrequency, rightAmplitude));
        startPollStageQueue();

    }

    /**
     * Takes effect at the next startRspTimer.
     */
    public final void setRespTimeout(int respTimeoutInMS) {
        this.respTimeout = respTimeoutInMS;
    }

    public final void setTestModeStatus(int mode) {
        stageQueue.offer(new SetTestModeStatusStage(this, mode));
        startPollStageQueue();
    }

    public final void setTuningModeStatus(int mode, int leftDestPackageToSend) {
        stageQueue.offer(new HaStageSetTuningModeStatus(this, mode, leftDestPackageToSend));
        startPollStageQueue();
    }

    /**
     * Gains are written before the switches.
     */
    public final void setUserEQSetting(boolean leftEnable, int userLeftGainType, HashMap<Integer, Integer> userLeftGain50, boolean rightEnable, int userRightGainType, HashMap<Integer, Integer> userRightGain50) {
        stageQueue.offer(new HaStageSetUserEQGain(this, userLeftGainType, userLeftGain50, userRightGainType, userRightGain50));
        stageQueue.offer(new HaStageSetUserEQSwitch(this, leftEnable, rightEnable));
        startPollStageQueue();
    }

    public final void setVividPtAfcSetting(int afcStrength) {
        stageQueue.offer(new HaStageSetVividPtAfcSetting(this, afcStrength));
        startPollStageQueue();
    }

    public final void setVividPtLdnrSetting(int ldnrStrength) {
        stageQueue.offer(new HaStageSetVividPtLdnrSetting(this, ldnrStrength));
        startPollStageQueue();
    }

    public final void setWnrOnOff(int enable) {
        stageQueue.offer(new SetWnrOnOff(this, enable));
        startPollStageQueue();
    }

    /**
     * Starts the head of the queue only when no stage is current; otherwise the offered stages
     * wait for the packet listener or the timeout task to advance the pipeline. start() runs while
     * stageLock is held. On an empty queue currentStage stays null, and the exception from the
     * start call is logged.
     */
    public final void startPollStageQueue() {
        logger.d(logTag, "startPollStageQueue");

        try {
            if (stageLock.tryLock() || stageLock.tryLock(stageLockTimeout, TimeUnit.MILLISECONDS)) {
                if (currentStage == null) {
                    currentStage = stageQueue.poll();
                    currentStage.start();
                } else {
                    logger.d(logTag, "mCurrentStage is " + currentStage.getSimpleName());
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            stageLock.unlock();
        }
    }

    /**
     * Arms a one-shot RspTimeoutTask on a new Timer after respTimeout ms, replacing any earlier
     * one. stopRspTimer runs while timerLock is held, which works because a ReentrantLock lets the
     * same thread take it again.
     */
    public final void startRspTimer() {
        logger.d(logTag, "startRspTimer()");
        try {
            if (timerLock.tryLock()|| timerLock.tryLock(rspLockTimeout, TimeUnit.MILLISECONDS)) {
                stopRspTimer();
                rspTimer = new Timer();
                rspTimerTask = new RspTimeoutTask();
                rspTimer.schedule(rspTimerTask, respTimeout);
                logger.d(logTag, "Rsp Timer started with timeout(ms): " + respTimeout);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            timerLock.unlock();
        }
    }

    /**
     * Cancels the Timer, discarding its scheduled tasks, and the task, then clears both fields;
     * with no timer armed it does nothing beyond logging.
     */
    public final void stopRspTimer() {
        logger.d(logTag, "stopRspTimer()");
        try {
            if (timerLock.tryLock() || timerLock.tryLock(rspLockTimeout, TimeUnit.MILLISECONDS)) {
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

    /**
     * Fills a 560-element array from the gain table and mcl through
     * NativeHa.convertToSettingHLCTable and returns it, or returns null when the native call
     * reports failure.
     */
    public final int[] transformHlcToNvKeyData(int[] gainTable, int[] mcl) {
        int[] byte_560 = new int[560];
        boolean success = NativeHa.convertToSettingHLCTable(gainTable, gainTable.length, mcl, byte_560);
        if(!success) {
            logger.e(logTag, "!!! transformHlcToNvKeyData return null !!!");
            return null;
        }

        return byte_560;
    }
}
