/*
 * Builds one cancel request and ends the update on the device's first successful reply.
 * genRacePackets queues a single packet and stores it in packetMap under stageName.
 * parsePayloadAndCheckCompeted looks it up under the same key, so it needs genRacePackets to have
 * run first. On the first zero-status reply it clears the shared started flag on RacePacket and
 * reports USER_CANCELED to the context.
 */
package com.lorvevel.libfota1568.fota.stage;

import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class CancelStage extends BaseFotaStage  {

    private boolean cancelAll = false;
    private byte cancelReason;


    public CancelStage(FotaContext context, boolean cancelAll, byte cancelReason) {
        super(context);
        this.raceId = 0x1c03;
        this.cancelAll = cancelAll;
        this.cancelReason = cancelReason;
        this.timeout = 3000;
        this.stageName = "FotaStage_06_Cancel";
    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = FOTA Cancel");
        // The type byte is 3 when cancelAll is set and 1 otherwise; with cancelAll true and
        // cancelReason 0x02 the payload is {7, 3, 2}.
        int type = cancelAll ? 3: 1;
        byte[] fwFotaAction = {7, (byte) type, cancelReason};
        RacePacket raceCommand = new RacePacket((byte) 0x5A, 0x1c03, fwFotaAction );
        this.packetQueue.offer(raceCommand);
        this.packetMap.put(stageName, raceCommand);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int currentRaceId, byte[] payload, byte status, int raceType) {

        if (status != 0) return false;

        RacePacket raceCommand = packetMap.get(stageName);
        boolean isRespStatusSuccess = raceCommand.isRespStatusSuccess();
        // A reply after the packet is already marked successful returns false, so USER_CANCELED is
        // reported only once.
        if (isRespStatusSuccess)  return false;

        RacePacket.setIsFotaStarted(false);
        raceCommand.setIsRespStatusSuccess();
        context.notifyErrorCode( LorvevelFotaErrorEnum.USER_CANCELED);
        return true;
    }
}
