/*
 * Packs FotaBlock partitions into one RacePacket: a header of FOTA type and count, then each
 * block's 261-byte raw form end to end, with the packet address taken from the first block.
 */
package com.lorvevel.libfota1562.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.model.FotaBlock;

public class PartitionWriteCommand extends RacePacket {
    private byte fotaType;
    private byte partitionCount;
    private FotaBlock[] partitions;
    public PartitionWriteCommand(byte fotaType, byte partitionCount, FotaBlock[] partitions) {
        super((byte) 90, 1026);
        this.fotaType = fotaType;
        this.partitionCount = partitionCount;
        this.partitions = partitions;
        // 2-byte header followed by one 261-byte raw block per partition
        byte[] payload = new byte[partitionCount * 261 + 2];
        payload[0] = fotaType;
        payload[1] = partitionCount;
        for (int i = 0; i < this.partitionCount; ++i) {
            // With two partitions the second block starts at 2 + 261 = 263 and the payload is 524
            // bytes long.
            System.arraycopy(this.partitions[i].toRaw(), 0, payload, 2 + i * 261, 261);
        }
        this.setPayload(payload);
        // Needs a non-empty partitions array, or this index throws.
        this.setAddr(this.partitions[0].getAddress());
    }

}
