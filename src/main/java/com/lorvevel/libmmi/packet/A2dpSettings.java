/*
 * Holds one process-wide set of A2DP codec and latency settings and renders it as a multi-section
 * text report. The values come from parsed device reply packets and from two setters. Each parse
 * method reads fixed byte offsets into the package-private fields of the single shared instance,
 * and getReport only reads those fields. A report therefore shows whatever packets and setter
 * calls have arrived so far, and fields never filled show their Java defaults (false or 0).
 */
package com.lorvevel.libmmi.packet;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.constant.AACBitRate;
import com.lorvevel.libmmi.constant.AACType;
import com.lorvevel.libutils.ByteUtils;

public class A2dpSettings
{
    /**
     * Created eagerly at class load, and the constructor is private, so this is the only instance
     * and every caller of getInst shares the same fields.
     */
    private static A2dpSettings instance = new A2dpSettings();
    LorvevelLogger logger = LorvevelLogger.getInstance();

    public static A2dpSettings getInst() {
        return instance;
    }

    private A2dpSettings()
    {

    }

    boolean aacEnabled;
    short aacType;
    long aacBitRate;
    short sbcMinBitPool;
    short sbcMaxBitPool;
    boolean is3MEnabled;

    int normalLatencyMin;
    int normalLatencyMax;
    int gamingLatencyMin;
    int gamingLatencyMax;
    int vendorNormalLatencyMin;
    int vendorNormalLatencyMax;
    int vendorGamingLatencyMin;
    int vendorGamingLatencyMax;
    int speakerLatencyMin;
    int speakerLatencyMax;


    //region - Get
    public final String getReport()
    {
        // Built by string concatenation in three sections. The AAC type and bit rate lines depend
        // on AACType and AACBitRate lookups of the raw stored numbers.
        String report = "[Basic]\n";

        report += "-AAC= ";
        report += aacEnabled ? "Enabled" : "Disabled";
        report += "\n";

        report += "-3M= ";
        report += is3MEnabled ? "Enabled" : "Disabled";
        report += "\n\n";

        report += "[AAC_SBC_Settings]\n";

        report += "-AAC Type= ";
        report += AACType.getAACType(this.aacType).getName();
        report += "\n";

        report += "-AAC Bit Rate= ";
        report += AACBitRate.getAACBitRate(this.aacBitRate).getName();
        report += "\n";

        report += "-SBC Min bitpool= ";
        report += this.sbcMinBitPool;
        report += "\n";

        report += "-SBC Max bitpool= ";
        report += this.sbcMaxBitPool;
        report += "\n\n";

        report += "[A2DP_Latency]\n";
        report += "-Normal Mode(ms)= " + normalLatencyMin + " ~ " + normalLatencyMax + "\n";
        report += "-Gaming Mode(ms)= " +  gamingLatencyMin + " ~ " + gamingLatencyMax + "\n";
        report += "-Vendor Normal Mode(ms)= " +  vendorNormalLatencyMin + " ~ " + vendorNormalLatencyMax + "\n";
        report += "-Vendor Gaming Mode(ms)= " +  vendorGamingLatencyMin + " ~ " + vendorGamingLatencyMax+ "\n";
        report += "-Speaker Mode(ms)= " +  speakerLatencyMin + " ~ " + speakerLatencyMax;

        return report;
    }

    //region - Parse
    public final boolean parseA2dpSinkLatencyPacket(byte[] packet)
    {
        // The ten latency values are 16-bit numbers at indexes 9 through 28, each pair passed with
        // the higher index first, so the packet needs at least 29 bytes.
        boolean ret = true;
        try
        {
            normalLatencyMin = ByteUtils.bytesToU16(packet[10], packet[9]);
            normalLatencyMax = ByteUtils.bytesToU16(packet[12], packet[11]);

            gamingLatencyMin = ByteUtils.bytesToU16(packet[14], packet[13]);
            gamingLatencyMax = ByteUtils.bytesToU16(packet[16], packet[15]);

            vendorNormalLatencyMin = ByteUtils.bytesToU16(packet[18], packet[17]);
            vendorNormalLatencyMax = ByteUtils.bytesToU16(packet[20], packet[19]);

            vendorGamingLatencyMin = ByteUtils.bytesToU16(packet[22], packet[21]);
            vendorGamingLatencyMax = ByteUtils.bytesToU16(packet[24], packet[23]);

            speakerLatencyMin = ByteUtils.bytesToU16(packet[26], packet[25]);
            speakerLatencyMax = ByteUtils.bytesToU16(packet[28], packet[27]);

        }
        catch (Exception e)
        {
            // Any failure, such as a null or too-short array, is logged and reported as false.
            // Fields assigned before the failing index keep their new values, so a short packet
            // can leave the latency set half updated.
            logger.e(e);
            ret = false;
        }

        return ret;
    }

    public final boolean parseAACSettingPacket(byte[] packet)
    {
        boolean ret = true;
        try
        {
            // Needs at least 13 bytes: the type at index 8 and a 32-bit little-endian bit rate at
            // indexes 9 to 12.
            this.aacType = toUnsignedByte(packet[8]);
            this.aacBitRate = bytesToU32(packet[9], packet[10], packet[11], packet[12]);
        }
        catch (Exception e)
        {
            logger.e(e);
            ret = false;
        }

        return ret;
    }
    public final boolean parseSBCSettingPacket(byte[] packet)
    {
        boolean ret = true;
        try
        {
            // Both bitpools are read unsigned, so a byte 0xC8 gives 200 rather than -56. Indexes 8
            // and 9 require at least 10 bytes.
            this.sbcMinBitPool = toUnsignedByte(packet[8]);
            this.sbcMaxBitPool = toUnsignedByte(packet[9]);
        }
        catch (Exception e)
        {
            logger.e(e);
            ret = false;
        }

        return ret;
    }

    //endregion

    public final void setIsAACEnabled(boolean enabled)
    {
        this.aacEnabled = enabled;
    }

    public final void setIs3MEnabled(boolean is3MEnabled)
    {
        this.is3MEnabled = is3MEnabled;
    }

    private short toUnsignedByte(byte b){
        // Masking with 0xFF drops the sign extension, so -1 maps to 255 and results stay in
        // 0..255.
        int unsignedInt = ((int) b) & 0xFF;
        return (short) unsignedInt;
    }

    private long bytesToU32(byte b0, byte b1, byte b2, byte b3) {
        // Little-endian, with b0 as the lowest byte: 0x10, 0x27, 0x00, 0x00 give 0x2710 = 10000.
        // Masking each byte with 0xFFL keeps it unsigned, so the result stays in 0..4294967295 and
        // never goes negative.
        return ((b0) & 0xFFL) +
                ((b1 & 0xFFL) << 8) +
                ((b2 & 0xFFL) << 16) +
                ((b3 & 0xFFL) << 24);
    }
}
