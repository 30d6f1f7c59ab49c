/*
 * Sends one StatusRequest, built from a one-byte zero array on raceId 0x0702, and completes on the
 * first zero-status reply. The reply handler finds the request in packetMap under stageName, so
 * genRacePackets must run before any reply is parsed.
 */
package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.fota.StatusRequest;

public class UnlockStage extends BaseFotaStage {

    public UnlockStage(FotaContext context) {
        super(context);
        this.raceId = 0x0702;
        this.stageName = "01_Unlock";
    }

    @Override
    public final void genRacePackets() {

        byte[] unlockGeneralSecurityInfo = {0};
        StatusRequest statusRequest = new StatusRequest(unlockGeneralSecurityInfo);
        this.packetQueue.offer(statusRequest);
        this.packetMap.put(stageName, statusRequest);

    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int currentRaceId, byte[] payload, byte status, int raceType) {

        if (status !=0) return false;

        RacePacket raceCommand = packetMap.get(stageName);
        boolean isRespStatusSuccess = raceCommand.isRespStatusSuccess();
        // A reply after the packet is already marked successful returns false, so completion is
        // signalled only once.
        if (isRespStatusSuccess)  return false;

        raceCommand.setIsRespStatusSuccess();
        return true;
    }
}
