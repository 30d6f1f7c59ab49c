/*
 * Queries the device with a single two-byte request under command 0x0A00. From the reply, it
 * records on the manager whether the agent is the right-hand side. genRacePackets queues the
 * request and stores it under stageName, and parsePayloadAndCheckCompeted later looks up that same
 * packet to mark it successful.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

public class GetAudioChannelCommand extends BaseMmiStage{

    private byte agentId = AgentPartnerEnum.AGENT.getId();

    public GetAudioChannelCommand(LorvevelMmiMgr mmiMgr) {
        super(mmiMgr);
        this.stageName = "00_GetAudioChannel";
        this.agentId = AgentPartnerEnum.AGENT.getId();
        this.cmdId = 0x0A00;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] data = new byte[2];
        data[0] = (byte) 0xB5;
        data[1] = (byte) 0xF2;
        RacePacket racePacket = buildPacket(data);
        cmdQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "resp status: " + statusCode);
        RacePacket racePacket = packetMap.get(stageName);

        // Replies of 13 bytes or more carry the side byte at index 9. Shorter replies skip the
        // host update, but the packet is still marked successful.
        if(payload.length >= 13 ) {
            // a value of 2 at payload[9] marks the agent as the right-side device
            if (payload[9] == 2) {
                ready = true;
            } else {
                ready = false;
            }
            // ready doubles as the side flag here: a payload[9] of 2 passes true to
            // setAgentIsRight, and any other value passes false.
            host.setAgentIsRight(ready);

            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            this.statusCode       = 0;
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            this.statusCode       = 0;
        }
    }
}
