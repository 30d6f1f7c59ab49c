/*
 * Asks the device to apply fixed LE connection parameters to one connection, given by index and a
 * six-byte address. It then checks that the device echoes that address back. The constructor
 * reverses the given address bytes in place, so the caller's array changes too. Both
 * genRacePackets and the reply check use this reversed form.
 */
package com.lorvevel.libfota155x.stage.steps;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

import java.util.Arrays;

/**
 * 设置LE连接参数
 */
public class SetLeConnectionParamStage extends FotaStage
{
    byte[] expectedConnParams;
    byte connectionIndex;
    public SetLeConnectionParamStage(FotaManager manager, byte[] params, byte connIndex) {
        super(manager);
        //设置stage名称
        this.stageName="00_SetLeConnectionParam";
        //设置race id
        this.raceId=3282;
        raceType = 93;

        // The two indices swap ends while moving toward the middle, so {1,2,3,4,5,6} becomes
        // {6,5,4,3,2,1}.
        for (int i = 0, j = params.length - 1; i < j; i++, j--) {
            byte t = params[i];
            params[i] = params[j];
            params[j] = t;
        }
        expectedConnParams = params;
        connectionIndex = connIndex;
        stageEnum = FotaStageEnum.SetLeConnectionParam;
    }

    @Override
    public final void genRacePackets() {
        // The 15-byte payload holds the index at 0 and the address at 1 to 6. Minimum interval,
        // maximum interval, latency and timeout follow as two bytes each, at 7, 9, 11 and 13.
        byte[] connParams_cmd = new byte[15];
        byte[] interval_min = new byte [] {0x0C,0x00};
        byte[] interval_max = new byte [] {0x0C,0x00};
        byte[] latency = new byte [] {0x00,0x00};
        byte[] timeval = new byte [] {0x00,0x02};

        connParams_cmd[0] = connectionIndex;
        // Exactly six address bytes are copied, so params needs at least six.
        System.arraycopy(expectedConnParams, 0, connParams_cmd, 1, 6);
        System.arraycopy(interval_min, 0, connParams_cmd, 7, 2);
        System.arraycopy(interval_max, 0, connParams_cmd, 9, 2);
        System.arraycopy(latency, 0, connParams_cmd, 11, 2);
        System.arraycopy(timeval, 0, connParams_cmd, 13, 2);

        RacePacket racePacket=new RacePacket((byte) 90, raceId, connParams_cmd);
        packetQueue.offer(racePacket);

        packetMap.put(this.stageName,racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte statusCode, int raceType)
    {

        logger.d(stageName, "resp status: " + statusCode);
        if(racePayload.length<7) return;

        RacePacket racePacket=packetMap.get(this.stageName);

        if (statusCode == 0)
        {
            // Success needs a positive status byte at offset 7 and bytes 9 to 14 equal to the
            // stored address. Byte 8 is read but not compared. A mismatch leaves the packet state
            // unchanged.
            if (racePayload[7] > 0)
            {
                byte conn_id =  racePayload[8];
                byte[] l_connParams = Arrays.copyOfRange(racePayload, 9, 15);
                if (Arrays.equals(expectedConnParams, l_connParams))
                {
                    racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
                }
            }
        }
        else
        {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
