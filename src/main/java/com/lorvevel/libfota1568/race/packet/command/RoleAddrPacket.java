/*
 * Builds a type-90 packet for command 7183 with a 9-byte payload: four bytes of selfAddr, four of
 * targetAddr, then the role byte. selfAddr is also passed to setAddr.
 */
package com.lorvevel.libfota1568.race.packet.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class RoleAddrPacket extends RacePacket {
    private byte[] addr = new byte[4];
    private byte role;
    private byte[] target = new byte[4];

    public RoleAddrPacket(byte[] selfAddr, byte[] targetAddr, byte role) {
        super ( (byte) 90, 7183, null );
        this.addr = selfAddr;
        this.target = targetAddr;
        this.role = role;
        // An array shorter than 4 bytes makes arraycopy throw, and any bytes past the fourth are
        // left out.
        byte[] data = new byte[9];
        System.arraycopy ( selfAddr, 0, data, 0, 4 );
        System.arraycopy ( this.target, 0, data, 4, 4 );
        data[8] = this.role;
        super.setPayload ( data );
        setAddr ( selfAddr );
    }

    public final byte getRole() {
        return this.role;
    }
}
