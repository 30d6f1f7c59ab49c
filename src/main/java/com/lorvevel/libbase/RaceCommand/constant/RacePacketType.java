/*
 * Four packet type bytes, 0x5A to 0x5D; both request packets shown use 0x5A.
 */
package com.lorvevel.libbase.RaceCommand.constant;

public class RacePacketType {

    public static final byte PACKET_TYPE_5A = 0x5A;
    public static final byte PACKET_TYPE_5B = 0x5B;
    public static final byte PACKET_TYPE_5C = 0x5C;
    public static final byte PACKET_TYPE_5D = 0x5D;

}
