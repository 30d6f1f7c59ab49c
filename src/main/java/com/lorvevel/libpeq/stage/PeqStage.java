package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.RelayPacket;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libpeq.LorvevelPeqListenerMgr;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.model.PeqDataManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * Base of the PEQ stages: one RACE command (createPacket) and its answer. Every packet the
 * manager receives while the stage waits comes to handleRespOrInd; those with commandId and
 * commandType go on to handleResponse, which sets completed or error. A relay stage sends its
 * command to the partner inside 0x0D01 and handles the partner's answer inside the 0x0D01
 * notification. A failed or unanswered command is sent again up to RacePacket.MAX_RETRY times.
 */
public abstract class PeqStage implements PeqStep, TxScheduler.TxData {
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected LorvevelPeqMgr peqMgr;
    protected PeqDataManager peqData;
    protected LorvevelPeqListenerMgr listener;
    protected String stageName;
    protected int commandId;
    protected int commandType = 0x5B;
    protected boolean relay = false;
    protected boolean completed = false;
    protected boolean error = false;

    private RacePacket packet;
    private boolean waitingResp = false;

    public PeqStage(LorvevelPeqMgr peqMgr) {
        this.peqMgr = peqMgr;
        this.peqData = peqMgr.peqData;
        this.listener = peqMgr.actionNotifier;
        this.stageName = getClass().getSimpleName();
    }

    protected abstract RacePacket createPacket();

    abstract void handleResponse(int id, byte[] packet, byte status, int raceType);

    /**
     * An NV read (0x0A00) of the key, up to 1000 bytes.
     */
    protected final RacePacket createPacketWithPayload(byte[] nvKey) {
        byte[] length = ByteUtils.shortToBytes((short) 1000);
        return new RacePacket((byte) 0x5A, commandId, new byte[]{nvKey[0], nvKey[1], length[0], length[1]});
    }

    /**
     * commandId with the NV key followed by the data, as an NV write (0x0A01) takes them.
     */
    protected final RacePacket buildCommand(byte[] nvKey, byte[] data) {
        byte[] payload = new byte[nvKey.length + data.length];
        System.arraycopy(nvKey, 0, payload, 0, nvKey.length);
        System.arraycopy(data, 0, payload, nvKey.length, data.length);
        return new RacePacket((byte) 0x5A, commandId, payload);
    }

    @Override
    public final void start() {
        sendCmd();
    }

    @Override
    public final void sendCmd() {
        packet = createPacket();
        if (relay) {
            packet = new RelayPacket(peqData.getAwsPeerDst(), packet);
        }
        peqMgr.getHost().sendToScheduler(this);
    }

    @Override
    public final byte[] getData() {
        waitingResp = true;
        peqMgr.startRspTimer();
        return packet.getRaw();
    }

    @Override
    public final String getLockerKey() {
        return "LorvevelPEQ";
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

    /**
     * The status is byte 6 of the answer (byte 8 for the module commands 0x0900 and 0x0901).
     */
    @Override
    public final void handleRespOrInd(int id, byte[] raw, int raceType) {
        if (relay) {
            if (id != RelayPacket.RELAY_RACE_ID || raceType != 0x5D || raw.length < 9) {
                return;
            }
            raw = RelayPacketParser.extractRelayRespPacket(raw);
            raceType = RelayPacketParser.extractRaceType(raw);
            id = RelayPacketParser.extractRaceId(raw);
        }
        if (id != commandId || raceType != commandType) {
            return;
        }
        int statusIndex = (id == 0x0900 || id == 0x0901) ? 8 : 6;
        byte status = raw.length > statusIndex ? raw[statusIndex] : -1;
        handleResponse(id, raw, status, raceType);
    }

    @Override
    public final boolean isCompleted() {
        return completed;
    }

    @Override
    public final boolean isError() {
        return error;
    }

    @Override
    public final boolean doRetry() {
        if (packet == null || packet.isRetryUpperLimit()) {
            return false;
        }
        packet.increaseRetryCounter();
        error = false;
        logger.d(stageName, "retry");
        peqMgr.getHost().sendToScheduler(this);
        return true;
    }
}
