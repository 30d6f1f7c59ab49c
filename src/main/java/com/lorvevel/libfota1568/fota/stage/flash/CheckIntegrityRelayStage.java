/*
 * Sends an integrity-check request for the relay partition and records whether the device accepted
 * it. The request payload is 0x01, relayPartition (0x01) and the context's storage type, stored
 * under stageName. Completion comes from isDone rather than packet status: any reply that finds
 * the queued packet sets it, even a failing one. A non-zero status sets hasError and skip type
 * WritePartnerStateCheckIntegrity_stages.
 */
package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

import java.io.ByteArrayOutputStream;

public class CheckIntegrityRelayStage extends BaseFotaStage {

    private byte relayPartition = 0x01;
    private boolean isDone = false;


    public CheckIntegrityRelayStage(FotaContext context) {
        super(context);
        this.raceId = 0x1c01;
        this.stageName = "FotaStage_04_CheckIntegrityRelay";
        this.raceType = 0x5d;
    }

    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new RacePacket((byte) 0x5A, 0x1c01);
        ByteArrayOutputStream paramsStream = new ByteArrayOutputStream();
        paramsStream.write(0x01);
        paramsStream.write(relayPartition);
        paramsStream.write(context.getFotaStorageType());


        raceCommand.setPayload(paramsStream.toByteArray());
        this.packetQueue.offer(raceCommand);
        this.packetMap.put(stageName, raceCommand);

    }

    @Override
    public final boolean isCompleted() {
        return isDone;
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int currentRaceId, byte[] payload, byte status, int raceType) {


        RacePacket raceCommand = packetMap.get(stageName);
        if (raceCommand != null){
            // isDone is set before the duplicate check, so the stage counts as completed on its
            // first reply whatever that reply's status.
            isDone = true;
            boolean isRespStatusSuccess = raceCommand.isRespStatusSuccess();
            if (isRespStatusSuccess)  return false;
        }
        // Bytes 7 to 9 are only logged, and byte 9 is logged under the label storageType; a
        // payload shorter than 10 bytes throws.
        byte noteCount = payload[7];
        logger.d(stageName, String.format("state = recipientCount: %02X", noteCount));

        byte recipient = payload[8];
        logger.d(stageName, String.format("state = recipient: %02X", recipient));

        byte illegalCRC = payload[9];
        logger.d(stageName, String.format("state = storageType: %02X", illegalCRC));

        // Status 0 marks the packet successful and sets skipType to None; any other status sets
        // hasError and skip type WritePartnerStateCheckIntegrity_stages. The method returns true
        // in both cases.
        if (status == 0) {
            raceCommand.setIsRespStatusSuccess();
            this.skipType = ILorvevelFotaStage.SKIP_TYPE.None;

        }else{
            this.skipType = ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages;
            this.hasError = true;
        }


        return true;
    }
}
