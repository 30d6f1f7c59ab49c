package com.lorvevel.libfota1568.protocol.packet.command.fota;

import com.lorvevel.libfota1568.packet.RaceCommand;

public class AbortRequest extends RaceCommand {

    public AbortRequest(){
        // Uses 0x5C as the first argument, as ResetRequest does, rather than 0x5A.
        super((byte) 0x5C, 0x1C05, null);
    }
}
