package com.lorvevel.libfota1568.protocol.packet.device;

import com.lorvevel.libfota1568.packet.RaceCommand;

public class ListDataRequest extends RaceCommand {

    public ListDataRequest(byte[] data){
        // Data reaches the base class as given, null or empty included.
        super((byte) 0x5A, 0x020D, data);
    }
}
