package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libfota1568.packet.RaceCommand;

public class SignatureRequest extends RaceCommand {

    public SignatureRequest(byte[] data){
        // Data is forwarded unchanged, with no length check here.
        super((byte) 0x5A, 0x1C14, data);
    }
}
