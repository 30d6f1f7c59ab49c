/*
 * Sends a start request whose payload is the public one-byte array, which holds 0 unless a caller
 * changes it before genRacePackets runs. The packet stored in cmdMap is marked Success when the
 * reply status is 0 and Error otherwise. The reply payload is not read.
 */
package com.lorvevel.liblogdump.onlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class OverBtStartCommand extends BaseStage {
    /**
     * Public and mutable: whatever the array holds when genRacePackets runs is what gets sent.
     */
    public byte[] payload = new byte[1];

    public OverBtStartCommand(DumpManager dm) {
        super(dm);
        packetId = 0X1E09;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 0x5A, packetId, payload);
        cmdQueue.offer(packet);
        cmdMap.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] payload, byte status, int raceType) {
        logger.d(simpleName, "RACE_ONLINE_LOG_OVER_BT_START resp status: " + (int) status);
        RacePacket packet = cmdMap.get(simpleName);
        if(status == 0){
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        }else {
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
