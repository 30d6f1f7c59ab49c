/*
 * Holds the one log tag string that FOTA log output can share.
 */
package com.lorvevel.libfota1568.fota.info;

public class FotaLog {
    public static final String TAG = "VendorFOTA";
}
