package com.lorvevel.libbase.RaceCommand.packet.command;

/**
 * The DSP suspend packet, under the name the relay stage uses.
 */
public class SuspendDspCommand extends SuspendDspPacket {
}
