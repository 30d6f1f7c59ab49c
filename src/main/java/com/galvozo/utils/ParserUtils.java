package com.galvozo.utils;

public final class ParserUtils {
    private ParserUtils() {
    }

    /**
     * 取字节的第 bit 位 (0 为最低位), 返回 0 或 1
     */
    public static int getBitValue(byte value, int bit) {
        return (value >> bit) & 1;
    }
}
