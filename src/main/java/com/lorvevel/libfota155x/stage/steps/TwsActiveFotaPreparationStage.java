/*
 * Sends the preparation request for active-mode update to one earbud role and marks the packet by
 * the reply status. raceId is taken from the built packet in genRacePackets, not set in the
 * constructor, so it holds its final value only after packets are generated.
 */
package com.lorvevel.libfota155x.stage.steps;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

import java.util.Locale;

public class TwsActiveFotaPreparationStage extends FotaStage
{
    private byte role = AgentPartnerEnum.AGENT.getId();

    public TwsActiveFotaPreparationStage(FotaManager manager,byte id) {
        super(manager);
        //设置stage名称
        this.stageName="00_TwsActiveFotaPreparation";
        this.role = id;
        raceType = 93;
        stageEnum = FotaStageEnum.TwsActiveFotaPreparation;
    }

    @Override
    public final void genRacePackets() {

        byte[] payloadByte = new byte[]{
                role,
        };



        // 7193 is passed in directly and then read back from the packet into raceId.
        RacePacket racePacket = new RacePacket((byte) 90, 7193, payloadByte);
        raceId=racePacket.getRaceId();

        packetQueue.offer(racePacket);

        packetMap.put(this.stageName,racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte statusCode, int raceType)
    {

        logger.d(stageName, "resp status: " + statusCode);
        RacePacket racePacket=packetMap.get(this.stageName);

        if (statusCode == 0)
        {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            // The role byte echoed at offset 7 is only logged.
            byte agentOrClient = racePayload[7];
            logger.d(stageName, String.format(Locale.US,"agentOrClient: %d", agentOrClient));
        }
        else
        {
            // A non-zero status resets the packet to NotSend.
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
