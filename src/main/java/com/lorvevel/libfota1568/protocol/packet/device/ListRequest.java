/*
 * Builds a RacePacket with leading byte 0x5A, code 0x020C and a null payload.
 */
package com.lorvevel.libfota1568.protocol.packet.device;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ListRequest extends RacePacket {

    public ListRequest(){
        super((byte) 0x5A, 0x020C, null);
    }
}
