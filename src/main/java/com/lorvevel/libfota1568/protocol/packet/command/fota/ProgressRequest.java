/*
 * Wraps the caller's bytes as the payload of a RacePacket with leading byte 0x5A and code 0x1C06.
 */
package com.lorvevel.libfota1568.protocol.packet.command.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ProgressRequest extends RacePacket {

    public ProgressRequest(byte[] data)
    {
        super((byte) 0x5A, 0x1C06, data);
    }
}
