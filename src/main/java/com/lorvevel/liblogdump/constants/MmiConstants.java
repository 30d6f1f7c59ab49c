/*
 * Holds APP_TAG, its only constant, as a public static string.
 */
package com.lorvevel.liblogdump.constants;

public class MmiConstants {
    public static final String APP_TAG = "LorvevelMMI";
}
