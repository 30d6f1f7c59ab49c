/*
 * Builds a type-0x5A, command-0x0433 packet whose 10-byte payload is the type, the role, four
 * source-address bytes and four target-address bytes, then passes the source address to setAddr.
 */
package com.lorvevel.libbase.RaceCommand.packet.addressed;

import com.lorvevel.libbase.RaceCommand.constant.RaceCommandIds;
import com.lorvevel.libbase.RaceCommand.constant.RacePacketType;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class RoleAddressRequest extends RacePacket {
    private byte[] sourceAddr;
    private byte[] targetAddr;
    private byte role;
    private byte type;

    public final byte getRole() {
        return this.role;
    }

    public RoleAddressRequest(byte role, byte type, byte[] sourceAddr, byte[] targetAddr) {
        super(RacePacketType.PACKET_TYPE_5A, RaceCommandIds.CMD_0433);
        this.role = role;
        this.type = type;
        this.sourceAddr = sourceAddr;
        this.targetAddr = targetAddr;
        byte[] payload = new byte[10];
        payload[0] = type;
        payload[1] = role;
        // System.arraycopy throws if either address is null or shorter than 4 bytes; any bytes
        // past the fourth are left out of the payload.
        System.arraycopy(sourceAddr, 0, payload, 2, 4);
        System.arraycopy(this.targetAddr, 0, payload, 6, 4);
        super.setPayload(payload);
        this.setAddr(sourceAddr);
    }
}
