/*
 * Sends the start-update command, then checks on reply that the firmware images fit the device
 * partitions before accepting it. genRacePackets sets the global FOTA-started flag as soon as the
 * packet is built, and every failure path in the reply handler clears it again. Image sizes come
 * from the manager's input streams, rounded up to 4096-byte blocks. They are compared with each
 * partition length minus 4096. Only a zero status with both sizes in range sets completed; an
 * oversized image sets failed with FOTA_BIN_FILE_SIZE_TOO_LARGE.
 */
package com.lorvevel.libfota155x.stage.steps;

import com.lorvevel.libbase.RaceCommand.constant.FotaModeId;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

import java.io.InputStream;

/**
 * 开始升级
 */
public class StartStage extends FotaStage
{
    /**
     * 是否强制升级
     */
    private boolean forceMode=false;

    public StartStage(FotaManager manager,boolean forceMode) {
        super(manager);
        //设置stage名称
        this.stageName="00_Start";
        //设置race id
        this.raceId=7176;
        this.forceMode=forceMode;
        raceType = 93;
        stageEnum = FotaStageEnum.Start;
    }

    @Override
    public final void genRacePackets() {

        // forceMode selects 0x03, otherwise 0x01, as the first payload byte.
        byte byte0=(byte) (forceMode?0x03:0x01);

        // Long-packet mode sends the Background mode id, otherwise the Active mode id.
        byte fotaMode = manager.isLongPacketMode()? FotaModeId.Background.getValue() : FotaModeId.Active.getValue();
        byte[] payloadByte = new byte[]{
                byte0,
                fotaMode
        };


        RacePacket racePacket=new RacePacket((byte) 90, 7176, payloadByte);

        RacePacket.setIsFotaStarted(true);

        packetQueue.offer(racePacket);

        packetMap.put(this.stageName,racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte statusCode, int raceType) {

        logger.d(stageName, "resp status: " + statusCode);
        RacePacket racePacket=packetMap.get(this.stageName);

        //生成升级文件的输入流
        InputStream is=manager.getFotaInputStream();

        InputStream isUA = manager.getFotaInputStreamAgent();

        InputStream isUP = manager.getmFotaInputStream_Partner();

        // U0: 右耳分区长度, U1: 左耳分区长度
        int patitionLengthU0 = 0;
        int patitionLengthU1 = 0;

        // When the agent is the right ear, the agent partition gives U0 and the partner partition
        // gives U1; otherwise they swap. So U0 always holds the right-ear limit.
        if (manager.checkAgentIsRight())
        {
            patitionLengthU0 = manager.getFotaAgentPartitionLength() - 4096;
            patitionLengthU1 = manager.getFotaPartnerPartitionLength() - 4096;
        }
        else
        {
            patitionLengthU1 = manager.getFotaAgentPartitionLength() - 4096;
            patitionLengthU0 = manager.getFotaPartnerPartitionLength() - 4096;
        }

        try
        {
            int agentLen = 0;
            int packLen = 0;
            // With one combined stream, both sizes come from it. Otherwise each size comes from
            // the matching ear's stream, using the same agent-is-right mapping.
            if(is!=null) {
                agentLen = is.available();
                packLen = is.available();
            }
            else
            {
                if (manager.checkAgentIsRight())
                {
                    agentLen = isUA.available();
                    packLen = isUP.available();
                }
                else
                {
                    packLen = isUA.available();
                    agentLen = isUP.available();
                }
            }

            // Rounds up to a whole 4096-byte block: 10000 becomes 12288, while 8192 stays 8192.
            if(agentLen%4096!=0)
            {
                agentLen = ((agentLen/4096)+1)*4096;
            }

            if(packLen%4096!=0)
            {
                packLen = ((packLen/4096)+1)*4096;
            }

            // A partition length of 4096 or less gives a limit of zero or below, which skips the
            // check for that ear.
            if (patitionLengthU0 > 0)
            {
                if(agentLen > patitionLengthU0)
                {
                    logger.e(stageName, "Right Bin File Size is too large");
                    failed = true;
                    this.errorEnum = FotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                    RacePacket.setIsFotaStarted(false);
                    return;
                }
            }

            if (patitionLengthU1 > 0) {
                if(packLen > patitionLengthU1)
                {
                    logger.e(stageName, "Left Bin File Size is too large");
                    failed = true;
                    this.errorEnum = FotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                    RacePacket.setIsFotaStarted(false);
                    return;
                }
            }
        }
        catch (Exception ex)
        {
            // An exception while reading sizes is only logged, and the status check below still
            // runs.
            logger.e(ex);
        }

        if (statusCode == 0)
        {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            completed=true;
        }
        else
        {
            // A non-zero status sets failed directly, with no retry through NotSend.
            failed=true;
            RacePacket.setIsFotaStarted(false);
        }
    }
}
