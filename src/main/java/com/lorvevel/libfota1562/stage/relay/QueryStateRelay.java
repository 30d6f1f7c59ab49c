/*
 * Forwards a caller-supplied byte payload as one relay query and reads the peer's FOTA states from
 * a successful response. The payload is framed with a one-byte length. The wrapped packet is
 * queued and kept in packetMap under stageName. On a success status, every state reporting -1 has
 * its error code passed to the manager.
 */
package com.lorvevel.libfota1562.stage.relay;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QueryStateRelay extends FotaStage {
    /**
     * Taken as given at construction; a null array makes buildPacket fail with a
     * NullPointerException, which the IOException catch does not handle.
     */
    private byte[] payload;

    public QueryStateRelay(FotaManager core, byte[] payload ) {
        super(core);
        stageName = "00_QueryStateRelay";

        // initialize race commands
        raceId = 3329;
        respType = 93;
        relayRaceId = 7172;
        relayRespType = 93;

        needsResponse = true;

        this.payload = payload;
    }

    @Override
    protected final void enqueuePacket(RacePacket cmd) {
        RacePacket wrapCmd = wrapPacket(cmd);

        packetQueue.offer(wrapCmd);
        packetMap.put(stageName, wrapCmd);
    }

    @Override
    public final void genRacePackets() {
        RacePacket cmd;

        try {
            cmd = buildPacket();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        enqueuePacket(cmd);
    }

    @NonNull
    protected final RacePacket buildPacket() throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        // Payload
        os.write(payload.length); // length item contains 1 byte
        // A 3-byte payload becomes 4 bytes: the length 3, then the three bytes. write(int) keeps
        // only the low byte of the length.
        os.write(payload);

        // This local shadows the field, so from here on payload means the framed bytes.
        byte[] payload = os.toByteArray();

        RacePacket cmd = new RacePacket((byte) 90, 7172, null);
        cmd.setPayload(payload);

        return cmd;

    }

    protected final void applyFotaStates(@NonNull FotaState[] states) {
        for (FotaState state : states) {
            // Only states equal to -1 reach the manager. When several match, the calls are made in
            // array order, so the last one is applied last.
            if (state.state == -1) {
                manager.setClientFotaState(state.errCode);
            }
        }
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);

        PacketStatusEnum packetStatusEnum;

        // Null if genRacePackets has not queued a packet, which makes the status update below
        // fail.
        RacePacket cmd = packetMap.get(stageName);
        if (status == 0 || status == -48 || status == -47) {

            // Here payload is the response parameter, not the field that was sent. States are read
            // only on a success status.
            FotaState[] fotaStates = FotaState.extractRespFotaStates(payload);
            applyFotaStates(fotaStates);

            logger.d(stageName, "setPacketStatusEnum Success");
            packetStatusEnum = PacketStatusEnum.Success;
        } else {
            logger.d(stageName, "setPacketStatusEnum Error");
            packetStatusEnum = PacketStatusEnum.Error;
        }
        cmd.setPacketStatusEnum(packetStatusEnum);
        return cmd.getPacketStatusEnum();
    }
}
