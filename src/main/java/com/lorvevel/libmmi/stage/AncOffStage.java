/*
 * Asks the device to switch ANC off by sending one command packet whose payload is 0x00, 0x0B and
 * an optional mode byte. genRacePackets queues the packet and records it under stageName.
 * parsePayloadAndCheckCompeted later looks the packet up there and sets its status from the reply.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.io.ByteArrayOutputStream;

public class AncOffStage extends MmiStage {
    /**
     * Given by the caller; -1 means send no mode byte, and any other value is appended to the
     * payload.
     */
    private byte ancMode;
    public AncOffStage(LorvevelMmiManager set, byte enabled) {
        super(set);

        this.ancMode = enabled;
        raceCmdId = 0x0E06;
        packetType = 0x5B;

    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        buf.write((byte)(0x00));
        buf.write((byte)(0x0B));
        // -1 leaves the mode byte out of the payload
        if (ancMode != -1) {
            buf.write(ancMode);
        }
        byte[] data = buf.toByteArray();
        // The packet is built with type byte 0x5A and the command id from the constructor, and is
        // not derived from packetType.
        RacePacket pkt = new RacePacket((byte)0x5A, raceCmdId, data);
        packetQueue.offer(pkt);
        packetMap.put(stageName, pkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] data, byte status, int raceType) {
        // Replies for any other command id leave the stage and its packet untouched.
        if (id != raceCmdId) {
            return;
        }
        // A reply of 7 bytes or fewer has no sub id, so it gets -1 and fails the 0x0B check below.
        byte subID = data.length > 7 ? data[7] : -1;
        RacePacket pkt = packetMap.get(stageName);
        if (subID != 0x0B) {
            this.completed = false;
            this.resultCode = -1;
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        logger.d(stageName, "MmiStageAncOff resp status: " + status);
        // The listener is told the raw status before it is mapped to a packet status, so it hears
        // failures too.
        listener.notifyAncTurnOff(status);
        if (status == (byte)0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
