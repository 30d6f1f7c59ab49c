/*
 * Queries the state of module 0x0016 and passes two bytes of the reply to the listener.
 * genRacePackets sends only the module id as payload under command 0x0901 and records the packet
 * in cmdPacketMap. parsePayloadAndCheckCompeted looks the packet up again, checks the command,
 * length, status byte and module id, then marks it Success or NotSend.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class AdaptiveEqStatusGetStage extends BaseRaceStage {

    private short moduleId = 0x0016;

    public AdaptiveEqStatusGetStage(AncManager ancManager) {
        super(ancManager);

        stageName = "AdvancedStageGetAdaptiveEqStatus";
        commandId = 0x0901;
        respType = 0x5b;
    }

    @Override
    public final void genRacePackets() {

        // The whole request payload is the two id bytes; a get sends no value.
        byte[] payload = ByteUtils.shortToBytes(moduleId);

        RacePacket cmdPkt = new RacePacket((byte) 0x5a, commandId, payload);
        cmdQueue.offer(cmdPkt);

        cmdPacketMap.put(stageName, cmdPkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(
            int commandId,
            byte[] payload,
            byte packetType,
            int lengthOfPayload) {

        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket raceT = cmdPacketMap.get(stageName);

        // Ten bytes are required because index 9 carries the reported value, so a 9-byte reply
        // fails here even when byte 8 is zero.
        if (commandId == this.commandId && payload.length >= 10 && payload[8] == 0x00) {

            short rModuleId = ByteUtils.bytesToShort(payload[7], payload[6]);

            logger.d(stageName, "module id = " + rModuleId);

            if (rModuleId != moduleId) {
                respSuccess = false;
                statusCode = -1;
                raceT.setPacketStatusEnum(PacketStatusEnum.NotSend);
                return;
            }

            raceT.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;

            // Byte 8 is always zero at this point because of the check above, so the reported
            // state is in byte 9.
            listener.notifyAdaptiveEqStatus(payload[8], payload[9]);
        } else {
            respSuccess = false;
            statusCode = -1;
            raceT.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
    }
}
