package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * Reads the game mode module (0x0004) with command 0x0901. Response: bytes 6-7 module id, byte 8
 * status, byte 9 the state (1 on).
 */
public class GetGameModeStage extends MmiStage {
    static final short GAME_MODE_MODULE = 0x0004;

    public GetGameModeStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        raceCmdId = 0x0901;
        packetType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        enqueuePacket(new RacePacket((byte) 0x5A, raceCmdId, ByteUtils.shortToBytes(GAME_MODE_MODULE)));
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType) {
        if (packet.length < 10 || ByteUtils.bytesToShort(packet[7], packet[6]) != GAME_MODE_MODULE) {
            resultCode = -1;
            return;
        }
        if (status != 0) {
            packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Error);
            return;
        }
        packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
        completed = true;
        listener.notifyGameModeState(packet[9]);
    }
}
