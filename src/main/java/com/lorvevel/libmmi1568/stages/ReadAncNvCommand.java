/*
 * Reads an ANC NV record, 0xE1E0 by default, and passes its data bytes to the listener.
 * genRacePackets converts the id with ByteUtils.shortToBytes, hands it to buildPacket, queues the
 * packet and records it under stageName. parsePayloadAndCheckCompeted fetches that record to set
 * its status. A response is judged only by its length field, not by a command id.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class ReadAncNvCommand extends MmiStage {

    protected AgentPartnerEnum partner = AgentPartnerEnum.AGENT;
    /**
     * Record id sent in the request; it is read only in genRacePackets, so any change must come
     * before that call.
     */
    protected int ancNvId = 0xE1E0;

    public ReadAncNvCommand(MmiManager mmiManager) {
        super(mmiManager);
        stageName = "MmiStageReadAncNv1568";
    }

    @Override
    public final void genRacePackets() {
        RacePacket racePacket = buildPacket(ByteUtils.shortToBytes((short) ancNvId));
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commondId, byte[] payload, byte packetStatus, int raceType) {
        // Bytes 6 and 7 of the response are combined into the data length.
        short length = ByteUtils.bytesToShort(payload[7], payload[6]);
        logger.d(stageName, "resp length: " + length);
        RacePacket racePacket = packetMap.get(stageName);
        // Only a length of exactly 0xC (12) is accepted, copied from offset 8, so the payload must
        // reach at least offset 19. Any other length marks NotSend and leaves completed and
        // resultCode unchanged.
        if (length == 0xC) {
            byte[] ancNv = new byte[length];
            System.arraycopy(payload, 8, ancNv, 0, length);
            completed = true;
            resultCode = 0;
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            listener.notifyReadAncNv(ancNv);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
