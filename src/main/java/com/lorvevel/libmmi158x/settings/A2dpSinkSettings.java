/*
 * Holds one shared snapshot of A2DP sink settings, filled from device response payloads and turned
 * into a text report. Each of the three parse methods fills its own group of fields from fixed
 * payload offsets, and the two setters fill the flags. getReport reads every group, so a group not
 * yet parsed shows zeros or "Disabled". Each parse method catches any exception, such as an index
 * past a short payload, logs it and returns false; fields assigned before the failure keep their
 * new values.
 */
package com.lorvevel.libmmi158x.settings;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.constant.AACBitRate;
import com.lorvevel.libmmi.constant.AACType;
import com.lorvevel.libutils.ByteUtils;

public class A2dpSinkSettings {
    /**
     * Created eagerly, and getInst always returns this same object, so every caller reads and
     * writes one set of fields.
     */
    private static A2dpSinkSettings instance = new A2dpSinkSettings();

    LorvevelLogger logger = LorvevelLogger.getInstance();

    boolean isAACEnabled;
    short aacType;
    long aacBitRate;

    short sbcMinBitpool;
    short sbcMaxBitpool;

    int normalModeMin;
    int normalModeMax;

    int gamingModeMin;
    int gamingModeMax;

    int vendorNormalModeMin;
    int vendorNormalModeMax;

    int vendorGamingModeMin;
    int vendorGamingModeMax;

    int speakerModeMin;
    int speakerModeMax;

    boolean is3MEnabled;

    private A2dpSinkSettings(){

    }

    public static A2dpSinkSettings getInst(){
        return instance;
    }

    private short toUnsignedShort(byte val){
        // Masking with 0xFF turns a signed byte into 0..255, so (byte) 0xC8, which is -56, becomes
        // 200.
        return (short)(val & 0xFF);
    }

    // little-endian unsigned 32-bit value
    private long toUnsignedInt32(byte b0, byte b1, byte b2, byte b3){
        // b0 is the lowest byte; for example 0x00, 0x7D, 0x00, 0x00 gives 0x7D00 = 32000, and a
        // long keeps values above 2^31 positive.
        long val = 0;
        val += (b0 & 0xFFL) << 0;
        val += (b1 & 0xFFL) << 8;
        val += (b2 & 0xFFL) << 16;
        val += (b3 & 0xFFL) << 24;
        return val;
    }

    public final String getReport(){

        String report = "";

        report += "[Basic]\n";
        report += "-AAC= " + (isAACEnabled ? "Enabled" : "Disabled") + "\n";
        report += "-3M= " + (is3MEnabled ? "Enabled" : "Disabled") + "\n\n";


        report += "[AAC_SBC_Settings]\n";
        AACType t = AACType.getAACType(aacType);
        report += "-AAC Type= " + t.getName() + "\n";
        AACBitRate b = AACBitRate.getAACBitRate(aacBitRate);
        report += "-AAC Bit Rate= " + b.getName() + "\n";
        report += "-SBC Min bitpool= " + sbcMinBitpool + "\n";
        report += "-SBC Max bitpool= " + sbcMaxBitpool + "\n\n";

        report += "[A2DP_Latency]\n";
        report += "-Normal Mode(ms)= " + normalModeMin + " ~ " + normalModeMax + "\n";
        report += "-Gaming Mode(ms)= " + gamingModeMin + " ~ " + gamingModeMax + "\n";
        report += "-Vendor Normal Mode(ms)= " + vendorNormalModeMin + " ~ " + vendorNormalModeMax + "\n";
        report += "-Vendor Gaming Mode(ms)= " + vendorGamingModeMin + " ~ " + vendorGamingModeMax + "\n";
        report += "-Speaker Mode(ms)= " + speakerModeMin + " ~ " + speakerModeMax;

        return report;

    }

    public final boolean parseA2dpSinkLatencyPacket(byte[] payload){
        try{
            // Each value is a little-endian pair starting at offset 9, with the high byte at the
            // higher index passed first; for example payload[9] = 0x2C and payload[10] = 0x01
            // gives 300. The payload must hold at least 29 bytes.
            normalModeMin = ByteUtils.bytesToU16(payload[10], payload[9]);
            normalModeMax = ByteUtils.bytesToU16(payload[12], payload[11]);

            gamingModeMin = ByteUtils.bytesToU16(payload[14], payload[13]);
            gamingModeMax = ByteUtils.bytesToU16(payload[16], payload[15]);

            vendorNormalModeMin = ByteUtils.bytesToU16(payload[18], payload[17]);
            vendorNormalModeMax = ByteUtils.bytesToU16(payload[20], payload[19]);

            vendorGamingModeMin = ByteUtils.bytesToU16(payload[22], payload[21]);
            vendorGamingModeMax = ByteUtils.bytesToU16(payload[24], payload[23]);

            speakerModeMin = ByteUtils.bytesToU16(payload[26], payload[25]);
            speakerModeMax = ByteUtils.bytesToU16(payload[28], payload[27]);

            return true;
        }
        catch (Exception e){
            logger.e(e);
            return false;
        }
    }

    public final boolean parseAACSettingPacket(byte[] payload){
        try{
            // Type is byte 8 and the bit rate is bytes 9 to 12, low byte first, so the payload
            // needs at least 13 bytes.
            aacType = toUnsignedShort(payload[8]);
            aacBitRate = toUnsignedInt32(payload[9], payload[10], payload[11], payload[12]);

            return true;
        }
        catch (Exception e){
            logger.e(e);
            return false;
        }
    }

    public final boolean parseSBCSettingPacket(byte[] payload){
        try{
            // Reads bytes 8 and 9 as 0..255 values, so the payload needs at least 10 bytes.
            sbcMinBitpool = toUnsignedShort(payload[8]);
            sbcMaxBitpool = toUnsignedShort(payload[9]);

            return true;
        }
        catch (Exception e){
            logger.e(e);
            return false;
        }
    }

    public final void setIsAACEnabled(boolean b){
        isAACEnabled = b;
    }

    public final void setIs3MEnabled(boolean enable){
        is3MEnabled = enable;
    }
}
