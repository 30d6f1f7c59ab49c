/*
 * Reads a stored index for one side and reports it, tagging the report PARTNER when the inherited
 * relay flag is set and AGENT otherwise. The request names key -3350 followed by the short 100.
 * Only replies with command id 2560 are considered, and each one that passes the length check
 * completes the stage with resultCode 0. A value length of 1 reports byte 8; any other accepted
 * length reports -1.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

public class MmiStageGetVaIndex extends MmiStage {
    private final short vaKeyId = -3350;

    public MmiStageGetVaIndex(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        this.raceCmdId = 2560;
        this.packetType = 91;
    }


    @Override
    public final void genRacePackets() {
        byte[] cmdId = ByteUtils.shortToBytes(vaKeyId);
        // The second short, 100, follows the key id; both halves come from shortToBytes, giving 4
        // bytes.
        byte[] nvKey = ByteUtils.shortToBytes((short) 100);
        byte[] payload = new byte[4];
        payload[0] = cmdId[0];
        payload[1] = cmdId[1];

        payload[2] = nvKey[0];
        payload[3] = nvKey[1];

        RacePacket racePacket = new RacePacket(
                (byte) 90, 2560, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        logger.d(stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        if (commandId != 2560) {
            return;
        }

        // The value length is read from bytes 7 and 6 in that order.
        int nvkeyLength = ByteUtils.bytesToShort(payload[7], payload[6]);
        // A reply passes if its length field is 0 or the whole reply is 9 bytes. For example,
        // length 1 with 9 bytes passes, while length 1 with 10 bytes is dropped.
        if (nvkeyLength != 0 && payload.length != 9) { //Race Head 6 + 2(Access Nvkey Len)1(nvkey value)
            return;
        }
        logger.d(stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " nvkeyLength: " + nvkeyLength);
        // This is always true, so the listener always receives true as its second argument.
        boolean alexa_Index = true;
        if (nvkeyLength == 1) {
            int indexFloat = payload[8];
            AgentPartnerEnum partner = relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
            listener.notifyGetVaIndex(partner.getId(), alexa_Index, (byte) indexFloat);
        } else {
            AgentPartnerEnum partner = relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
            // Reports -1 when no single value byte is present, as with a length field of 0.
            listener.notifyGetVaIndex(partner.getId(), alexa_Index, (byte) -1);
        }
        RacePacket racePacket = packetMap.get(stageName);
        racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        completed = true;
        resultCode = 0;
    }
}
