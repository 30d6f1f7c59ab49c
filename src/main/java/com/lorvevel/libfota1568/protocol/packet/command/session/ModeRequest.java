package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libfota1568.packet.RaceCommand;

public class ModeRequest extends RaceCommand {

    public ModeRequest(byte mode){
        // The payload is exactly the one mode byte.
        super((byte) 0x5A, 0x1C19, new byte[] {mode});
    }
}
