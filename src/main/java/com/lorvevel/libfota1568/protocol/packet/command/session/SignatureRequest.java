/*
 * Wraps the caller's bytes as the payload of a RacePacket with leading byte 0x5A and code 0x1C14.
 */
package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class SignatureRequest extends RacePacket {

    public SignatureRequest(byte[] data){
        super((byte) 0x5A, 0x1C14, data);
    }
}
