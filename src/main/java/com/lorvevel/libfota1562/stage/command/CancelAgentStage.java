package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;

/**
 * Stops the agent's FOTA (0x1C03) for the given partitions with the given reason, as StopRelay
 * does for the partner.
 */
public class CancelAgentStage extends FotaStage {

    private final byte[] data;
    private final byte flag;
    private RacePacket cmd;

    public CancelAgentStage(FotaManager fotaManager, byte[] data, byte flag) {
        super(fotaManager);
        stageName = "06_Stop";
        raceId = 0x1C03;
        respType = 0x5D;
        this.data = data;
        this.flag = flag;
        stageType = FotaStageEnum.Cancel;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(7);
        os.write(data.length);
        for (byte partition : data) {
            os.write(partition);
            os.write(flag);
        }
        cmd = new RacePacket((byte) 0x5A, 0x1C03, os.toByteArray());
        enqueuePacket(cmd);
    }

    public final RacePacket getCmd() {
        return cmd;
    }
}
