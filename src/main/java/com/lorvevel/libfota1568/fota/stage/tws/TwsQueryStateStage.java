/*
 * Sends a FinishRequest to read the FOTA state of both earbuds. On the first race type 93 reply
 * with status 0, it passes two two-byte state values to FotaContext: bytes 7 and 8 for the agent,
 * bytes 9 and 10 for the client. Other race types are logged and ignored, and non-zero statuses
 * are ignored. A repeated reply is dropped because the stored request is already marked answered.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.session.FinishRequest;

public class TwsQueryStateStage extends BaseFotaStage {

    public TwsQueryStateStage(FotaContext context) {
        super(context);
        // This id is overwritten with the FinishRequest's own id when genRacePackets runs.
        this.raceId = (short) 0x1C12;
        this.raceType = 93;
        this.stageName = "00_TwsQueryState";
    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = FOTA TwsQueryState");
        RacePacket queryStateReq = new FinishRequest();
        raceId = queryStateReq.getRaceId();
        packetQueue.offer(queryStateReq);
        packetMap.put(stageName, queryStateReq);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        boolean completed = false;
        if (raceType != 93) {
            logger.d(stageName, "state = raceType: " + raceType);
        } else if (status != 0) {
        } else {
            RacePacket cmd = packetMap.get(stageName);
            if (!cmd.isRespStatusSuccess()) {
                cmd.setIsRespStatusSuccess();
                completed = true;
                // The payload must be at least 11 bytes long, or these array reads throw.
                byte[] agentFotaState = {payload[6 + 1], payload[6 + 2]};
                byte[] clientFotaState = {payload[6 + 3], payload[6 + 4]};

                context.setAgentClientFotaState(agentFotaState, clientFotaState);
            }
        }
        return completed;
    }
}
