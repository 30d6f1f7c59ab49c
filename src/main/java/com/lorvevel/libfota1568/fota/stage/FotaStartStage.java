/*
 * Queues the single packet that starts a FOTA update and ends the stage on its first response.
 * genRacePackets must run first, because the response handler looks the packet up in packetMap by
 * stageName and would fail if nothing was stored.
 */
package com.lorvevel.libfota1568.fota.stage;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class FotaStartStage extends BaseFotaStage {

    private boolean dual;

    public FotaStartStage(FotaContext context, boolean dual) {
        super(context);
        this.raceId = 0x1c08;
        this.dual = dual;
        raceType = (byte)0x5d;
        stageName = "FotaStage_00_Start";
    }

    @Override
    public final void genRacePackets() {
        logger.d("","fota_step = FOTA Start");
        // The payload is {type, mode}: type 0x01 with the single settings' modeId, or 0x03 with
        // the dual settings' modeId when dual is set.
        int type = 0x01;
        byte flag;
        if (this.dual) {
            type = 0x03;
            flag = context.getFotaDualSettings().modeId.getValue();
        } else {
            flag = context.getFotaSingleSettings().modeId.getValue();
        }
        RacePacket raceCommand = new RacePacket((byte)0x5a, 0x1c08, new byte[]{(byte)type, flag});
        raceCommand.setIsFotaStarted(true);
        packetQueue.offer(raceCommand);
        packetMap.put(stageName, raceCommand);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId,
                                                      byte[] payload,
                                                      byte status,
                                                      int type) {
        RacePacket raceCommand = packetMap.get(stageName);
        // A response that arrives after the packet is already marked successful returns false, so
        // a duplicate does not complete the stage again.
        if (raceCommand.isRespStatusSuccess()) {
            return false;
        }
        final boolean r;
        if (status == (byte)0x00) {
            r = true;
            raceCommand.setIsRespStatusSuccess();
        } else {
            r = true;
            RacePacket.setIsFotaStarted(false);
        }

        return r;
    }

}
