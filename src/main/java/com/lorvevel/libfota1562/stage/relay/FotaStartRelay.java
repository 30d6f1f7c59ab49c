/*
 * Builds one request whose payload is a single length byte followed by the caller's bytes, passes
 * it through wrapPacket and queues the result. The constructor sets the outer header (race id
 * 0x0d01, response type 0x5d), the inner command and response type, and sets needsResponse.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Sends the FOTA start command (0x1c08) with the given payload as a relayed command.
 */
public class FotaStartRelay extends FotaStage {


    private byte[] payload;

    public FotaStartRelay(FotaManager manager,byte[] payload) {
        super(manager);
        stageName = "00_FotaStartRelay";
        this.payload = payload;
        //Header information
        raceId = 0x0d01;
        respType = 0x5d;
        relayRaceId = (short) 0x1c08;
        relayRespType = 0x5d;
        needsResponse = true;
    }

    @Override
    protected void enqueuePacket(RacePacket racePacket) {
        RacePacket wrapPacket = wrapPacket(racePacket);
        packetQueue.offer(wrapPacket);
        // The wrapped packet, not the inner one, is what gets stored under stageName, so later
        // lookups by stage name see the relay wrapper.
        packetMap.put(stageName, wrapPacket);
    }

    @Override
    public void genRacePackets() {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // Only the low 8 bits of the length are written, so a 3-byte payload gives [0x03, b0, b1,
        // b2] and a 300-byte one writes 0x2C.
        byteArrayOutputStream.write((byte) payload.length);

        try {
            byteArrayOutputStream.write(payload);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This local shadows the field; from here payload means the length-prefixed bytes.
        byte[] payload = byteArrayOutputStream.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 0x5a, (short) 0x1c08);

        racePacket.setPayload(payload);

        enqueuePacket(racePacket);
    }

}
