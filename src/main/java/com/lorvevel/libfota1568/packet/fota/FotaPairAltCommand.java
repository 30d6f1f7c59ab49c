/*
 * Packet of type 0x5A with id 0x1205 whose two-byte payload holds value1 then value2, set after
 * the super constructor runs.
 */
package com.lorvevel.libfota1568.packet.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class FotaPairAltCommand extends RacePacket {
    public FotaPairAltCommand(byte value1, byte value2) {
        super((byte) 0x5A, 0x1205);
        byte[] payload = new byte[2];
        payload[0] = value1;
        payload[1] = value2;
        super.setPayload(payload);
    }
}
