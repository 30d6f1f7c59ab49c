package com.lorvevel.libfota155x.stage;

import android.os.SystemClock;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.libfota155x.FotaListenerMgr;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaErrorMessages;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base of the 155x FOTA stages: one RACE command exchange, run by FotaManager through the TX
 * scheduler. Subclasses queue their packets in genRacePackets (packetQueue, and packetMap under a
 * key) and mark each mapped packet in parsePayloadAndCheckCompeted: Success when answered,
 * NotSend to have it sent again on the next retry. The stage is complete when every mapped
 * packet is Success.
 */
public abstract class FotaStage implements ILorvevelFotaStage, TxScheduler.TxData {

    /**
     * Shared by every stage of the running procedure: poll delay (ms), pre-poll size, and the
     * erase and program command counts the managers turn into progress.
     */
    private static int delayPollTime = 0;
    private static int prePollSize = 1;
    public static int eraseCount = 0;
    public static int programCount = 0;

    private static HashMap<String, PartitionInfo> singleDeviceDiffPartitions = new LinkedHashMap<>();
    private static HashMap<String, PartitionInfo> twsLeftDeviceDiffPartitions = new LinkedHashMap<>();
    private static HashMap<String, PartitionInfo> twsRightDeviceDiffPartitions = new LinkedHashMap<>();

    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected FotaManager manager;
    protected FotaListenerMgr notifier;
    protected Queue<RacePacket> packetQueue = new ConcurrentLinkedQueue<>();
    protected Map<String, RacePacket> packetMap = new LinkedHashMap<>();

    protected String stageName = getClass().getSimpleName();
    protected int raceId;
    protected byte raceType = 0x5B;
    protected FotaStageEnum stageEnum = FotaStageEnum.Unknown;
    protected FotaErrorEnum errorEnum = FotaErrorEnum.ERROR_STATUS;
    protected TxSchedulePriority priority = TxSchedulePriority.High;
    protected SKIP_TYPE skipType = SKIP_TYPE.None;
    protected SKIP_TYPE partnerSkipType = SKIP_TYPE.None;
    protected int rspTimeoutMs = 6000;
    protected int retryCount = 0;
    protected boolean completed = false;
    protected boolean failed = false;
    protected boolean dstFound = false;
    /**
     * Commit and role switch end in a disconnect rather than an answer; their stages then arm the
     * longer wait.
     */
    protected boolean waitingDisconnect = true;
    /**
     * A stage that leaves this false is timed by the response timer even in long packet mode.
     */
    protected boolean longPacketMode = true;

    private final Map<SKIP_TYPE, LinkedList<FotaStage>> stagesForSkip = new HashMap<>();
    private boolean stopped = false;
    private boolean waitingResp = false;
    private boolean respStatusSuccess = false;
    private int waitingRespCount = 0;
    private int totalTaskCount = 0;
    private int completedTaskCount = 0;

    public FotaStage(FotaManager manager) {
        this.manager = manager;
        this.notifier = manager.appNotifier;
    }

    public void genRacePackets() {
    }

    public void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType) {
        handleRespStatus(status);
    }

    /**
     * Marks the packet under stageName: Success on status 0, otherwise NotSend so a retry sends it
     * again.
     */
    protected final void handleRespStatus(byte status) {
        RacePacket packet = packetMap.get(stageName);
        if (packet != null) {
            packet.setPacketStatusEnum(status == 0 ? PacketStatusEnum.Success : PacketStatusEnum.NotSend);
        }
    }

    /**
     * An NV read (0x0A00) of the key in data, up to 1000 bytes; the stage then expects its 0x5B
     * answer.
     */
    protected final RacePacket buildPacket(byte[] data) {
        raceId = 0x0A00;
        raceType = 0x5B;
        byte[] maxLength = ByteUtils.shortToBytes((short) 1000);
        return new RacePacket((byte) 0x5A, raceId, new byte[]{data[0], data[1], maxLength[0], maxLength[1]});
    }

    @Override
    public void start() {
        if (stopped) {
            logger.d(stageName, "stage is stopped");
            return;
        }
        genRacePackets();
        totalTaskCount = packetQueue.size();
        completedTaskCount = 0;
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

    @Override
    public final void prePoolCmdQueue() {
        int count = Math.max(1, prePollSize);
        for (int i = 0; i < count && !packetQueue.isEmpty(); i++) {
            manager.getHost().sendToScheduler(this);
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
        manager.getHost().sendToScheduler(this);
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
    public final int getWaitingRespCount() {
        return waitingRespCount;
    }

    @Override
    public final byte[] getData() {
        RacePacket packet = packetQueue.poll();
        if (packet == null) {
            return null;
        }
        waitingResp = true;
        waitingRespCount++;
        if (longPacketMode && manager.isLongPacketMode()) {
            manager.startLongPacketTimer();
        } else {
            manager.startRspTimer(rspTimeoutMs);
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
    public final byte getRespType() {
        return raceType;
    }

    @Override
    public boolean isExpectedResp(int raceId, int raceType, byte[] packet) {
        return raceId == this.raceId;
    }

    @Override
    public final void handleResp(int raceId, byte[] packet, int raceType) {
        byte status = RelayPacketParser.extractStatus(raceId, packet);
        logger.d(stageName, "Rx packet: " + ByteUtils.byte2HexStr(packet));
        parsePayloadAndCheckCompeted(raceId, packet, status, raceType);
        // A stage that got what it asked for (an NV read has no status byte) counts as answered.
        respStatusSuccess = status == 0 || completed;
        if (waitingRespCount > 0) {
            waitingRespCount--;
        }
        if (respStatusSuccess) {
            completedTaskCount++;
        }
    }

    @Override
    public boolean isRespStatusSuccess() {
        return respStatusSuccess;
    }

    @Override
    public boolean isCompleted() {
        if (completed) {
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
    public final boolean isErrorOccurred() {
        return failed;
    }

    /**
     * Queues again the packets not answered yet; true once one of them used up its retries.
     */
    @Override
    public final boolean isRetryUpToLimit() {
        packetQueue.clear();
        waitingRespCount = 0;
        for (RacePacket packet : packetMap.values()) {
            if (packet.getPacketStatusEnum() == PacketStatusEnum.Success) {
                continue;
            }
            if (packet.isRetryUpperLimit()) {
                logger.d(stageName, "retry reach upper limit: " + packet.toHexString());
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
        return stageEnum;
    }

    @Override
    public final FotaErrorEnum getErrorCode() {
        return errorEnum;
    }

    @Override
    public final String getErrorMsg() {
        return FotaErrorMessages.findErrorMsg(errorEnum);
    }

    @Override
    public final SKIP_TYPE getSkipType() {
        return skipType;
    }

    @Override
    public final SKIP_TYPE getPartnerSkipType() {
        return partnerSkipType;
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

    public static HashMap<String, PartitionInfo> getSingleDeviceDiffPartitions() {
        return singleDeviceDiffPartitions;
    }

    public static void newSingleDeviceDiffPartitions() {
        singleDeviceDiffPartitions = new LinkedHashMap<>();
    }

    public static HashMap<String, PartitionInfo> getTwsLeftDeviceDiffPartitions() {
        return twsLeftDeviceDiffPartitions;
    }

    public static HashMap<String, PartitionInfo> getTwsRightDeviceDiffPartitions() {
        return twsRightDeviceDiffPartitions;
    }

    public static void newTwsDeviceDiffPartitions() {
        twsLeftDeviceDiffPartitions = new LinkedHashMap<>();
        twsRightDeviceDiffPartitions = new LinkedHashMap<>();
    }

    /**
     * One 4 KB block of the image at its flash address: its bytes and SHA-256, whether the device
     * reports it erased, and whether it still has to be erased and programmed.
     */
    public static class PartitionInfo {
        public byte[] addr;
        public byte[] data;
        public int length;
        public byte[] sha256;
        public boolean erased = false;
        public boolean needErase = true;

        public PartitionInfo(byte[] addr, byte[] data) {
            this.addr = addr;
            this.data = data;
            this.length = data.length;
            this.sha256 = com.lorvevel.libutils.Sha256Utils.calculate(data);
        }
    }
}
