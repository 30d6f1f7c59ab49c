/*
 * Builds the air-dump on/off request and records the device's answer on that same packet.
 * genRacePackets queues a packet with type byte 0x5A that carries the one-byte payload, and stores
 * it under simpleName. parsePayloadAndCheckCompeted later looks it up by that key and marks it
 * Success on status 0 or Error otherwise.
 */
package com.lorvevel.liblogdump.airdump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class AirDumpOnOffCommand extends BaseStage {
    /**
     * Public so a caller can set the single byte before genRacePackets runs; if nobody sets it,
     * the byte is 0.
     */
    public byte[] payload = new byte[1];

    public AirDumpOnOffCommand(DumpManager dumpManager) {
        super(dumpManager);
        packetId = (short) 0x0E0B;
        respType = (byte) 0x5B;
    }

    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new RacePacket((byte) 0x5A, packetId, payload);
        cmdQueue.offer(raceCommand);
        cmdMap.put(simpleName, raceCommand);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int toAddressID, byte[] payload, byte status, int pktLen) {
        logger.d(simpleName, "RACE_AIRDUMP_ONOFF resp status: " + status);

        RacePacket pkt = cmdMap.get(simpleName);
        if (status == 0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }

}
