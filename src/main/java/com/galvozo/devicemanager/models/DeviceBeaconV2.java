/*
 * Parses an earbuds beacon into an address, an authentication flag, a connection state and a brand
 * id, reading in sequence from the buffer the base class provides.
 */
package com.galvozo.devicemanager.models;

import androidx.annotation.NonNull;

import com.mitenia.utils.BluetoothHelper;
import com.galvozo.utils.ParserUtils;

public class DeviceBeaconV2 extends EarbudsBeacon {
    private static final String TAG = "DeviceBeaconV2";
    public static final int BEACON_DATA_LENGTH = 13;

    public DeviceBeaconV2(@NonNull byte[] beaconData) {
        super(beaconData);
        byte[] addressBytes = new byte[6];
        byteBuffer.get(addressBytes);
        // XORs each address byte with a fixed mask before it is formatted.
        xorAddress(addressBytes);
        mBtAddress = BluetoothHelper.getAddressStringFromByte(addressBytes);

        byte values = byteBuffer.get();
        needAuth = ParserUtils.getBitValue(values, 0) == 1;
        // Bit 0 of the flags byte sets needAuth, and bits 2 and 3 give connectionState in the
        // range 0 to 3.
        connectionState = (values >> 2) & 3;

        brandId = byteBuffer.get() | (byteBuffer.get() << 8) | (byteBuffer.get() << 16);
        // With 12 or more bytes, the three-byte value read above is replaced by the single byte at
        // index 11.
        if (beaconData.length >= 12) {
            brandId = beaconData[11];
        }
    }

    private void xorAddress(byte[] addressBytes) {
        for (int i = 0; i < addressBytes.length; i++) {
            addressBytes[i] ^= (byte) 0xad;
        }
    }
}
