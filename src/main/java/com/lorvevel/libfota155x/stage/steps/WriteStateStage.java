/*
 * Writes a state value to the device and leaves reply handling to the base handleRespStatus. The
 * state is sent as two bytes, low byte first.
 */
package com.lorvevel.libfota155x.stage.steps;

import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class WriteStateStage extends FotaStage
{
    private int state;

    public WriteStateStage(FotaManager manager,int state) {
        super(manager);
        //设置stage名称
        this.stageName="00_WriteState";
        //设置race id
        this.raceId=7174;
        raceType = 91;
        this.state=state;
        stageEnum = FotaStageEnum.WriteState;
    }

    @Override
    public final void genRacePackets() {

        // Only the low 16 bits are sent: 0x1234 becomes {0x34, 0x12}, and any higher bits are
        // dropped.
        byte[] payloadByte ={
                (byte) (state&0xFF),
                (byte) ((state>>8)&0xFF),
        };

        RacePacket racePacket=new RacePacket((byte) 90, raceId, payloadByte);
        packetQueue.offer(racePacket);

        packetMap.put(this.stageName,racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte statusCode, int raceType) {

        logger.d(stageName, "resp status: " + statusCode);

        // The base class alone decides how each status code maps to success or failure.
        this.handleRespStatus(statusCode);

    }
}
