package com.lorvevel.libfota1568.race.constant;

/**
 * Holds a single protocol id, 14848, which is 0x3A00.
 */
public class ProtocolConstant {
    public static final int PROTOCOL_ID = 14848;
}
