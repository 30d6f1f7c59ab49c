package com.lorvevel.libfota1568.protocol.packet.device;

import com.lorvevel.libfota1568.packet.RaceCommand;

public class ListRequest extends RaceCommand {

    public ListRequest(){
        // Takes no payload; null is passed as data.
        super((byte) 0x5A, 0x020C, null);
    }
}
