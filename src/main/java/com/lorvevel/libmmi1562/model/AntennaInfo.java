package com.lorvevel.libmmi1562.model;

/**
 * The answer to the antenna info query (0x1700), kept as the response packet received.
 */
public class AntennaInfo {
    private final byte[] packet;

    public AntennaInfo(byte[] packet) {
        this.packet = packet;
    }
}
