/*
 * Reads NV item 0xE1E0 through the base class's buildPacket, with the id as a two-byte payload. It
 * hands the item's data to the notifier when the reply reports exactly 12 data bytes. The length
 * field is in reply bytes 6 and 7, and the data starts at byte 8. Any other length marks the
 * packet NotSend and leaves respSuccess unchanged.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class ReadAncNvStage extends BaseMmiStage {
    protected int nvId;
    protected AgentPartnerEnum partner;

    public ReadAncNvStage(LorvevelMmiMgr mgr) {
        super(mgr);
        this.nvId = 0xE1E0;

        partner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
        RacePacket racePacket = buildPacket(ByteUtils.shortToBytes((short)nvId));
        this.cmdQueue.offer(racePacket);

        this.packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        // Byte 7 is passed first when the two bytes are combined into the data length.
        short length = ByteUtils.bytesToShort(payload[7], payload[6]);
        logger.d(stageName, "resp length: " + length);

        RacePacket packet = packetMap.get(stageName);

        if (length == 12) {
            byte[] paramsTmp = new byte[length];
            // With a length of 12, bytes 8 through 19 are copied, so the reply must be at least 20
            // bytes long.
            System.arraycopy(payload, 8, paramsTmp, 0, length);

            // set status
            this.respSuccess = true;
            this.statusCode = 0;
            packet.setPacketStatusEnum(PacketStatusEnum.Success);

            notifier.notifyReadAncNv(paramsTmp);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
