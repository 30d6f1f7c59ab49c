package com.lorvevel.libbase.RaceCommand.packet;

/**
 * Where a packet stands in its stage: built but not sent (or to be resent), sent, answered with
 * success, or answered with an error.
 */
public enum PacketStatusEnum {
    NotSend,
    Sent,
    Success,
    Error
}
