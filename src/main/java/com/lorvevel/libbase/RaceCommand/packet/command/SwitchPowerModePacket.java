package com.lorvevel.libbase.RaceCommand.packet.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

/**
 * Switches the device power mode (RACE 0x020D); the payload is the mode byte.
 */
public class SwitchPowerModePacket extends RacePacket {
    public SwitchPowerModePacket(byte[] payload) {
        super((byte) 0x5A, 0x020D, payload);
    }
}
