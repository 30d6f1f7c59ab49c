/*
 * Runs one step of a command exchange with a device. start() calls the genRacePackets hook, which
 * subclasses use to fill the packet queue and the name-keyed packet map. It then records the total
 * and submits this stage to the host's scheduler. getData hands out one queued packet per call and
 * starts the response timer if that packet needs an answer. handleResp filters responses by id and
 * type, unwrapping relayed ones first. It reads the status byte, lets the subclass hook parse the
 * payload, and then sets the success flag and the completed count. isCompleted and
 * isRetryUpToLimit read the per-packet statuses kept in the map, and isRetryUpToLimit rebuilds the
 * queue for resending.
 */
package com.lorvevel.libcommon.stage;

import android.os.Handler;
import android.os.Looper;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.libcommon.LorvevelCommonListenerMgr;
import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CommonStage implements ILorvevelCommonStage, TxScheduler.TxData {

    /**
     * Replaced in the constructor by the runtime class's simple name, and subclasses may overwrite
     * it again; subclasses also use it as their key in mCmdPacketMap, and getSimpleName returns
     * it.
     */
    protected String TAG = "LorvevelCommonStage";

    public LorvevelLogger gLogger = LorvevelLogger.getInstance();

    /**
     * Shared by every stage. It is a delay in milliseconds that pollCmdQueue sleeps before each
     * submission; zero or a negative value skips the sleep.
     */
    private static int DELAY_POLL_TIME = 0;

    /**
     * Shared by every stage; it is the number of submissions prePoolCmdQueue makes when two or
     * more packets are queued.
     */
    private static int PRE_POLL_SIZE = 4;

    private boolean mIsStopped = false;

    protected boolean mIsErrorOccurred;
    protected boolean mFlagStopWhenFail;
    /**
     * Cleared at the start of each matching response in handleResp and then set from the final
     * status code, so a poll between those steps can briefly read false.
     */
    protected volatile boolean mIsRespSuccess;

    /**
     * doRetry increments mRetryCount before comparing, so with 2 the first and second calls retry
     * and the third returns false.
     */
    protected int mMaxRetry = 2;
    protected int mRetryCount = 0;
    /**
     * Stays 0xFF until the first matching response writes a real status.
     */
    protected byte mStatusCode = (byte) 0xFF;
    /**
     * mRaceId and mRaceRespType are the id and type a non-relayed response must carry to be
     * accepted; subclasses and genReadNvKeyPacket overwrite them.
     */
    protected int mRaceId = 0x0000;
    protected byte mRaceRespType = (byte) 0x5B;

    protected Queue<RacePacket> mCmdPacketQueue;
    /**
     * Snapshot of the queue size taken in start() right after packet generation; it is reported as
     * the total task count.
     */
    private int mInitQueueSize = 0;
    /**
     * Incremented once per matching response whose final status code is 0x00.
     */
    private int mCompletedTaskCount = 0;

    protected String mStrErrorReason = "Unknown";

    /**
     * The order will follow the order the RacePacket placed in the queue.
     */
    protected Map<String, RacePacket> mCmdPacketMap;

    protected TxSchedulePriority mTxSchedulePriority = TxSchedulePriority.High;
    /**
     * Set to true in getData when a handed-out packet needs a response.
     */
    private boolean mIsWaitingResp = false;

    /** indicate whether it is a relayed command via partner */
    protected boolean mIsRelay = false;
    /**
     * When mIsRelay is set, these are the id and type the packet nested inside the relay response
     * must carry.
     */
    protected int mRelayRaceId = 0x0D01;
    protected byte mRelayRaceRespType = (byte) 0x5D;

    public LorvevelCommonListenerMgr gLorvevelCommonListenerMgr;

    protected LorvevelCommonMgr mCommonMgr;

    public CommonStage(LorvevelCommonMgr commonMgr) {
        this.gLorvevelCommonListenerMgr = commonMgr.gLorvevelCommonListenerMgr;
        this.mCommonMgr = commonMgr;
        this.mCmdPacketQueue = new ConcurrentLinkedQueue<>();
        this.mCmdPacketMap = new LinkedHashMap<>();
        this.mRaceRespType = (byte) 0x5B;
        this.TAG = this.getClass().getSimpleName();
    }

    public static int getDelayPollTime() {
        return DELAY_POLL_TIME;
    }

    public static int getPrePollSize() {
        return PRE_POLL_SIZE;
    }

    /**
     * Passes this stage, as a TxScheduler.TxData, to the host's scheduler; the bytes sent are
     * taken from the queue in getData, not here.
     */
    private void poolCmdToSend() {
        mCommonMgr.getHost().sendToScheduler(this);
    }

    public static void setDelayPollTime(int delayPollTime) {
        DELAY_POLL_TIME = delayPollTime;
    }

    public static void setPrePollSize(int prePollSize) {
        PRE_POLL_SIZE = prePollSize;
    }

    @Override
    public final boolean doRetry() {
        boolean ret = true;
        // The counter is bumped before the check, so it counts attempts already requested,
        // including the one that is refused.
        this.mRetryCount++;
        if (this.mRetryCount <= this.mMaxRetry) {
            // Packets are regenerated only when the queue is empty, so packets still waiting are
            // not duplicated.
            if (this.isCmdQueueEmpty()) {
                this.genRacePackets();
            }
            gLogger.d(TAG, "start to retry");
            // The poll is posted to the main looper rather than called directly, so it runs later
            // on the main thread and not inside the caller's stack.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                /**
                 * Starts executing the active part of the class' code. This method is
                 * called when a thread is started that has been created with a class which
                 * implements {@code Runnable}.
                 */
                @Override
                public void run() {
                    pollCmdQueue();
                }
            });

        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Hook for subclasses to put packets in both the queue and the map; with this empty body
     * start() finds an empty queue and submits nothing.
     */
    protected void genRacePackets() {

    }

    protected final RacePacket genReadNvKeyPacket(byte[] nvIdArray) {
        // Setting the id and response type here is a side effect that makes handleResp and
        // isExpectedResp accept the 0x0A00 reply to this packet.
        this.mRaceId = 0x0A00;
        this.mRaceRespType = (byte) 0x5B;

        RacePacket packet = new RacePacket((byte) 0, (byte) 0x5A, this.mRaceId);

        // Packet Payload
        // NVID => data type: short, 2 bytes, little endian
        // length => read data length, data type: short, 2 bytes, little endian
        short tempLength = 1000;
        byte[] readLengthArray = ByteUtils.shortToBytes(tempLength);
        byte[] payloadArray = new byte[4];
        payloadArray[0] = nvIdArray[0];
        payloadArray[1] = nvIdArray[1];
        payloadArray[2] = readLengthArray[0];
        payloadArray[3] = readLengthArray[1];
        packet.setPayload(payloadArray);

        return packet;
    }

    protected final RacePacket genReadNvKeyPacketWithReturnNvID(byte[] nvIdArray) {
        // Same payload layout as genReadNvKeyPacket, but the packet and the expected reply use id
        // 0x0A0C.
        this.mRaceId = 0x0A0C;
        this.mRaceRespType = (byte) 0x5B;

        RacePacket packet = new RacePacket((byte) 0, (byte) 0x5A, this.mRaceId);

        // Packet Payload
        // NVID => data type: short, 2 bytes, little endian
        // length => read data length, data type: short, 2 bytes, little endian
        short tempLength = 1000;
        byte[] readLengthArray = ByteUtils.shortToBytes(tempLength);
        byte[] payloadArray = new byte[4];
        payloadArray[0] = nvIdArray[0];
        payloadArray[1] = nvIdArray[1];
        payloadArray[2] = readLengthArray[0];
        payloadArray[3] = readLengthArray[1];
        packet.setPayload(payloadArray);

        return packet;
    }

    /**
     * get the number of task completed
     */
    @Override
    public final int getCompletedTaskCount() {
        return this.mCompletedTaskCount;
    }

    @Override
    public final byte[] getData() {
        gLogger.d(TAG, "getData()");
        // poll removes the head of the queue, so each call hands out a different packet; it
        // returns null once the queue is drained.
        RacePacket sendCmd = this.mCmdPacketQueue.poll();

        if (sendCmd != null) {
            // The response timer starts only for packets that expect an answer.
            if (sendCmd.isNeedResp()) {
                this.mIsWaitingResp = true;
                this.mCommonMgr.startRspTimer();
            }
            return sendCmd.getRaw();
        } else {
            gLogger.d(TAG, "getData(): cmd is null");
            return null;
        }
    }

    @Override
    public final String getErrorReason() {
        return this.mStrErrorReason;
    }

    @Override
    public final String getLockerKey() {
        return "LorvevelCommon";
    }

    @Override
    public final TxSchedulePriority getPriority() {
        return this.mTxSchedulePriority;
    }

    @Override
    public final byte getRespType() {
        return this.mRaceRespType;
    }

    @Override
    public final String getSimpleName() {
        return this.TAG;
    }

    @Override
    public final byte getStatus() {
        return this.mStatusCode;
    }

    @Override
    public final int getTotalTaskCount() {
        return this.mInitQueueSize;
    }

    @Override
    public final void handleResp(int txCode, byte[] respData, int respType) {
        gLogger.d(TAG, "Rx packet: " + ByteUtils.byte2HexStr(respData));
        // Responses for any other command id or type are ignored without touching the status or
        // the success flag.
        if ((txCode == this.mRaceId) && (respType == this.mRaceRespType)) {

            // reset the flag, use a new value to update this flag
            this.mIsRespSuccess = false;

            if (this.mIsRelay) {
                // continue with the nested packet carried in the relay response
                respData = RelayPacketParser.extractRelayRespPacket(respData);
                respType = RelayPacketParser.extractRaceType(respData);
                txCode = RelayPacketParser.extractRaceId(respData);

                // A relay response whose nested packet does not match returns early, leaving the
                // success flag false and the old status code in place.
                if (respType != this.mRelayRaceRespType || txCode != this.mRelayRaceId) {
                    return;
                }

                this.mStatusCode = RelayPacketParser.extractStatus(txCode, respData);
            } else {
                // The status byte is at index 8 for ids 0x0900 and 0x0901 and at index 6 for all
                // other ids.
                if (txCode == 0x0900 || txCode == 0x0901) {
                    this.mStatusCode = respData[8];
                } else {
                    this.mStatusCode = respData[6];
                }
            }

            // The hook runs before the status check and may overwrite mStatusCode. The check below
            // uses the updated value, so a subclass that sets 0x00 is counted as success whatever
            // status byte arrived, and any success flag the hook sets is overridden below.
            this.parsePayloadAndCheckCompeted(txCode, respData, this.mStatusCode, respType);

            if (this.mStatusCode == 0x00) {
                this.mIsRespSuccess = true;
                this.mCompletedTaskCount++;
            } else {
                this.mIsRespSuccess = false;
            }

            gLogger.d(TAG, "mStatusCode =" + this.mStatusCode);
            gLogger.d(TAG, "mIsRespSuccess =" + this.mIsRespSuccess);

        }
    }

    /**
     * Default payload parser does nothing, leaving the status byte read in handleResp as the final
     * result.
     */
    protected void parsePayloadAndCheckCompeted(int raceId, byte[] receivedData,
            byte mStatusCode2, int respType) {

    }

    @Override
    public final boolean isCmdQueueEmpty() {
        return this.mCmdPacketQueue.isEmpty();
    }

    @Override
    public final boolean isCompleted() {
        // Returns true only when every packet in the map is marked Success; an empty map also
        // returns true.
        for (RacePacket packet : this.mCmdPacketMap.values()) {
            if (packet.getPacketStatusEnum() != PacketStatusEnum.Success) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isErrorOccurred() {
        return this.mIsErrorOccurred;
    }

    @Override
    public final boolean isExpectedResp(int raceId, int respType, byte[] respData) {
        boolean ret = false;

        try {
            if (this.mIsRelay) {

                // Relay responses shorter than 9 bytes are rejected before unwrapping. Any
                // exception thrown while unwrapping is caught, logged, and treated as not
                // expected.
                if (respData.length < 9) {
                    return false;
                }

                byte[] relayNestedRacePacket = RelayPacketParser.extractRelayRespPacket(respData);
                byte nestedRaceType = RelayPacketParser.extractRaceType(relayNestedRacePacket);
                int nestedRaceId = RelayPacketParser.extractRaceId(relayNestedRacePacket);

                if (nestedRaceType != this.mRelayRaceRespType || nestedRaceId != this.mRelayRaceId) {
                    ret = false;
                } else {
                    ret = true;
                }
            } else {
                if (respType == this.mRaceRespType && raceId == this.mRaceId) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        } catch (Exception e) {
            ret = false;
            gLogger.e(TAG, e.getMessage());
        }

        return ret;
    }

    @Override
    public final boolean isRespStatusSuccess() {
        return this.mIsRespSuccess;
    }

    @Override
    public final boolean isRetryUpToLimit() {
        // Rebuilds the queue from the map in insertion order. It returns true at the first packet
        // that has hit its retry limit, so packets after it are not requeued. Each NotSend packet
        // has its retry counter raised and is queued again, and packets in any other status are
        // not resent.
        this.mCmdPacketQueue.clear();
        for (RacePacket packet : this.mCmdPacketMap.values()) {
            if (packet.isRetryUpperLimit()) {
                gLogger.d(TAG, "retry reach upper limit: " + packet.toHexString());
                return true;
            }

            if (packet.getPacketStatusEnum() == PacketStatusEnum.NotSend) {
                packet.increaseRetryCounter();
                this.mCmdPacketQueue.offer(packet);
            }
        }
        return false;
    }

    @Override
    public final boolean isStopWhenFail() {
        return this.mFlagStopWhenFail;
    }

    @Override
    public final boolean isStopped() {
        return this.mIsStopped;
    }

    @Override
    public final boolean isWaitingResp() {
        return this.mIsWaitingResp;
    }

    @Override
    public final void pollCmdQueue() {
        gLogger.d(TAG, " pollCmdQueue mCmdPacketQueue.size() = " + this.mCmdPacketQueue.size());

        // An empty queue returns at once, with no sleep and no submission.
        if (this.mCmdPacketQueue.size() == 0)
            return;

        int pollTime = getDelayPollTime();
        if (pollTime > 0) {
            try {
                // Sleeps the calling thread; when reached through doRetry, that is the main
                // thread.
                Thread.sleep(pollTime);
            } catch (Exception e) {
                gLogger.e(e);
            }
        }
        this.poolCmdToSend();
    }

    @Override
    public final void prePoolCmdQueue() {

        if (this.mCmdPacketQueue.size() == 0)
            return;

        // One queued packet gives one submission. Two or more give PRE_POLL_SIZE submissions
        // whatever the queue size, so 3 packets with a size of 4 give 4 submissions, and getData
        // returns null once the queue is drained.
        if (this.mCmdPacketQueue.size() < 2) {
            this.poolCmdToSend();
        } else {
            gLogger.d(TAG, " PrePollSize = " + getPrePollSize());
            for (int i = 0; i < getPrePollSize(); i++) {
                this.poolCmdToSend();
            }
        }
    }

    /**
     * Both placeCmd overloads are empty in this class.
     */
    protected void placeCmd(RacePacket racePacket) {
    }

    protected void placeCmd(RacePacket racePacket, String stageName) {
    }

    @Override
    public final void start() {
        // Once stop() has run, start() does nothing; the stopped flag is not cleared anywhere in
        // this class.
        if (this.mIsStopped) {
            gLogger.d(TAG, "mIsStopped = true");
            return;
        }

        // init
        this.genRacePackets();
        // Measured after generation and before any packet is handed out, so it equals the number
        // of packets genRacePackets queued.
        this.mInitQueueSize = this.mCmdPacketQueue.size();
        gLogger.d(TAG, "mInitQueueSize: " + this.mInitQueueSize);
        this.prePoolCmdQueue();
    }

    @Override
    public final void stop() {
        // Only the queue is cleared; the map keeps its packets and statuses, so isCompleted still
        // reflects earlier results.
        if (this.mCmdPacketQueue != null) {
            this.mCmdPacketQueue.clear();
        }
        this.mIsStopped = true;
    }
}
