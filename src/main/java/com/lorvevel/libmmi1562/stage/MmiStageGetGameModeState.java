package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

/**
 * Reads the game mode module (0x0004) with command 0x0901. Response: bytes 6-7 module id, byte 8
 * status, byte 9 the state (1 on).
 */
public class MmiStageGetGameModeState extends BaseMmiStage {
    static final short GAME_MODE_MODULE = 0x0004;

    public MmiStageGetGameModeState(LorvevelMmiMgr mgr) {
        super(mgr);
        cmdId = 0x0901;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 0x5A, cmdId, ByteUtils.shortToBytes(GAME_MODE_MODULE));
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte status, int type) {
        this.statusCode = -1;
        if (payload.length < 10 || ByteUtils.bytesToShort(payload[7], payload[6]) != GAME_MODE_MODULE) {
            return;
        }
        this.statusCode = payload[8];
        if (payload[8] != 0) {
            packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Error);
            return;
        }
        packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
        notifier.notifyGameModeState(payload[9]);
    }
}
