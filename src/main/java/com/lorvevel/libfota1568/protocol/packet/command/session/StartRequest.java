/*
 * Builds a RacePacket with leading byte 0x5A, code 0x1C10 and a null payload.
 */
package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class StartRequest extends RacePacket {

    public StartRequest(){
        super((byte) 0x5A, 0x1C10, null);
    }
}
