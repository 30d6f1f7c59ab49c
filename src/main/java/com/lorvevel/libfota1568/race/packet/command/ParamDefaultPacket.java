package com.lorvevel.libfota1568.race.packet.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

/**
 * Fixed type-91 packet for command 7193 whose payload is the single byte 0.
 */
public class ParamDefaultPacket extends RacePacket {
    public ParamDefaultPacket() {
        super ( (byte) 91, 7193, new byte[]{0} );
    }
}
