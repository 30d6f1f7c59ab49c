/*
 * Stores an NV key and value as hex text and decodes them on each call: getNvKey parses base 16,
 * so "1A2B" gives 6699, and getNvValue converts through ByteUtils.
 */
package com.lorvevel.libfota1562.nvr;

import com.lorvevel.libutils.ByteUtils;

public class NvrDescriptor {
    private int nvKey;
    private byte[] nvValue;
    private String keyHex;
    private String valueHex;
    public NvrDescriptor(String nvKey, String nvValue){
        this.keyHex = nvKey;
        this.valueHex = nvValue;
    }
    public final int getNvKey(){
        return Integer.valueOf(this.keyHex, 16);
    }
    public final byte[] getNvValue(){
        return ByteUtils.hexStringToByteArray(this.valueHex);
    }
}
