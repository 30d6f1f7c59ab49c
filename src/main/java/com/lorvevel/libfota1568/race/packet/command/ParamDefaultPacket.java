package com.lorvevel.libfota1568.race.packet.command;

import com.lorvevel.libfota1568.packet.RaceCommand;

public class ParamDefaultPacket extends RaceCommand {
    public ParamDefaultPacket() {
        // Same id as SetParamPacket, but type 91 and a single zero byte.
        super ( (byte) 91, 7193, new byte[]{0} );
    }
}
