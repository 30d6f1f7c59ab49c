/*
 * Reads the share mode through command 0x0901 with module id 0x0C and reports byte 9 of the reply.
 * genRacePackets stores its packet in packetMap under stageName, and the parser fetches it only
 * once the reply is known to be for this stage. Success is read from payload[8], not from the
 * statusCode argument.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libmmi1568.constants.StatusCodes;
import com.lorvevel.libutils.ByteUtils;

/*
 * RACE_CMDID 0x0901, module id 0x000C -- Get Share Mode
 *
 * Response: payload[6-7] module id, payload[8] status (0 = success), payload[9] share mode.
 */

public class GetShareMode extends MmiStage {

    //data identify change subcommand id
    final short subCommandId = 0x0C;

    public GetShareMode(MmiManager fatherManager) {
        super(fatherManager);

        stageName = "MmiStageGetShareMode";
        commandId = 0x0901;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] paramBytes = ByteUtils.shortToBytes(subCommandId);

        //gen the race packet
        RacePacket packet = new RacePacket((byte) 0x5A, commandId, paramBytes);

        //add to handle queue
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);

    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int raceType) {

        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        //check command id
        if (cmdId != commandId) {
            // Replies for other commands return without changing the packet status or the result
            // code.
            return;
        }

        // The module id is rebuilt from payload[6] and payload[7] and must equal 0x0C; a different
        // module also returns silently.
        short moduleId = ByteUtils.bytesToShort(payload[7], payload[6]);

        logger.d(stageName, "module id = " + (int) moduleId);
        if (moduleId != subCommandId) {
            return;
        }

        RacePacket packet = packetMap.get(stageName);
        // A non-zero status byte marks the packet Error rather than NotSend and sets ERROR;
        // completed is left unchanged on either path.
        if (payload[8] != StatusCodes.SUCCESS) {
            logger.d(stageName, "status= " + ByteUtils.byte2HexStr(payload[8]));
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
            this.resultCode = StatusCodes.ERROR;
            return;
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        }

        //notify share mode
        byte share_Mode = payload[9];

        listener.notifyShareModeState(share_Mode);

    }
}
