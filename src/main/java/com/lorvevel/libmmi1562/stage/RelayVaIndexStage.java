/*
 * Requests the VA index from the partner device by wrapping an inner request, command raceId, in
 * the relay command cmdId. The inner payload is four bytes: the two bytes of header followed by
 * the two bytes of the length value 100. A reply whose command id equals raceId is decoded from
 * the length field in bytes 6 and 7. A length of 1 gives the index at byte 8, and any other
 * accepted length reports false with 0xFF.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class RelayVaIndexStage extends BaseMmiStage {

    private final short header = (short) 0xF2EA;

    public RelayVaIndexStage(LorvevelMmiMgr mgr) {
        super(mgr);
        this.cmdId = 0x0D01;
        this.respType = 0x5D;

        this.raceId = 0x0A00;
        this.raceType = 0x5B;

        relay = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] headerArr = ByteUtils.shortToBytes(header);
        byte[] lengthArr = ByteUtils.shortToBytes((short) 100);
        byte[] payload = new byte[]{headerArr[0], headerArr[1], lengthArr[0], lengthArr[1]};
        RacePacket racePacket = new RacePacket((byte) 0x5A, raceId, payload);
        racePacket = wrapRelayPacket(racePacket);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }


    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        if (respCmdId == this.raceId) {
            short length = ByteUtils.bytesToShort(payload[7], payload[6]);
            // A reply passes only if its length is zero or it is exactly 9 bytes long. Length 1 in
            // a 9-byte reply passes, while length 2 in a 10-byte reply returns here without
            // marking the packet.
            if (length != 0 && payload.length != 9) {
                return;
            }

            logger.d(stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " nvkeyLength: " + length);

            if (length == 1) {
                byte vaIndex = payload[8];
                byte deviceId = (relay) ? AgentPartnerEnum.PARTNER.getId() : AgentPartnerEnum.AGENT.getId();
                notifier.notifyGetVaIndex(deviceId, true, vaIndex);
            } else {
                // This branch takes a zero length, and also a nonzero length other than 1 in a
                // 9-byte reply, and reports false with 0xFF.
                byte deviceId = (relay) ? AgentPartnerEnum.PARTNER.getId() : AgentPartnerEnum.AGENT.getId();
                notifier.notifyGetVaIndex(deviceId, false, (byte) 0xFF);
            }

            RacePacket packet = packetMap.get(stageName);
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            this.respSuccess = true;
            this.statusCode = 0;
        }
    }
}
