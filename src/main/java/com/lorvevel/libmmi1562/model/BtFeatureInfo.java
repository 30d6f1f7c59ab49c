/*
 * Holds one shared set of Bluetooth capability values, filled from device response packets and
 * printed as a text report. Each parse method reads fixed byte offsets into a subset of the
 * fields. On any exception, such as an index past the end of a short packet, a parse method logs
 * the error and returns false. Fields assigned before the failure in that call keep their new
 * values. Fields stay false or zero until parsed, and getReport prints whatever values are
 * current.
 */
package com.lorvevel.libmmi1562.model;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

public class BtFeatureInfo {
    // <editor-fold defaultstate="collapsed" desc="Getter">
    boolean twoMbpsSupported;
    boolean threeMbpsSupported;
    boolean aacSupported;
    boolean sbcSupported;
    long aacBitRate;
    short sbcMinBitPool;
    short sbcMaxBitPool;

    boolean customizedLatency;
    int normalLatencyMin;
    int normalLatencyMax;
    int gamingLatencyMin;
    int gamingLatencyMax;

    public final String getReport()
    {
        String report = "[LMP_FEATURES_PAGE0]\n";
        report = report + "-2M Support= " + (this.twoMbpsSupported ? "Enabled" : "Disabled") + "\n";
        report = report + "-3M Support= " + (this.threeMbpsSupported ? "Enabled" : "Disabled") + "\n" + "\n";

        report = report + "[A2DP_Profile_Feature]\n";
        report = report + "-AAC Support= " + (this.aacSupported ? "Enabled" : "Disabled") + "\n";
        report = report + "-SBC Support= " + (this.sbcSupported ? "Enabled" : "Disabled") + "\n";
        // Uses integer division, so 65536 bps prints as 64 kbps and any rate below 1024 prints 0.
        report = report + "-AAC Bit Rate= " + (this.aacBitRate / 1024) + " kbps" + "\n";
        report = report + "-SBC Min bitpool= " + (this.sbcMinBitPool) + "\n";
        report = report + "-SBC Max bitpool= " + (this.sbcMaxBitPool) + "\n"  + "\n";

        report = report + "[A2DP_Latency]\n";
        report = report + "-Customized Latency= " + (this.customizedLatency ? "Enabled" : "Disabled") + "\n";
        report = report + "-Normal Mode(ms)= " + this.normalLatencyMin + " ~ " + this.normalLatencyMax + "\n";
        report = report + "-Gaming Mode(ms)= " + this.gamingLatencyMin + " ~ " + this.gamingLatencyMax + "\n";

        return report;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Members">
    LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * This is the single instance returned by getInst; the private constructor prevents others.
     */
    private static BtFeatureInfo INSTANCE = new BtFeatureInfo();
    // </editor-fold>

    public static BtFeatureInfo getInst() {
        return INSTANCE;
    }

    private BtFeatureInfo()
    {

    }

    // <editor-fold defaultstate="collapsed" desc="Publics">
    public final boolean parseA2dpParamPacket(byte[] data)
    {
        boolean ret = true;
        try {
            // Bit 0 of byte 10 flags AAC support and bit 1 flags SBC support.
            final int support_feature = data[10];
            aacSupported = (support_feature & 0x01) != 0;
            sbcSupported = (support_feature & 0x02) != 0;
            // Each bitpool is a single unsigned byte, 0 to 255.
            sbcMinBitPool = readUint16(data[27]);
            sbcMaxBitPool = readUint16(data[28]);
            // Bytes 42 to 44 form a big-endian rate with the top bit of byte 42 cleared. Example:
            // 0x81 0x00 0x00 gives 0x010000, which is 65536.
            aacBitRate = readUint32(data[44], data[43], (byte) (data[42] & 0x7F), (byte) 0);
        } catch (Exception e) {
            logger.e(e);
            ret = false;
        }

        return ret;
    }

    public final boolean parseA2dpSinkLatencyPacket(byte[] data) {
        boolean ret = true;

        try {
            // Only a byte value of exactly 1 enables customized latency.
            customizedLatency = (data[8] == 1);
            // Each latency comes from a byte pair, with the higher index passed first to
            // bytesToU16.
            normalLatencyMin = ByteUtils.bytesToU16(data[10], data[9]);
            normalLatencyMax = ByteUtils.bytesToU16(data[12], data[11]);
            gamingLatencyMin = ByteUtils.bytesToU16(data[14], data[13]);
            gamingLatencyMax = ByteUtils.bytesToU16(data[16], data[15]);
        } catch (Exception e) {
            logger.e(e);
            ret = false;
        }

        return ret;
    }

    public final boolean parseLmpFeaturePage0(byte[] data)
    {
        boolean ret = true;
        try {
            final int feature = data[13];
            twoMbpsSupported = (feature & 0x20) != 0;     // 2M data rate support
            threeMbpsSupported = (feature & 0x40) != 0;   // 3M data rate support
        } catch (Exception e) {
            logger.e(e);
            ret = false;
        }

        return ret;
    }

    public final void setIsAACEnabled(boolean enabled)
    {
        aacSupported = enabled;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Privates">
    private long readUint32(byte b1, byte b2, byte b3, byte b4)
    {
        // Joins four bytes with b1 as the lowest; masking with 0xFF stops negative bytes from
        // sign-extending, so the result stays between 0 and 0xFFFFFFFF.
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

    /**
     * Widens one byte to an unsigned value, so 0xFF becomes 255 rather than -1.
     */
    private short readUint16(byte b1)
    {
        short i1 = (short) (b1 & 0xFF);

        short s = 0;
        s = (short) (s + i1);

        return s;
    }

    // </editor-fold>

}
