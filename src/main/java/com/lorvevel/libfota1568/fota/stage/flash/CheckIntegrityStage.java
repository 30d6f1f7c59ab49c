/*
 * Sends an integrity-check request for a caller-chosen partition slot and picks, from the reply,
 * which later stages to skip. The payload is 0x01, partitionSlot and the context's storage type,
 * queued and stored under stageName. isCompleted reads isDone, which the first reply that finds
 * the packet sets regardless of status. A reply is accepted when status is 0 or when the recipient
 * byte is 0x01; only other replies set hasError.
 */
package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

import java.io.ByteArrayOutputStream;

public class CheckIntegrityStage extends BaseFotaStage {

    private byte partitionSlot = 0;
    private boolean isDone = false;


    public CheckIntegrityStage(FotaContext context, byte partitionSlot) {
        super(context);
        this.raceId = 0x1c01;
        this.partitionSlot = partitionSlot;
        this.raceType = 0x5d;
        this.stageName = "04_CheckIntegrity";

    }
    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new RacePacket((byte) 0x5A, 0x1c01);
        ByteArrayOutputStream paramsStream = new ByteArrayOutputStream();
        paramsStream.write(0x01);

        paramsStream.write(partitionSlot);
        paramsStream.write(context.getFotaStorageType());

        raceCommand.setPayload(paramsStream.toByteArray());
        this.packetQueue.offer(raceCommand);
        this.packetMap.put(stageName, raceCommand);
    }
    @Override
    public final boolean isCompleted() {
        return this.isDone;
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int currentRaceId, byte[] payload, byte status, int raceType) {


        RacePacket raceCommand = packetMap.get(stageName);
        if (raceCommand != null){
            // isDone is set before the duplicate check, so a repeated reply leaves the stage
            // completed but returns false.
            isDone = true;
            boolean isRespStatusSuccess = raceCommand.isRespStatusSuccess();
            if (isRespStatusSuccess)  return false;
        }
        byte noteCount = payload[7];
        logger.d(stageName, String.format("state = recipientCount: %02X", noteCount));

        byte recipient = payload[8];
        logger.d(stageName, String.format("state = recipient: %02X", recipient));

        byte illegalCRC = payload[9];
        logger.d(stageName, String.format("state = storageType: %02X", illegalCRC));

        if (status == 0) {
            raceCommand.setIsRespStatusSuccess();

            // status 0: skip the write-partner/check-integrity stages unless the client skips all stages
            if(context.getClientSkipType() != ILorvevelFotaStage.SKIP_TYPE.All_stages){
                this.skipType = ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages;
            }else{
                this.skipType = ILorvevelFotaStage.SKIP_TYPE.None;
            }
            // completedCount grows only on the two accepted branches, never on the error branch.
            completedCount++;
        }else if(recipient == 0x01){
            raceCommand.setIsRespStatusSuccess();
            this.skipType = ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages;
            completedCount++;

        }else{
            // The error branch sets the same skip type as the recipient-0x01 branch and also
            // raises hasError.
            this.skipType = ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages;
            this.hasError = true;
        }

        // True is returned for every reply that gets past the duplicate check, failures included,
        // so the return value alone does not separate success from failure.
        return true;
    }
}
