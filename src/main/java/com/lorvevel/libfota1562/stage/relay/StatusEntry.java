/*
 * Encodes flag plus value into 3 bytes; value is cast to short, so only its low 16 bits are kept.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libutils.ByteUtils;

public class StatusEntry {

    public byte flag;
    public int value;

    public byte[] toRaw() {
        byte[] raw = new byte[3];
        byte[] rawValue = ByteUtils.shortToBytes((short)value);
        raw[0] = flag;
        System.arraycopy(rawValue, 0, raw, 1, 2);
        return raw;
    }
}
