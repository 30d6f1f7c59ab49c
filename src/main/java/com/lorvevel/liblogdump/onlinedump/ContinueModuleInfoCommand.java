/*
 * Builds a one-byte request carrying 0xFF under the same packet id as QueryModuleInfoCommand. On
 * reply it checks the status and the declared length, copies out the module-info bytes and passes
 * them, with a last-chunk flag, to the listener. genRacePackets must run before a reply is parsed,
 * because parsing looks up the packet that genRacePackets stored in cmdMap under simpleName.
 */
package com.lorvevel.liblogdump.onlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.Converter;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class ContinueModuleInfoCommand extends BaseStage {

    public ContinueModuleInfoCommand(DumpManager dm) {
        super(dm);
        packetId = 0X1E0A;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[1];
        payload[0] = (byte) 0xFF;
        RacePacket packet = new RacePacket((byte) 0x5A, packetId, payload);
        cmdQueue.offer(packet);
        cmdMap.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] payload, byte status, int raceType) {
        logger.d(simpleName, "RACE_ONLINE_LOG_CONTINUE_QUERY_MODULE_INFO resp status: " + (int) status);
        RacePacket packet = cmdMap.get(simpleName);
        if (status == 0 && payload != null && payload.length >= 8) {
            // The info length is the value Converter.bytesToU16 reads from bytes 2 and 3, minus 4.
            // For example, a value of 12 gives 8 info bytes, which start at offset 8 and need a
            // payload of at least 16 bytes, or the check below marks Error.
            int infoLen = Converter.bytesToU16(payload[3], payload[2]) - 4;
            if (infoLen < 0 || infoLen > payload.length - 8) {
                packet.setPacketStatusEnum(PacketStatusEnum.Error);
                return;
            }
            packet.setPacketStatusEnum(PacketStatusEnum.Success);

            byte[] moduleInfoBytes = new byte[infoLen];
            System.arraycopy(payload, 8, moduleInfoBytes, 0, infoLen);
            // Only a byte 7 equal to 0xF0 sets isLast; any other value reports the chunk as not
            // last.
            boolean isLast = (payload[7] == (byte) 0xF0) ? true : false; //1111-0000

            listener.notifyUpdateModuleInfo(moduleInfoBytes, isLast);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }

}
