/*
 * Reads the AAC settings by sending command id 0xF501 as two bytes. Replies whose 16-bit length
 * field is at least 9 are handed to A2dpSettings.parseAACSettingPacket, which stores the parsed
 * values in the shared instance. The outcome has three cases: a successful parse marks the stage
 * complete with Success, a failed parse gives Error, and a short reply gives NotSend.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.packet.A2dpSettings;
import com.lorvevel.libutils.ByteUtils;

public class GetAacSettingsStage extends MmiStage {
    protected int commandId = 0xF501;
    protected AgentPartnerEnum partner;

    public GetAacSettingsStage(LorvevelMmiManager set) {
        super(set);
        stageName = "MmiStageGetNV_AACSettings";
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
        // Built from data[3] and data[2], so the reply must hold at least 4 bytes before this line
        // runs.
        short resultLength = ByteUtils.bytesToShort(data[3], data[2]);
        logger.d(stageName, "resp length: " + resultLength);

        RacePacket pkt = packetMap.get(stageName);
        if (resultLength >= 9) {
            // The whole reply array is passed on, so the parser works with the packet's own
            // offsets and not with a sliced payload.
            if (A2dpSettings.getInst().parseAACSettingPacket(data)) {
                this.completed = true;
                this.resultCode = 0;
                pkt.setPacketStatusEnum(PacketStatusEnum.Success);
            } else {
                this.completed = false;
                this.resultCode = -1;
                pkt.setPacketStatusEnum(PacketStatusEnum.Error);
            }
        } else {
            // Failure on length leaves A2dpSettings untouched and sets resultCode to -1.
            this.completed = false;
            this.resultCode = -1;
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
