/*
 * Builds a 0x5A/0x0707 RacePacket from a payload whose bytes 1 to 4 are also set as the packet
 * address.
 */
package com.lorvevel.libfota1568.protocol.packet.command.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class AddressedRequest extends RacePacket{

    public AddressedRequest(byte[] data)
    {
        super((byte) 0x5A, 0x0707, data);
        // the address follows the first payload byte
        setAddr(new byte[]{data[1], data[2], data[3], data[4]});
    }
}
