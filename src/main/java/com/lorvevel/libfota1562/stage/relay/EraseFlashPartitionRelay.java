/*
 * Builds one erase request for each differing partition that needs erasing and is not yet erased,
 * keyed by the hex of its partition ID. The shared real-erase count for partnerId is reset, then
 * raised once per queued request. Responses carry the same ID in payload bytes 10 to 13, which
 * parsePayloadAndCheckCompeted uses to mark the matching packet. isCompleted finishes only once
 * every keyed packet has reached Success.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class EraseFlashPartitionRelay extends FotaStage {
    /**
     * Key under which FotaStage stores the real-erase command count; defaults to the PARTNER ID.
     */
    protected int partnerId = AgentPartnerEnum.PARTNER.getId();

    private int partitionCount = 0;
    private int successCount = 0;

    public EraseFlashPartitionRelay(FotaManager core) {
        super(core);
        stageName = "21_EraseFlashPartitionRelay";

        // initialize race commands
        raceId = 3329;
        respType = 93;

        relayRaceId =  1028;

        relayRespType = 93;
        needsResponse = true;

        stageType = FotaStageEnum.TwsErasePartition;
    }

    @Override
    protected final void enqueueWithKey(RacePacket cmd, String key) {
        RacePacket wrapCmd = wrapPacket(cmd);
        wrapCmd.setQueryKey(key);

        packetQueue.offer(wrapCmd);
        // isCompleted and the response parser read this map. A second partition with the same ID
        // overwrites the first entry here, while both packets stay in the queue.
        packetMap.put(key, wrapCmd);
    }

    @Override
    public final void genRacePackets() {
        FotaStage.setRealEraseCmdCount(partnerId, 0);
        // The loop walks the list in the order this call leaves it. The matching call after the
        // loop applies the same operation again before the counts are taken.
        reverseSingleDeviceDiffPartitions();

        for (FotaStage.DiffPartition partition : getSingleDeviceDiffPartitions()) {
            if (partition.needsErase && !partition.erased) {
                final byte[] content;

                ByteArrayOutputStream os = new ByteArrayOutputStream();


                // Partition count (cannot count more than 255)
                os.write(partitionInfos.length);

                try {
                    // Each request repeats, for every entry of partitionInfos, that entry's ID and
                    // flags, followed by this partition's ID and its size bytes.
                    for (int j = 0; j < partitionInfos.length; ++j) {
                        os.write(partitionInfos[j].partitionId);
                        os.write(partitionInfos[j].flags);
                        // Partition's ID and size
                        os.write(partition.partitionId);
                        os.write(ByteUtils.intToByteArray(partition.size));
                    }
                } catch (IOException e) {
                    // An IOException stops generation entirely. Requests queued so far stay
                    // queued, but the second reverse call and the partitionCount and successCount
                    // updates are skipped.
                    e.printStackTrace();
                    return;
                }

                content = os.toByteArray();

                RacePacket cmd = new RacePacket((byte) 90, 1028);
                cmd.setPayload(content);

                enqueueWithKey(cmd, ByteUtils.byte2HexStr(partition.partitionId));
                setRealEraseCmdCount(partnerId, getRealEraseCmdCount(partnerId) + 1);
            }
        }

        reverseSingleDeviceDiffPartitions();
        // Counts every packet in the queue: the erase requests just offered plus anything already
        // queued.
        partitionCount = packetQueue.size();
        successCount = 0;
    }

    @Override
    public final boolean isCompleted() {
        // With nothing to erase the map holds no entries, so the loop is skipped and the stage
        // completes at once.
        for (RacePacket cmd : packetMap.values()) {
            if (cmd.getPacketStatusEnum() != PacketStatusEnum.Success) {
                logger.d(stageName, "addr is not resp yet: " + ByteUtils.byte2HexStr(cmd.getAddr()));
                return false;
            }
        }
        markCompleted();
        return true;
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        RacePacket cmd;
        // Bytes 10 to 13 of the response must hex-encode exactly as the partition ID used as the
        // key. Arrays.copyOfRange pads with zeros when the payload is shorter than 14 bytes and
        // throws when it is shorter than 10.
        byte[] key = Arrays.copyOfRange(payload, 10, 14);
        cmd = packetMap.get(ByteUtils.byte2HexStr(key));
        if(cmd != null) {
            if (status == 0 || status == -48 || status == -47) {
                ++successCount;
                cmd.setPacketStatusEnum(PacketStatusEnum.Success);
            } else {
                cmd.setPacketStatusEnum(PacketStatusEnum.Error);
            }
            return cmd.getPacketStatusEnum();
        }

        // A response whose key matches no queued request changes nothing and reports Sent.
        return PacketStatusEnum.Sent;
    }
}
