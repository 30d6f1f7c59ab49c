package com.lorvevel.libmmi158x.stage;

import android.os.Handler;
import android.os.Looper;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.RelayPacket;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi158x.MmiListenerManager;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libmmi158x.constant.LibraryConstant;
import com.lorvevel.libutils.ByteUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base of the 158x MMI stages. A stage fills packetQueue (and packetMap by name) in
 * genRacePackets; the TX scheduler takes the packets through getData. A reply with commandId and
 * respType goes to parsePayloadAndCheckCompeted with the status at byte 6; the resultCode left
 * after the parse decides success (0). A relay stage sends 0x0D01 and is answered by the partner's
 * packet inside it, which must carry relayCommandId and relayRespType.
 */
public abstract class MmiStage2 implements MmiStage, TxScheduler.TxData {
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected MmiListenerManager listener;
    protected MmiManager mmiManager;
    protected String stageName;
    protected Queue<RacePacket> packetQueue = new ConcurrentLinkedQueue<>();
    protected Map<String, RacePacket> packetMap = new LinkedHashMap<>();
    protected int commandId = 0;
    protected int respType = 0x5B;
    protected boolean relay = false;
    protected int relayCommandId = 0;
    protected int relayRespType = 0x5B;
    protected boolean completed = false;
    protected int resultCode = -1;
    protected boolean needsAck = false;
    protected int retryLimit = 0;
    protected boolean stopWhenFail = false;

    private int retryCount = 0;
    private boolean waitingResp = false;
    private volatile boolean respSuccess = false;

    public MmiStage2(MmiManager mmiManager) {
        this.mmiManager = mmiManager;
        this.listener = mmiManager.listenerMgr;
        this.stageName = getClass().getSimpleName();
    }

    public abstract void genRacePackets();

    public abstract void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType);

    protected final RacePacket wrapRelay(RacePacket packet) {
        return new RelayPacket(mmiManager.getAwsPeerDst(), packet);
    }

    /**
     * An NV read (0x0A00) of the key in the first two bytes, up to 1000 bytes; the stage then
     * waits for the 0x0A00 response.
     */
    protected final RacePacket buildPacket(byte[] nvKey) {
        commandId = 0x0A00;
        respType = 0x5B;
        byte[] length = ByteUtils.shortToBytes((short) 1000);
        return new RacePacket((byte) 0x5A, commandId, new byte[]{nvKey[0], nvKey[1], length[0], length[1]});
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
        return LibraryConstant.LIBRARY_NAME;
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
        if (raceId != commandId || raceType != respType) {
            return false;
        }
        if (relay) {
            if (packet.length < 9) {
                return false;
            }
            byte[] inner = RelayPacketParser.extractRelayRespPacket(packet);
            return RelayPacketParser.extractRaceType(inner) == relayRespType
                    && RelayPacketParser.extractRaceId(inner) == relayCommandId;
        }
        return true;
    }

    /**
     * In a relay stage the inner packet is parsed in place of the outer one.
     */
    @Override
    public final void handleResp(int raceId, byte[] packet, int raceType) {
        logger.d(stageName, "Rx packet: " + ByteUtils.byte2HexStr(packet));
        if (relay) {
            packet = RelayPacketParser.extractRelayRespPacket(packet);
            raceType = RelayPacketParser.extractRaceType(packet);
            raceId = RelayPacketParser.extractRaceId(packet);
        }
        byte status = packet.length > 6 ? packet[6] : -1;
        resultCode = status;
        parsePayloadAndCheckCompeted(raceId, packet, status, raceType);
        respSuccess = resultCode == 0;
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
        return false;
    }
}
