package com.lorvevel.libbase.relay;

import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

/**
 * Reads the inner packet of a relay packet (0x0D01): after the 6-byte outer header come the
 * destination type and id, then the inner packet.
 */
public class RelayPacketParser {
    static final int INNER_OFFSET = 8;

    public static byte[] extractRelayRespPacket(byte[] relayPacket) {
        return Arrays.copyOfRange(relayPacket, INNER_OFFSET, relayPacket.length);
    }

    public static byte extractRaceType(byte[] packet) {
        return packet[1];
    }

    public static int extractRaceId(byte[] packet) {
        return ByteUtils.bytesToU16(packet[5], packet[4]);
    }

    public static byte extractStatus(byte[] packet) {
        return packet[6];
    }

    /**
     * The status follows the id, except for 0x0900 and 0x0901 whose payload starts with two more
     * bytes.
     */
    public static byte extractStatus(int raceId, byte[] packet) {
        if (raceId == 0x0900 || raceId == 0x0901) {
            return packet[8];
        }
        return packet[6];
    }
}
