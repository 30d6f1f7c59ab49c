/*
 * Byte flags: FLAG_NONE sets no bits, and FLAG_VALUE sets only bit 4 (0x10).
 */
package com.lorvevel.libbase.RaceCommand.constant;

public class RaceFlags {
    public static final byte FLAG_NONE = 0x00;

    public static final byte FLAG_VALUE = 0x10;
}
