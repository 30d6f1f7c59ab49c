/*
 * Sends a 2-byte key event under command 4353 with packet type 91, putting the caller's bytes on
 * the wire in reverse order. Both constructors route through setPayload, which sets the command
 * fields. The parser reads its own status byte from the response and marks the stored packet
 * Success or NotSend.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.io.ByteArrayOutputStream;

public class MmiStageSendKeyEvent extends MmiStage{

    /**
     * The caller's array is kept by reference, so later changes to it affect the next
     * genRacePackets call.
     */
    byte[] keyEvent;

    public MmiStageSendKeyEvent(LorvevelMmiManager host, byte[] payload) {
        super(host);
        setPayload(payload);
    }

    /**
     * Only this constructor sets the retry limit (mode); the other keeps the inherited value.
     */
    public MmiStageSendKeyEvent(LorvevelMmiManager host, byte[] payload, int mode) {
        super(host);
        setPayload(payload);
        this.retryLimit = mode;
    }

    /**
     * Sets the command id, packet type and hasPayload alongside the event, so no constructor path
     * can leave them unset.
     */
    final void setPayload(byte[] payload) {
        keyEvent = payload;
        raceCmdId = 4353;
        packetType = 91;
        hasPayload = true;
    }

    @Override
    public final void genRacePackets() {
        // the two key event bytes are sent in swapped order
        ByteArrayOutputStream payloadOS = new ByteArrayOutputStream();
        // keyEvent must hold at least two bytes. For example {0x01, 0x02} is sent as 0x02, 0x01,
        // and any bytes past index 1 are ignored.
        payloadOS.write(keyEvent[1]);
        payloadOS.write(keyEvent[0]);
        final byte[] payload = payloadOS.toByteArray();

        RacePacket packet = new RacePacket((byte) 0x5A, raceCmdId, payload);
        enqueuePacket(packet);
    }

    @Override
    protected final void enqueuePacket(RacePacket racePacket) {
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] packetData, byte status, int raceType) {
        // The result comes from byte 6 of packetData, not from the status argument, which is only
        // logged. packetData must hold at least 7 bytes.
        byte s = packetData[6];
        logger.d(stageName, "MmiStageSendKeyEvent resp status: " + status);
        RacePacket packet = packetMap.get(stageName);
        if (s == 0x00) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
