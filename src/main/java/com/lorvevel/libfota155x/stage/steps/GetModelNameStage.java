/*
 * Reads the agent and client model names and reports the client one to the app as a string. This
 * stage builds its request through buildPacket with a two-byte argument and sets no race id or
 * type here. It judges the reply by its length field rather than by statusCode. On success it sets
 * completed and clears retryCount itself.
 */
package com.lorvevel.libfota155x.stage.steps;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

/**
 * 读model name
 */
public class GetModelNameStage extends FotaStage
{
    public GetModelNameStage(FotaManager manager) {
        super(manager);
        //设置stage名称
        this.stageName="00_GetModelName";
        stageEnum = FotaStageEnum.GetModelName;
    }
    private int requestArg = 0xF500;
    @Override
    public final void genRacePackets() {


        // requestArg is narrowed to a short, then turned into two bytes by ByteUtils.shortToBytes;
        // their order depends on that helper.
        RacePacket racePacket=buildPacket(ByteUtils.shortToBytes((short)requestArg));
        packetQueue.offer(racePacket);

        packetMap.put(this.stageName,racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte statusCode, int raceType)
    {

        RacePacket racePacket=packetMap.get(this.stageName);

        // The length field is read from payload bytes 2 and 3, passed to ByteUtils.bytesToShort
        // with byte 3 first.
        short length = ByteUtils.bytesToShort(racePayload[3],racePayload[2]);
        logger.d(stageName, "resp length: " + length);

        // A length above 40 is required because the two 20-byte model fields sit at offsets 8 to
        // 27 and 28 to 47. The agent model is copied but not used.
        if (length > 40)
        {
            byte[] agentModel = Arrays.copyOfRange(racePayload, 8, 8+20);
            byte[] clientModel = Arrays.copyOfRange(racePayload, 8+20, 8+40);
            String fwPlatformStr = ByteUtils.hexToAsciiString(clientModel);
            notifier.notifyModelName(fwPlatformStr);

            completed = true;
            retryCount = 0;
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        }
        else
        {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
