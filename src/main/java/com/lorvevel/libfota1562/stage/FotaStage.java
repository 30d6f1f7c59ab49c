package com.lorvevel.libfota1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libbase.relay.RelayPacket;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.libfota1562.FotaListenerMgr;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaErrorMessages;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.relay.PartitionInfo;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base of the 1562 FOTA stages: one RACE command exchange, run by FotaManager through the TX
 * scheduler. Subclasses queue their packets in genRacePackets (packetQueue, and packetMap under a
 * key) and mark each mapped packet in parsePayloadAndCheckCompeted; the stage is complete when
 * every mapped packet is Success. A relay stage (raceId 0x0D01) wraps its packets for the partner
 * and, with needsResponse, is answered by the partner's response inside the 0x0D01 event.
 */
public abstract class FotaStage implements ILorvevelFotaStage, TxScheduler.TxData {

    /**
     * Shared by every stage and manager: the poll delay (ms) and pre-poll size of the running
     * procedure, the commands in flight, and the flags the managers read.
     */
    private static int delayPollTime = 0;
    private static int prePollSize = 1;
    public static int sentCmdCount = 0;
    public static boolean delayedPolling = false;
    public static boolean autoReconnect = false;
    public static boolean isDoingCommit = false;
    public static boolean actionPending = false;
    /**
     * Partitions of the last partition query; the later stages build their payloads from it.
     */
    public static PartitionInfo[] partitionInfos = new PartitionInfo[0];
    private static final Map<Integer, Integer> realEraseCmdCounts = new HashMap<>();
    private static final Map<Integer, Integer> totalWriteCmdCounts = new HashMap<>();
    /**
     * The 4 KB blocks of the image in the running procedure, in flash order.
     */
    private static final List<DiffPartition> diffPartitions = new LinkedList<>();

    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected FotaManager manager;
    protected FotaListenerMgr listener;
    protected Queue<RacePacket> packetQueue = new ConcurrentLinkedQueue<>();
    protected Map<String, RacePacket> packetMap = new LinkedHashMap<>();

    protected String stageName = getClass().getSimpleName();
    protected int raceId;
    protected byte respType = 0x5B;
    protected int relayRaceId;
    protected byte relayRespType = 0x5D;
    protected boolean needsResponse = false;
    protected FotaStageEnum stageType = FotaStageEnum.Unknown;
    protected FotaErrorEnum errorCode = FotaErrorEnum.ERROR_STATUS;
    protected byte statusCode = -1;
    protected int retryCount = 0;
    protected int timeoutMs = 6000;
    protected TxSchedulePriority priority = TxSchedulePriority.High;
    protected SKIP_TYPE skipType = SKIP_TYPE.None;
    protected boolean stageCompleted = false;
    protected boolean errorOccurred = false;
    protected boolean abortRequested = false;
    protected boolean disconnected = false;

    private final Map<SKIP_TYPE, LinkedList<FotaStage>> stagesForSkip = new HashMap<>();
    private boolean stopped = false;
    private boolean waitingResp = false;
    private int totalTaskCount = 0;
    private int completedTaskCount = 0;

    public FotaStage(FotaManager manager) {
        this.manager = manager;
        this.listener = manager.fotaListener;
    }

    public void genRacePackets() {
    }

    /**
     * Marks the packet the response belongs to; the default takes the one packet under stageName.
     */
    public PacketStatusEnum parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType) {
        return resolveStatus(status);
    }

    protected void enqueuePacket(RacePacket packet) {
        enqueueWithKey(packet, stageName);
    }

    /**
     * Keeps the packet under key; a relay stage (raceId 0x0D01) queues it wrapped for the partner.
     */
    protected void enqueueWithKey(RacePacket packet, String key) {
        if (raceId == RelayPacket.RELAY_RACE_ID) {
            packet = wrapPacket(packet);
        }
        packetQueue.offer(packet);
        packetMap.put(key, packet);
    }

    /**
     * The packet sent to the partner through the agent, to the destination the available
     * destination query found.
     */
    protected final RacePacket wrapPacket(RacePacket packet) {
        AwsPeerNode dst = manager.getAwsPeerDst();
        if (dst == null) {
            dst = new AwsPeerNode();
            dst.type = 5;
            dst.id = -1;
        }
        return new RelayPacket(dst, packet);
    }

    /**
     * Status 0 and the busy statuses -48 / -47 count as success for the packet under stageName.
     */
    protected final PacketStatusEnum resolveStatus(byte status) {
        PacketStatusEnum result = (status == 0 || status == -48 || status == -47)
                ? PacketStatusEnum.Success : PacketStatusEnum.Error;
        RacePacket packet = packetMap.get(stageName);
        if (packet != null) {
            packet.setPacketStatusEnum(result);
        }
        return result;
    }

    protected final void markCompleted() {
        stageCompleted = true;
    }

    @Override
    public void start() {
        if (stopped) {
            logger.d(stageName, "stage is stopped");
            return;
        }
        logger.d(stageName, "start");
        genRacePackets();
        totalTaskCount = packetQueue.size();
        completedTaskCount = 0;
        prePoolCmdQueue();
    }

    @Override
    public final void stop() {
        packetQueue.clear();
        stopped = true;
    }

    @Override
    public final boolean isStopped() {
        return stopped;
    }

    /**
     * Hands up to prePollSize packets (less those still unanswered) to the scheduler, at least one.
     */
    @Override
    public final void prePoolCmdQueue() {
        int count = Math.max(1, prePollSize - sentCmdCount);
        for (int i = 0; i < count && !packetQueue.isEmpty(); i++) {
            manager.getHost().sendToScheduler(this);
        }
    }

    @Override
    public final boolean isCmdQueueEmpty() {
        return packetQueue.isEmpty();
    }

    @Override
    public final boolean isWaitingResp() {
        return waitingResp;
    }

    @Override
    public final byte[] getData() {
        RacePacket packet = packetQueue.poll();
        if (packet == null) {
            return null;
        }
        sentCmdCount++;
        if (packet.isNeedResp()) {
            waitingResp = true;
            manager.startRspTimer(timeoutMs);
        }
        logger.d(stageName, "send: " + packet.toHexString());
        return packet.getRaw();
    }

    @Override
    public final String getLockerKey() {
        return "LorvevelFOTA";
    }

    @Override
    public final TxSchedulePriority getPriority() {
        return priority;
    }

    @Override
    public boolean isExpectedResp(int raceType, int raceId, byte[] packet) {
        if (raceId != this.raceId) {
            return false;
        }
        if (!needsResponse) {
            return raceType == respType;
        }
        if (packet.length < 14) {
            return false;
        }
        byte[] inner = RelayPacketParser.extractRelayRespPacket(packet);
        return RelayPacketParser.extractRaceType(inner) == relayRespType
                && RelayPacketParser.extractRaceId(inner) == relayRaceId;
    }

    /**
     * Parses a response this stage expects and returns its status; -4 when a relay event does not
     * carry this stage's response.
     */
    @Override
    public final byte handleResp(int raceId, byte[] packet, int raceType) {
        logger.d(stageName, "Rx packet: " + ByteUtils.byte2HexStr(packet));
        byte[] data = packet;
        int id = raceId;
        int type = raceType;
        if (needsResponse) {
            data = RelayPacketParser.extractRelayRespPacket(packet);
            id = RelayPacketParser.extractRaceId(data);
            type = RelayPacketParser.extractRaceType(data);
            if (id != relayRaceId || type != relayRespType) {
                return -4;
            }
        }
        statusCode = RelayPacketParser.extractStatus(id, data);
        PacketStatusEnum result = parsePayloadAndCheckCompeted(id, data, statusCode, type);
        if (result == PacketStatusEnum.Error) {
            errorOccurred = true;
        } else if (result == PacketStatusEnum.Success) {
            completedTaskCount++;
        }
        return statusCode;
    }

    @Override
    public final byte getRespType() {
        return respType;
    }

    @Override
    public boolean isCompleted() {
        if (stageCompleted) {
            return true;
        }
        for (RacePacket packet : packetMap.values()) {
            if (packet.getPacketStatusEnum() != PacketStatusEnum.Success) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isErrorOccurred() {
        return errorOccurred || abortRequested;
    }

    /**
     * Queues again the packets not answered yet; true once one of them used up its retries.
     */
    @Override
    public final boolean isRetryUpToLimit() {
        packetQueue.clear();
        for (RacePacket packet : packetMap.values()) {
            if (packet.getPacketStatusEnum() == PacketStatusEnum.Success) {
                continue;
            }
            if (packet.isRetryUpperLimit()) {
                logger.d(stageName, "retry reach upper limit: " + packet.toHexString());
                errorCode = FotaErrorEnum.RESPONSE_TIMEOUT;
                return true;
            }
            packet.increaseRetryCounter();
            packetQueue.offer(packet);
        }
        return false;
    }

    @Override
    public final int getCompletedTaskCount() {
        return completedTaskCount;
    }

    @Override
    public final int getTotalTaskCount() {
        return totalTaskCount;
    }

    @Override
    public final FotaStageEnum getFotaStageIndex() {
        return stageType;
    }

    @Override
    public final FotaErrorEnum getErrorCode() {
        return errorCode;
    }

    @Override
    public final String getErrorMsg() {
        return FotaErrorMessages.findErrorMsg(errorCode);
    }

    @Override
    public final SKIP_TYPE getSkipType() {
        return skipType;
    }

    @Override
    public final LinkedList<FotaStage> getStagesForSkip(SKIP_TYPE skipType) {
        return stagesForSkip.get(skipType);
    }

    public final void addStageForPartialSkip(SKIP_TYPE skipType, FotaStage stage) {
        LinkedList<FotaStage> stages = stagesForSkip.get(skipType);
        if (stages == null) {
            stages = new LinkedList<>();
            stagesForSkip.put(skipType, stages);
        }
        stages.add(stage);
    }

    public static int getDelayPollTime() {
        return delayPollTime;
    }

    public static void setDelayPollTime(int time) {
        delayPollTime = time;
    }

    public static int getPrePollSize() {
        return prePollSize;
    }

    public static void setPrePollSize(int size) {
        prePollSize = size;
    }

    public static int getRealEraseCmdCount(int role) {
        Integer count = realEraseCmdCounts.get(role);
        return count == null ? 0 : count;
    }

    public static void setRealEraseCmdCount(int role, int count) {
        realEraseCmdCounts.put(role, count);
    }

    public static int getTotalWriteCmdCount(int role) {
        Integer count = totalWriteCmdCounts.get(role);
        return count == null ? 0 : count;
    }

    public static void setTotalWriteCmdCount(int role, int count) {
        totalWriteCmdCounts.put(role, count);
    }

    public static List<DiffPartition> getSingleDeviceDiffPartitions() {
        return diffPartitions;
    }

    public static void reverseSingleDeviceDiffPartitions() {
        Collections.reverse(diffPartitions);
    }

    /**
     * One 4 KB block of the image: its flash address, its bytes, and what is left to do for it.
     */
    public static class DiffPartition {
        public byte[] partitionId;
        public int size;
        public byte[] data;
        public boolean needsErase = true;
        public boolean erased = false;
        public boolean needsProgram = true;
    }
}
