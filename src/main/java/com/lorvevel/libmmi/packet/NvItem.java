/*
 * Stores a non-volatile key and value as hex strings and decodes them on each getter call, the key
 * as a base-16 int and the value as bytes.
 */
package com.lorvevel.libmmi.packet;

import com.lorvevel.libutils.ByteUtils;

public class NvItem {

    private String nvKeyHex;
    private String nvValueHex;

    private int reservedInt;
    private byte[] reservedBytes;

    public final int getNvKey() {
        // Parsed on every call: "1A2B" gives 6699. Non-hex text, or a value above the int range,
        // throws NumberFormatException.
        return Integer.valueOf(this.nvKeyHex, 16);
    }

    public final byte[] getNvValue() {
        return ByteUtils.hexStrToBytes(this.nvValueHex);
    }


    public NvItem(String nvKeyHex, String nvValueHex) {
        this.nvKeyHex = nvKeyHex;
        this.nvValueHex = nvValueHex;
    }


}
