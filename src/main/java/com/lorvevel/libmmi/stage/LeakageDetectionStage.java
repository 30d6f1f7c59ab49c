/*
 * Starts leakage detection with a two-byte payload: mode 0 and the enable flag. genRacePackets
 * raises the manager's response timeout to 10000 ms before queuing. The parser restores
 * defaultRespTimeout only after a fully accepted response; every rejected response returns early
 * and leaves the longer timeout in place.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

/**
 * {@link MmiStage} for triggering leakage detection.
 * Sends a 2-byte payload (leakage mode and enable flag) with a 10 second
 * response timeout and reports the result via notifyLeakageDetectionStatus.
 */
public class LeakageDetectionStage extends MmiStage {
    byte[] payload;
    protected byte leakageMode;
    protected byte enableFlag;
    private int respTimeout = 1000 * 10;

    {
        // Shared buffer filled in genRacePackets. In the parser, the parameter also named payload
        // shadows it.
        payload = new byte[2];
    }

    public LeakageDetectionStage(LorvevelMmiManager manager, boolean enable) {
        super(manager);

        raceCmdId = 3603;
        packetType = 93;

        leakageMode = 0;
        if (enable) {
            enableFlag = 1;
        } else {
            enableFlag = 0;
        }
    }

    @Override
    public final void genRacePackets() {
        payload[0] = leakageMode;
        payload[1] = enableFlag;

        RacePacket packet = new RacePacket((byte) 90, raceCmdId, payload);

        mmiManager.setRespTimeout(respTimeout);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte respStatus,
                                                   int packetType) {
        logger.d(stageName, "resp status: " + respStatus);

        if (commandId != 3603) {
            return;
        }

        if (packetType != 93) {
            return;
        }

        // Only a 21-byte response with a zero byte at index 7 is accepted, so indexes 19 and 20
        // are always in range.
        if (payload.length != 21) {
            return;
        }

        if (payload[7] != 0) {
            return;
        }

        // A leading 1, then payload[19] and payload[20].
        byte[] leakageBytes = new byte[3];
        leakageBytes[0] = 1;
        leakageBytes[1] = payload[19];
        leakageBytes[2] = payload[20];

        // payload[7] has been checked to be zero, so the first argument is always 0 here.
        listener.notifyLeakageDetectionStatus(payload[7], (byte) 0, leakageBytes, null);

        RacePacket packet = packetMap.get(stageName);
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        completed = true;
        resultCode = 0;
        mmiManager.setRespTimeout(LorvevelMmiManager.defaultRespTimeout);
    }
}
