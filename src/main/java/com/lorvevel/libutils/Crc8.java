package com.lorvevel.libutils;

/**
 * CRC-8 with polynomial 0x07, no reflection, no final xor, starting from the given value.
 */
public class Crc8 {
    private int crc;

    public Crc8(byte init) {
        this.crc = init & 0xFF;
    }

    public void update(byte[] data) {
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
    }

    public long getValue() {
        return crc;
    }
}
