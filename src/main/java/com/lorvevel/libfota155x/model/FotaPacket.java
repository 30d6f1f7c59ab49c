/*
 * Holds one command, address and data block, and flattens them into a fixed-size byte frame.
 */
package com.lorvevel.libfota155x.model;

/**
 * A command byte, a 4-byte address and 256 bytes of data.
 */
public class FotaPacket {

    public byte command;

    public byte[] address;

    public byte[] data;

    public FotaPacket(byte command, byte[] address, byte[] data) {
        this.command = command;
        this.address = address;
        this.data = data;
    }

    public final byte[] getAddress() {
        return address;
    }

    public final byte[] toRaw() {
        // The frame is 261 bytes: the command at 0, the address at 1 to 4 and the data from 5.
        // Shorter arrays leave trailing zeros, and longer ones make arraycopy throw.
        byte raw[] = new byte[1 + 4 + 256];
        raw[0] = command;
        System.arraycopy(address, 0, raw, 1, address.length);
        System.arraycopy(data, 0, raw, 1 + 4, data.length);
        return raw;
    }
}
