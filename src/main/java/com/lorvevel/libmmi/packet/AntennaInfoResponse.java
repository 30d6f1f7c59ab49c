package com.lorvevel.libmmi.packet;

/**
 * The answer to the antenna info query (0x1700), kept as the response packet received.
 */
public class AntennaInfoResponse {
    private final byte[] packet;

    public AntennaInfoResponse(byte[] packet) {
        this.packet = packet;
    }
}
