package com.lorvevel.libbase.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

/**
 * Asks the agent for its available destinations (RACE 0x0D00, no payload).
 */
public class GetAvaDstPacket extends RacePacket {
    public GetAvaDstPacket() {
        super((byte) 0x5A, 0x0D00);
    }
}
