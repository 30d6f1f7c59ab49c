package com.baidu.duer.dcs.duerlink.utils;

/**
 * 字节、IP 与 MAC 的文本形式
 */
public class DuerlinkCommonUtils {
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    /** An IPv4 address held in an int with the first part in the low byte, as WifiInfo gives it. */
    public static String intToIpString(int ip) {
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    public static String bytesToIpString(byte[] ip) {
        return (ip[0] & 0xFF) + "." + (ip[1] & 0xFF) + "." + (ip[2] & 0xFF) + "." + (ip[3] & 0xFF);
    }

    public static String getMacStringFromByteArray(byte[] mac) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mac.length; i++) {
            if (i > 0) {
                builder.append(':');
            }
            builder.append(String.format("%02X", mac[i] & 0xFF));
        }
        return builder.toString();
    }
}
