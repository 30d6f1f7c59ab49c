/*
 * Header bytes; PREFIX equals the 16 that PrefixedPacket passes to getRaw.
 */
package com.lorvevel.libfota1568.race.constant;

public class PacketHeader {
    public static final byte FLAGS = 0;
    public static final byte PREFIX = 16;
}
