package com.lorvevel.libmmi1568.stages;

import android.os.Handler;
import android.os.Looper;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi1568.MmiListenerManager;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libmmi1568.constants.ModuleConstants;
import com.lorvevel.libmmi1568.constants.StatusCodes;
import com.lorvevel.libutils.ByteUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base of the 1568 MMI stages. A stage fills packetQueue (and packetMap by name) in
 * genRacePackets; the TX scheduler takes the packets through getData. A reply with commandId and
 * respType goes to parsePayloadAndCheckCompeted with the status at byte 6 (byte 8 for 0x0900 and
 * 0x0901); the resultCode left after the parse decides success.
 */
public abstract class MmiStage implements TxScheduler.TxData {
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected MmiListenerManager listener;
    protected MmiManager manager;
    protected String stageName;
    protected Queue<RacePacket> packetQueue = new ConcurrentLinkedQueue<>();
    protected Map<String, RacePacket> packetMap = new LinkedHashMap<>();
    protected int commandId = 0;
    protected int respType = 0x5B;
    protected boolean completed = false;
    protected byte resultCode = StatusCodes.ERROR;
    protected int retryLimit = 0;
    protected boolean stopWhenFail = false;

    private int retryCount = 0;
    private boolean waitingResp = false;

    public MmiStage(MmiManager manager) {
        this.manager = manager;
        this.listener = manager.listenerMgr;
        this.stageName = getClass().getSimpleName();
    }

    public abstract void genRacePackets();

    public abstract void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType);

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

    public final void start() {
        genRacePackets();
        sendPackets();
    }

    private void sendPackets() {
        for (int count = packetQueue.size(); count > 0; count--) {
            manager.getHost().sendToScheduler(this);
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
            manager.startRspTimer();
        }
        return packet.getRaw();
    }

    @Override
    public final String getLockerKey() {
        return ModuleConstants.MODULE_NAME;
    }

    @Override
    public final TxSchedulePriority getPriority() {
        return TxSchedulePriority.High;
    }

    public final String getSimpleName() {
        return stageName;
    }

    public final boolean isWaitingResp() {
        return waitingResp;
    }

    public boolean isExpectedResp(int raceId, int raceType, byte[] packet) {
        return raceId == commandId && raceType == respType;
    }

    public final void handleResp(int raceId, byte[] packet, int raceType) {
        int statusIndex = (raceId == 0x0900 || raceId == 0x0901) ? 8 : 6;
        byte status = packet.length > statusIndex ? packet[statusIndex] : StatusCodes.ERROR;
        resultCode = status;
        parsePayloadAndCheckCompeted(raceId, packet, status, raceType);
        logger.d(stageName, "resultCode = " + resultCode);
    }

    public final boolean isRespStatusSuccess() {
        return resultCode == StatusCodes.SUCCESS;
    }

    /**
     * retryLimit more tries: the packets are made again and sent after this call returns.
     */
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

    public final boolean isStopWhenFail() {
        return stopWhenFail;
    }

    public final boolean isCustomizedStage() {
        return false;
    }
}
