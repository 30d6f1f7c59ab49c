/*
 * Builds a RacePacket with leading byte 0x5A, code 0x0C02 and a null payload.
 */
package com.lorvevel.libfota1568.protocol.packet.device;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class LogRequest extends RacePacket {

    public LogRequest(){
        super((byte) 0x5A, 0x0C02, null);
    }
}
