/*
 * Parses a short beacon by taking three address bytes from the buffer the base class provides. It
 * joins them to a fixed three-octet prefix to form a colon-separated address, and records that
 * address as the other address together with a default name.
 */
package com.galvozo.devicemanager.models;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class DeviceBeaconV3 extends EarbudsBeacon {
    private static final String TAG = "DeviceBeaconV3";
    public static final int BEACON_DATA_LENGTH = 5;
    private String defaultName = "Example Earbuds";

    public DeviceBeaconV3(@NonNull byte[] beaconData) {
        super(beaconData, 0);
        byte[] addressBytes = new byte[3];
        Log.d(TAG, "DeviceBeaconV3: " + byteBuffer.remaining());
        byteBuffer.get(addressBytes);//占三个字节

        Log.e(TAG, "DeviceBeaconV3: remaining=" + Arrays.toString(addressBytes) + ", remaing" + byteBuffer.remaining());

        StringBuilder stringBuilder = new StringBuilder();
        String hex = "B0:F1:A3";//固定前缀
        stringBuilder.append(hex);
        // Appends the bytes in reverse order, so bytes {0x01, 0x02, 0xAB} give B0:F1:A3:AB:02:01.
        for (int i = addressBytes.length - 1; i >= 0; i--) {
            stringBuilder.append(":").append(convertToHexString(addressBytes[i] & 0xFF));
        }
        Log.e(TAG, "DeviceBeaconV3: mBtAddress=" + mBtAddress);

        mBtAddress = stringBuilder.toString();
        setOtherName(defaultName);

        setOtherAddress(mBtAddress);
        Log.e(TAG, "DeviceBeaconV3: " + mBtAddress);
        // Takes the brand id from the first byte only when the array is exactly 5 bytes long.
        if (beaconData.length == 5) {
            brandId = beaconData[0];
        }
    }

    /**
     * Pads values below 16 to two uppercase digits, so 10 becomes 0A; the caller masks with 0xFF,
     * so input stays between 0 and 255.
     */
    public static String convertToHexString(int decimalNumber) {
        String hexString = Integer.toHexString(decimalNumber).toUpperCase();
        if (decimalNumber < 16) {
            hexString = "0" + hexString;
        }
        return hexString;
    }

}
