/*
 * Holds lockerKey, the string every HaStage returns from getLockerKey.
 */
package com.lorvevel.libha.constants;

public class HaConstants {
    public static final String lockerKey = "LorvevelHA";

}
