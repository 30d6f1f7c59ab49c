/*
 * Builds a request of one length byte followed by the constructor's bytes, wraps it for relay and
 * queues it under stageName. The reply parser cuts a length-prefixed block out of the response and
 * passes it to storeFwInfo. The stage result then comes from resolveStatus with the device status.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Requests firmware info (command 0x1c09) as a relayed command and stores the
 * returned bytes as the partner's firmware info.
 */
public class GetFwInfoStage extends FotaStage {


    private byte[] payload;

    public GetFwInfoStage(FotaManager fotaManager, byte[] payload) {
        super(fotaManager);
        stageName = "00_GetFwInfoRelay";
        this.payload = payload;
        raceId = 0x0d01;
        respType = 0x5d;
        relayRaceId = (short) 0x1c09;
        relayRespType = 0x5d;
        needsResponse = true;
    }

    @Override
    protected void enqueuePacket(RacePacket racePacket) {
        RacePacket wrapPacket = wrapPacket(racePacket);
        packetQueue.offer(wrapPacket);
        packetMap.put(stageName, wrapPacket);
    }

    @Override
    public void genRacePackets() {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // As with the start request, only the low 8 bits of the length are written.
        byteArrayOutputStream.write((byte) this.payload.length);

        try {
            byteArrayOutputStream.write(this.payload);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This local shadows the field, which is why the lines above read it through this.payload.
        byte[] payload = byteArrayOutputStream.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 0x5a, (short) 0x1c09);

        racePacket.setPayload(payload);

        enqueuePacket(racePacket);

    }

    /**
     * Protected, so a subclass can send the parsed bytes somewhere other than setPartnerFwInfo.
     */
    protected void storeFwInfo(byte[] payload) {
        manager.setPartnerFwInfo(payload);
    }

    @Override
    public PacketStatusEnum parsePayloadAndCheckCompeted(
            int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        // From offset 7 the layout is a type count, one byte skipped below, a length byte, then
        // the info bytes.
        int index = 7;
        byte[] fwInfoArray = new byte[0];
        // With fewer than ten bytes, or a null payload, an empty array is still passed to
        // storeFwInfo, whatever the status.
        if (payload != null && payload.length > index + 2) {
            int typeCount = payload[index++];
            // the byte after the type count is not used
            index++;
            int fwInfoCount = payload[index++] & 0xff;
            // Caps the copy at the bytes present: a 14-byte payload whose length byte is 10 copies
            // min(10, 14 - 10) = 4 bytes.
            fwInfoCount = Math.min(fwInfoCount, payload.length - index);

            fwInfoArray = new byte[fwInfoCount];
            System.arraycopy(payload, index, fwInfoArray, 0, fwInfoCount);
        }
        storeFwInfo(fwInfoArray);
        return resolveStatus(status);
    }


}
