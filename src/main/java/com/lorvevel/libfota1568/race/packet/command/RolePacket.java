/*
 * Builds a type-90 packet for command 1075 with a 10-byte payload of mode, role, four bytes of
 * addr and four of target, then passes addr to setAddr.
 */
package com.lorvevel.libfota1568.race.packet.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class RolePacket extends RacePacket {
    private byte[] addr = new byte[4];
    private byte mode;
    private byte role;
    private byte[] target = new byte[4];

    public RolePacket(byte role, byte mode, byte[] addr, byte[] target) {
        super ( (byte) 90, 1075 );
        this.mode = mode;
        this.addr = addr;
        this.target = target;
        this.role = role;
        byte[] data = new byte[10];
        // Mode comes before role here, the opposite order from RoleAddrQueryPacket.
        data[0] = mode;
        data[1] = role;
        System.arraycopy ( addr, 0, data, 2, 4 );
        System.arraycopy ( this.target, 0, data, 6, 4 );
        super.setPayload ( data );
        setAddr ( addr );
    }

    public final byte getRole() {
        return this.role;
    }
}
