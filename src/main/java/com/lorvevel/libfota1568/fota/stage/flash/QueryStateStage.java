/*
 * Asks the device for its FOTA state and stores the answer in the context. genRacePackets queues
 * one QueryRequest under stageName. The first zero-status reply marks it successful and passes
 * payload bytes 7 and 8, in that order, to setHistoryState as a two-byte array.
 */
package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.fota.QueryRequest;

public class QueryStateStage extends BaseFotaStage {

    public QueryStateStage(FotaContext context) {
        super(context);

        this.raceId = 0x1c04;
        this.stageName = "00_QueryState";
    }

    @Override
    public final void genRacePackets() {

        logger.d("", "fota_step = FOTA QueryState");

        QueryRequest queryRequest = new QueryRequest();
        this.packetQueue.offer(queryRequest);
        this.packetMap.put(stageName, queryRequest);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int currentRaceId, byte[] payload, byte status, int raceType) {
        // A non-zero status leaves the stage incomplete, and a repeated reply returns false
        // without touching the context.
        if (status != 0) return false;

        RacePacket raceCommand = packetMap.get(stageName);
        boolean isRespStatusSuccess = raceCommand.isRespStatusSuccess();
        if (isRespStatusSuccess)  return false;

        raceCommand.setIsRespStatusSuccess();

        // The payload must hold at least 9 bytes, or the copy below throws.
        byte[] stateBytesArray = new byte[2];
        stateBytesArray[0] = payload[7];
        stateBytesArray[1] = payload[8];
        context.setHistoryState(stateBytesArray);

        return true;
    }


}
