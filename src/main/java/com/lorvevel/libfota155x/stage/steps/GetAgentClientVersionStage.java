/*
 * Requests the firmware version of one earbud role and hands the returned bytes to the manager as
 * the agent or client version. The role byte given to the constructor is the whole request
 * payload. The reply names the role it describes and carries a length-prefixed version. Any zero
 * status marks the packet Success, even when the payload is too short to hold a version.
 */
package com.lorvevel.libfota155x.stage.steps;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

/**
 * 读Agent，Client版本
 */
public class GetAgentClientVersionStage extends FotaStage
{
    private  byte partnerId = AgentPartnerEnum.AGENT.getId();

    public GetAgentClientVersionStage(FotaManager manager,byte id) {
        super(manager);
        //设置stage名称
        this.stageName="00_GetAgentClientVersion";
        this.longPacketMode=false;
        //设置race id
        this.raceId=7175;
        this.partnerId = id;
        raceType = 93;
        stageEnum = FotaStageEnum.GetAgentClientVersion;
    }

    @Override
    public final void genRacePackets() {

        byte[] payloadByte = new byte[]{
                this.partnerId,
        };

        RacePacket racePacket=new RacePacket((byte) 90, raceId, payloadByte);
        packetQueue.offer(racePacket);

        packetMap.put(this.stageName,racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte statusCode, int raceType) {

        logger.d(stageName, "resp status: " + statusCode);
        RacePacket racePacket=packetMap.get(this.stageName);

        if (statusCode != 0)
        {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return ;
        }
        racePacket.setPacketStatusEnum(PacketStatusEnum.Success);

        // Offsets 7 and 8 hold the role and the version length, so fewer than 9 bytes leaves
        // nothing to read.
        if (racePayload.length < 9)
        {
            return;
        }

        byte types_partner = racePayload[7];
        byte versionLength = racePayload[8];

        // A length above 127 reads as negative because bytes are signed, and is rejected here. The
        // upper bound keeps the copy inside the payload: a 14-byte payload allows at most 5
        // version bytes.
        if (versionLength <= 0 || versionLength > racePayload.length - 9)
        {
            return;
        }

        byte[] version = new byte[versionLength];
        System.arraycopy(racePayload, 9, version, 0, versionLength);
        // A role that matches neither id leaves both stored versions unchanged.
        if (types_partner == AgentPartnerEnum.AGENT.getId())
        {
            manager.setAgentVersion(version);
        }
        else if(types_partner ==  AgentPartnerEnum.PARTNER.getId())
        {
            manager.setClientVersion(version);
        }
    }
}
