/*
 * Reads the A2DP sink latency setting by sending the two bytes of command id 0xE004 through
 * buildPacket. The reply's 16-bit length field decides whether it is parsed. Parsing goes through
 * the shared A2dpSettings instance, which stores the values, and a parsed result is passed to the
 * listener. Parse failures end as Error, while replies that are too short end as NotSend.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.packet.A2dpSettings;
import com.lorvevel.libutils.ByteUtils;

public class GetA2dpSinkLatencyStage extends MmiStage {
    protected int commandId = 0xE004;
    /**
     * Set to AGENT in the constructor; its id is what the listener receives on success.
     */
    protected AgentPartnerEnum partner;

    public GetA2dpSinkLatencyStage(LorvevelMmiManager set) {
        super(set);
        stageName = "MmiStageGetNV_A2dpSinkLatency";
        partner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
        RacePacket pkt = buildPacket(ByteUtils.shortToBytes((short) commandId));
        packetQueue.offer(pkt);
        packetMap.put(stageName, pkt);
    }
    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] data, byte status, int raceType) {
        // The length is read from data[2] and data[3]. Any reply passed here needs at least 4
        // bytes, and no command id check is made first.
        short resultLength = ByteUtils.bytesToShort(data[3], data[2]);
        logger.d(stageName, "resp length: " + resultLength);

        RacePacket pkt = packetMap.get(stageName);
        // A reported length of 24 or less counts as an incomplete reply and skips parsing
        // entirely.
        if (resultLength >= 25) {
            A2dpSettings info = A2dpSettings.getInst();
            if (info.parseA2dpSinkLatencyPacket(data)) {
                this.completed = true;
                this.resultCode = 0;
                pkt.setPacketStatusEnum(PacketStatusEnum.Success);
                // The listener gets the same singleton that was just filled, not a copy made here.
                listener.notifyFieldTrialRelatedNV(partner.getId(), info);
            } else {
                this.completed = false;
                this.resultCode = -1;
                pkt.setPacketStatusEnum(PacketStatusEnum.Error);
            }

        } else {
            this.completed = false;
            this.resultCode = -1;
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
