/*
 * Reads the system-config NV record (id 0xF007) and checks that the reply echoes that id. It then
 * saves the config bytes through setSystemConfig and reports the offline-log flag taken from them.
 * genRacePackets builds the read packet with buildQueryPacket and files it under tag, where the
 * reply handler finds it.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class QueryOfflineLogStatusCommand extends BaseStage {
    String tag = "StageQueryOfflinelogStatus";
    // NV id of the system config
    private int nvId = 0xF007;

    private DumpManager controller;

    public QueryOfflineLogStatusCommand(DumpManager dumpManager) {
        super(dumpManager);
        packetId = (short) 0x0A0C;
        respType = (byte) 0x5B;
        controller = dumpManager;
        stopWhenFail = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] nvid = ByteUtils.shortToBytes((short) nvId);
        RacePacket pkt = buildQueryPacket(nvid);
        cmdQueue.offer(pkt);
        cmdMap.put(tag, pkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int toAddressID, byte[] payload, byte status, int pktLen) {
        logger.d(tag, "StageQueryOfflinelogStatus resp status: " + status);
        RacePacket pkt = cmdMap.get(tag);
        if (status == 0x00) {

            // A mismatched id counts as a failure even when the status is 0. The packet is set to
            // Error, the inherited respStatusSuccess and status fields become false and 0x01, and
            // the listener is told. The handler then returns before saving any config.
            int nvid = ByteUtils.bytesToU16(payload[8], payload[7]);
            if (nvId != nvid) {
                logger.d(tag, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + nvid);
                respStatusSuccess = false;
                this.status = 0x01;
                pkt.setPacketStatusEnum(PacketStatusEnum.Error);
                listener.notifyRespError(tag, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + nvid);
                return;
            }
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);

            // The config length is the 16-bit value at offsets 9–10, and the config bytes start at
            // 11. A reply shorter than 11 + configLen makes arraycopy throw.
            int configLen = ByteUtils.bytesToU16(payload[10], payload[9]);
            byte[] sysCof = new byte[configLen];
            System.arraycopy(payload, 11, sysCof, 0, configLen);
            controller.setSystemConfig(sysCof);

            // bit 5 of the first config byte is the offline log on/off flag
            byte onOff = (byte) ((payload[11] >> 5) & 0x01);
            // Example: a first config byte of 0x25 (0010 0101) shifted right by 5 and masked gives
            // 1, so onOff is 1; a first byte of 0x05 gives 0.
            listener.notifyOfflineLogStatus(onOff);
        } else {
            listener.notifyRespError(tag, "status error: " + status);
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
