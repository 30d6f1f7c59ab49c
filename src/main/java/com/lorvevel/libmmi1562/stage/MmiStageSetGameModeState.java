package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

/**
 * Turns game mode on or off with command 0x0900: module 0x0004, then the state. Response: bytes
 * 6-7 module id, byte 8 status.
 */
public class MmiStageSetGameModeState extends BaseMmiStage {
    private final boolean state;

    public MmiStageSetGameModeState(LorvevelMmiMgr mgr, boolean state) {
        super(mgr);
        this.state = state;
        cmdId = 0x0900;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] module = ByteUtils.shortToBytes(MmiStageGetGameModeState.GAME_MODE_MODULE);
        RacePacket packet = new RacePacket((byte) 0x5A, cmdId, new byte[]{module[0], module[1], (byte) (state ? 1 : 0)});
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte status, int type) {
        this.statusCode = -1;
        if (payload.length < 9 || ByteUtils.bytesToShort(payload[7], payload[6]) != MmiStageGetGameModeState.GAME_MODE_MODULE) {
            return;
        }
        this.statusCode = payload[8];
        if (payload[8] != 0) {
            packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Error);
            return;
        }
        packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
        notifier.notifyGameModeStatueChanged(state);
    }
}
