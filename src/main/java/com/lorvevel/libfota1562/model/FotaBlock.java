/*
 * Holds one partition entry and lays it out as the fixed 261-byte block PartitionWriteCommand
 * concatenates: code at byte 0, address from byte 1, payload from byte 5.
 */
package com.lorvevel.libfota1562.model;

public class FotaBlock {
    public byte code;
    public byte[] address;
    public byte[] payload;
    public FotaBlock(byte code, byte[] address, byte[] payload){
        this.code = code;
        this.address = address;
        this.payload = payload;
    }
    public final byte[] getAddress() {
        return this.address;
    }
    public final byte[] toRaw() {
        byte[] raw = new byte[261];
        raw[0] = this.code;
        System.arraycopy(this.address, 0, raw, 1, this.address.length);
        // Up to 256 payload bytes fit; unused bytes stay zero.
        System.arraycopy(this.payload, 0, raw, 5, this.payload.length);
        return raw;
    }
}
