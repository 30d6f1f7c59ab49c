package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libfota1568.protocol.packet.command.fota.ProgressRequest;

/**
 * Writes the FOTA state of the single device (RACE 0x1C06), e.g. 0x0211 once the image is
 * written, so a later state query tells how far the update got.
 */
public class PartitionWriteStage extends BaseFotaStage {

    private final int state;

    public PartitionWriteStage(FotaContext context, int state) {
        super(context);
        this.raceId = 0x1C06;
        this.state = state;
        this.stageName = "FotaStageWriteState";
    }

    @Override
    public final void genRacePackets() {
        // The low 16 bits of the state, little-endian.
        byte[] payload = {(byte) (state & 0xff), (byte) ((state >> 8) & 0xff)};
        RacePacket writeStateReq = new ProgressRequest(payload);
        packetQueue.offer(writeStateReq);
        packetMap.put(stageName, writeStateReq);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        if (raceType != 93 || status != 0) {
            return false;
        }
        RacePacket cmd = packetMap.get(stageName);
        if (cmd.isRespStatusSuccess()) {
            return false;
        }
        cmd.setIsRespStatusSuccess();
        return true;
    }
}
