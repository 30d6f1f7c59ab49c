/*
 * Stores one NV key and value as hex text and converts them on every call: the key parses as a
 * base-16 int, and the value goes through Converter into bytes.
 */
package com.lorvevel.libfota1568.fota.nv;

import com.lorvevel.libutils.Converter;

public class NvDescriptor {

    private String keyHex;
    private String valueHex;
    private int cachedKey;
    private byte[] cachedValue;

    public NvDescriptor(String keyHex, String valueHex) {
        this.keyHex = keyHex;
        this.valueHex = valueHex;
    }

    public final int getNvKey() {
        // For example, keyHex "1A" returns 26; text that is not hex throws NumberFormatException.
        return Integer.valueOf(this.keyHex, 16);
    }

    public final byte[] getNvValue() {
        return Converter.hexStrToBytes(this.valueHex);
    }

}
