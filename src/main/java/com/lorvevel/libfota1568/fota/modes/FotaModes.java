/*
 * Byte constants for mode values: none 0, single 1, unknown -1.
 */
package com.lorvevel.libfota1568.fota.modes;

public class FotaModes {
    public static final byte MODE_NONE = 0;
    public static final byte MODE_SINGLE = 1;
    public static final byte MODE_UNKNOWN = -1;
}
