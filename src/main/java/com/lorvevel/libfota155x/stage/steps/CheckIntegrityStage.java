/*
 * Asks the device to check the integrity of the firmware in the storage area the manager reports,
 * then marks the request packet by the reply status. The packet is kept in packetMap under
 * stageName so the reply handler can find it again.
 */
package com.lorvevel.libfota155x.stage.steps;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

/**
 * 检验升级固件完整性
 */
public class CheckIntegrityStage extends FotaStage
{
    public CheckIntegrityStage(FotaManager manager) {
        super(manager);
        //设置stage名称
        this.stageName="00_CheckIntegrity";
        //设置race id
        this.raceId=7169;
        raceType = 91;
        stageEnum = FotaStageEnum.CheckIntegrity;

    }

    @Override
    public final void genRacePackets() {

        // The whole one-byte payload is the storage type read from the manager when the packet is
        // built, so later changes in the manager do not reach this packet.
        byte storageType = this.manager.getFotaStorageType();

        byte[] payloadByte = new byte[]{
                storageType,
        };

        RacePacket racePacket=new RacePacket((byte) 90, raceId, payloadByte);
        packetQueue.offer(racePacket);

        packetMap.put(this.stageName,racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte statusCode, int raceType) {

        logger.d(stageName, "resp status: " + statusCode);
        RacePacket racePacket=packetMap.get(this.stageName);

        if (statusCode == 0)
        {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            // On success the storage type echoed at payload offset 7 is only logged; nothing else
            // reads it.
            byte storageType = racePayload[7];
            logger.d(stageName, "storageType:" + storageType);
        }
        else
        {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
