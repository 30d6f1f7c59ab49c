/*
 * Sends a single VerifyRequest and completes on the first zero-status reply to it. The request is
 * stored under stageName so the reply handler can find it. A non-zero status or a repeated reply
 * returns false and leaves the packet's state unchanged.
 */
package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.fota.VerifyRequest;

public class StartTransactionStage extends BaseFotaStage {

    public StartTransactionStage(FotaContext context) {
        super(context);
        this.raceId = 0x1c0a;
        this.stageName = "01_StartTranscation";

    }

    @Override
    public final void genRacePackets() {

        VerifyRequest verifyRequest = new VerifyRequest();
        this.packetQueue.offer(verifyRequest);
        this.packetMap.put(stageName, verifyRequest);

    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int currentRaceId, byte[] payload, byte status, int raceType) {
        if (status !=0) return false;

        // The lookup relies on genRacePackets having stored the request first.
        RacePacket raceCommand = packetMap.get(stageName);
        boolean isRespStatusSuccess = raceCommand.isRespStatusSuccess();
        if (isRespStatusSuccess)  return false;

        raceCommand.setIsRespStatusSuccess();
        return true;
    }

}
