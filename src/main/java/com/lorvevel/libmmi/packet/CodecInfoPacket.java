/*
 * Decodes a fixed 19-byte codec information reply in the constructor and offers getters plus a
 * one-line report. Any other length sets status to -1 and leaves every other field at zero. The
 * report treats a zero preferred rate and the all-ones bitpool and bit rate values as markers for
 * missing data.
 */
package com.lorvevel.libmmi.packet;

import com.lorvevel.libmmi.constant.CodecType;

public class CodecInfoPacket {

    short status;
    byte preferredRate;
    long latency;
    byte codecType;
    short minBitPool;
    short maxBitPool;
    long bitRate;

    //region - Get
    public final long getBitRate()
    {
        return this.bitRate;
    }
    public final CodecType getCodecType()
    {
        return CodecType.getCodecType(this.codecType);
    }
    public final long getLatency()
    {
        return this.latency;
    }
    public final short getMaxBitPool()
    {
        return this.maxBitPool;
    }
    public final short getMinBitPool()
    {
        return this.minBitPool;
    }
    public final byte getPreferredRate()
    {
        return this.preferredRate;
    }
    public final short getStatus()
    {
        return this.status;
    }

    //endregion

    public CodecInfoPacket(byte[] packet)
    {
        // Only an exact length of 19 is decoded; the last field ends at index 18.
        if (packet.length != 19)
        {
            this.status = -1;
        }
        else
        {
            this.status = toUnsignedByte(packet[6]);
            this.preferredRate = packet[7];
            // Latency and bit rate are both 32-bit little-endian values, read unsigned into longs
            // by bytesToU32.
            this.latency = bytesToU32(packet[8], packet[9], packet[10], packet[11]);
            this.codecType = packet[12];
            this.minBitPool = toUnsignedByte(packet[13]);
            this.maxBitPool = toUnsignedByte(packet[14]);
            this.bitRate = bytesToU32(packet[15], packet[16], packet[17], packet[18]);
        }
    }

    public final String getReport()
    {
        String report = "";


        report += "Preferred_Rate: ";
        if (this.preferredRate ==0)
        {
            report += "error";
        }
        else
        {
            report += this.preferredRate + "M";
        }

        report += ", Latency: " + this.latency;

        report += ", Codec_Type: " +  CodecType.getCodecType(this.codecType).getName();

        report += ", Min_Bit_Pool: ";
        // Bitpools come from toUnsignedByte and so lie in 0..255; only 255 (byte 0xFF) is shown as
        // unknown.
        report += this.minBitPool == this.unknownBitPool() ? "unknown" : this.minBitPool;

        report += ", Max_Bit_Pool: ";
        report += this.maxBitPool == this.unknownBitPool() ? "unknown" : this.maxBitPool;

        report += ", Bit_Rate: ";
        // Four 0xFF bytes decode to 4294967295, which matches unknownBitRate and prints as
        // unknown.
        report += this.bitRate != this.unknownBitRate() ? this.bitRate : "unknown";

        return report;
    }

    private short unknownBitPool()
    {
        return (short)0xFF;
    }
    private long unknownBitRate()
    {
        return 0xFFFFFFFFL;
    }

    private long bytesToU32(byte b0, byte b1, byte b2, byte b3) {
        return ((b0) & 0xFFL) +
                ((b1 & 0xFFL) << 8) +
                ((b2 & 0xFFL) << 16) +
                ((b3 & 0xFFL) << 24);
    }

    private short toUnsignedByte(byte b){
        int unsignedInt = ((int) b) & 0xFF;
        return (short) unsignedInt;
    }




}
