/*
 * Reads one NV key's value from the partner side through a relayed request. genRacePackets puts
 * the requested id and then the short 1000 into a payload. It wraps the inner packet with
 * wrapRelay, queues it and stores it under stageName. parsePayloadAndCheckCompeted fetches that
 * same packet by stageName and checks the reply's command id, size and echoed id. It then copies
 * the value bytes out and gives them to the listener. completed, resultCode and the packet status
 * are what the two methods leave for the caller; each rejected reply sets them to false, -1 and
 * NotSend.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class GetNvkeyInfoRelayStage extends MmiStage2 {
    /**
     * Id that is requested and later compared with the id echoed in reply bytes 7 and 8.
     */
    protected short nvId;

    public GetNvkeyInfoRelayStage(MmiManager mMmiManager, short nvId) {
        super(mMmiManager);
        // commandId and respType belong to the outer packet, and relayCommandId and relayRespType
        // to the inner one. genRacePackets builds with relayCommandId, 2572, which is also the
        // raceId the parser accepts, so the two must change together.
        commandId = 3329;
        respType = 93;
        relayCommandId = 2572;
        relayRespType = 91;
        relay = true;
        this.nvId = nvId;
        stageName = "MmiStageGetNvkeyInfoRelay";
    }

    @Override
    public final void genRacePackets() {
        byte[] nvIdAry = ByteUtils.shortToBytes(nvId);
        // The short 1000 follows the id's bytes in the payload.
        byte[] maxLengthAry = ByteUtils.shortToBytes((short) 1000);
        ByteArrayOutputStream payloadBuilder = new ByteArrayOutputStream();
        for (byte b : nvIdAry) {
            payloadBuilder.write(b);
        }

        for (byte b : maxLengthAry) {
            payloadBuilder.write(b);
        }
        byte[] payload = payloadBuilder.toByteArray();
        RacePacket mRacePacket = new RacePacket((byte) 90,
                relayCommandId, payload);
        // The inner packet is replaced by what wrapRelay returns, and that wrapped packet is the
        // one queued and stored.
        mRacePacket = wrapRelay(mRacePacket);
        packetQueue.offer(mRacePacket);
        // parsePayloadAndCheckCompeted reads this entry back by stageName to set the status of the
        // same packet.
        packetMap.put(stageName, mRacePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetData, byte status, int raceType) {
        // Only logged; bytes 2 and 3 take no part in deciding the outcome.
        int respLength = ByteUtils.bytesToShort(packetData[3], packetData[2]);
        logger.d(stageName, "resp length: " + respLength);
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(packetData));
        RacePacket racePkt = packetMap.get(stageName);
        // raceId must equal 2572, which is relayCommandId here, not commandId 3329. At
        // least 11 bytes are needed to reach the length field at indexes 9 and 10.
        if (raceId != 2572 || packetData.length < 11) {
            completed = false;
            resultCode = -1;
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // Reply bytes 7 and 8 carry the id, and a mismatch rejects a reply meant for another key.
        short packNvId = ByteUtils.bytesToShort(packetData[8], packetData[7]);
        if (nvId != packNvId) {
            logger.d(stageName, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + packNvId);
            completed = false;
            resultCode = -1;
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // These success values are set before the length check, which can still overwrite all
        // three.
        racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
        completed = true;
        resultCode = 0;
        int len = ByteUtils.bytesToU16(packetData[10], packetData[9]);
        // Example: a 15-byte reply has 4 bytes after index 10, so a length of 4 copies indexes 11
        // to 14, while 0 or 5 is rejected.
        if (len == 0 || len > packetData.length - 11) {
            completed = false;
            resultCode = -1;
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        byte[] nvkeyRspByte = new byte[len];
        System.arraycopy(packetData, 11, nvkeyRspByte, 0, len);
        // relay is true, so the side passed is PARTNER's id; byte 6 of the reply is forwarded as
        // it is.
        listener.notifyNvkeyInfo(relay ? (AgentPartnerEnum.PARTNER.getId()) : (AgentPartnerEnum.AGENT.getId()),
                packetData[6], nvId, nvkeyRspByte);

    }

}
