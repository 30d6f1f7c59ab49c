/*
 * Holds one shared public string constant, the application tag value.
 */
package com.lorvevel.libanc.constant;

public class LorvevelConstants {
    public static final String APP_TAG = "LorvevelANC";
}
