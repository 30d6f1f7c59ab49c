/*
 * Holds one tag, address and data block, and serializes them into the fixed 261-byte record that
 * MultiBlockRequest concatenates.
 */
package com.lorvevel.libfota1568.protocol.packet.command.fota;

public class BlockEntry {
    public byte tag;
    public byte[] address;
    public byte[] data;

    public BlockEntry(byte tag, byte[] address, byte[] data)
    {
        this.tag = tag;
        this.address = address;
        this.data = data;
    }

    public final byte[] getAddress() { return address; }

    public final byte[] toRaw(){
        // The record is always 1 + 4 + 256 bytes. Shorter data leaves zero fill; for example, 100
        // data bytes fill offsets 5 to 104 and leave 105 to 260 zero.
        byte[] data = new byte[1 + 4 + 256];
        data[0] = this.tag;
        System.arraycopy(this.address, 0, data, 1, this.address.length);
        System.arraycopy(this.data, 0, data, 5, this.data.length);

        return data;
    }
};
