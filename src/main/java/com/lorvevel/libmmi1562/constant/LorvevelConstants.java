/*
 * Holds one public string constant used as the application name.
 */
package com.lorvevel.libmmi1562.constant;

public class LorvevelConstants {
    public static final String APP_NAME = "LorvevelMMI";
}
