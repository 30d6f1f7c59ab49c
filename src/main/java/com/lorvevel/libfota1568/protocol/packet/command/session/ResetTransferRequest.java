/*
 * Builds a packet with leading byte 0x5B and code 0x1C07, whose payload is one zero byte.
 */
package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ResetTransferRequest extends RacePacket {

    public ResetTransferRequest() {
        super((byte) 0x5B, 0x1C07, new byte[]{0x00});
    }
}
