/*
 * Packet type bytes; the command packets shown pass 90, 91 or 93 as literals.
 */
package com.lorvevel.libfota1568.race.constant;

public class PacketType {
    public static final byte TYPE_90 = 90;
    public static final byte TYPE_91 = 91;
    public static final byte TYPE_92 = 92;
    public static final byte TYPE_93 = 93;
}
