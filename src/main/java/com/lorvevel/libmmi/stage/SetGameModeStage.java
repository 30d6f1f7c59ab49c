package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * Turns game mode on or off with command 0x0900: module 0x0004, then the state. Response: bytes
 * 6-7 module id, byte 8 status.
 */
public class SetGameModeStage extends MmiStage {
    private final boolean enable;

    public SetGameModeStage(LorvevelMmiManager mmiManager, boolean enable) {
        super(mmiManager);
        this.enable = enable;
        raceCmdId = 0x0900;
        packetType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] module = ByteUtils.shortToBytes(GetGameModeStage.GAME_MODE_MODULE);
        enqueuePacket(new RacePacket((byte) 0x5A, raceCmdId, new byte[]{module[0], module[1], (byte) (enable ? 1 : 0)}));
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType) {
        if (packet.length < 9 || ByteUtils.bytesToShort(packet[7], packet[6]) != GetGameModeStage.GAME_MODE_MODULE) {
            resultCode = -1;
            return;
        }
        if (status != 0) {
            packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Error);
            return;
        }
        packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
        completed = true;
        listener.notifyGameModeStatueChanged(enable);
    }
}
