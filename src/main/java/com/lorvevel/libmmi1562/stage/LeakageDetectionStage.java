/*
 * Starts or stops leakage detection with a two-byte payload: sub-command 0x00 followed by an
 * enable flag of 1 or 0. While it waits, the host's response timeout is raised to 10 seconds. A
 * reply with command id 0x0E13, type 0x5D and a zero byte 7 is passed to the notifier with two
 * result bytes, and the timeout is set back to the default. Any other reply marks the stage failed
 * with statusCode -1.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

public class LeakageDetectionStage extends BaseMmiStage {

    protected byte subCommand;
    protected byte enable;
    private int respTimeoutMs = 10000;


    byte[] payload = new byte[2];

    public LeakageDetectionStage(LorvevelMmiMgr mgr, boolean enable) {
        super(mgr);
        this.cmdId = 0x0E13;
        this.respType = 0x5D;
        subCommand = 0x00;
        if(enable){
            this.enable = 0x01;
        } else {
            this.enable = 0x00;
        }
    }

    @Override
    public final void genRacePackets() {
        payload[0]=subCommand;
        payload[1]=enable;
        RacePacket racePacket = new RacePacket((byte) 0x5A, this.cmdId, payload);

        // use the longer response timeout while leakage detection runs
        host.setRespTimeout(respTimeoutMs);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "resp status: " + statusCode);

        RacePacket packet = packetMap.get(stageName);

        // The literals match this stage's cmdId and respType. Only this branch restores the
        // default response timeout.
        if (respCmdId == 0x0E13 && respType == 0x5D && (payload[7] ==0)) {
            byte[] data = new byte[3];

            // The data passed on is a leading 0x01 followed by reply bytes 19 and 20, so an
            // accepted reply must hold at least 21 bytes.
            data[0] = 0x01;
            data[1] = payload[19];
            data[2] = payload[20];
            notifier.notifyLeakageDetectionStatus(payload[7], (byte)0x00, data, null);
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            this.respSuccess = true;
            this.statusCode = 0;
            host.setRespTimeout(LorvevelMmiMgr.DEFAULT_RESP_TIMEOUT );

            return;
        }
        this.respSuccess = false;
        this.statusCode = -1;
        packet.setPacketStatusEnum(PacketStatusEnum.NotSend);

    }
}
