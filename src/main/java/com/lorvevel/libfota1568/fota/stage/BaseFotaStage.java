package com.lorvevel.libfota1568.fota.stage;

import android.os.SystemClock;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.packet.PrefixedPacket;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base of the 1568 FOTA stages: one RACE command exchange, run by a FOTA manager through the TX
 * scheduler. Subclasses queue their packets in genRacePackets (packetQueue, and packetMap under a
 * key) and mark each answered packet with setIsRespStatusSuccess in parsePayloadAndCheckCompeted,
 * which returns false for a response it does not take. The stage is complete when every mapped
 * packet is answered. A relay stage (relayRaceId set) sends its packets to the partner inside
 * 0x0D01 and is answered by the partner's response inside the 0x0D01 event.
 */
public abstract class BaseFotaStage implements ILorvevelFotaStage, TxScheduler.TxData {

    /**
     * Shared by every stage of the running procedure: poll delay (ms), pre-poll size, the 256-byte
     * pages per write command, the bytes per erase-status / hash query, and the counts the
     * managers turn into progress.
     */
    private static int delayPollTime = 0;
    private static int prePollSize = 1;
    public static int pageCountOfEachWriteCmd = 2;
    public static int blockSize = 512 * 1024;
    public static int partitionId = 0;
    public static int totalEraseCount = 0;
    public static int totalWriteCount = 0;
    public static int relayCount = 0;
    public static int totalItems = 0;
    public static int totalBatches = 0;
    /**
     * Erase length of one 4 KB block, sent for a side that has a block to erase.
     */
    public static byte[] diffAddress = ByteUtils.intToByteArray(0x1000);

    private static LinkedHashMap<String, DiffPartition> singleDeviceDiffPartitions = new LinkedHashMap<>();
    private static LinkedHashMap<String, DiffPartition> twsLeftDeviceDiffPartitions = new LinkedHashMap<>();
    private static LinkedHashMap<String, DiffPartition> twsRightDeviceDiffPartitions = new LinkedHashMap<>();

    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected FotaContext context;
    protected Queue<RacePacket> packetQueue = new ConcurrentLinkedQueue<>();
    protected Map<String, RacePacket> packetMap = new LinkedHashMap<>();

    protected String stageName = getClass().getSimpleName();
    protected int raceId;
    protected byte raceType = 0x5D;
    protected int relayRaceId = 0;
    protected byte relayRaceType = 0x5B;
    protected int timeout = 9000;
    protected TxSchedulePriority priority = TxSchedulePriority.High;
    protected SKIP_TYPE skipType = SKIP_TYPE.None;
    protected boolean hasError = false;
    protected LorvevelFotaErrorEnum errorCode = LorvevelFotaErrorEnum.EXCEPTION;
    protected int completedCount = 0;
    protected boolean isResponseTracked = false;
    protected boolean hasEraseStep = false;

    private final Map<SKIP_TYPE, LinkedList<BaseFotaStage>> stagesForSkip = new HashMap<>();
    private boolean stopped = false;
    private boolean respStatusSuccess = false;
    private int waitingRespCount = 0;
    private int totalTaskCount = 0;

    public BaseFotaStage(FotaContext context) {
        this.context = context;
    }

    public void genRacePackets() {
    }

    public boolean parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType) {
        return false;
    }

    /**
     * Log line for a response; stages that send several packets name the flash address.
     */
    public String getRspAddrLog(int raceId, byte[] packet, int raceType) {
        return "rsp = " + stageName + ", race_id = 0x" + ByteUtils.shortToHexStr((short) raceId);
    }

    @Override
    public void start() {
        if (stopped) {
            logger.d(stageName, "state = stage is stopped");
            return;
        }
        genRacePackets();
        totalTaskCount = packetQueue.size();
        waitingRespCount = 0;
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
     * Hands up to prePollSize packets to the scheduler, at least one.
     */
    @Override
    public final void prePoolCmdQueue() {
        int count = Math.max(1, prePollSize);
        for (int i = 0; i < count && !packetQueue.isEmpty(); i++) {
            context.getHost().sendToScheduler(this);
        }
    }

    @Override
    public final void pollCmdQueue() {
        if (packetQueue.isEmpty()) {
            return;
        }
        if (delayPollTime > 0) {
            SystemClock.sleep(delayPollTime);
        }
        context.getHost().sendToScheduler(this);
    }

    @Override
    public final boolean isCmdQueueEmpty() {
        return packetQueue.isEmpty();
    }

    /**
     * Packets sent and not answered yet, counted for the stages that track their responses.
     */
    @Override
    public final int getWaitingRespCount() {
        return isResponseTracked ? waitingRespCount : 0;
    }

    @Override
    public final byte[] getData() {
        RacePacket packet = packetQueue.poll();
        if (packet == null) {
            return null;
        }
        waitingRespCount++;
        if (context.isLongPacketMode()) {
            context.startLongPacketTimer();
        } else {
            context.startRspTimer();
        }
        if (relayRaceId != 0) {
            AwsPeerNode dst = new AwsPeerNode();
            dst.type = 6;
            dst.id = -1;
            packet = new PrefixedPacket(dst, packet);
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
    public final int getRaceID() {
        return raceId;
    }

    @Override
    public final byte getRespType() {
        return raceType;
    }

    @Override
    public final int getRspTimeoutMs() {
        return timeout;
    }

    @Override
    public boolean isExpectedResp(int raceId, int raceType) {
        if (relayRaceId != 0) {
            return raceId == this.raceId && raceType == this.raceType;
        }
        return raceId == this.raceId;
    }

    /**
     * Hands a response to parsePayloadAndCheckCompeted; false when the stage does not take it.
     */
    @Override
    public final boolean handleResp(int raceId, byte[] packet, int raceType) {
        byte[] data = packet;
        int id = raceId;
        int type = raceType;
        if (relayRaceId != 0) {
            if (packet.length < 14) {
                return false;
            }
            data = RelayPacketParser.extractRelayRespPacket(packet);
            id = RelayPacketParser.extractRaceId(data);
            type = RelayPacketParser.extractRaceType(data);
            if (id != relayRaceId || type != relayRaceType) {
                return false;
            }
        }
        byte status = RelayPacketParser.extractStatus(id, data);
        logger.d(stageName, getRspAddrLog(id, data, type));
        if (!parsePayloadAndCheckCompeted(id, data, status, type)) {
            return false;
        }
        respStatusSuccess = status == 0;
        if (waitingRespCount > 0) {
            waitingRespCount--;
        }
        return true;
    }

    @Override
    public final boolean isRespStatusSuccess() {
        return respStatusSuccess;
    }

    @Override
    public boolean isCompleted() {
        for (RacePacket packet : packetMap.values()) {
            if (!packet.isRespStatusSuccess()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isErrorOccurred() {
        return hasError;
    }

    @Override
    public final LorvevelFotaErrorEnum getErrorCode() {
        return errorCode;
    }

    /**
     * Queues again the packets not answered yet; true once one of them used up its retries.
     */
    @Override
    public final boolean isRetryUpToLimit() {
        packetQueue.clear();
        waitingRespCount = 0;
        for (RacePacket packet : packetMap.values()) {
            if (packet.isRespStatusSuccess()) {
                continue;
            }
            if (packet.isRetryUpperLimit()) {
                logger.d(stageName, "state = retry reach upper limit: " + packet.toHexString());
                return true;
            }
            packet.increaseRetryCounter();
            packetQueue.offer(packet);
        }
        return false;
    }

    @Override
    public final int getCompletedTaskCount() {
        return completedCount;
    }

    @Override
    public final int getTotalTaskCount() {
        return totalTaskCount;
    }

    @Override
    public final SKIP_TYPE getSkipType() {
        return skipType;
    }

    @Override
    public final LinkedList<BaseFotaStage> getStagesForSkip(SKIP_TYPE skipType) {
        return stagesForSkip.get(skipType);
    }

    public final void addStageForPartialSkip(SKIP_TYPE skipType, BaseFotaStage stage) {
        LinkedList<BaseFotaStage> stages = stagesForSkip.get(skipType);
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

    /**
     * Bytes covered by one erase-status or hash query.
     */
    public static void setExtReadPartLen(int length) {
        blockSize = length;
    }

    public static LinkedHashMap<String, DiffPartition> getSingleDeviceDiffPartitions() {
        return singleDeviceDiffPartitions;
    }

    public static void newSingleDeviceDiffPartitions() {
        singleDeviceDiffPartitions = new LinkedHashMap<>();
    }

    public static void putSingleDeviceDiffPartition(String key, DiffPartition partition) {
        singleDeviceDiffPartitions.put(key, partition);
    }

    public static LinkedHashMap<String, DiffPartition> getTwsLeftDeviceDiffPartitions() {
        return twsLeftDeviceDiffPartitions;
    }

    public static void newTwsLeftDeviceDiffPartitions() {
        twsLeftDeviceDiffPartitions = new LinkedHashMap<>();
    }

    public static void putTwsLeftDeviceDiffPartition(String key, DiffPartition partition) {
        twsLeftDeviceDiffPartitions.put(key, partition);
    }

    public static LinkedHashMap<String, DiffPartition> getTwsRightDeviceDiffPartitions() {
        return twsRightDeviceDiffPartitions;
    }

    public static void newTwsRightDeviceDiffPartitions() {
        twsRightDeviceDiffPartitions = new LinkedHashMap<>();
    }

    public static void putTwsRightDeviceDiffPartition(String key, DiffPartition partition) {
        twsRightDeviceDiffPartitions.put(key, partition);
    }

    /**
     * One 4 KB block of the image at its flash address: its bytes and SHA-256, whether the device
     * reports it erased, and whether it still has to be erased and written.
     */
    public static class DiffPartition {
        public byte[] address;
        public byte[] data;
        public int length;
        public byte[] hash;
        public boolean erased = false;
        public boolean needUpdate = true;

        public DiffPartition(byte[] address, byte[] buffer, int length) {
            this.address = address;
            this.length = length;
            this.data = Arrays.copyOf(buffer, length);
            this.hash = com.lorvevel.libutils.HashUtils.calculate(this.data);
        }
    }
}
