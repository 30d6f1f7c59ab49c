/*
 * Queries partition information for both earbuds with a SignatureRequest and checks that each
 * side's firmware image fits its partition. From the first race type 93, status-0 reply it reads
 * the agent storage type and two partition records. The agent's start and length sit at offsets 9
 * and 13, the partner's at offsets 18 and 22, and both are written into FotaContext. It then maps
 * the agent and partner streams to right and left using checkAgentIsRight. Each stream's available
 * size is rounded up to whole 4096-byte blocks and compared with its partition length minus 4096.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.session.SignatureRequest;
import com.lorvevel.libutils.ByteUtils;

import java.io.InputStream;

public class TwsQueryPartitionStage extends BaseFotaStage {

    public TwsQueryPartitionStage(FotaContext context) {
        super(context);
        this.raceType = 93;
        this.stageName = "FotaStageTwsQueryPartition";
    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = TWS Query Partition Info");
        byte[] payload = {0};
        RacePacket queryPartitionReq = new SignatureRequest(payload);
        raceId = queryPartitionReq.getRaceId();
        packetQueue.offer(queryPartitionReq);
        packetMap.put(stageName, queryPartitionReq);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        boolean completed = false;
        if (raceType != 93) {
            logger.d(stageName, "state = raceType: " + raceType);
        } else if (status != 0) {
        } else {
            RacePacket cmd = packetMap.get(stageName);
            if (!cmd.isRespStatusSuccess()) {
                cmd.setIsRespStatusSuccess();
                completed = true;
                byte partitionCount = payload[6 + 1];
                byte agentStorageType = payload[6 + 2];
                // The storage type is stored before the start-address check, so it is kept even
                // when the stage fails below.
                context.setFotaStorageType(agentStorageType);
                logger.d(stageName, "state = agent storageType: " + agentStorageType);
                byte[] startAddrByte = new byte[4];
                System.arraycopy(payload, 6 + 3, startAddrByte, 0, 4);
                byte[] lengthByte = new byte[4];
                System.arraycopy(payload, 6 + 3 + 4, lengthByte, 0, 4);
                byte partitionCountClient = payload[6 + 11];
                byte[] startAddrByteClient = new byte[4];
                System.arraycopy(payload, 6 + 12, startAddrByteClient, 0, 4);
                byte[] lengthByteClient = new byte[4];
                System.arraycopy(payload, 6 + 12 + 4, lengthByteClient, 0, 4);

                int startAddress = ByteUtils.bytesToInt32(startAddrByte);
                int len = ByteUtils.bytesToInt32(lengthByte);

                // For any storage type other than 1, a zero agent start address sets hasError and
                // returns false. The request is already marked answered, so later replies cannot
                // complete the stage.
                if (agentStorageType != 1 && startAddress == 0) {
                    hasError = true;
                    return false;
                }
                context.setFotaPartitionStartAddress(startAddress);
                context.setFotaPartitionLength(len);
                // The local variables are reused for the partner values. The agent values are read
                // back from the context later through getFotaPartitionLength.
                startAddress = ByteUtils.bytesToInt32(startAddrByteClient);
                len = ByteUtils.bytesToInt32(lengthByteClient);
                context.setFotaPartitionStartAddressPartner(startAddress);
                context.setFotaPartitionLengthPartner(len);
                int rightLen = 0, rightSize = 0, leftLen = 0, leftSize = 0;
                InputStream rightIs = null;
                InputStream leftIs = null;
                try {
                    // When the agent is on the right, its stream and partition length go to the
                    // right side and the partner's go to the left; otherwise the two are swapped.
                    if (context.checkAgentIsRight()) {
                        rightIs = context.getFotaInputStream();
                        // 4096 bytes are held back from each partition. For example, a partition
                        // length of 1048576 allows an image of at most 1044480 bytes.
                        rightLen = context.getFotaPartitionLength() - 4096;
                        leftIs = context.getFotaInputStreamPartner();
                        leftLen = context.getFotaPartitionLengthPartner() - 4096;
                        // Each image size is taken from available(), the number of bytes the
                        // stream reports as readable without blocking.
                        rightSize = rightIs.available();
                        leftSize = leftIs.available();

                    } else {
                        leftIs = context.getFotaInputStream();
                        leftLen = context.getFotaPartitionLength() - 4096;
                        rightIs = context.getFotaInputStreamPartner();
                        rightLen = context.getFotaPartitionLengthPartner() - 4096;
                        rightSize = rightIs.available();
                        leftSize = leftIs.available();
                    }
                    // round sizes up to whole 4 KB blocks
                    if (rightSize % 4096 != 0)
                        rightSize = (rightSize / 4096 + 1) * 4096;
                    if (leftSize % 4096 != 0)
                        leftSize = (leftSize / 4096 + 1) * 4096;
                    // For example, 5000 available bytes round up to 8192 (5000 / 4096 = 1, plus 1,
                    // times 4096). That fails if the right partition length minus 4096 is 4096. A
                    // limit of zero or less, meaning a partition of 4096 bytes or fewer, skips
                    // this check.
                    if (rightLen > 0 && rightSize > rightLen) {
                        logger.e(stageName, "error = Right Bin File Size is too large");
                        hasError = true;
                        errorCode = LorvevelFotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                    }

                    // Both checks always run, so if both sides are too large the same error code
                    // is written twice.
                    if (leftLen > 0 && leftSize > leftLen) {
                        logger.e(stageName, "error = Left Bin File Size is too large");
                        hasError = true;
                        errorCode = LorvevelFotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                    }
                } catch (Exception e) {
                    // Any exception from the context getters or from available(), for example a
                    // null stream, is logged and recorded as EXCEPTION. completed stays true.
                    logger.e(e);
                    hasError = true;
                    errorCode = LorvevelFotaErrorEnum.EXCEPTION;
                }
            }
        }
        // completed is true even after a size error, so hasError and errorCode carry the failure.
        return completed;
    }
}
