/*
 * Builds a type-90 packet for command 1073 with a 10-byte payload of storageType, role, four bytes
 * of addr and four of target. addr also goes to setAddr, and both role and storageType can be read
 * back.
 */
package com.lorvevel.libfota1568.race.packet.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class StorageRoleAddrPacket extends RacePacket {
    private byte[] addr = new byte[4];
    private byte role;
    private byte storageType;
    private byte[] target = new byte[4];

    public StorageRoleAddrPacket(byte role, byte storageType, byte[] addr, byte[] target) {
        super ( (byte) 90, 1073, null );
        this.addr = addr;
        this.target = target;
        this.role = role;
        this.storageType = storageType;
        byte[] data = new byte[10];
        // storageType and role fill the same two slots that RolePacket uses for mode and role, and
        // in the same order.
        data[0] = storageType;
        data[1] = role;
        System.arraycopy ( addr, 0, data, 2, 4 );
        System.arraycopy ( this.target, 0, data, 6, 4 );
        super.setPayload ( data );
        setAddr ( addr );
    }

    public final byte getRole() {
        return this.role;
    }

    public final byte getStorageType() {
        return this.storageType;
    }
}
