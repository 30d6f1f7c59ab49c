/*
 * Wraps the caller's bytes as the payload of a RacePacket with leading byte 0x5A and code 0x020D.
 */
package com.lorvevel.libfota1568.protocol.packet.device;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ListDataRequest extends RacePacket {

    public ListDataRequest(byte[] data){
        super((byte) 0x5A, 0x020D, data);
    }
}
