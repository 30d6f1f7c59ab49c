package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.relay.GetFwInfoStage;

/**
 * Requests the agent's firmware info (0x1C09) directly, where GetFwInfoStage relays it to the
 * partner, and stores it as the agent's.
 */
public class AgentVersionQueryStage extends GetFwInfoStage {

    public AgentVersionQueryStage(FotaManager fotaManager, byte[] payload) {
        super(fotaManager, payload);
        stageName = "00_GetFwInfo";
        raceId = 0x1C09;
        respType = 0x5D;
        needsResponse = false;
    }

    @Override
    protected final void enqueuePacket(com.lorvevel.libbase.RaceCommand.packet.RacePacket racePacket) {
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    protected final void storeFwInfo(byte[] payload) {
        manager.setAgentFwInfo(payload);
    }
}
