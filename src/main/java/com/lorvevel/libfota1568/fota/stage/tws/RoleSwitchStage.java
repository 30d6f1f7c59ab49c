/*
 * Sends a ResultRequest and treats the first status-0 reply as completion, while any non-zero
 * status fails the stage with RHO_FAIL. The 15000 ms timeout and the response timer started from
 * isErrorOccurred let the stage keep waiting after the reply. The timer is started only while no
 * error has been recorded.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.session.ResultRequest;

public class RoleSwitchStage extends BaseFotaStage {

    public RoleSwitchStage(FotaContext context) {
        super(context);
        this.raceType = 93;
        this.timeout = 15000;
        this.stageName = "FotaStageRoleSwitch";
    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = RHO");
        RacePacket rhoReq = new ResultRequest();
        raceId = rhoReq.getRaceId();
        packetQueue.offer(rhoReq);
        packetMap.put(stageName, rhoReq);
    }

    @Override
    public final boolean isErrorOccurred() {
        if (!hasError) {
            logger.d(stageName, "state = wait for Disconnected/RHO Done event with timeout 15 sec");
            // The timer is started on every call while hasError is false, before the base class
            // decides the error result.
            context.startRspTimer();
        }
        return super.isErrorOccurred();
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        boolean completed = false;
        // The race type is not checked, so any reply routed here with a non-zero status fails the
        // stage.
        if (status != 0) {
            hasError = true;
            errorCode = LorvevelFotaErrorEnum.RHO_FAIL;
        } else {
            RacePacket cmd = packetMap.get(stageName);
            if (!cmd.isRespStatusSuccess()) {
                cmd.setIsRespStatusSuccess();
                completed = true;
            }
        }
        return completed;
    }
}
