/*
 * Integer result codes used by the SPP transport. Zero means success, and each failure is an
 * offset from 2000, giving 2001 to 2004.
 */
package com.lorvevel.liblinker.physical.spp;

public class SppErrorCodes {
    public static final int SUCCESS = 0;

    private static final int ERROR_BASE = 2000;
    public static final int ERROR_RESERVED = ERROR_BASE + 1;
    public static final int ERROR_ADAPTER_UNAVAILABLE = ERROR_BASE + 2;

    public static final int ERROR_DEVICE_NOT_FOUND = ERROR_BASE + 3;
    public static final int ERROR_CONNECTION_FAILED = ERROR_BASE + 4;

}
