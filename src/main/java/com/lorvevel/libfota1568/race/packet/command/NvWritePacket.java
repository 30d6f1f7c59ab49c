/*
 * Builds type-90 packets for command 2561, either from a ready payload or by putting a two-byte
 * index in front of the data.
 */
package com.lorvevel.libfota1568.race.packet.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class NvWritePacket extends RacePacket {
    public NvWritePacket(byte[] data) {
        super ( (byte) 90, 2561, data );
    }

    // Payload is the little-endian 16-bit index followed by the data
    public NvWritePacket(int index, byte[] data) {
        // The payload starts as null and is set once the index and data have been copied.
        super ( (byte) 90, 2561, null );
        byte[] payload = new byte[data.length + 2];
        // Bits above the low 16 are dropped; index 300 (0x012C) gives 0x2C and then 0x01.
        payload[0] = (byte) (index & 255);
        payload[1] = (byte) ((index >> 8) & 255);
        System.arraycopy ( data, 0, payload, 2, data.length );
        super.setPayload ( payload );
    }
}
