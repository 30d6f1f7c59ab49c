// Stand-in for FastBle's com.clj.fastble.utils.HexUtil (library not served): hex text <-> bytes.
package com.clj.fastble.utils;

public class HexUtil {

    public static String formatHexString(byte[] data) {
        return formatHexString(data, false);
    }

    /** Two lowercase hex digits per byte, separated by a space when addSpace is set. */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) sb.append('0');
            sb.append(hex);
            if (addSpace) sb.append(' ');
        }
        return sb.toString().trim();
    }

    /** "0A1f" -> {0x0A, 0x1F}; null for null or empty text. */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) return null;
        hexString = hexString.trim();
        int length = hexString.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            d[i] = (byte) ((Character.digit(hexString.charAt(2 * i), 16) << 4)
                    | Character.digit(hexString.charAt(2 * i + 1), 16));
        }
        return d;
    }
}
