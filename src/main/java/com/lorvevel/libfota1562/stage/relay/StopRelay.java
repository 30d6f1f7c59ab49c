/*
 * Sends one relay request of stage type Cancel, built from a caller-supplied byte array and a
 * single flag. The unwrapped packet is kept in cmd for getCmd. The wrapped packet is queued and
 * stored under stageName.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;

public class StopRelay extends FotaStage {
    private byte[] data ;
    RacePacket cmd;
    private byte flag;

    public StopRelay(FotaManager core, byte[] data, byte flag) {
        super(core);
        stageName = "06_StopRelay";

        // initialize race commands
        raceId = 3329;
        respType = 93;

        relayRaceId = 7171;

        relayRespType = 93;

        needsResponse = true;

        this.data = data ;
        this.flag = flag;
        stageType = FotaStageEnum.Cancel;
    }

    @Override
    protected final void enqueuePacket(RacePacket cmd) {
        RacePacket wrapCmd = wrapPacket(cmd);

        packetQueue.offer(wrapCmd);


        packetMap.put(stageName, wrapCmd);
    }

    @Override
    public final void genRacePackets() {
        byte[] payload;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // A fixed leading byte comes first, then the count of data bytes.
        os.write(7);
        os.write(data.length);
        // Each data byte is followed by the same flag, so two data bytes give 2 + 4 = 6 payload
        // bytes.
        for(int i = 0; i < data.length; i++){
            os.write(data[i]);
            os.write(flag);
        }

        payload = os.toByteArray();
        cmd = new RacePacket((byte) 90, 7171);
        cmd.setPayload(payload);
        enqueuePacket(cmd);
    }

    /**
     * Null until genRacePackets has run; returns the unwrapped packet, not the queued one.
     */
    public final RacePacket getCmd() {
        return cmd;
    }
}
