/*
 * Fixes type 0x5a and command 0x0CD6 for a battery query packet; the caller supplies the payload
 * bytes.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class BatteryQueryPacket extends RacePacket {

    public BatteryQueryPacket(byte[] payload) {
        super((byte) 0x5a, (short) 0x0CD6, payload);
    }
}
