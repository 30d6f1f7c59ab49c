/*
 * Type-93 packet for command 7193 that carries the byte 0 and then the given value.
 */
package com.lorvevel.libfota1568.race.packet.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class SetParamPacket extends RacePacket {
    public SetParamPacket(byte value) {
        super ( (byte) 93, 7193, new byte[]{0, value} );
    }
}
