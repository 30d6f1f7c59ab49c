/*
 * Builds a 0x5A/0x0704 RacePacket that uses the same caller array as both its payload and its
 * address.
 */
package com.lorvevel.libfota1568.protocol.packet.command.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class AddressRequest extends RacePacket {

    public AddressRequest(byte[] data)
    {
        super((byte) 0x5A, 0x0704, data);
        setAddr(data);
    }
}
