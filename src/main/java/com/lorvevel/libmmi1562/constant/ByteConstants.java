/*
 * Holds two shared byte constants, 0xFF for an invalid action and 0x00 for no action.
 */
package com.lorvevel.libmmi1562.constant;

public class ByteConstants {
    public static final byte ACTION_INVALID = (byte)0xFF;  // -1
    public static final byte ACTION_NONE = (byte) 0x00;
}
