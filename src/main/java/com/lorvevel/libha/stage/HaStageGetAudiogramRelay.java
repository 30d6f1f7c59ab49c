/*
 * Does the same NVID 0xEF60 read as the direct audiogram stage, but over a relay. The inner
 * request uses relayRaceId 0x0A0C and type 0x5B. wrapPacket wraps it, and the wrapped packet is
 * what gets queued and stored under simpleName. The constructor sets relayMode true, so successful
 * replies go to haCallback with the PARTNER destination. The parser fetches the stored wrapped
 * packet, so genRacePackets must be called before it.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class HaStageGetAudiogramRelay extends HaStage {
    private short nvId = (short)0xEF60;
    public HaStageGetAudiogramRelay(LorvevelHaMgr mgr) {
        super(mgr);
        this.simpleName = "HaStageGetAudiogramRelay";
        this.cmdId = (short)0x0D01;
        this.respType = (byte)0x5D;
        this.relayRaceId = (short)0x0A0C;
        this.relayRaceType = (byte)0x5B;
        this.relayMode = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] cmdBytes = ByteUtils.shortToBytes(nvId);
        // NVID is 2 bytes needed
        // Data Len is 2 bytes needed, PL need to know the data size
        byte[] dataLenArr = ByteUtils.shortToBytes((short) 1000);
        byte[] payload = new byte[] { cmdBytes[0], cmdBytes[1], dataLenArr[0], dataLenArr[1] };
        // The inner packet is built with relayRaceId, not cmdId 0x0D01. wrapPacket's return value
        // replaces it, so the parser's status updates apply to the wrapped packet.
        RacePacket txPkt = new RacePacket((byte)0x5A, relayRaceId, payload);
        txPkt = wrapPacket(txPkt);

        cmdQueue.offer(txPkt);
        cmdPackets.put(simpleName, txPkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte extId, int packetId) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket txPkt = cmdPackets.get(simpleName);
        // The check uses the inner id 0x0A0C, not this.cmdId 0x0D01, so the parser expects the
        // relayed command's id and the same 11-byte header layout.
        if (cmdId == 0x0A0C && payload.length >= 11) {
            // The echoed NVID is built from byte 8 then byte 7. A mismatch fails the stage.
            short returnNvId = ByteUtils.bytesToShort(payload[8], payload[7]);
            if (nvId != returnNvId) {
                logger.d(simpleName, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + returnNvId);
                respStatusSuccess = false;
                status = -1;
                txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
                return;
            }
            txPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;

            int len = ByteUtils.bytesToU16(payload[10], payload[9]);
            // The length must be at least 1 and fit after the 11-byte header. A 15-byte payload
            // allows len 1 to 4.
            if (len == 0 || len > payload.length - 11) {
                respStatusSuccess = false;
                status = -1;
                txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
                return;
            }

            byte[] dataBytes = new byte[len];
            System.arraycopy(payload, 11, dataBytes, 0, len);
            // The constructor sets relayMode true, and that selects PARTNER here.
            byte destination = (relayMode ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId();

            haCallback.notifyHaAudiogram(destination, payload[6], dataBytes);
        } else {
            respStatusSuccess = false;
            status = -1;
            txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
