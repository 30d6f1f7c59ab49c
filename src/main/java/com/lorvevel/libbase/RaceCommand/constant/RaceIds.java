/*
 * Three int ids, each fitting in 16 unsigned bits.
 */
package com.lorvevel.libbase.RaceCommand.constant;

public class RaceIds {

    public static final int ID_3A00 = 0x3a00;
    public static final int ID_EFA0 = 0xEFA0;
    public static final int ID_EE30 = 0xEE30;

}
