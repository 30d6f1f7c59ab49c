/*
 * Requests the sidetone level and reports it to the listener as a two-byte value. genRacePackets
 * stores the packet in packetMap under stageName so the parser can mark that same packet Success
 * or NotSend.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libmmi1568.constants.StatusCodes;
import com.lorvevel.libutils.ByteUtils;

/*
 * RACE_CMDID 0x2C83, sub command 0x0006 -- Get Sidetone Level
 *
 * Response: payload[7-8] sub command id, payload[9-10] sidetone level.
 */

public class GetSidetoneLevel extends MmiStage {

    //data identify change subcommand id
    final short subCommandId = 0x06;

    public GetSidetoneLevel(MmiManager fatherManager) {
        super(fatherManager);

        stageName = "MmiStageGetSidetoneLevel";
        commandId = 0x2C83;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        // Parameter bytes are 0x06, 0x00, the sub command low byte first, which the reply must
        // echo at bytes 7 and 8.
        RacePacket packet = new RacePacket((byte) 0x5A, commandId, new byte[]{(byte) subCommandId, 0});

        //add to handle queue
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);

    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket packet = packetMap.get(stageName);

        // At least eleven bytes are required because the level spans payload[9] and payload[10]; a
        // mismatch marks NotSend and ERROR.
        if (cmdId != commandId || payload.length < 11 || payload[7] != 0x06 || payload[8] != 0x00) {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            completed = false;
            this.resultCode = StatusCodes.ERROR;

            return;
        }


        byte modeByte = statusCode;

        if (modeByte == StatusCodes.SUCCESS) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);

            completed = true;
            // payload[10] is passed first, matching how the other stages hand bytesToShort the
            // higher-index byte first.
            listener.notifySidetoneLevel(ByteUtils.bytesToShort(payload[10], payload[9]));


        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
