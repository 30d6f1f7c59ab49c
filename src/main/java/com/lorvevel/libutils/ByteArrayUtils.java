package com.lorvevel.libutils;

public class ByteArrayUtils {

    /**
     * A null first array counts as empty, so a loop can start from null.
     */
    public static byte[] concatenateByteArrays(byte[] first, byte[] second) {
        if (first == null) {
            return second.clone();
        }
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
