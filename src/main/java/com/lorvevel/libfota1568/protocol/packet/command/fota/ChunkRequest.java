package com.lorvevel.libfota1568.protocol.packet.command.fota;

import com.lorvevel.libfota1568.packet.RaceCommand;

public class ChunkRequest extends RaceCommand {

    public ChunkRequest(byte[] data)
    {
        // Data is forwarded as given, with no length check made here.
        super((byte) 0x5A, 0x1C01, data);
    }

}
