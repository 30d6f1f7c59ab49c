/*
 * Queues one low-priority erase request for each partition that needs erasing and is not yet
 * erased, and tracks the replies by partition address. Each request is keyed by the hex string of
 * its address. Each reply carries the address back at bytes 12–15, which becomes the same hex key
 * to find and mark its packet. The stage counts as complete only when every packet in packetMap is
 * Success.
 */
package com.lorvevel.libfota155x.stage.steps2;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

public class ErasePartitionStage extends FotaStage {
    private int erasedTotal = 0;
    private int erasedDone = 0;

    public ErasePartitionStage(FotaManager manager) {
        super(manager);
        stageName = "14_ErasePartition";
        raceId = 1028;
        raceType = 93;
        stageEnum = FotaStageEnum.ErasePartition;
        priority = TxSchedulePriority.Low;

        // eraseCount starts at zero for each stage and grows by one for each queued request.
        eraseCount = 0;
    }

    @Override
    public final void genRacePackets() {
        for (FotaStage.PartitionInfo diffPartition : getSingleDeviceDiffPartitions().values()) {
            // only partitions that need erasing and are not erased yet
            if (diffPartition.needErase && !diffPartition.erased) {
                // payload: storage type + length [4 bytes] + start address [4 bytes]
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(manager.getFotaStorageType());
                try {
                    out.write(ByteUtils.intToByteArray(4096));
                    out.write(diffPartition.addr);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                byte[] payload = out.toByteArray();

                RacePacket packet = new RacePacket((byte) 90, raceId);
                packet.setPayload(payload);
                packetQueue.offer(packet);
                // Two partitions with the same address share a key, so the later packet replaces
                // the earlier one in the map while both stay queued.
                packetMap.put(ByteUtils.byte2HexStr(diffPartition.addr), packet);
                eraseCount++;
            }
        }
        // The total is the queue size after all requests are offered and serves as the denominator
        // of the progress text.
        erasedTotal = packetQueue.size();
        erasedDone = 0;
    }

    @Override
    public final boolean isCompleted() {
        // An empty map, as when no partition needs erasing, returns true at once.
        for (RacePacket packet : packetMap.values()) {
            if (packet.getPacketStatusEnum() != PacketStatusEnum.Success) {
                logger.d(stageName, "addr is not resp yet: " + ByteUtils.byte2HexStr(packet.getAddr()));
                return false;
            }
        }
        return true;
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);

        if (status != 0) {
            return;
        } else {
            // Progress counts each zero-status reply, so the second of three gives "Erasing: 2 /
            // 3". A non-zero status returns before the packet lookup, which leaves that packet
            // unmarked.
            erasedDone++;
            notifier.notifyAppListenerStatus(String.format(Locale.US, "Erasing: %d / %d", erasedDone, erasedTotal));
        }

        byte sar = payload[7];
        byte[] eraseLength = Arrays.copyOfRange(payload, 8, 12);
        byte[] addr = Arrays.copyOfRange(payload, 12, 16);
        String addrHexStr = ByteUtils.byte2HexStr(addr);
        RacePacket packet = packetMap.get(addrHexStr);
        // A reply whose address matches no queued key still counts toward progress but marks
        // nothing.
        if (packet != null) {
            // mark packet status
            if (status == 0) {
                packet.setPacketStatusEnum(PacketStatusEnum.Success);
            } else {
                packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            }
        }
    }
}
