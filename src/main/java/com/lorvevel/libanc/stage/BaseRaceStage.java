/*
 * Base of the stages here. A subclass fills cmdQueue in genRacePackets and records each packet in
 * cmdPacketMap, and this class drives sending, response handling and retries. start generates the
 * packets and hands the stage to the scheduler, and getData gives out one queued packet's bytes
 * per call. handleResp extracts a status byte, passes the response to
 * parsePayloadAndCheckCompeted, and then derives respSuccess from the statusCode field.
 * isCompleted checks that every recorded packet is Success, while isRetryUpToLimit and doRetry
 * requeue those still NotSend.
 */
package com.lorvevel.libanc.stage;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lorvevel.libanc.AncListenerManager;
import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libbase.relay.RelayPacket;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BaseRaceStage implements AncStage, TxScheduler.TxData {

    public LorvevelLogger logger = LorvevelLogger.getInstance();
    public AncListenerManager listener;
    protected AncManager host;
    protected Queue<RacePacket> cmdQueue;//Queue to maintain the ANC cmd for transmit
    /**
     * Keeps every generated packet after it leaves cmdQueue, so isCompleted and isRetryUpToLimit
     * can inspect it. Stages key it by stageName, so regenerating replaces the entry.
     */
    protected Map<String, RacePacket> cmdPacketMap;//Map to maintain the relation between the stage name and its RacePacket
    /**
     * Replaced in the constructor by the class's simple name. A subclass that wants another name
     * must assign it after super().
     */
    protected String stageName = "AirohaAncStage1568";//used for log
    protected boolean errorOccurred = false;
    protected boolean stopWhenFail = false;
    /**
     * With the default 0, the first doRetry already fails: retryCount becomes 1, and 1 <= 0 is
     * false.
     */
    protected int retryLimit = 0;
    protected int retryCount = 0;
    protected byte statusCode = -1;
    protected int commandId = 0;
    protected byte respType = 91;
    protected String errorReason = "Unknown";
    protected TxSchedulePriority priority = TxSchedulePriority.High;
    protected boolean customizedStage = false;
    protected boolean relayMode = false;
    protected int relayRaceId = 3329;
    protected byte relayRaceType = 93;
    protected volatile boolean respSuccess;
    /**
     * Static, so the delay and the pre-poll count apply to every stage at once. A delay of 0 skips
     * the sleep in pollCmdQueue.
     */
    private static int delayPollTime = 0;
    private static int prePollSize = 4;
    protected static boolean initialized = false;
    private boolean stopped = false;
    private int totalTaskCount = 0;
    private int completedTaskCount = 0;

    private boolean waitingResp = false;

    private void notifyScheduler() {
        logger.d(stageName, "pollCmdQueue: sendToScheduler");
        host.getHost().sendToScheduler(this);
    }

    public BaseRaceStage(AncManager host) {
        this.listener = host.listenerMgr;
        this.host = host;
        this.cmdQueue = new ConcurrentLinkedQueue<>();
        this.cmdPacketMap = new LinkedHashMap<>();
        this.respType = 91;
        this.stageName = this.getClass().getSimpleName();
    }

    public static int getDelayPollTime() {
        return delayPollTime;
    }

    public static int getPrePollSize() {
        return prePollSize;
    }

    public static void setDelayPollTime(int time) {
        delayPollTime = time;
    }

    public static void setPrePollSize(int prePollSize) {
        BaseRaceStage.prePollSize = prePollSize;
    }

    protected void onPacketResult(RacePacket packet, String packetName) {

    }

    protected void onPacketQueued(RacePacket packet) {

    }

    protected void genRacePackets() {
    }

    protected void parsePayloadAndCheckCompeted(int commandId, byte[] packetBytes, byte statusCode, int raceType) {
    }

    /**
     * Falls back to a new peer node with type 6 and id -1 when the host has no peer destination.
     */
    protected final RacePacket wrapRelayPacket(RacePacket packet) {
        AwsPeerNode dst;
        if (host.getAwsPeerDst() != null) {
            dst = host.getAwsPeerDst();
        } else {
            dst = new AwsPeerNode();
            dst.type = 6;
            dst.id = -1;
        }

        return new RelayPacket(dst, packet);
    }

    /**
     * Overwrites this stage's own commandId and respType, so afterwards only responses to 2560
     * match. The payload is data[0], data[1] and the two bytes shortToBytes gives for 1000, so
     * data needs at least two bytes.
     */
    protected final RacePacket buildDelayedPacket(byte[] data) {
        //重新封装命令
        commandId = 2560;
        respType = 91;
        RacePacket packet = new RacePacket((byte) 0, (byte) 90, commandId);
        byte[] test = com.lorvevel.libutils.ByteUtils.shortToBytes((short) 1000);
        packet.setPayload(new byte[]{data[0], data[1], test[0], test[1]});
        return packet;
    }

    @Override
    public final boolean doRetry() {
        // retryCount rises before the check, so with retryLimit 2 the first two calls retry and
        // the third returns false. Polling is posted to the main looper, so it runs later on the
        // main thread.
        retryCount++;
        if (retryCount <= retryLimit) {
            if (this.isCmdQueueEmpty()) {
                genRacePackets();
            }
            logger.d(stageName, "start to retry");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    pollCmdQueue();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int getCompletedTaskCount() {
        return completedTaskCount;
    }

    @Override
    public final byte[] getData() {
        logger.d(stageName, "getData()");
        // Each call removes one packet. A packet that needs a response sets waitingResp and starts
        // the host's response timer; null means the queue is empty.
        RacePacket cmd = cmdQueue.poll();
        if (cmd != null) {
            if (cmd.isNeedResp()) {
                this.waitingResp = true;
                host.startRspTimer();
            }

            return cmd.getRaw();
        } else {
            logger.d(stageName, "getData(): cmd is null");
            return null;
        }
    }

    @Override
    public final String getErrorReason() {
        return errorReason;
    }

    @Override
    public final String getLockerKey() {
        return "LorvevelANC";
    }

    @Override
    public final TxSchedulePriority getPriority() {
        return priority;
    }

    @Override
    public final byte getRespType() {
        return respType;
    }

    @Override
    public final String getSimpleName() {
        return stageName;
    }

    @Override
    public final byte getStatus() {
        return statusCode;
    }

    @Override
    public final int getTotalTaskCount() {
        return totalTaskCount;
    }

    @Override
    public final void handleResp(final int commandId, final byte[] packetBytes, final int raceType) {
        logger.d(stageName, "Rx packet: " + ByteUtils.byte2HexStr(packetBytes));

        // Packets whose id or response type differ from this stage's are ignored without touching
        // any state.
        if ((commandId == this.commandId) && (raceType == respType)) {

            byte[] rawPacket;
            int commandType;
            int respCommandId;
            respSuccess = false;
            // The inner packet's type and id must equal relayRaceType and relayRaceId. The id
            // passed on to parsePayloadAndCheckCompeted is then the relay id, not commandId.
            if (relayMode) {
                rawPacket = RelayPacketParser.extractRelayRespPacket(packetBytes);
                commandType = RelayPacketParser.extractRaceType(rawPacket);
                respCommandId = RelayPacketParser.extractRaceId(rawPacket);
                if (commandType != relayRaceType || respCommandId != relayRaceId) {
                    return;
                }
                statusCode = RelayPacketParser.extractStatus(respCommandId, rawPacket);
            } else {
                rawPacket = packetBytes;
                commandType = raceType;
                respCommandId = commandId;
                // these two commands carry the status at offset 8
                if (respCommandId == 2304 || respCommandId == 2305) {
                    statusCode = rawPacket[8];
                } else {
                    // Every other command is read at offset 6.
                    statusCode = rawPacket[6];
                }
            }

            // Subclasses may overwrite statusCode inside this call, for example with -1 on a
            // mismatched echo, so the check below uses their value rather than the byte just read.
            parsePayloadAndCheckCompeted(respCommandId,rawPacket,statusCode,commandType);

            if (statusCode == 0) {
                respSuccess = true;
                completedTaskCount++;
            } else {
                respSuccess = false;
            }
            logger.d(stageName, "mStatusCode =" + statusCode);
            logger.d(stageName, "mIsRespSuccess =" + respSuccess);
        }
    }

    @Override
    public final boolean isCmdQueueEmpty() {
        return cmdQueue.isEmpty();
    }

    @Override
    public final boolean isCompleted() {
        // True only when every recorded packet is Success, and also true when no packet was ever
        // generated.
        Collection<RacePacket> packetCollection = cmdPacketMap.values();
        RacePacket pktSet;
        for (Iterator<RacePacket> it = packetCollection.iterator(); it.hasNext(); ) {
            pktSet = it.next();
            if (pktSet.getPacketStatusEnum() != PacketStatusEnum.Success) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isCustomizedStage() {
        return customizedStage;
    }

    @Override
    public final boolean isErrorOccurred() {
        return errorOccurred;
    }

    @Override
    public boolean isExpectedResp(int commandId, int respType, byte[] packetBytes) {
        try {
            // Relay responses shorter than 9 bytes are rejected before unwrapping. Any exception
            // while unwrapping is logged and counts as not expected.
            if (relayMode) {
                if (packetBytes.length < 9) {
                    return false;
                }

                //Get header
                byte[] rawPacket = RelayPacketParser.extractRelayRespPacket(packetBytes);
                byte commandType = RelayPacketParser.extractRaceType(rawPacket);
                int respCommandId = RelayPacketParser.extractRaceId(rawPacket);

                if (commandType == relayRaceType && respCommandId == relayRaceId) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (respType == this.respType && commandId == this.commandId) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            logger.e(e);
            return false;
        }
    }

    @Override
    public final boolean isRespStatusSuccess() {
        return respSuccess;
    }

    /**
     * Re-queues the packets that are not sent yet.
     * If a packet has reached its retry upper limit, returns true.
     */
    @Override
    public final boolean isRetryUpToLimit() {
        // Success packets are not resent. The first packet at its retry limit returns true at once
        // and leaves the packets after it unqueued.
        cmdQueue.clear();
        Collection<RacePacket> packetCollection = cmdPacketMap.values();
        RacePacket pktSet;
        for (Iterator<RacePacket> it = packetCollection.iterator(); it.hasNext(); ) {
            pktSet = it.next();
            if (pktSet.isRetryUpperLimit()) {
                logger.d(stageName, "retry reach upper limit: " + pktSet.toHexString());
                return true;
            }
            if (pktSet.getPacketStatusEnum() == PacketStatusEnum.NotSend) {
                pktSet.increaseRetryCounter();
                cmdQueue.offer(pktSet);
            }
        }
        return false;
    }

    @Override
    public final boolean isStopWhenFail() {
        return stopWhenFail;
    }

    @Override
    public final boolean isStopped() {
        return stopped;
    }

    @Override
    public final boolean isWaitingResp() {
        return waitingResp;
    }

    @Override
    public final void pollCmdQueue() {
        logger.d(stageName, " pollCmdQueue mCmdPacketQueue.size() = " + cmdQueue.size());
        if (cmdQueue.size() != 0) {
            // SystemClock.sleep blocks the calling thread, including the main thread when doRetry
            // posts this call.
            if (delayPollTime > 0) {
                SystemClock.sleep(delayPollTime);
            }
            notifyScheduler();
        }
    }

    @Override
    public final void prePoolCmdQueue() {
        if (cmdQueue.size() != 0) {
            // The scheduler gets prePollSize notifications rather than one per packet: with the
            // default 4, both 2 and 10 queued packets give four.
            if (cmdQueue.size() >= 2) {
                logger.d(stageName, " PrePollSize = " + BaseRaceStage.getPrePollSize());
                for (int i = 0; i < BaseRaceStage.getPrePollSize(); i++) {
                    notifyScheduler();
                }
            } else {
                notifyScheduler();
            }
        }
    }

    @Override
    public final void start() {
        // stopped is never cleared in this class, so after stop this instance never starts again.
        if (this.stopped) {
            logger.d(stageName, "mIsStopped = true");
            return;
        }
        genRacePackets();
        totalTaskCount = cmdQueue.size();
        logger.d(stageName, "mInitQueueSize: " + totalTaskCount);
        prePoolCmdQueue();
    }

    @Override
    public final void stop() {
        // cmdPacketMap is kept, so isCompleted still reflects results gathered before the stop.
        if (cmdQueue != null) {
            cmdQueue.clear();
        }
        this.stopped = true;
    }
}
