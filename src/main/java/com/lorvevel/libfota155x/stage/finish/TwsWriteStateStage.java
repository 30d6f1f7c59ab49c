/*
 * Builds one request that carries two state values and checks only the reply status. The
 * one-argument constructor writes the same code into both values and the two-argument one sets
 * them separately. genRacePackets encodes them when it is called.
 */
package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

/**
 *   Race command 7187: writes two 16-bit state values, little endian.
 * */
public class TwsWriteStateStage extends FotaStage {
    /**
     * Set once in a constructor and read only by genRacePackets.
     */
    private int stateFirst;
    private int stateSecond;

    public TwsWriteStateStage(FotaManager manager, int stateCode) {
        super(manager);
        stageName = "20_TwsWriteState";
        raceId = 7187;
        this.stateFirst = stateCode;
        this.stateSecond = stateCode;

        raceType = 93;
        stageEnum = FotaStageEnum.TwsWriteState;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[4];
        // Each value keeps only its low 16 bits, low byte first. So stateCode 0x0102 gives the
        // payload 02 01 02 01, and 0x12345 gives 45 23 45 23.
        payload[0] = (byte) (stateFirst & 0xFF);
        payload[1] = (byte) (stateFirst >> 8 & 0xFF);
        payload[2] = (byte) (stateSecond & 0xFF);
        payload[3] = (byte) (stateSecond >> 8 & 0xFF);
        RacePacket packet = new RacePacket((byte) 90, raceId, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    public TwsWriteStateStage(FotaManager manager, int stateFirst, int stateSecond) {
        super(manager);
        stageName = "20_TwsWriteState";
        raceId = 7187;
        this.stateFirst = stateFirst;
        this.stateSecond = stateSecond;

        raceType = 93;
        stageEnum = FotaStageEnum.TwsWriteState;
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        // The payload is not read; only the status is passed on.
        handleRespStatus(status);
    }
}
