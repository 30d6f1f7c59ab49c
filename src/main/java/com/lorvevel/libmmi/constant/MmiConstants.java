/*
 * Holds the application name string that the library shares as a constant.
 */
package com.lorvevel.libmmi.constant;

public class MmiConstants {
    /**
     * Application name constant.
     */
    public static final String APP_NAME = "VendorMMI";

}
