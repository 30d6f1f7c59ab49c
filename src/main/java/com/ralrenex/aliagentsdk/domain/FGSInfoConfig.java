package com.ralrenex.aliagentsdk.domain;

/**
 * The device identity of the last successful registration, with its timestamp and nonce.
 */
public class FGSInfoConfig {
    public static String sProductKey;
    public static String sDeviceName;
    public static String sDeviceSecret;
    public static String sTimeStamp;
    public static String sonce;
}
