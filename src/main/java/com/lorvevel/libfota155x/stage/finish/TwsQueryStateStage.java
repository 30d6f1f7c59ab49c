/*
 * Queries the FOTA state and passes two two-byte values from the reply, a main state and a sub
 * state, to the manager. genRacePackets stores the one packet under stageName so the reply handler
 * can find it again and mark it.
 */
package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

/**
 *   Race command 7186: queries the agent and client FOTA state.
 * */
public class TwsQueryStateStage extends FotaStage {
    public TwsQueryStateStage(FotaManager manager) {
        super(manager);
        stageName = "20_TwsQueryState";
        raceId = 7186;
        raceType = 93;
        stageEnum = FotaStageEnum.TwsQueryState;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, raceId, null);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        RacePacket packet = packetMap.get(stageName);
        if (status == 0) {
            // Bytes 7–8 form the main state and bytes 9–10 the sub state. They are copied in reply
            // order without conversion, so the reply needs at least 11 bytes.
            byte[] agentClientStateMain = new byte[2];
            agentClientStateMain[0] = payload[7];
            agentClientStateMain[1] = payload[8];

            byte[] agentClientStateSub = new byte[2];
            agentClientStateSub[0] = payload[9];
            agentClientStateSub[1] = payload[10];

            manager.setAgentClientFotaState(agentClientStateMain, agentClientStateSub);
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            // A non-zero status leaves the manager's state untouched.
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
