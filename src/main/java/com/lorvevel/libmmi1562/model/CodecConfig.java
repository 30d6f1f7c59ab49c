/*
 * Parses a 19-byte codec configuration response into rate, latency, codec type, bitpool and bit
 * rate fields, and formats them as one report line. A packet of any other length leaves status at
 * -1 and every other field at zero. The report prints "unknown" for a bitpool of 0xFF or a bit
 * rate of 0xFFFFFFFF, and "error" for a preferred rate of 0.
 */
package com.lorvevel.libmmi1562.model;

import com.lorvevel.libmmi.constant.CodecType;

public class CodecConfig
{
    short status;
    byte preferredRate;
    long latency;
    byte codecType;
    short minBitPool;
    short maxBitPool;
    long bitRate;


    // <editor-fold defaultstate="collapsed" desc="Getter">
    public final long getBitRate() {
        return bitRate;
    }

    public final CodecType getCodecType() {
        return CodecType.getCodecType(codecType);
    }

    public final long getLatency() {
        return latency;
    }

    public final short getMaxBitPool() {
        return maxBitPool;
    }

    public final short getMinBitPool() {
        return minBitPool;
    }

    public final byte getPreferredRate() {
        return preferredRate;
    }

    public final short getStatus() {
        return status;
    }

    // </editor-fold>

    private long unknownBitRate() {
        return 0xFFFFFFFFL;
    }

    private short unknownBitPool() {
        return (short)0xFF;
    }

    public final String getReport() {

        String report = "";

        if (preferredRate == 0) {
            report = report + "" + "Preferred_Rate: error";
        }
        else {
            report = report + "" + "Preferred_Rate: " + preferredRate + "M";
        }

        report = report + ", Latency: " + latency;
        report = report + ", Codec_Type: " + CodecType.getCodecType(codecType).getName();

        report = report + ", Min_Bit_Pool: " + (minBitPool == unknownBitPool() ? "unknown" : minBitPool);
        report = report + ", Max_Bit_Pool: " + (maxBitPool == unknownBitPool() ? "unknown" : maxBitPool);
        report = report + ", Bit_Rate: " + (bitRate == unknownBitRate() ? "unknown" : bitRate);

        return report;
    }

    public CodecConfig(byte[] data)
    {
        // Status is -1 only for a wrong length; otherwise it is byte 6 read unsigned, 0 to 255.
        if (data.length != 19) {
            status = -1;
            return;
        }

        status = readUint16(data[6]);
        preferredRate = data[7];
        // Latency and bit rate are four-byte little-endian values, so bytes 08 00 00 00 give 8.
        latency = readUint32(data[8], data[9], data[10], data[11]);
        codecType = data[12];
        minBitPool = readUint16(data[13]);
        maxBitPool = readUint16(data[14]);
        bitRate = readUint32(data[15], data[16], data[17], data[18]);
    }

    private long readUint32(byte b1, byte b2, byte b3, byte b4)
    {
        // Masking each byte stops sign extension, which keeps the result between 0 and 0xFFFFFFFF,
        // the value unknownBitRate compares against.
        long i1 = b1 & 0xFF;
        long i2 = b2 & 0xFF;
        long i3 = b3 & 0xFF;
        long i4 = b4 & 0xFF;

        long i = 0;
        i = i + i1;
        i = i + (i2 << 8);
        i = i + (i3 << 16);
        i = i + (i4 << 24);

        return i;
    }

    private short readUint16(byte b1)
    {
        // A bitpool byte of 0xFF becomes 255, which is the value unknownBitPool matches.
        short i1 = (short) (b1 & 0xFF);

        short s = 0;
        s = (short) (s + i1);

        return s;
    }

}
