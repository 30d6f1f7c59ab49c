/*
 * Concatenates the first four bytes of part1, address, part2 and clientAddress into a 16-byte
 * payload for a 0x5A/0x070F packet. It then sets the packet address and client address from those
 * arrays.
 */
package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class KeyRequest extends RacePacket {

    private byte[] part1 = new byte[4];
    private byte[] address = new byte[4];
    private byte[] part2 = new byte[4];
    private byte[] clientAddress = new byte[4];

    public KeyRequest(byte[] part1, byte[] address, byte[] part2, byte[] clientAddress)
    {
        super((byte) 0x5A, 0x070F);
        this.part1 = part1;
        this.address = address;
        this.part2 = part2;
        this.clientAddress = clientAddress;

        byte[] payload = new byte[4 + 4 + 4 + 4];
        // The arrays land at offsets 0, 4, 8 and 12. Each one needs at least four bytes, or
        // arraycopy throws.
        System.arraycopy(part1, 0, payload, 0, 4);
        System.arraycopy(this.address, 0, payload, 4, 4);
        System.arraycopy(this.part2, 0, payload, 8, 4);
        System.arraycopy(this.clientAddress, 0, payload, 12, 4);

        super.setPayload(payload);
        super.setAddr(address);
        super.setClientAddr(clientAddress);
    }
}
