/*
 * Sends a key event through the relay path and records whether the device accepted it. Both
 * constructors call configure, which sets the relay command ids, requires an ack and stores the
 * caller's key bytes. genRacePackets builds the inner packet and hands it to the overridden
 * enqueuePacket, which wraps it with wrapRelay before queueing. Byte 6 of the reply decides
 * between Success and NotSend.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.io.ByteArrayOutputStream;

public class SendKeyEvent extends MmiStage {
    /**
     * genRacePackets reads indices 0 and 1 of this array, so it needs at least two bytes.
     */
    byte[] payload;

    /**
     * wait is the retry limit. The other constructor keeps the value set by the superclass.
     */
    public SendKeyEvent(LorvevelMmiManager mmiManager, byte[] keyEvent, int wait) {
        super(mmiManager);
        configure(keyEvent);
        retryLimit = wait;
    }

    public SendKeyEvent(LorvevelMmiManager mmiManager, byte[] keyEvent) {
        super(mmiManager);
        configure(keyEvent);
    }

    /**
     * Queueing and storing the relay-wrapped packet here keeps it consistent with the packetMap
     * lookup in parsePayloadAndCheckCompeted.
     */
    @Override
    protected final void enqueuePacket(RacePacket packet){
        RacePacket relayPacket = wrapRelay(packet);
        packetQueue.offer(relayPacket);
        packetMap.put(stageName, relayPacket);
    }

    final void configure(byte[] eventKey){
        raceCmdId = 0x0D01;
        packetType = 0x5D;
        relayCmdId = 0x1101;
        relayPacketType = 0x5B;
        payload = eventKey;
        ackRequired = true;
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        // the two key event bytes are sent in swapped order
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(payload[1]);
        outputStream.write(payload[0]);
        byte[] array = outputStream.toByteArray();
        // The inner packet carries relayCmdId rather than raceCmdId; for keyEvent {0x01, 0x02} the
        // inner payload is {0x02, 0x01}.
        RacePacket racePacket = new RacePacket((byte) 0x5A, relayCmdId, array);
        enqueuePacket(racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte status, int raceType) {
        // Success depends on payload byte 6, not on the status argument, which is only logged.
        byte value = racePayload[6];
        logger.d(stageName, "MmiStageSendKeyEvent resp status: " + status);
        RacePacket racePacket = packetMap.get(stageName);
        if (value == (byte) 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
