package com.lorvevel.libbase.RaceCommand.packet.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

/**
 * Suspends the DSP before FOTA writes flash (RACE 0x0E01, no payload).
 */
public class SuspendDspPacket extends RacePacket {
    public SuspendDspPacket() {
        super((byte) 0x5A, 0x0E01);
    }
}
