package com.lorvevel.libfota1568.protocol.packet.device;

import com.lorvevel.libfota1568.packet.RaceCommand;

public class LogRequest extends RaceCommand {

    public LogRequest(){
        // Takes no payload; null is passed as data.
        super((byte) 0x5A, 0x0C02, null);
    }
}
