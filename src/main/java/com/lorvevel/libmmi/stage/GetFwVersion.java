/*
 * Asks for the firmware version of the side named by the agent id given to the constructor. It
 * reports the returned text for whichever side the reply names. The request payload is that single
 * id byte under command 0x1C07. The parser marks the packet from the status byte first, then
 * validates the reply layout. A malformed reply with status 0 therefore still counts as Success,
 * with no notification.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

public class GetFwVersion extends MmiStage {
    private byte agentId = AgentPartnerEnum.AGENT.getId();

    public GetFwVersion(LorvevelMmiManager mmiManager, byte agent) {
        super(mmiManager);
        // A fixed stage name means packetMap holds this stage's packet under that one key.
        stageName = "00_GetFwVersion";
        raceCmdId = 0x1C07;
        agentId = agent;
        packetType = 0x5D;
    }

    @Override
    public final void genRacePackets() {
        RacePacket racePacket = new RacePacket((byte) 0x5A, raceCmdId, new byte[]{agentId});
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        RacePacket racePacket = packetMap.get(stageName);
        // A non-zero status marks NotSend and skips all payload parsing.
        if(status != 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        if (racePayload.length < 9) {
            return;
        }
        byte agent = racePayload[7];
        byte length = racePayload[8];
        // length must be positive and fit in the bytes after index 8; for example, a 14-byte
        // payload allows at most 5 version bytes, at indices 9 to 13.
        if (length <= 0 || length > racePayload.length - 9) {
            return;
        }
        byte[] fwver = new byte[length];
        System.arraycopy(racePayload, 9, fwver, 0, length);
        // A reply byte naming neither AGENT nor PARTNER is ignored without a notification.
        if(agent == AgentPartnerEnum.AGENT.getId())
            listener.notifyFwVersion(AgentPartnerEnum.AGENT, ByteUtils.hexToAsciiString(fwver));
        else if(agent == AgentPartnerEnum.PARTNER.getId())
            listener.notifyFwVersion(AgentPartnerEnum.PARTNER, ByteUtils.hexToAsciiString(fwver));
    }

}
