/*
 * Builds a RacePacket with leading byte 0x5A, code 0x1C0A and a null payload.
 */
package com.lorvevel.libfota1568.protocol.packet.command.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class VerifyRequest extends RacePacket {

    public VerifyRequest(){
        super((byte) 0x5A, 0x1C0A, null);
    }
}
