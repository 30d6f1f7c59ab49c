/*
 * Asks the device for partition details with race id 7168. The request is a count byte followed by
 * the raw form of each requested PartitionPair. The response is parsed into PartitionInfo entries
 * that replace the inherited partitionInfos, which other stages read when they build their
 * payloads. From those entries the stage decides whether the file system needs updating. It fails
 * the stage when a file-system partition is smaller than the file-system image size held by the
 * manager.
 */
package com.lorvevel.libfota1562.stage.command;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libfota1562.stage.relay.PartitionInfo;
import com.lorvevel.libfota1562.stage.relay.PartitionPair;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QueryPartitionInfoStage extends FotaStage {
    private PartitionPair[] partitionQueries;
    /**
     * Used to read fileSystemFotaBinSize when the response is checked.
     */
    private FotaManager context;
    public QueryPartitionInfoStage(FotaManager context,PartitionPair[] partitionQueries) {
        super(context);
        stageName = "00_QueryPartitionInfo";
        raceId = 7168;
        respType = 93;
        this.partitionQueries=partitionQueries;
        this.context=context;
    }
    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet;
        try {
            packet=buildPacket();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        enqueuePacket(packet);
    }

    @NonNull
    protected final RacePacket buildPacket() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(partitionQueries.length);

        for(int i=0;i<partitionQueries.length;i++)
            outputStream.write(partitionQueries[i].toRaw());

        byte[] payload = outputStream.toByteArray();
        return new RacePacket((byte) 90,
            7168,payload);
    }

    protected final void checkFileSystemUpdate(byte[] payload) {
        PartitionInfo[] mPartitions = PartitionInfo.extractRespPartitionInfo(payload);
        // Overwrites the inherited partition list that the other stages build their payloads from.
        partitionInfos=mPartitions;
        // The flag is touched only when there are exactly two entries; with any other count the
        // manager keeps its previous value. Two entries that both have id 0xff and equal 32-bit
        // versions set it true; otherwise it is set false.
        if(mPartitions.length == 2){
            if(mPartitions[0].partitionId == (byte)0xff && mPartitions[1].partitionId == (byte)0xff
                    && ByteUtils.bytesToInt32(mPartitions[0].version) == ByteUtils.bytesToInt32(mPartitions[1].version)){
                //need to update file system
                manager.setNeedToUpdateFileSystem(true);
            }else
            {
                manager.setNeedToUpdateFileSystem(false);
            }
        }
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: "+status);
        checkFileSystemUpdate(payload);

        for(int i = 0; i < partitionInfos.length; i++){
            if(partitionInfos[i].type == 0x01){ //filesystem
                int partitionSize = ByteUtils.bytesToInt32(partitionInfos[i].size);
                if(context.fileSystemFotaBinSize > partitionSize){
                    logger.d(stageName, "mFotaFileSystemInputStreamSize size "+context.fileSystemFotaBinSize +" > "+partitionSize);
                    // The status byte is replaced by the enum's ordinal before resolveStatus, and
                    // a later partition that fits does not undo this.
                    status = (byte)FotaErrorEnum.FILESYSTEM_SIZE_FAIL.ordinal();
                    errorCode = FotaErrorEnum.FILESYSTEM_SIZE_FAIL;
                }
            }
        }
        
        return resolveStatus(status);
    }
}
