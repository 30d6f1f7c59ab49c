package com.mitenia.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 蓝牙语音/文件数据的字节工具, 多字节整数均为小端序
 */
public class AudioCodec {

    /**
     * 大写十六进制, 无分隔符
     */
    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static String bytesToHex(byte[] bytes) {
        return encode(bytes);
    }

    public static String toHex(byte[] bytes) {
        return encode(bytes);
    }

    /**
     * 去掉末尾的 0 后按 UTF-8 解码
     */
    public static String bytesToString(byte[] bytes) {
        int length = bytes.length;
        while (length > 0 && bytes[length - 1] == 0) {
            length--;
        }
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }

    /**
     * 小端序字节转为整数, 最多 4 字节
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    /**
     * 整数的低 length 个字节, 小端序
     */
    public static byte[] intToBytes(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    public static byte[] toBytes(int value, int length) {
        return intToBytes(value, length);
    }

    public static byte[] packInt(int value, int length) {
        return intToBytes(value, length);
    }

    /**
     * "01000001" 这样的二进制字符串转为一个字节
     */
    public static byte bitsToByte(String bits) {
        return (byte) Integer.parseInt(bits, 2);
    }

    public static byte[] concat(byte[]... arrays) {
        return concatAll(arrays);
    }

    public static byte[] concatAll(byte[][] arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            if (array != null) {
                out.write(array, 0, array.length);
            }
        }
        return out.toByteArray();
    }
}
