/*
 * Wraps the caller's bytes in a 0x5A/0x0702 RacePacket and defines two mode byte constants, 0x00
 * and 0x0F.
 */
package com.lorvevel.libfota1568.protocol.packet.command.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class StatusRequest extends RacePacket {

    public final static byte MODE_PLAIN = 0x00;
    public final static byte MODE_FULL = 0x0F;

    public StatusRequest(byte[] data)
    {
        super((byte) 0x5A, 0x0702, data);
    }
}
