/*
 * Sends one RACE command for the role-switch step and treats its reply as non-final.
 * genRacePackets queues a single packet with no payload and files it in packetMap under stageName,
 * and parsePayloadAndCheckCompeted later reads it back from there. isRespStatusSuccess always
 * returns false. When waitingDisconnect is set, it also starts the manager's response timer and
 * presets RHO_FAIL, so that error stays in place if the timer runs out.
 */
package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

public class RoleSwitchStage extends FotaStage {

    public RoleSwitchStage(FotaManager fotaMgr){
        super(fotaMgr);

        stageName = "29_RoleSwitch";
        raceId = 3287;
        raceType = 93;
        stageEnum = FotaStageEnum.RoleSwitch;
        // 15 * 1000 = 15000 ms, the length handed to manager.startRspTimer when a disconnect is
        // awaited.
        rspTimeoutMs = 15 * 1000;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, raceId, null);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final boolean isRespStatusSuccess(){
        //Response success is unknown, just wait for disconnected event
        if (waitingDisconnect){
            logger.d(stageName, "wait for Disconnected event with timeout 15 sec");
            manager.startRspTimer(rspTimeoutMs);

            errorEnum = FotaErrorEnum.RHO_FAIL;
        }
        return false;
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte respStatus, int raceType)
    {
        logger.d(stageName, "resp status: " + respStatus);

        // Any nonzero status marks the stage failed with RHO_FAIL; the packet below is set to
        // Success whatever the status was.
        if (respStatus != 0){
            failed = true;
            errorEnum = FotaErrorEnum.RHO_FAIL;
        }

        RacePacket packet = this.packetMap.get(stageName);
        if(packet.getPacketStatusEnum() == PacketStatusEnum.Success){

        }
        else{
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        }
    }
}
