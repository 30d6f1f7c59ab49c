package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libmmi1568.constants.StatusCodes;
import com.lorvevel.libutils.ByteUtils;

/*
 * RACE_CMDID 0x2C83, sub command 0x0008 -- Get Advanced Passthrough Status
 *
 * Response: payload[7-8] sub command id (low byte first), payload[9] on/off state.
 */

public class GetAdvancedPassthroughStatus extends MmiStage {

    //data identify change subcommand id
    short subCommandId = 0x08;

    public GetAdvancedPassthroughStatus(MmiManager fatherManager) {
        super(fatherManager);

        stageName = "MmiStageGetAdvancedPassthroughStatus";
        commandId = 0x2C83;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        //assemble the parameter
        byte[] paramBytes = new byte[2];

        paramBytes[0] = (byte) (subCommandId & 0xFF);
        paramBytes[1] = (byte) (subCommandId >> 8 & 0xFF);

        //gen the race packet
        RacePacket packet = new RacePacket((byte) 0x5A, commandId, paramBytes);

        //add to handle queue
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket packet = packetMap.get(stageName);
        //check packet data length
        if (cmdId != commandId || payload.length < 10) {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            completed = false;
            this.resultCode = StatusCodes.ERROR;
            return;
        }

        byte modeByte = statusCode;

        if ((payload[7] != (byte) (subCommandId & 0xFF))
                || (payload[8] != (byte) (subCommandId >> 8 & 0xFF))) {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            completed = false;
            this.resultCode = StatusCodes.ERROR;
            return;
        }

        if (modeByte == StatusCodes.SUCCESS) {
            //get data success
            packet.setPacketStatusEnum(PacketStatusEnum.Success);

            //notify to UI
            listener.notifyAdvancedPassthroughOnOff(payload[9]);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }

    }

}
