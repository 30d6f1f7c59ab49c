package com.baidu.duer.dcs.duerlink.utils;

import java.security.SecureRandom;

/**
 * 配网消息：随机数与校验和
 */
public class DuerlinkMsgUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] getRandomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** The low byte of the sum of the bytes. */
    public static byte calcChecksum(byte[] bytes, int offset, int length) {
        int sum = 0;
        for (int i = offset; i < offset + length; i++) {
            sum += bytes[i] & 0xFF;
        }
        return (byte) sum;
    }
}
