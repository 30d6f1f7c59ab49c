/*
 * Builds a RacePacket with leading byte 0x5A, code 0x0CD7 and a null payload.
 */
package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ResultRequest extends RacePacket {

    public ResultRequest(){
        super((byte) 0x5A, 0x0CD7, null);
    }
}
