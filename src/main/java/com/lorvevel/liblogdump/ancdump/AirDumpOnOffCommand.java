/*
 * Sends a single on/off RACE command built from the three-byte payload field and records the
 * device's reply status on the queued packet. genRacePackets queues the packet and stores it under
 * simpleName so parsePayloadAndCheckCompeted can find it again.
 */
package com.lorvevel.liblogdump.ancdump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class AirDumpOnOffCommand extends BaseStage {

    /**
     * Public and zero-filled at creation, so callers set its three bytes before genRacePackets
     * runs.
     */
    public byte[] payload = new byte[3];

    public AirDumpOnOffCommand(DumpManager channel) {
        super(channel);

        packetId = 3594;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, packetId, payload);

        cmdQueue.offer(packet);
        cmdMap.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pktId, byte[] payload, byte statusByte, int payloadLen) {
        logger.d(simpleName, "RACE_AIRDUMP_ONOFF resp status: " + statusByte);
        RacePacket racePacket = cmdMap.get(simpleName);
        if (statusByte == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
