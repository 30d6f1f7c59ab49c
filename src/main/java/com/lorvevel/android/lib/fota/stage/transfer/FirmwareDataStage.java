/*
 * Builds one RACE command whose payload is a length byte followed by the firmware bytes. It queues
 * the command and also stores it in the command map under TAG. That lets the response handler find
 * the command and mark it successful when the status is 0.
 */
package com.lorvevel.android.lib.fota.stage.transfer;

import com.lorvevel.android.lib.race.packet.RaceCommand;
import com.lorvevel.android.lib.fota.FotaConfig;
import com.lorvevel.android.lib.fota.stage.FotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FirmwareDataStage extends FotaStage {
    private byte[] payload;
    public FirmwareDataStage(FotaConfig config, byte[] payload) {
        super(config);
        this.mRaceId = 7176;
        this.mRespType = 93;
        this.payload = payload;
    }

    @Override
    public void genRacePackets() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // single length byte ahead of the data
        baos.write(payload.length);
        try {
            baos.write(payload);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] pl = baos.toByteArray();
        RaceCommand cmd = new RaceCommand((byte) 90, 7176);
        cmd.setPayload(pl);
        placeCmd(cmd);
    }


    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] packet,  byte respStatus, int raceType) {
        mLogger.logToFile(TAG, "resp status: " + respStatus);
        // The command must already be stored by placeCmd, so genRacePackets has to run before a
        // response is parsed.
        RaceCommand cmd = mCmdMap.get(TAG);
        if (respStatus == 0) {
            cmd.setIsRespStatusSuccess();
        }
    }

    @Override
    protected void placeCmd(RaceCommand cmd) {
        mCmdQueue.offer(cmd);
        mCmdMap.put(TAG, cmd);
    }
}
