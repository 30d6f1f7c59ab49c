/*
 * Builds a 0x5D/0x1C07 packet with a three-byte payload that places the index between two zero
 * bytes.
 */
package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class SelectRequest extends RacePacket {

    public SelectRequest(byte index) {
        super((byte) 0x5D, 0x1C07, new byte[]{0x00, index, 0x00});
    }
}
