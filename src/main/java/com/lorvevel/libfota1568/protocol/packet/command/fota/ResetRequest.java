/*
 * Builds a RacePacket with leading byte 0x5C, code 0x1C02 and a null payload.
 */
package com.lorvevel.libfota1568.protocol.packet.command.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ResetRequest extends RacePacket {

    public ResetRequest(){
        super((byte) 0x5C, 0x1C02, null);
    }
}
