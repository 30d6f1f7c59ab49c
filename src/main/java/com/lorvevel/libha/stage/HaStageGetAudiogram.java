/*
 * Reads the item stored under NVID 0xEF60 and passes its bytes to haCallback. genRacePackets sends
 * the NVID and a requested size of 1000, then queues the packet and keeps it under simpleName.
 * parsePayloadAndCheckCompeted looks that packet up, so it needs genRacePackets to have run first.
 * The reply must echo the same NVID and carry a nonzero length that fits in the payload. Any other
 * reply leaves the packet NotSend, with respStatusSuccess false and status -1.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class HaStageGetAudiogram extends HaStage {
    private short nvId = (short)0xEF60;
    public HaStageGetAudiogram(LorvevelHaMgr mgr) {
        super(mgr);
        this.simpleName = "HaStageGetAudiogram";
        this.cmdId = (short)0x0A0C;
        this.respType = (byte)0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] cmdBytes = ByteUtils.shortToBytes(nvId);
        // NVID is 2 bytes needed
        // Data Len is 2 bytes needed, PL need to know the data size
        byte[] dataLenArr = ByteUtils.shortToBytes((short) 1000);
        byte[] payload = new byte[] { cmdBytes[0], cmdBytes[1], dataLenArr[0], dataLenArr[1] };
        RacePacket txPkt = new RacePacket((byte)0x5A, cmdId, payload);

        cmdQueue.offer(txPkt);
        cmdPackets.put(simpleName, txPkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte extId, int packetId) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket txPkt = cmdPackets.get(simpleName);
        // The id is compared with the literal 0x0A0C, which equals this.cmdId here. The first 11
        // bytes hold the device id at 6, the NVID echo at 7 and 8, and the length at 9 and 10.
        if (cmdId == 0x0A0C && payload.length >= 11) {
            // Byte 8 is passed before byte 7 to build the echoed NVID. If it does not match the id
            // that was sent, the reply is for another item and the stage fails.
            short returnNvId = ByteUtils.bytesToShort(payload[8], payload[7]);
            if (nvId != returnNvId) {
                logger.d(simpleName, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + returnNvId);
                respStatusSuccess = false;
                status = -1;
                txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
                return;
            }
            // Success is set before the length is checked, and the failure branch below undoes it.
            txPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;

            int len = ByteUtils.bytesToU16(payload[10], payload[9]);
            // The length must be at least 1 and no more than the bytes after the 11-byte header. A
            // 20-byte payload allows len 1 to 9, and len 9 copies bytes 11 through 19.
            if (len == 0 || len > payload.length - 11) {
                respStatusSuccess = false;
                status = -1;
                txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
                return;
            }

            byte[] dataBytes = new byte[len];
            System.arraycopy(payload, 11, dataBytes, 0, len);
            // AGENT is chosen unless relayMode is set. The callback receives it together with the
            // device id from byte 6.
            byte destination = (relayMode ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId();

            haCallback.notifyHaAudiogram(destination, payload[6], dataBytes);
        } else {
            respStatusSuccess = false;
            status = -1;
            txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
