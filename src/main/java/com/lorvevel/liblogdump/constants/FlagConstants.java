/*
 * Holds one public byte constant, ZERO, equal to (byte) 0.
 */
package com.lorvevel.liblogdump.constants;

public class FlagConstants {

    public static final byte ZERO = (byte)0;


}
