package com.lorvevel.libmmi.constant;

/**
 * AAC bit rate of the AAC NV setting; 0xFFFFFFFF means unknown.
 */
public class AACBitRate {
    private final long bitRate;

    private AACBitRate(long bitRate) {
        this.bitRate = bitRate;
    }

    public static AACBitRate getAACBitRate(long bitRate) {
        return new AACBitRate(bitRate);
    }

    public final String getName() {
        return bitRate == 0xFFFFFFFFL ? "unknown" : bitRate + " bps";
    }
}
