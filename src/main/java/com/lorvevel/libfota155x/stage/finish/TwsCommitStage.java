/*
 * Sends one RACE command for the TWS commit step and reports the outcome from the reply status.
 * genRacePackets queues a single packet with no payload and files it in packetMap under stageName,
 * and parsePayloadAndCheckCompeted reads it back from there. isRespStatusSuccess always returns
 * false. When waitingDisconnect is set, it starts the manager's response timer and presets
 * COMMIT_FAIL.
 */
package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaDualActionEnum;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

public class TwsCommitStage  extends FotaStage {

    public TwsCommitStage(FotaManager fotaMgr){
        super(fotaMgr);

        stageName = "29_TwsCommit";
        raceId = 7185;
        raceType = 91;
        stageEnum = FotaStageEnum.TwsCommit;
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

            errorEnum = FotaErrorEnum.COMMIT_FAIL;
        }
        return false;
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte respStatus, int raceType)
    {
        logger.d(stageName, "resp status: " + respStatus);

        RacePacket packet = this.packetMap.get(stageName);
        // Status 0 marks the packet Success and tells the notifier that the dual action is
        // FotaComplete. Any other value resets the packet to NotSend and sets COMMIT_FAIL, leaving
        // failed untouched.
        if(respStatus == 0){
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            notifier.notifyDualAction(FotaDualActionEnum.FotaComplete);
        }
        else{
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            errorEnum = FotaErrorEnum.COMMIT_FAIL;
        }
    }
}
