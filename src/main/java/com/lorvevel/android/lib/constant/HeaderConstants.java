package com.lorvevel.android.lib.constant;

public class HeaderConstants {

    public static final int VALUE_14848 = 0x3a00;

    /**
     * 62003 is above the short range, so narrowed to a short it becomes -3533.
     */
    public static final int VALUE_62003 = 0xf233; //62003
}
