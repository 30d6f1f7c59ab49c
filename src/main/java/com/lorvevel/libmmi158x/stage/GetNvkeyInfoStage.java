/*
 * Reads one NV key's value directly from the device. genRacePackets sends commandId 2572 with a
 * payload of the requested id followed by the short 1000, without relay wrapping. It also stores
 * the packet under stageName. parsePayloadAndCheckCompeted fetches that packet again and checks
 * the reply's command id, size and echoed id. It then copies the value bytes and passes them to
 * the listener. Any rejected reply leaves completed false, resultCode -1 and the packet NotSend.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class GetNvkeyInfoStage extends MmiStage2 {
    /**
     * Requested id, compared with the one echoed in reply bytes 7 and 8.
     */
    protected short nvId;

    public GetNvkeyInfoStage(MmiManager mMmiManager, short nvId) {
        super(mMmiManager);
        // No respType or relay value is set here, so those keep whatever MmiStage2 gives them.
        commandId = 2572;
        this.nvId = nvId;
        stageName = "MmiStageGetNvkeyInfo";
    }

    @Override
    public final void genRacePackets() {
        byte[] nvIdAry = ByteUtils.shortToBytes(nvId);
        // The short 1000 is appended after the id's bytes.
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
                commandId, payload);
        packetQueue.offer(mRacePacket);
        // The parser looks up this same entry by stageName.
        packetMap.put(stageName, mRacePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetData, byte status, int raceType) {
        // Only logged; the length used later comes from bytes 9 and 10 instead.
        int respLength = ByteUtils.bytesToShort(packetData[3], packetData[2]);
        logger.d(stageName, "resp length: " + respLength);
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(packetData));
        RacePacket racePkt = packetMap.get(stageName);
        // The value passed as raceId must be 2572, the same as commandId. At least 11
        // bytes are needed so that indexes 9 and 10, the length field, exist.
        if (raceId != 2572 || packetData.length < 11) {
            completed = false;
            resultCode = -1;
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // Bytes 7 and 8 hold the echoed id; a reply for any other key is rejected.
        short packNvId = ByteUtils.bytesToShort(packetData[8], packetData[7]);
        if (nvId != packNvId) {
            logger.d(stageName, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + packNvId);
            completed = false;
            resultCode = -1;
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // Set before the length check, which may still reset them to failure.
        racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
        completed = true;
        resultCode = 0;
        int len = ByteUtils.bytesToU16(packetData[10], packetData[9]);
        // A length of 0, or one larger than the bytes after index 10, fails; a 20-byte reply
        // allows at most 9.
        if (len == 0 || len > packetData.length - 11) {
            completed = false;
            resultCode = -1;
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        byte[] nvkeyRspByte = new byte[len];
        System.arraycopy(packetData, 11, nvkeyRspByte, 0, len);
        // The side depends on relay, which this constructor does not set; byte 6 of the reply is
        // passed through as is.
        listener.notifyNvkeyInfo(relay ? (AgentPartnerEnum.PARTNER.getId()) : (AgentPartnerEnum.AGENT.getId()),
                packetData[6], nvId, nvkeyRspByte);

    }

}
