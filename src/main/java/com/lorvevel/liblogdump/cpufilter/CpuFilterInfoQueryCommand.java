/*
 * Sends a one-byte query, whose value is the query type given to the constructor, and with
 * stopWhenFail set. On a zero reply status it decodes payload bytes 7 and 8 into a filter index, a
 * re-route bit and a category and passes them to the listener.
 */
package com.lorvevel.liblogdump.cpufilter;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class CpuFilterInfoQueryCommand extends BaseStage {
    private byte queryType = 0;

    public CpuFilterInfoQueryCommand(DumpManager channel, byte qType) {
        super(channel);

        packetId = 7692;
        respType = 91;

        queryType = qType;
        stopWhenFail = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = {queryType};
        RacePacket packet = new RacePacket((byte) 90, packetId, payload);

        cmdQueue.offer(packet);
        cmdMap.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pktId, byte[] payload, byte statusByte, int payloadLen) {
        logger.d(simpleName, "RACE_ONLINE_LOG_QUERY_CPU_FILTER_INFO resp status: " + statusByte);
        RacePacket racePacket = cmdMap.get(simpleName);
        if (statusByte == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);

            // byte 7: filter index, byte 8: bit 4 re-route, bits 0-1 category
            byte filterIdx = payload[7];

            // e.g. payload[8] = 0x13: re-route is (0x13 & 0x10) >> 4 = 1 and category is 0x13 &
            // 0x03 = 3; other bits are ignored.
            byte reRoute = (byte)((payload[8] & 0x10) >> 4);
            byte category = (byte)(payload[8] & 0x03);

            // The listener is called only on status 0; an error status just marks the packet.
            listener.notifyCpuFilterInfo(filterIdx, reRoute, category);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
