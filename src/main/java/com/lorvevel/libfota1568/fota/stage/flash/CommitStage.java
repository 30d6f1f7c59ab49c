/*
 * Sends the commit request, a one-byte zero payload on raceId 0x1c02, and completes on the first
 * successful reply. parsePayloadAndCheckCompeted records COMMIT_FAIL on any non-zero status.
 * isErrorOccurred, when no error is set, starts the context's response timer before deferring to
 * the base class check.
 */
package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class CommitStage extends BaseFotaStage {

    public CommitStage(FotaContext context) {
        super(context);
        this.raceId = 0x1c02;
        this.raceType = 0x5a;

        this.stageName = "05_Commit";

    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = Commit");

        RacePacket raceCommand = new RacePacket((byte) 0x5A, this.raceId,
                new byte[]{0});

        this.packetQueue.offer(raceCommand);
        this.packetMap.put(stageName, raceCommand);

    }

    @Override
    public final boolean isErrorOccurred() {

        if (!hasError) {
            logger.d(stageName, "state = wait for Disconnected/RHO Done event with timeout 15 sec");
            // Every call made while hasError is false calls startRspTimer again, so the timer is
            // started each time this check runs without an error.
            context.startRspTimer();
        }

        return super.isErrorOccurred();
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int currentRaceId, byte[] payload, byte status, int raceType) {
        if (status !=0) {
            this.hasError = true;
            this.errorCode = LorvevelFotaErrorEnum.COMMIT_FAIL;
            // On failure the method returns false, so the stage does not report completion; the
            // failure is carried in hasError and errorCode.
            return false;
        }

        RacePacket raceCommand = packetMap.get(stageName);
        boolean isRespStatusSuccess = raceCommand.isRespStatusSuccess();
        if (isRespStatusSuccess)  return false;

        raceCommand.setIsRespStatusSuccess();
        return true;
    }
}
