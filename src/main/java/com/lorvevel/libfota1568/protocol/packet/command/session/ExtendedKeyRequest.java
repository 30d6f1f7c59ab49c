/*
 * Lays out an 18-byte payload for a 0x5A/0x0432 packet in this order: mode, part1, address, flag,
 * part2, clientAddress. It also sets the packet address and client address from the same arrays.
 */
package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ExtendedKeyRequest extends RacePacket {

    private byte mode;
    private byte[] part1 = new byte[4];
    private byte[] address = new byte[4];
    private byte flag;
    private byte[] part2 = new byte[4];
    private byte[] clientAddress = new byte[4];

    public ExtendedKeyRequest(byte mode, byte[] part1, byte[] address, byte flag, byte[] part2, byte[] clientAddress)
    {
        super((byte) 0x5A, 0x0432);
        // The fields keep references to the caller's arrays, replacing the preallocated four-byte
        // defaults.
        this.mode = mode;
        this.part1 = part1;
        this.address = address;
        this.flag = flag;
        this.part2 = part2;
        this.clientAddress = clientAddress;

        // Payload offsets: mode at 0, part1 at 1-4, address at 5-8, flag at 9, part2 at 10-13,
        // clientAddress at 14-17.
        byte[] payload = new byte[1 + 4 + 4 + 1 + 4 + 4];
        payload[0] = mode;
        // Each array argument needs at least four bytes, and only its first four are copied.
        System.arraycopy(part1, 0, payload, 1, 4);
        System.arraycopy(this.address, 0, payload, 1 + 4, 4);
        payload[1 + 4 + 4] = this.flag;
        System.arraycopy(this.part2, 0, payload, 1 + 4 + 4 + 1, 4);
        System.arraycopy(this.clientAddress, 0, payload, 1 + 4 + 4 + 1 + 4, 4);

        super.setPayload(payload);
        super.setAddr(address);
        super.setClientAddr(clientAddress);
    }
}
