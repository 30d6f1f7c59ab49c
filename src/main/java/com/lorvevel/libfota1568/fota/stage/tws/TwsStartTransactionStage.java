/*
 * Sends a StartRequest and completes on the first reply with race type 93 and status 0, marking
 * the stored request answered so duplicates return false. Replies of any other race type are
 * logged, and non-zero statuses leave the stage incomplete without recording an error.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.session.StartRequest;

public class TwsStartTransactionStage extends BaseFotaStage {

    public TwsStartTransactionStage(FotaContext context) {
        super(context);
        this.raceType = 93;
        this.stageName = "01_TwsStartTranscation";
    }

    @Override
    public final void genRacePackets() {
        RacePacket fmStart = new StartRequest();
        raceId = fmStart.getRaceId();
        packetQueue.offer(fmStart);
        packetMap.put(stageName, fmStart);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        boolean completed = false;
        if (raceType != 93) {
            logger.d(stageName, "state = raceType: " + raceType);
        } else if (status != 0) {
        } else {
            RacePacket cmd = packetMap.get(stageName);
            // The answered flag lives on the packet kept in packetMap, so genRacePackets must have
            // run before any reply is parsed.
            if (!cmd.isRespStatusSuccess()) {
                cmd.setIsRespStatusSuccess();
                completed = true;
            }
        }
        return completed;
    }
}
