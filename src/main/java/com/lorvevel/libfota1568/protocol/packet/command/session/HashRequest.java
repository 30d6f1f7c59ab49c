package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class HashRequest extends RacePacket {

    public HashRequest(byte[] data){
        // Data is forwarded unchanged, with no length check here.
        super((byte) 0x5A, 0x1C13, data);
    }
}
