/*
 * Fixed packet of type 0x5A with id 0x1200 and the one-byte payload 0x01.
 */
package com.lorvevel.libfota1568.packet.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class FotaFlagCommand extends RacePacket {

    public FotaFlagCommand() {
        super((byte) 0x5A, 0x1200, new byte[]{0x01});
    }
}
