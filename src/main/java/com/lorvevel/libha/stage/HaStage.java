/*
 * Base for command stages driven by a TxScheduler. start calls the subclass's genRacePackets,
 * which fills cmdQueue and records each packet in cmdPackets, then hands the stage to the host's
 * scheduler. getData, the TxData hook, removes one packet per call and returns its raw bytes.
 * handleResp reads a status byte and calls parsePayloadAndCheckCompeted, so the subclass can mark
 * its packet Success or NotSend. isCompleted needs every recorded packet to be Success, while
 * isRetryUpToLimit and doRetry queue NotSend packets again.
 */
package com.lorvevel.libha.stage;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libbase.relay.RelayPacket;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libha.HaListenerManager;
import com.lorvevel.libha.constants.HaConstants;
import com.lorvevel.libha.constants.StatusCodes;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class HaStage implements IHaStage, TxScheduler.TxData {

    /**
     * Static and shared by all stages: the number of hand-offs prePoolCmdQueue makes when two or
     * more packets are queued.
     */
    private static int prePollSize = 4;
    /**
     * Static milliseconds that pollCmdQueue sleeps before a hand-off when above zero. The sleep
     * blocks the calling thread, which for doRetry is the main thread.
     */
    private static int delayPollTime = 0;

    public static int getDelayPollTime() {
        return delayPollTime;
    }

    public static int getPrePollSize() {
        return prePollSize;
    }

    public static void setDelayPollTime(int delayTime) {
        delayPollTime = delayTime;
    }

    public static void setPrePollSize(int size) {
        prePollSize = size;
    }


    /**
     * Marked volatile, so a write in handleResp or a subclass hook is visible to
     * isRespStatusSuccess on any thread.
     */
    protected volatile boolean respStatusSuccess;

    protected String simpleName = "AirohaHaStage158x";
    public LorvevelLogger logger = LorvevelLogger.getInstance();

    private boolean stopped = false;
    protected boolean errorOccurred = false;
    protected boolean stopWhenFail = false;
    protected int retryLimit = 0;
    protected int retryCount = 0;
    /**
     * Starts at 0xFF, the value of StatusCodes.failure, until a response sets it.
     */
    protected byte status = (byte) 0xFF;
    /**
     * Without relay mode, handleResp and isExpectedResp accept a response only when its id equals
     * cmdId and its type equals respType; subclasses set both in their constructors.
     */
    protected int cmdId = 0;
    protected byte respType = 0x5B;
    private int totalTaskCount = 0;
    private int completedTaskCount = 0;
    protected String errorReason = "Unknown";
    protected TxSchedulePriority priority = TxSchedulePriority.High;
    private boolean waitingResp = false;
    protected boolean customizedStage = false;
    /**
     * When true, responses are unwrapped with RelayPacketParser and matched against relayRaceType
     * and relayRaceId instead.
     */
    protected boolean relayMode = false;
    protected int relayRaceId = 0x0D01;
    protected byte relayRaceType = 0x5D;

    public HaListenerManager haCallback;
    protected LorvevelHaMgr host;
    /**
     * Concurrent queue of packets still to be sent, emptied one packet per getData call.
     */
    protected Queue<RacePacket> cmdQueue;
    /**
     * Keeps every generated packet by key in insertion order, so isCompleted and isRetryUpToLimit
     * can inspect packets after they leave the queue. Putting a packet under an existing key
     * replaces the earlier one.
     */
    protected Map<String, RacePacket> cmdPackets;

    /**
     * simpleName is first set from the class name here; subclass constructors assign their own
     * afterwards, and that value wins because it runs after super.
     */
    public HaStage(LorvevelHaMgr haMgr) {
        this.haCallback = haMgr.listenerMgr;
        this.host = haMgr;
        this.cmdQueue = new ConcurrentLinkedQueue<RacePacket>();
        this.cmdPackets = new LinkedHashMap<>();
        this.respType = 0x5B;
        this.simpleName = this.getClass().getSimpleName();
    }

    private void sendToScheduler() {
        this.logger.d(this.simpleName, "pollCmdQueue: sendToScheduler");
        this.host.getHost().sendToScheduler(this);
    }

    protected void onCommandSent(RacePacket cmd) {
    }

    protected void onCommandLog(RacePacket cmd, String additionalMsg) {
    }

    protected void genRacePackets() {
    }

    /**
     * Addresses the relay to the host's AwsPeer destination, or, when there is none, to a node
     * with type 6 and id -1.
     */
    final protected RacePacket wrapPacket(RacePacket packet) {
        RacePacket finalPacket;
        if (this.host.getAwsPeerDst() != null) {
            finalPacket = new RelayPacket(this.host.getAwsPeerDst(), packet);
        } else {
            AwsPeerNode awsPeerId = new AwsPeerNode();
            awsPeerId.type = 6;
            awsPeerId.id = -1;
            finalPacket = new RelayPacket(awsPeerId, packet);
        }
        return finalPacket;
    }

    /**
     * Overwrites cmdId with 0xA00 and respType with 0x5B, so afterwards this stage matches
     * responses to the header rather than to its earlier command. linkKey must have at least two
     * bytes; the payload is those two bytes followed by 1000 encoded by ByteUtils.shortToBytes.
     */
    final protected RacePacket buildHeaderPacket(byte[] linkKey) {
        this.cmdId = 0xA00;
        this.respType = 0x5B;
        RacePacket racePacket = new RacePacket((byte) 0x00, (byte) 0x5A, cmdId);
        byte[] totalLength = ByteUtils.shortToBytes((short) 1000);
        byte[] payload = {linkKey[0], linkKey[1], totalLength[0], totalLength[1]};
        racePacket.setPayload(payload);
        return racePacket;
    }

    @Override
    final public boolean doRetry() {

        // retryCount is incremented before the comparison, so with retryLimit 2 the first two
        // calls retry and the third returns false; with the default limit of 0, no retry ever
        // happens.
        if (++this.retryCount <= this.retryLimit) {
            // Packets are regenerated only when the queue is empty, so packets already re-queued
            // by isRetryUpToLimit are not added twice.
            if (isCmdQueueEmpty())
                genRacePackets();

            this.logger.d(this.simpleName, "start to retry");

            // Poll again on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            // The poll is posted to the main looper, so doRetry returns true before the scheduler
            // receives the stage.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pollCmdQueue();
                }
            });
            return true;
        }
        return false;
    }

    // -- GETTER --
    @Override
    final public int getCompletedTaskCount() {
        return this.completedTaskCount;
    }

    @Override
    final public byte[] getData() {

        this.logger.d(this.simpleName, "getData()");

        // Each call takes at most one packet. null means the queue was empty, which happens when
        // prePoolCmdQueue hands the stage over more times than there are packets.
        RacePacket scheduledCmd = this.cmdQueue.poll();
        if (scheduledCmd != null) {


            // Only packets flagged as needing a response set waitingResp and start the host's
            // response timer.
            if (scheduledCmd.isNeedResp()) {

                this.waitingResp = true;
                this.host.startRspTimer();
            }

            return scheduledCmd.getRaw();
        }

        this.logger.d(this.simpleName, "getData(): cmd is null");
        return null;
    }

    @Override
    final public String getErrorReason() {
        return this.errorReason;
    }

    @Override
    final public String getLockerKey() {
        return HaConstants.lockerKey;
    }

    @Override
    final public TxSchedulePriority getPriority() {
        return this.priority;
    }

    @Override
    final public byte getRespType() {
        return this.respType;
    }

    @Override
    final public String getSimpleName() {
        return this.simpleName;
    }

    @Override
    final public byte getStatus() {
        return this.status;
    }

    @Override
    final public int getTotalTaskCount() {
        return this.totalTaskCount;
    }

    @Override
    final public void handleResp(int length, byte[] resp, int msgType) {

        this.logger.d(this.simpleName, "Rx packet: " + ByteUtils.byte2HexStr(resp));
        // begin to check packet status.
        if (length == this.cmdId && (msgType == this.respType)) {

            this.respStatusSuccess = false;
            if (this.relayMode) {
                resp = RelayPacketParser.extractRelayRespPacket(resp);
                msgType = RelayPacketParser.extractRaceType(resp);
                length = RelayPacketParser.extractRaceId(resp);
                // A relay reply whose inner type or id does not match returns here, leaving
                // respStatusSuccess false.
                if ((msgType != this.relayRaceType) || (length != this.relayRaceId)) {
                    return;
                }

                this.status = RelayPacketParser.extractStatus(length, resp);
            } else if ((length == 0x0900) || (length == 0x0901)) {
                this.status = resp[8];
            } else {
                this.status = resp[6];
            }

            // The hook runs before the status check and may overwrite status, so the check below
            // uses its verdict. For the stages here, a matching reply forces success and any other
            // reply forces failure.
            this.parsePayloadAndCheckCompeted(length, resp, this.status, msgType);

            if (this.status == StatusCodes.success) {
                this.respStatusSuccess = true;
                // Counts successful responses, to compare with totalTaskCount from start.
                this.completedTaskCount++;
            } else {
                this.respStatusSuccess = false;
            }

            this.logger.d(this.simpleName, "mStatusCode =" + this.status);
            this.logger.d(this.simpleName, "mIsRespSuccess =" + this.respStatusSuccess);
        }
    }

    @Override
    public final boolean isCmdQueueEmpty() {
        return this.cmdQueue.isEmpty();
    }

    @Override
    public final boolean isCompleted() {
        // Returns true only when every recorded packet is Success, and also returns true when
        // nothing has been recorded yet.
        Iterator<RacePacket> itor = this.cmdPackets.values().iterator();
        while (itor.hasNext()) {
            RacePacket p = itor.next();
            if (p.getPacketStatusEnum() != PacketStatusEnum.Success) {
                return false;
            }
        }

        return true;
    }

    @Override
    final public boolean isCustomizedStage() {
        return this.customizedStage;
    }

    // -- CHECKER --
    @Override
    final public boolean isErrorOccurred() {
        return this.errorOccurred;
    }

    @Override
    final public boolean isExpectedResp(int length, int msgType, byte[] resp) {

        try {

            // A relay response shorter than 9 bytes is rejected before parsing; any exception
            // thrown by the parser is logged and treated as not expected.
            if (this.relayMode) {
                if (resp.length < 9) {
                    return false;
                }

                resp = RelayPacketParser.extractRelayRespPacket(resp);
                msgType = RelayPacketParser.extractRaceType(resp);
                length = RelayPacketParser.extractRaceId(resp);
                return ((msgType == this.relayRaceType) && (length == this.relayRaceId));
            }

            return (length == this.cmdId && (msgType == this.respType));
        } catch (Exception ex) {
            logger.e(ex);
        }

        return false;
    }

    @Override
    final public boolean isRespStatusSuccess() {
        return this.respStatusSuccess;
    }

    @Override
    final public boolean isRetryUpToLimit() {

        // The queue is rebuilt from cmdPackets: each NotSend packet gets its retry counter raised
        // and is queued again. As soon as one packet reports isRetryUpperLimit, the method returns
        // true and the packets after it are not queued.
        this.cmdQueue.clear();

        Iterator<RacePacket> itor = this.cmdPackets.values().iterator();
        while (itor.hasNext()) {
            RacePacket p = itor.next();
            if (p.isRetryUpperLimit()) {
                this.logger.d(this.simpleName, "retry reach upper limit: " + p.toHexString());
                return true;
            }

            if (p.getPacketStatusEnum() == PacketStatusEnum.NotSend) {
                p.increaseRetryCounter();
                this.cmdQueue.offer(p);
            }
        }

        return false;
    }

    @Override
    final public boolean isStopWhenFail() {
        return this.stopWhenFail;
    }

    @Override
    final public boolean isStopped() {
        return this.stopped;
    }

    @Override
    final public boolean isWaitingResp() {
        return this.waitingResp;
    }

    // -- CORE --

    //send cmd to schedule
    @Override
    final public void pollCmdQueue() {

        this.logger.d(this.simpleName, " pollCmdQueue mCmdPacketQueue.size() = " + this.cmdQueue.size());
        // Hands the stage itself, not a single packet, to the scheduler once; the scheduler then
        // pulls bytes through getData.
        if (this.cmdQueue.size() == 0) {
            return;
        } else {
            if (delayPollTime > 0)
                SystemClock.sleep(delayPollTime);

            sendToScheduler();
        }
    }

    // Sends up to the pre-poll size to the scheduler when more than one cmd is queued.
    @Override
    final public void prePoolCmdQueue() {

        if (this.cmdQueue.size() == 0) {
            return;
        } else {
            // With two or more packets queued, this hands the stage off prePollSize times whatever
            // the queue length, so 2 packets with the default of 4 still give 4 hand-offs.
            if (this.cmdQueue.size() >= 2) {

                this.logger.d(this.simpleName, " PrePollSize = " + getPrePollSize());

                for (int i = 0; i < getPrePollSize(); i++) {
                    sendToScheduler();
                }
            } else {
                sendToScheduler();
            }
        }
    }

    @Override
    final public void start() {

        if (this.stopped) {
            this.logger.d(this.simpleName, "mIsStopped = true");
            return;
        }

        this.genRacePackets();
        // Taken right after generation, so it counts only the packets this start produced.
        this.totalTaskCount = this.cmdQueue.size();
        this.logger.d(this.simpleName, "mInitQueueSize: " + this.totalTaskCount);

        // prePools cmds
        prePoolCmdQueue();
    }

    @Override
    final public void stop() {

        // cmdPackets is left in place, so isCompleted still reflects earlier results after stop.
        if (this.cmdQueue != null) {
            this.cmdQueue.clear();
        }
        this.stopped = true;
    }

    /**
     * The default hook does nothing, leaving the status byte that handleResp read.
     */
    protected void parsePayloadAndCheckCompeted(int length, byte[] resp, byte status, int msgType) {
    }
}
