/*
 * Builds a 0x5D/0x0CD7 packet with one zero payload byte; ResultRequest sends the same code with
 * 0x5A.
 */
package com.lorvevel.libfota1568.protocol.packet.device;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ClearRequest extends RacePacket {

    public ClearRequest(){
        super((byte) 0x5D, 0x0CD7, new byte[] {0x00});
    }
}
