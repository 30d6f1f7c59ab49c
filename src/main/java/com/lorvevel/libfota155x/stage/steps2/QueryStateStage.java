/*
 * Builds one request packet with no payload for the query-state step, queues it and records it
 * under the stage name. On reply it either stores two history-state bytes in the manager or marks
 * the packet as not sent.
 */
package com.lorvevel.libfota155x.stage.steps2;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

public class QueryStateStage extends FotaStage {


    public QueryStateStage(FotaManager manager) {
        super(manager);
        stageName = "10_QueryState";
        raceId = 7172;
        raceType = 91;
        stageEnum = FotaStageEnum.QueryState;
    }



    @Override
    public final void genRacePackets() {

        RacePacket packet = new RacePacket(
                (byte) 90,
                raceId,
                null);
        packetQueue.offer(packet);
        // The response handler looks this packet up by the stage name, so this method must run
        // before any reply is parsed, or the lookup returns null.
        packetMap.put(stageName, packet);
    }


    @Override
    public final void parsePayloadAndCheckCompeted(int  raceId, byte[] payload, byte status,
                                                  int raceType) {
        logger.d(stageName, "resp status: " + status);

        RacePacket stagePacket = packetMap.get(stageName);
        // A zero status needs a payload of at least nine bytes, because indexes 7 and 8 are read
        // without a length check.
        if (status == 0) {
            // history state is carried in payload bytes 7 and 8
            byte[] realState = new byte[]{payload[7], payload[8]};
            manager.setHistoryState(realState);
            stagePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            stagePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }

    }







}
