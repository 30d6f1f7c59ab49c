/*
 * Sends two bytes, a filter index and a packed type/flags byte, with stopWhenFail set. It marks
 * the queued packet Success or Error from the reply status.
 */
package com.lorvevel.liblogdump.cpufilter;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class CpuFilterSetCommand extends BaseStage {
    /**
     * Package-private and set once by the constructor; genRacePackets reads them when building the
     * request.
     */
    byte filterIndex = 0;
    byte filterType = 0;
    byte filterFlags = 0;

    public CpuFilterSetCommand(DumpManager channel, byte fIndex, byte fType, byte fFlags) {
        super(channel);

        packetId = 7693;
        respType = 91;

        filterIndex = fIndex;
        filterType = fType;
        filterFlags = fFlags;

        stopWhenFail = true;
    }

    @Override
    public final void genRacePackets() {
        // type goes into the upper nibble, flags into the lower bits
        byte filterInfo = (byte)((filterType << 4) | filterFlags);
        // e.g. type 2 with flags 3 gives (2 << 4) | 3 = 0x23. Flags are not masked, so a value
        // above 0x0F changes the type bits too.
        byte[] payload = {filterIndex, filterInfo};

        RacePacket packet = new RacePacket((byte) 90, packetId, payload);

        cmdQueue.offer(packet);
        cmdMap.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pktId, byte[] payload, byte statusByte, int payloadLen) {
        logger.d(simpleName, "RACE_ONLINE_LOG_SET_CPU_FILTER_INFO resp status: " + statusByte);
        RacePacket racePacket = cmdMap.get(simpleName);
        if (statusByte == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
