package com.lorvevel.libbase.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.model.AwsPeerNode;

/**
 * Carries a packet to the partner earbud through the agent: command 0x0D01 whose payload is the
 * destination (type, id) followed by the whole inner packet.
 */
public class RelayPacket extends RacePacket {
    public static final int RELAY_RACE_ID = 0x0D01;

    public RelayPacket(AwsPeerNode dst, RacePacket packet) {
        super((byte) 0x5A, RELAY_RACE_ID);
        byte[] inner = packet.getRaw();
        byte[] payload = new byte[inner.length + 2];
        System.arraycopy(dst.toRaw(), 0, payload, 0, 2);
        System.arraycopy(inner, 0, payload, 2, inner.length);
        setPayload(payload);
        setAddr(packet.getAddr());
        setQueryKey(packet.getQueryKey());
    }
}
