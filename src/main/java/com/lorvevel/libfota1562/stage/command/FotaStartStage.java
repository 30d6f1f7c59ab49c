/*
 * Queues one race id 7176 packet whose payload is the caller-supplied bytes prefixed by their
 * length, and records it in packetMap under the stage name.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FotaStartStage extends FotaStage {
    private byte[] payload;

    public FotaStartStage(FotaManager context,byte[] payload) {
        super(context);

        stageName = "00_FotaStart";
        raceId = 7176;
        respType = 93;
        this.payload=payload;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The length prefix keeps only the low eight bits; for an input {a,b,c} the payload
        // becomes {3,a,b,c}.
        outputStream.write(payload.length);
        try {
            outputStream.write(payload);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This local shadows the field, so the field keeps the unprefixed input and a repeated
        // call builds the same packet.
        byte[] payload = outputStream.toByteArray();
        RacePacket pkt = new RacePacket((byte) 90,
                7176);
        pkt.setPayload(payload);
        enqueuePacket(pkt);
    }
}
