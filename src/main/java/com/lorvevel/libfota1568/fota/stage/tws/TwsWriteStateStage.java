/*
 * Sends a FOTA state value to the device inside a HashRequest and completes on the first reply
 * with race type 93 and status 0. Only the low 16 bits of the state are sent, and the reply
 * payload itself is not examined.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.session.HashRequest;

public class TwsWriteStateStage extends BaseFotaStage {

    private int state;

    public TwsWriteStateStage(FotaContext context, int State){
        super(context);
        this.state = State;
        this.raceType = 93;
        this.stageName = "FotaStageTwsWriteState";
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[4];
        // The state is encoded low byte first and written twice. For example, state 0x0211 becomes
        // the bytes 11 02 11 02; any bits above 16 are dropped.
        payload[0] = (byte) (state & 0x00ff);
        payload[1] = (byte) ((state >> 8) & 0x00ff);
        payload[0+2] = (byte) (state & 0x00ff);
        payload[1+2] = (byte) ((state >> 8) & 0x00ff);
        RacePacket hashReq = new HashRequest(payload);
        raceId = hashReq.getRaceId();
        packetQueue.offer(hashReq);
        packetMap.put(stageName, hashReq);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        boolean completed = false;
        if (raceType != 93) {
            logger.d(stageName, "state = raceType: " + raceType);
        } else if (status != 0) {
        } else {
            RacePacket cmd = packetMap.get(stageName);
            // A duplicate successful reply finds the request already answered and returns false.
            if (!cmd.isRespStatusSuccess()) {
                cmd.setIsRespStatusSuccess();
                completed = true;
            }
        }

        return completed;
    }
}
