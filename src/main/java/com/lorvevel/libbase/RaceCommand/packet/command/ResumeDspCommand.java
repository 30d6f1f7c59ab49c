package com.lorvevel.libbase.RaceCommand.packet.command;

import com.lorvevel.libbase.RaceCommand.packet.dsp.ResumeDspPacket;

/**
 * The DSP resume packet, under the name the relay stage uses.
 */
public class ResumeDspCommand extends ResumeDspPacket {
}
