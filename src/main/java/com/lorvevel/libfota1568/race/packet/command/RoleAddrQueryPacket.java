/*
 * Builds a type-90 packet for command 7190 with a 10-byte payload: role, mode, four bytes of addr
 * and four of target. addr also goes to setAddr.
 */
package com.lorvevel.libfota1568.race.packet.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class RoleAddrQueryPacket extends RacePacket {
    private byte[] addr = new byte[4];
    private byte mode;
    private byte role;
    private byte[] target = new byte[4];

    public RoleAddrQueryPacket(byte role, byte mode, byte[] addr, byte[] target) {
        super ( (byte) 90, 7190, null );
        this.mode = mode;
        this.addr = addr;
        this.target = target;
        this.role = role;
        byte[] data = new byte[10];
        // Role comes first and mode second, the reverse of RolePacket.
        data[0] = role;
        data[1] = mode;
        System.arraycopy ( addr, 0, data, 2, 4 );
        System.arraycopy ( this.target, 0, data, 6, 4 );
        super.setPayload ( data );
        setAddr ( addr );
    }

    public final byte getRole() {
        return this.role;
    }
}
