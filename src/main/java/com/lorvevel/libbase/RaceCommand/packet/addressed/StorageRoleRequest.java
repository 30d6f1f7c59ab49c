/*
 * Builds a type-0x5A, command-0x0431 packet that carries a role, a storage type and 4-byte source
 * and target addresses, in one of two payload layouts picked by which constructor is called. Both
 * constructors store the arguments in fields, set the payload, then give the source address to
 * setAddr.
 */
package com.lorvevel.libbase.RaceCommand.packet.addressed;

import com.lorvevel.libbase.RaceCommand.constant.RaceCommandIds;
import com.lorvevel.libbase.RaceCommand.constant.RacePacketType;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class StorageRoleRequest extends RacePacket {
    private byte[] sourceAddr = new byte[4];
    private byte[] targetAddr = new byte[4];
    private byte role;
    private byte storageType;

    public final byte getRole() {
        return this.role;
    }

    public final byte getStorageType() {
        return this.storageType;
    }

    public StorageRoleRequest(byte role, byte storageType, byte[] sourceAddr, byte[] targetAddr) {
        super(RacePacketType.PACKET_TYPE_5A, RaceCommandIds.CMD_0431, (byte[])null);
        this.sourceAddr = sourceAddr;
        this.targetAddr = targetAddr;
        this.role = role;
        this.storageType = storageType;
        // Example: role 2, storageType 3, source {10,11,12,13} and target {20,21,22,23} give
        // [3,2,10,11,12,13,20,21,22,23].
        byte[] payload = new byte[10];
        payload[0] = storageType;
        payload[1] = role;
        System.arraycopy(sourceAddr, 0, payload, 2, 4);
        System.arraycopy(this.targetAddr, 0, payload, 6, 4);
        super.setPayload(payload);
        this.setAddr(sourceAddr);
    }

    public StorageRoleRequest(byte role, byte storageType, byte[] sourceAddr, byte[] targetAddr, boolean isTrigger) {
        super(RacePacketType.PACKET_TYPE_5A, RaceCommandIds.CMD_0431, (byte[])null);
        this.sourceAddr = sourceAddr;
        this.targetAddr = targetAddr;
        this.role = role;
        this.storageType = storageType;
        // The 11-byte form starts with a fixed 1 and puts role before storageType; the same
        // example gives [1,2,3,10,11,12,13,20,21,22,23].
        byte[] payload = new byte[11];
        payload[0] = 1;
        payload[1] = role;
        payload[2] = storageType;
        System.arraycopy(sourceAddr, 0, payload, 3, 4);
        System.arraycopy(this.targetAddr, 0, payload, 7, 4);
        super.setPayload(payload);
        this.setAddr(sourceAddr);
    }
}
