/*
 * Sends the module-info query as a one-byte payload of 0x00, under the same packet id that
 * ContinueModuleInfoCommand sends with 0xFF. On a good reply it passes the info bytes and a
 * last-chunk flag to the listener. A reply is accepted only with status 0, at least 8 bytes and a
 * declared length that fits; otherwise the packet that genRacePackets stored in cmdMap is marked
 * Error.
 */
package com.lorvevel.liblogdump.onlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.Converter;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class QueryModuleInfoCommand extends BaseStage {

    public QueryModuleInfoCommand(DumpManager dm) {
        super(dm);
        packetId = 0X1E0A;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[1];
        payload[0] = (byte) 0x00;
        RacePacket packet = new RacePacket((byte) 0x5A, packetId, payload);
        cmdQueue.offer(packet);
        cmdMap.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] payload, byte status, int raceType) {
        logger.d(simpleName, "RACE_ONLINE_LOG_QUERY_MODULE_INFO resp status: " + (int) status);
        RacePacket packet = cmdMap.get(simpleName);
        if (status == 0 && payload != null && payload.length >= 8) {
            // The length field from bytes 2 and 3, minus 4, gives the info size after the 8-byte
            // header. For example, 20 gives 16 bytes, copied from offset 8, which needs a payload
            // of at least 24 bytes.
            int infoLen = Converter.bytesToU16(payload[3], payload[2]) - 4;
            if (infoLen < 0 || infoLen > payload.length - 8) {
                packet.setPacketStatusEnum(PacketStatusEnum.Error);
                return;
            }
            // Success is set before the copy; the bounds check above already ensures that the copy
            // cannot overrun.
            packet.setPacketStatusEnum(PacketStatusEnum.Success);

            byte[] moduleInfoBytes = new byte[infoLen];
            System.arraycopy(payload, 8, moduleInfoBytes, 0,infoLen);
            boolean isLast = (payload[7] == (byte) 0xF0) ? true : false; //1111-0000

            listener.notifyUpdateModuleInfo(moduleInfoBytes, isLast);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }

}
