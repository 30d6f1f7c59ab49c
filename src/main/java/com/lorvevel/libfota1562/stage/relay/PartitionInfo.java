/*
 * Decodes partition records from a response: byte 7 is the count and each record is 11 bytes, made
 * of id, type and flags bytes, then a 4-byte version and a 4-byte size. WriteStateRelay reads
 * partitionId from an array of these when building its request.
 */
package com.lorvevel.libfota1562.stage.relay;

public class PartitionInfo {
    public byte partitionId;

    public byte type;

    public byte flags;

    public byte[] version = new byte[4];

    //partition size
    public byte[] size = new byte[4];

    public static PartitionInfo[] extractRespPartitionInfo(byte[] payload){
        int index = 7;
        if (payload == null || payload.length <= index) {
            return new PartitionInfo[0];
        }
        int count = payload[index++] & 0xff;
        // The count is capped by the whole records present: a 30-byte payload claiming 3 gives
        // min(3, 22/11) = 2.
        count = Math.min(count, (payload.length - index) / 11);

        PartitionInfo[] result = new PartitionInfo[count];

        for(int i = 0 ; i < result.length ; i++){
            result[i] = new PartitionInfo();

            result[i].partitionId = payload[index];
            index+=1;

            result[i].type = payload[index];
            index+=1;

            result[i].flags = payload[index];
            index+=1;

            // Version and size are copied raw in wire byte order and are not converted to numbers
            // here.
            System.arraycopy( payload, index, result[i].version, 0, 4);
            index+=4 ;

            System.arraycopy(payload, index, result[i].size, 0, 4);
            index+=4;

        }

        return result;
    }

}
