/*
 * Queries the device's FOTA partition and checks that the update image fits in it. genRacePackets
 * queues a DataRequest under stageName. On the first zero-status reply the handler stores the
 * partition ID, storage type, start address and length in the context. It then compares the image
 * stream's size, rounded up to 4096-byte blocks, with the partition length less 4096. A file that
 * is too large, or an exception while reading, sets hasError with an error code, yet the method
 * still returns true, so the stage completes either way.
 */
package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.fota.DataRequest;
import com.lorvevel.libutils.ByteUtils;

import java.io.InputStream;

public class PartitionInfoStage extends BaseFotaStage {

    public PartitionInfoStage(FotaContext context) {
        super(context);

        this.raceId = 0x1c00;
        this.stageName = "00_InquiryFota";


    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = Query Partition Info");
        byte[] fotaImageContent = {0};
        DataRequest dataRequest = new DataRequest(fotaImageContent);
        this.packetQueue.offer(dataRequest);
        this.packetMap.put(stageName, dataRequest);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int currentRaceId, byte[] payload, byte status, int raceType) {
        if (status!=0) return false;

        RacePacket raceCommand = packetMap.get(stageName);
        boolean isRespStatusSuccess = raceCommand.isRespStatusSuccess();
        if (isRespStatusSuccess)  return false;

        raceCommand.setIsRespStatusSuccess();


        // The reply layout read here is byte 7 partition ID, byte 8 storage type, bytes 9–12 start
        // address and bytes 13–16 length; a payload shorter than 17 bytes throws.
        byte partitionId = payload[7];
        context.setPartitionId(partitionId);
        logger.d(stageName, "variable = partition ID: "+String.valueOf(partitionId));

        byte storageType = payload[8];
        context.setFotaStorageType(storageType);
        logger.d(stageName, "variable = storageType: "+storageType);

        byte[] partitionAddress = new byte[4];
        System.arraycopy(payload, 9, partitionAddress, 0, 4);
        int partitionAddressInt = ByteUtils.bytesToInt32(partitionAddress);
        context.setFotaPartitionStartAddress(partitionAddressInt);
        logger.d(stageName, "variable = partitionAddress: "+ByteUtils.byte2HexStr(partitionAddress)+" =  "+partitionAddressInt);

        byte[] partitionLength = new byte[4];
        System.arraycopy(payload, 13, partitionLength, 0, 4);
        int partitionLengthInt = ByteUtils.bytesToInt32(partitionLength);
        context.setFotaPartitionLength(partitionLengthInt);
        logger.d(stageName, "variable = partitionLength: "+ByteUtils.byte2HexStr(partitionLength)+"  = "+partitionLengthInt);

        InputStream inputStream = context.getFotaInputStream();
        int rightPartitionLength = 0;
        int leftPartitionLength = 0;
        boolean checkAgentIsRight = context.checkAgentIsRight();
        // Both limits are the partition length minus 4096; for example, a 0x100000-byte partition
        // allows 1,048,576 − 4096 = 1,044,480 bytes.
        if( checkAgentIsRight ) {
            rightPartitionLength = context.getFotaPartitionLength() - 4096;
            leftPartitionLength = context.getFotaPartitionLength() - 4096;

        }else {
            leftPartitionLength = context.getFotaPartitionLength() - 4096;
            rightPartitionLength = context.getFotaPartitionLength() - 4096;

        }

        try{
            // Both sizes come from available() on the one stream taken from the context. That call
            // reports the bytes readable without blocking, which is not necessarily the whole
            // file.
            int rightBinFileSize = inputStream.available();

            int leftBinFileSize = inputStream.available();

            // Sizes are rounded up to whole blocks: 10,000 bytes becomes ((10000 / 4096) + 1) *
            // 4096 = 12,288, while 8,192 stays unchanged.
            if (rightBinFileSize % 4096 != 0) {
                rightBinFileSize = ((rightBinFileSize / 4096) + 1) * 4096;
            }
            if (leftBinFileSize % 4096 != 0) {
                leftBinFileSize = ((leftBinFileSize / 4096) + 1) * 4096;
            }

            // The check is skipped when the limit is zero or negative, so a reported length of
            // 4096 or less never raises a size error.
            if( rightPartitionLength > 0 && rightBinFileSize > rightPartitionLength) {
                logger.e(stageName, "error = Right Bin File Size is too large");
                this.hasError = true;
                this.errorCode = LorvevelFotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
            }
            if( leftPartitionLength > 0 && leftBinFileSize > leftPartitionLength ) {
                logger.e(stageName, "error = Left Bin File Size is too large");
                this.hasError = true;
                this.errorCode = LorvevelFotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
            }

        }catch(Exception e){
            // Any exception, including one thrown when the context returns a null stream, replaces
            // the error code with EXCEPTION.
            logger.e(e);
            this.hasError = true;
            this.errorCode = LorvevelFotaErrorEnum.EXCEPTION;
        }
        return true;
    }


}
