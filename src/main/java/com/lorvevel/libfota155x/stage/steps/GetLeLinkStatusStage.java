/*
 * Queries the BLE link status with an empty-payload request. When the device reports a connection,
 * it passes the remote address and address type to the manager. Success is set only when the
 * connect status byte is positive. A zero reply status with no connection leaves the packet state
 * as it was.
 */
package com.lorvevel.libfota155x.stage.steps;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

import java.util.Arrays;

public class GetLeLinkStatusStage extends FotaStage
{
    public GetLeLinkStatusStage(FotaManager manager) {
        super(manager);
        //设置stage名称
        this.stageName="00_GetLeLinkStatus";
        //设置race id
        this.raceId= 3282;
        raceType = 93;
        stageEnum = FotaStageEnum.GetLeLinkStatus;
    }

    @Override
    public final void genRacePackets() {

        // This request carries no payload; the race id alone selects the query.
        RacePacket racePacket=new RacePacket((byte) 90, raceId);
        packetQueue.offer(racePacket);

        packetMap.put(this.stageName,racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte statusCode, int raceType) {

        logger.d(stageName, "resp status: " + statusCode);
        if(racePayload.length<7) return;

        RacePacket racePacket=packetMap.get(this.stageName);

        if (statusCode == 0)
        {
            // A connect status of zero or below means no link, so nothing is stored and the packet
            // is not marked.
            if(racePayload[7]>0)
            {
                // Name	    Size	Offset	Description
                // Conect_status	1	7
                // Remote_addr	6	8
                // Remote_type	1	14

                byte[] blue = Arrays.copyOfRange(racePayload, 8, 8+6);

                byte blueType = racePayload[8+6];

                // The address goes to the manager in the byte order it arrives in.
                manager.setSmartPhoneBleInfo(blue,blueType);

                racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            }
        }
        else
        {
            // A non-zero status resets the packet to NotSend.
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
