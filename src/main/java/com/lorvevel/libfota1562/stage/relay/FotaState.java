/*
 * Splits a response payload into state records: byte 7 holds the entry count, and each entry after
 * it is one state byte plus a two-byte error code.
 */
package com.lorvevel.libfota1562.stage.relay;

public class FotaState {

    public byte state;
    public byte[] errCode = new byte[2];

    public static FotaState[] extractRespFotaStates(byte[] payload){
        int index = 7;
        // Null, or a payload that ends at or before byte 7, gives an empty array.
        if (payload == null || payload.length <= index) {
            return new FotaState[0];
        }
        int count = payload[index++] & 0xff;
        // The count is capped by the whole 3-byte entries left, so a 12-byte payload claiming 5
        // entries yields min(5, 4/3) = 1 record.
        count = Math.min(count, (payload.length - index) / 3);

        FotaState[] result = new FotaState[count];

        for(int i = 0 ; i < result.length ; i++){
            result[i] = new FotaState();

            result[i].state = payload[index];
            index+=1;
            System.arraycopy(payload, index, result[i].errCode, 0, 2);
            index+=2;
        }


        return result;
    }

}
