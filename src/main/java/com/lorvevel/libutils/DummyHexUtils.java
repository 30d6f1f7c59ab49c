package com.lorvevel.libutils;

public class DummyHexUtils {

    /**
     * True when every byte is 0xFF (erased flash), so the chunk need not be written.
     */
    public static boolean isAllDummyHexFF(byte[] data) {
        for (byte b : data) {
            if (b != (byte) 0xFF) {
                return false;
            }
        }
        return true;
    }
}
