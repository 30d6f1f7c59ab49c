package com.lorvevel.android.lib.constant;

public class FlagBytes {

    /**
     * Suffixes are the decimal values, 0x5a = 90 through 0x5d = 93.
     */
    public static final byte FLAG_SEND_REQUEST_90 = (byte)0x5a;
    public static final byte FLAG_SEND_REQUEST_91 = (byte)0x5b;
    public static final byte FLAG_SEND_REQUEST_92 = (byte)0x5c;
    public static final byte FLAG_SEND_REQUEST_93 = (byte)0x5d;

}
