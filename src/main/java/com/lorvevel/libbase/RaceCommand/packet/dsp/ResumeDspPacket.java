package com.lorvevel.libbase.RaceCommand.packet.dsp;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

/**
 * Resumes the DSP after FOTA or an NV write (RACE 0x0E02, no payload).
 */
public class ResumeDspPacket extends RacePacket {
    public ResumeDspPacket() {
        super((byte) 0x5A, 0x0E02);
    }
}
