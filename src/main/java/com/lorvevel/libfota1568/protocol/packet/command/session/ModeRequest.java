/*
 * Builds a 0x5A/0x1C19 packet whose payload is the single mode byte.
 */
package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ModeRequest extends RacePacket {

    public ModeRequest(byte mode){
        super((byte) 0x5A, 0x1C19, new byte[] {mode});
    }
}
