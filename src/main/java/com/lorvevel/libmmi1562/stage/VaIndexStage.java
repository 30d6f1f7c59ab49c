/*
 * Reads the VA index directly from the connected device with a four-byte request: the two bytes of
 * header followed by the two bytes of the length value 100. A reply carrying cmdId is decoded from
 * its length field in bytes 6 and 7. A length of 1 reports true with the index from byte 8, and
 * any other accepted length reports false with 0xFF. Once an accepted reply has been reported, the
 * packet is marked Success and respSuccess is set.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class VaIndexStage extends BaseMmiStage {

    private final short header = (short) 0xF2EA;

    public VaIndexStage(LorvevelMmiMgr mgr) {
        super(mgr);
        this.cmdId = 0x0A00;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] headerArr = ByteUtils.shortToBytes(header);
        byte[] lengthArr = ByteUtils.shortToBytes((short) 100);
        byte[] payload = new byte[]{headerArr[0], headerArr[1], lengthArr[0], lengthArr[1]};
        RacePacket racePacket = new RacePacket((byte) 0x5A, cmdId, payload);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }


    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        if (respCmdId == this.cmdId) {
            short length = ByteUtils.bytesToShort(payload[7], payload[6]);
            // A reply passes only if its length is zero or it is exactly 9 bytes long. A 12-byte
            // reply with length 4 returns here and leaves the packet status unchanged.
            if (length != 0 && payload.length != 9) {
                return;
            }

            logger.d(stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " nvkeyLength: " + length);

            if (length == 1) {
                byte vaIndex = payload[8];
                byte deviceId = (relay) ? AgentPartnerEnum.PARTNER.getId() : AgentPartnerEnum.AGENT.getId();
                notifier.notifyGetVaIndex(deviceId, true, vaIndex);
            } else {
                byte deviceId = (relay) ? AgentPartnerEnum.PARTNER.getId() : AgentPartnerEnum.AGENT.getId();
                // This branch takes a zero length, and also a nonzero length other than 1 in a
                // 9-byte reply.
                notifier.notifyGetVaIndex(deviceId, false, (byte) 0xFF);
            }

            RacePacket packet = packetMap.get(stageName);
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            this.respSuccess = true;
            this.statusCode = 0;
        }
    }
}
