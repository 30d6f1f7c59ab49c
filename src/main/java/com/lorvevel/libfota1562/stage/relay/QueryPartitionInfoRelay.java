package com.lorvevel.libfota1562.stage.relay;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Queries partition info (command 0x1c00) as a relayed command, stores the result in
 * {@link FotaStage#partitionInfos} and checks that the file system image fits.
 */
public class QueryPartitionInfoRelay extends FotaStage {

    private PartitionPair[] partitions;
    /**
     * Same object as manager, used to read fileSystemFotaBinSize.
     */
    private FotaManager context;

    public QueryPartitionInfoRelay(FotaManager fotaManager, PartitionPair[] partitions) {
        super(fotaManager);

        stageName = "00_QueryPartitionInfoRelay";

        //Header information
        raceId = 0x0d01;
        respType = 0x5d;
        relayRaceId = (short) 0x1c00;
        relayRespType = 0x5d;
        needsResponse = true;

        this.partitions = partitions;
        context = fotaManager;
    }

    @Override
    protected void enqueuePacket(RacePacket racePacket) {
        RacePacket wrapPacket = wrapPacket(racePacket);
        packetQueue.offer(wrapPacket);
        packetMap.put(stageName, wrapPacket);
    }

    @Override
    public void genRacePackets() {

        RacePacket packet = null;
        try {
            // If building fails, nothing is enqueued.
            packet = buildQueryPacket();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        enqueuePacket(packet);
    }

    @NonNull
    protected RacePacket buildQueryPacket() throws IOException {
        PartitionPair temp;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(partitions.length);
        for(int i = 0 ; i < partitions.length ; i++) {
            temp = partitions[i];
            byteArrayOutputStream.write(temp.toRaw());
        }
        byte[] payload = byteArrayOutputStream.toByteArray();
        return new RacePacket((byte) 0x5a, (short) 0x1c00, payload);
    }

    protected void applyPartitionInfo(byte[] payload) {
        PartitionInfo[] partitionInfos = PartitionInfo.extractRespPartitionInfo(payload);
        // Replaces the static list shared by all stages; WriteStateRelay later reads it.
        FotaStage.partitionInfos = partitionInfos;

        int size = FotaStage.partitionInfos.length;
        // The file system flag changes only when exactly two entries come back; otherwise it keeps
        // its previous value.
        if (size == 2) {
            PartitionInfo info1 = partitionInfos[0];
            PartitionInfo info2 = partitionInfos[1];

            // True only when both ids are 0xff and the two 4-byte versions read equal.
            if ( info1.partitionId == (byte)0xff && info2.partitionId == (byte)0xff &&
                ( ByteUtils.bytesToInt32(info1.version) == ByteUtils.bytesToInt32(info2.version))){
                manager.setNeedToUpdateFileSystem(true);
            }
            else {
                manager.setNeedToUpdateFileSystem(false);
            }
        }

    }

    @Override
    public PacketStatusEnum parsePayloadAndCheckCompeted(
            int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        applyPartitionInfo(payload);
        int size = FotaStage.partitionInfos.length;
        for (int i = 0; i < size; i++) {
            // Only type 0x01 partitions are size-checked. An image equal to the partition size
            // fits.
            if (FotaStage.partitionInfos[i].type == 0x01) {
                int info = ByteUtils.bytesToInt32(FotaStage.partitionInfos[i].size);
                if(context.fileSystemFotaBinSize > info) {
                    logger.d(stageName, "mFotaFileSystemInputStreamSize size " + context.fileSystemFotaBinSize + " > " + info);
                    // The device status is replaced by the FILESYSTEM_SIZE_FAIL ordinal, which
                    // then decides the packet status.
                    status = (byte) FotaErrorEnum.FILESYSTEM_SIZE_FAIL.ordinal();
                    errorCode = FotaErrorEnum.FILESYSTEM_SIZE_FAIL;
                }
            }
        }

        return resolveStatus(status);
    }

}
