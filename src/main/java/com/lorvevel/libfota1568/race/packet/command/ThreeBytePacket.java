/*
 * Type-90 packet for command 1072 whose payload is exactly the three given bytes, kept in argument
 * order.
 */
package com.lorvevel.libfota1568.race.packet.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ThreeBytePacket extends RacePacket {
    public ThreeBytePacket(byte data0, byte data1, byte data2) {
        super ( (byte) 90, 1072 );
        super.setPayload ( new byte[]{data0, data1, data2} );
    }
}
