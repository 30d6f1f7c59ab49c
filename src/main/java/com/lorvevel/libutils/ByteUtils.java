package com.lorvevel.libutils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Byte and hex helpers for RACE packets. Multi-byte values on the wire are little endian; the
 * two-byte readers take the high byte first, so callers pass (packet[5], packet[4]) for the id at
 * offset 4.
 */
public class ByteUtils {

    public static String byte2HexStr(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    /**
     * Upper-case hex, one space between bytes: {0x05, 0x5B} gives "05 5B". Null gives "".
     */
    public static String byte2HexStr(byte[] bytes) {
        return byte2HexStr(bytes, " ");
    }

    public static String byte2HexStr(byte[] bytes, String separator) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(byte2HexStr(bytes[i]));
        }
        return sb.toString();
    }

    public static String bytes2HexStrWithoutSeparator(byte[] bytes) {
        return byte2HexStr(bytes, "");
    }

    public static String byteArrayToHexString(byte[] bytes) {
        return byte2HexStr(bytes, "");
    }

    /**
     * The bytes in reverse order without separator, so a little-endian {0x01, 0x02} reads "0201".
     */
    public static String byte2HerStrReverse(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = bytes.length - 1; i >= 0; i--) {
            sb.append(byte2HexStr(bytes[i]));
        }
        return sb.toString();
    }

    public static String shortToHexStr(short value) {
        return String.format("%04X", value & 0xFFFF);
    }

    /**
     * Whitespace is ignored; an odd digit count drops the last digit.
     */
    public static byte[] hexStrToBytes(String hex) {
        String s = hex.replaceAll("\\s", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    public static byte[] hexStringToByteArray(String hex) {
        return hexStrToBytes(hex);
    }

    /**
     * "414243" gives "ABC".
     */
    public static String hexStrToAsciiStr(String hex) {
        return new String(hexStrToBytes(hex), java.nio.charset.StandardCharsets.US_ASCII);
    }

    public static String hexToAsciiString(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.US_ASCII);
    }

    /**
     * Stops before the first terminator byte.
     */
    public static String hexToAsciiString(byte[] bytes, byte terminator) {
        int len = 0;
        while (len < bytes.length && bytes[len] != terminator) {
            len++;
        }
        return new String(bytes, 0, len, java.nio.charset.StandardCharsets.US_ASCII);
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF)};
    }

    public static short bytesToShort(byte high, byte low) {
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }

    public static int bytesToU16(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] intToBytes(int value) {
        return intToByteArray(value);
    }

    /**
     * Little endian; reads up to four bytes.
     */
    public static int bytesToInt32(byte[] bytes) {
        int value = 0;
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    public static int bytesToInt32BE(byte b0, byte b1, byte b2, byte b3) {
        return ((b0 & 0xFF) << 24) | ((b1 & 0xFF) << 16) | ((b2 & 0xFF) << 8) | (b3 & 0xFF);
    }

    public static byte[] shortArrToBytes(short[] values) {
        byte[] out = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            out[i * 2] = (byte) values[i];
            out[i * 2 + 1] = (byte) (values[i] >> 8);
        }
        return out;
    }

    public static String shortArrToString(short[] values) {
        return java.util.Arrays.toString(values);
    }

    /**
     * Reads until buffer is full or the stream ends, so a block is never cut short by a stream
     * that hands out fewer bytes per read. Returns the count read, or -1 at the end of the stream.
     */
    public static int readBlock(InputStream in, byte[] buffer) throws IOException {
        int read = in.read(buffer);
        int more;
        while (read != -1 && read < buffer.length && (more = in.read(buffer, read, buffer.length - read)) != -1) {
            read += more;
        }
        return read;
    }
}
