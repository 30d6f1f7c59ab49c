/*
 * Holds a partition id and type and serializes them as two bytes, id first.
 */
package com.lorvevel.libfota1562.stage.relay;

public class PartitionPair {

    byte partitionId;
    byte type;

    public PartitionPair(byte partitionId, byte type) {
        this.partitionId = partitionId;
        this.type = type;
    }

    public byte[] toRaw() {
        byte[] result = new byte[2];
        result[0] = partitionId;
        result[1] = type;
        return result;
    }

}
