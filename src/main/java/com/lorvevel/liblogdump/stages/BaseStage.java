/*
 * Runs one step of a dump as a set of RacePackets sent through a transmit scheduler. start calls
 * the subclass's genRacePackets to fill cmdQueue and cmdMap, counts the queued packets, and asks
 * the scheduler to send. The scheduler pulls packets one by one through getData, which also starts
 * the response timer. handleResp picks the status byte out of each reply, lets the subclass parse
 * it, unlocks the scheduler and updates the success counters. isRetryUpToLimit and doRetry refill
 * the queue from cmdMap for packets that have not succeeded. The poll delay and pre-poll count are
 * static, so a change affects every stage.
 */
package com.lorvevel.liblogdump.stages;

import android.os.Handler;
import android.os.Looper;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.ListenerHub;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BaseStage implements DumpStage, TxScheduler.TxData {
    /**
     * This is the number of scheduling requests made at once when two or more packets are queued.
     */
    private static int PREPOLL_SIZE = 4;
    /**
     * Milliseconds that pollCmdQueue sleeps before each scheduling request; 0 or less means no
     * sleep.
     */
    private static int POLL_TIME = 0;

    protected String simpleName = "DumpStage";
    protected LorvevelLogger logger = LorvevelLogger.getInstance();

    protected boolean pending = false;
    private boolean stopped = false;
    /**
     * Declared volatile so a thread reading isRespStatusSuccess sees the latest value written by
     * handleResp.
     */
    protected volatile boolean respStatusSuccess;
    protected int reserved = 0;
    /**
     * Stays -1 until the first response. After that it holds the reply's status byte, which a
     * subclass may replace with a failure value while parsing.
     */
    protected byte status = -1;
    protected int packetId = 0x0000;
    protected byte respType = 91;
    private int totalTaskCount = 0;
    private int completedTaskCount = 0;
    protected boolean errorOccurred = false;
    protected boolean stopWhenFail = false;
    protected int retryCount = 0;
    protected int maxRetry = 0;
    protected String errorReason = "Unknown";
    protected TxSchedulePriority priority = TxSchedulePriority.High;

    /**
     * In relay mode, handleResp unwraps the reply with RelayPacketParser and accepts it only if
     * the inner type and id equal relayRaceType and relayRaceId.
     */
    protected boolean relayMode = false;
    protected int relayRaceId = 3329;
    protected byte relayRaceType = 93;

    /**
     * cmdQueue holds packets not yet handed to the scheduler. cmdMap keeps every generated packet
     * by key, in insertion order, for completion checks and retries; reusing a key replaces the
     * earlier packet.
     */
    protected Queue<RacePacket> cmdQueue;
    protected Map<String, RacePacket> cmdMap;

    protected DumpManager dumpContext;
    protected ListenerHub listener;


    public BaseStage(DumpManager ctx) {
        listener = ctx.listenerMgr;
        dumpContext = ctx;
        cmdQueue = new ConcurrentLinkedQueue<>();
        cmdMap = new LinkedHashMap<>();
        respType = 91;
        simpleName = getClass().getSimpleName();
    }

    private void scheduleSelf() {
        this.dumpContext.getHost().sendToScheduler(this);
    }

    protected void genRacePackets() {

    }

    protected void parsePayloadAndCheckCompeted(int packetCmdID, byte[] packetPayload, byte responseStatus, int respPacketType) {
    }

    public static int getDelayPollTime() {
        return POLL_TIME;
    }

    public static int getPrePollSize() {
        return PREPOLL_SIZE;
    }

    public static void setDelayPollTime(int val) {
        POLL_TIME = val;
    }

    public static void setPrePollSize(int val) {
        PREPOLL_SIZE = val;
    }

    /**
     * The payload is the first two bytes of extCmdId followed by the short value 1000. An array
     * shorter than two bytes throws.
     */
    protected final RacePacket buildQueryPacket(byte[] extCmdId) {
        RacePacket pkt = new RacePacket((byte) 0, (byte) 90, this.packetId);
        byte[] actionNo = ByteUtils.shortToBytes((short) 1000);
        byte[] payload = new byte[]{extCmdId[0], extCmdId[1], actionNo[0], actionNo[1]};
        pkt.setPayload(payload);
        return pkt;
    }

    /**
     * The counter is raised before the check, so with maxRetry 2 the first two calls retry and the
     * third returns false. Packets are regenerated only if the queue is empty, since
     * isRetryUpToLimit may already have refilled it. The poll is posted to the main looper, so it
     * runs later on the main thread.
     */
    public final boolean doRetry() {
        this.retryCount++;

        if (this.retryCount <= this.maxRetry) {
            if (this.isCmdQueueEmpty()) {
                this.genRacePackets();
            }

            logger.d(simpleName, "start to retry");

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pollCmdQueue();
                }
            });
        } else {
            return false;
        }

        return true;
    }

    public final int getCompletedTaskCount() {
        return this.completedTaskCount;
    }

    /**
     * Each call removes one packet. The response timer starts only for packets that expect a
     * reply, and null is returned once the queue is empty.
     */
    public final byte[] getData() {
        RacePacket cmdPacket = this.cmdQueue.poll();
        if (cmdPacket != null) {
            if (cmdPacket.isNeedResp()) {
                this.dumpContext.startRspTimer();
            }
            return cmdPacket.getRaw();
        } else {
            return null;
        }
    }

    public final String getErrorReason() {
        return this.errorReason;
    }

    public final TxSchedulePriority getPriority() {
        return this.priority;
    }

    public final byte getRespType() {
        return this.respType;
    }

    public final String getSimpleName() {
        return this.simpleName;
    }

    public final byte getStatus() {
        return this.status;
    }

    public final int getTotalTaskCount() {
        return this.totalTaskCount;
    }

    /**
     * Replies for other command ids are ignored. The status byte comes from the relay parser in
     * relay mode, from index 8 for ids 0x0900 and 0x0901, and from index 6 otherwise. For example,
     * a reply to id 1027 reads payload[6].
     */
    public final void handleResp(int raceCmd, byte[] payload, int raceType) {
        if (raceCmd != this.packetId) {
            return;
        }
        logger.d(simpleName, "Rx packet: " + ByteUtils.byte2HexStr(payload));
        // Cleared before parsing so a reply that returns early, or fails, does not leave a stale
        // success.
        this.respStatusSuccess = false;

        if (this.relayMode) {
            payload = RelayPacketParser.extractRelayRespPacket(payload);
            raceType = RelayPacketParser.extractRaceType(payload);
            raceCmd = RelayPacketParser.extractRaceId(payload);
            if (raceType != this.relayRaceType || raceCmd != this.relayRaceId) {
                return;
            }

            this.status = RelayPacketParser.extractStatus(raceCmd, payload);
        } else if (raceCmd != 0x0900 && raceCmd != 0x0901) {
            // Send race cmd packet directly
            this.status = payload[6];
        } else {
            // responses to 0x0900 and 0x0901 carry the status at index 8
            this.status = payload[8];
        }
        if (raceCmd != this.packetId && raceType != this.respType) {
            return;
        }

        // Parsing runs before the status test so the subclass can change status and turn a device
        // success into a failure. The scheduler is unlocked only after parsing.
        this.parsePayloadAndCheckCompeted(raceCmd, payload, this.status, raceType);
        this.dumpContext.getHost().unlockScheduler(this.getLockerKey());
        if (this.status == 0) {
            this.respStatusSuccess = true;
            this.completedTaskCount += 1;
        } else {
            this.respStatusSuccess = false;
        }
        logger.d(this.simpleName, "mStatusCode =" + this.status);
        logger.d(this.simpleName, "mIsRespSuccess =" + this.respStatusSuccess);
    }

    public final boolean isCmdQueueEmpty() {
        return this.cmdQueue.isEmpty();
    }

    /**
     * Returns true only when every packet in cmdMap has status Success; an empty map counts as
     * completed.
     */
    public final boolean isCompleted() {
        Iterator<RacePacket> iterator = this.cmdMap.values().iterator();

        RacePacket item;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            item = iterator.next();
        } while (item.getPacketStatusEnum() == PacketStatusEnum.Success);

        return false;
    }

    public final boolean isErrorOccurred() {
        return this.errorOccurred;
    }

    public final boolean isExpectedResp(int raceId, int raceType, byte[] payload) {
        // Type-93 replies are matched on id alone, whatever respType is.
        if (raceType == 93) {
            return raceId == this.packetId;
        }
        return raceType == this.respType && raceId == this.packetId;
    }

    public final boolean isRespStatusSuccess() {
        return respStatusSuccess;
    }

    /**
     * The queue is rebuilt from cmdMap. The method returns true as soon as a packet has reached
     * its retry limit, and packets already re-queued stay queued. Other non-Success packets are
     * queued again; those in Sent or Error are first reset to NotSend and have their retry counter
     * raised.
     */
    public final boolean isRetryUpToLimit() {
        this.cmdQueue.clear();
        for (RacePacket pkt : this.cmdMap.values()) {
            if (pkt.isRetryUpperLimit()) {
                this.logger.d(this.simpleName, "retry reach upper limit: " + pkt.toHexString());
                return true;
            }
            if (pkt.getPacketStatusEnum() != PacketStatusEnum.Success) {
                // Need to reSend
                if ((pkt.getPacketStatusEnum() == PacketStatusEnum.Sent) || (pkt.getPacketStatusEnum() == PacketStatusEnum.Error)) {
                    this.logger.d(this.simpleName, "retry cmd: " + pkt.toHexString());
                    pkt.increaseRetryCounter();
                    pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
                }
                this.cmdQueue.offer(pkt);
            }
        }

        return false;
    }

    public final boolean isStopWhenFail() {
        return this.stopWhenFail;
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    public final String getLockerKey() {
        return "LorvevelMMI";
    }

    /**
     * The sleep blocks the calling thread, and only one send is requested per call.
     */
    public final void pollCmdQueue() {
        this.logger.d(this.simpleName, " pollCmdQueue mCmdPacketQueue.size() = " + this.cmdQueue.size());
        if (this.cmdQueue.size() != 0) {
            int delay = getDelayPollTime();
            if (delay > 0) {
                try {
                    Thread.sleep((long) delay);
                } catch (Exception e) {
                    this.logger.e(e);
                }
            }

            this.scheduleSelf();
        }
    }

    public final void prePoolCmdQueue() {
        if (this.cmdQueue.size() != 0) {
            // With two or more packets, PREPOLL_SIZE requests are made whatever the queue length;
            // for example, 10 queued packets give 4 requests by default. A single packet gives one
            // request.
            if (this.cmdQueue.size() >= 2) {
                logger.d(this.simpleName, " PrePollSize = " + getPrePollSize());
                for (int i = 0; i < getPrePollSize(); ++i) {
                    this.scheduleSelf();
                }
            } else {
                this.scheduleSelf();
            }
        }
    }

    /**
     * After stop, start does nothing. totalTaskCount is the number of packets genRacePackets
     * queued.
     */
    public final void start() {
        if (this.stopped) {
            return;
        }

        this.genRacePackets();
        this.totalTaskCount = this.cmdQueue.size();
        this.logger.d(this.simpleName, "mInitQueueSize: " + this.totalTaskCount);
        this.prePoolCmdQueue();
    }

    /**
     * Stopping is permanent for this instance, since nothing shown resets stopped. handleResp
     * still processes replies that arrive afterwards.
     */
    public final void stop() {
        if (this.cmdQueue != null) {
            this.cmdQueue.clear();
        }

        this.stopped = true;
    }
}
