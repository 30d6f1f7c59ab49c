/*
 * Packet of type 0x5A with id 0x1201, built without any payload argument.
 */
package com.lorvevel.libfota1568.packet.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class FotaSimpleCommand extends RacePacket {

    public FotaSimpleCommand() {
        super((byte) 0x5A, 0x1201);
    }
}
