package com.lorvevel.libmmi.stage;

import android.os.Handler;
import android.os.Looper;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.RelayPacket;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListenerMgr;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base of the MMI stages. A stage fills packetQueue (and packetMap by name) in genRacePackets; the
 * TX scheduler takes the packets through getData. A reply with raceCmdId and packetType (or
 * responseType) goes to parsePayloadAndCheckCompeted; the resultCode left after the parse decides
 * success (0). A relay stage sends 0x0D01 and is answered by the partner's packet inside it, which
 * must carry relayCmdId and relayPacketType.
 */
public abstract class MmiStage implements AbstractMmiStage, TxScheduler.TxData {
    /**
     * Which side the agent is on, as the last MmiStageCheckAgentChannel found it; the key map
     * stages map gestures by it.
     */
    protected static boolean agentIsRight = false;

    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected LorvevelMmiListenerMgr listener;
    protected LorvevelMmiManager mmiManager;
    protected String stageName;
    protected Queue<RacePacket> packetQueue = new ConcurrentLinkedQueue<>();
    protected Map<String, RacePacket> packetMap = new LinkedHashMap<>();

    protected int raceCmdId = 0;
    protected int packetType = 0x5B;
    protected int responseType = -1;
    protected boolean relay = false;
    protected int relayCmdId = 0;
    protected int relayPacketType = 0x5B;

    protected boolean completed = false;
    protected int resultCode = -1;
    protected boolean waitingForMore = false;
    protected int retryLimit = 0;
    protected int retryCount = 0;
    protected boolean stopWhenFail = false;
    protected boolean isCustom = false;
    protected boolean readOnly = false;
    protected boolean requiresLink = false;
    protected boolean hasPayload = false;
    protected boolean ackRequired = false;

    private boolean waitingResp = false;
    private volatile boolean respSuccess = false;

    public MmiStage(LorvevelMmiManager mmiManager) {
        this.mmiManager = mmiManager;
        this.listener = mmiManager.gLorvevelMmiListenerMgr;
        this.stageName = getClass().getSimpleName();
    }

    public abstract void genRacePackets();

    public abstract void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType);

    protected void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    protected final RacePacket wrapRelay(RacePacket packet) {
        return new RelayPacket(mmiManager.getAwsPeerDst(), packet);
    }

    /**
     * An NV read (0x0A00) of the key in the first two bytes, up to 1000 bytes; the stage then
     * waits for the 0x0A00 response.
     */
    protected final RacePacket buildPacket(byte[] nvKey) {
        raceCmdId = 0x0A00;
        packetType = 0x5B;
        byte[] length = ByteUtils.shortToBytes((short) 1000);
        return new RacePacket((byte) 0x5A, raceCmdId, new byte[]{nvKey[0], nvKey[1], length[0], length[1]});
    }

    @Override
    public final void start() {
        genRacePackets();
        sendPackets();
    }

    private void sendPackets() {
        for (int count = packetQueue.size(); count > 0; count--) {
            mmiManager.getHost().sendToScheduler(this);
        }
    }

    @Override
    public final byte[] getData() {
        RacePacket packet = packetQueue.poll();
        if (packet == null) {
            logger.d(stageName, "getData(): packet is null");
            return null;
        }
        if (packet.isNeedResp()) {
            waitingResp = true;
            mmiManager.startRspTimer();
        }
        return packet.getRaw();
    }

    @Override
    public final String getLockerKey() {
        return "LorvevelMMI";
    }

    @Override
    public final TxSchedulePriority getPriority() {
        return TxSchedulePriority.High;
    }

    @Override
    public final String getSimpleName() {
        return stageName;
    }

    @Override
    public final boolean isWaitingResp() {
        return waitingResp;
    }

    @Override
    public boolean isExpectedResp(int raceId, int raceType, byte[] packet) {
        if (raceId != raceCmdId || (raceType != packetType && raceType != responseType)) {
            return false;
        }
        if (relay) {
            if (packet.length < 9) {
                return false;
            }
            byte[] inner = RelayPacketParser.extractRelayRespPacket(packet);
            return RelayPacketParser.extractRaceType(inner) == relayPacketType
                    && RelayPacketParser.extractRaceId(inner) == relayCmdId;
        }
        return true;
    }

    /**
     * The status is byte 6 of the packet (byte 8 for the module commands 0x0900 and 0x0901); in a
     * relay stage the inner packet is parsed in place of the outer one.
     */
    @Override
    public final void handleResp(int raceId, byte[] packet, int raceType) {
        logger.d(stageName, "Rx packet: " + ByteUtils.byte2HexStr(packet));
        waitingForMore = false;
        if (relay) {
            packet = RelayPacketParser.extractRelayRespPacket(packet);
            raceType = RelayPacketParser.extractRaceType(packet);
            raceId = RelayPacketParser.extractRaceId(packet);
        }
        int statusIndex = (raceId == 0x0900 || raceId == 0x0901) ? 8 : 6;
        byte status = packet.length > statusIndex ? packet[statusIndex] : -1;
        resultCode = status;
        parsePayloadAndCheckCompeted(raceId, packet, status, raceType);
        respSuccess = resultCode == 0;
        logger.d(stageName, "resultCode = " + resultCode);
    }

    @Override
    public final boolean isContinueReceivingNextPackage() {
        return waitingForMore;
    }

    @Override
    public final boolean isRespStatusSuccess() {
        return respSuccess;
    }

    /**
     * retryLimit more tries: the packets are made again and sent after this call returns.
     */
    @Override
    public final boolean doRetry() {
        retryCount++;
        if (retryCount > retryLimit) {
            return false;
        }
        logger.d(stageName, "start to retry");
        packetQueue.clear();
        packetMap.clear();
        genRacePackets();
        new Handler(Looper.getMainLooper()).post(this::sendPackets);
        return true;
    }

    @Override
    public final boolean isStopWhenFail() {
        return stopWhenFail;
    }

    @Override
    public final boolean isCustomizedStage() {
        return isCustom;
    }
}
