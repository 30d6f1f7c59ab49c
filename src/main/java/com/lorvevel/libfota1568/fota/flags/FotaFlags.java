/*
 * Byte constants for a flag being off (0x00) or on (0x01).
 */
package com.lorvevel.libfota1568.fota.flags;

public class FotaFlags {
    public static final byte FLAG_OFF = 0x00;
    public static final byte FLAG_ON  = 0x01;
}
