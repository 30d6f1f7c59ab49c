/*
 * Sends one ConfigRequest and, on the first reply with race type 91 and status 0, records in the
 * shared FotaContext whether the agent is on the right channel. genRacePackets must run first. The
 * parse step looks up the request that genRacePackets stored under stageName in packetMap. It then
 * marks that request as answered, so a repeated reply does not complete the stage a second time.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.session.ConfigRequest;

public class CheckAgentChannelStage extends BaseFotaStage {

    public CheckAgentChannelStage(FotaContext context) {
        super(context);
        this.stageName = "00_CheckAgentChannel";
    }

    @Override
    public final void genRacePackets() {
        RacePacket cmd = new ConfigRequest();
        raceId = cmd.getRaceId();
        packetQueue.offer(cmd);
        packetMap.put(stageName, cmd);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        boolean completed = false;
        if (raceType != 91) {
            logger.d(stageName, "state = raceType: " + raceType);
        } else if (status != 0) {
        } else {
            RacePacket cmd = packetMap.get(stageName);
            if (!cmd.isRespStatusSuccess()) {
                cmd.setIsRespStatusSuccess();
                completed = true;
                // The flag is true only when the byte at offset 7 (6 + 1) equals 1. Any other
                // value, including 0, records the agent as not right.
                boolean isAgentOnRightChannel = (payload[6 + 1] == 0x01);
                logger.d(stageName, "state = agentIsRight: " + isAgentOnRightChannel);
                context.setAgentIsRight(isAgentOnRightChannel);
            }
        }
        return completed;
    }
}
