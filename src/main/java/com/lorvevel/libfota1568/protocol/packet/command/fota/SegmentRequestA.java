/*
 * Wraps the caller's bytes in a 0x5A/0x1C00 RacePacket, which has the same header values as
 * DataRequest.
 */
package com.lorvevel.libfota1568.protocol.packet.command.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class SegmentRequestA extends RacePacket {

    public SegmentRequestA(byte[] data)
    {
        super((byte) 0x5A, 0x1C00, data);
    }
}
