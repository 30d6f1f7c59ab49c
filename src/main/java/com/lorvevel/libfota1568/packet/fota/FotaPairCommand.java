/*
 * Same layout as FotaPairAltCommand but with id 0x1203: the payload holds value1 then value2, in
 * that order.
 */
package com.lorvevel.libfota1568.packet.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class FotaPairCommand extends RacePacket {
    public FotaPairCommand(byte value1, byte value2) {
        super((byte) 0x5A, 0x1203);
        byte[] payload = new byte[2];
        payload[0] = value1;
        payload[1] = value2;
        super.setPayload(payload);
    }
}
