package com.lorvevel.libfota1568.packet;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.model.AwsPeerNode;

public class PrefixedPacket extends RacePacket {
    public PrefixedPacket() {
        super ( (byte) 90, 3329 );
    }

    // Wraps the raw bytes of another command behind the two-byte peer node id
    public PrefixedPacket(AwsPeerNode awsPeerNode, RacePacket command) {
        super ( (byte) 90, 3329 );
        // The inner command is serialized with 16, the same value as PacketHeader.PREFIX.
        byte[] p = command.getRaw ( (byte) 16 );
        byte[] data = new byte[p.length + 2];
        // Only the first two bytes of toRaw() are used; a shorter array makes arraycopy throw.
        System.arraycopy ( awsPeerNode.toRaw (), 0, data, 0, 2 );
        System.arraycopy ( p, 0, data, 2, p.length );
        setPayload ( data );
    }
}
