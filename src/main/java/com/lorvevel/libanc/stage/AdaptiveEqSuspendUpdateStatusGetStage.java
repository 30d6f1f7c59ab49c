/*
 * Reads back the suspend-update state of module 0x001A with command 0x0901. The request holds only
 * the module id. Before the packet stored by genRacePackets is marked Success, the reply must
 * carry the same command, be at least 10 bytes long, have a zero at index 8, and have a matching
 * module id at indexes 6 and 7. On success the listener gets the same notification the
 * suspend-update setter sends, so both stages feed one callback.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libutils.ByteUtils;

public class AdaptiveEqSuspendUpdateStatusGetStage extends BaseRaceStage {

    /**
     * Set to AGENT in the constructor; the listener call in this stage does not pass it.
     */
    protected AgentPartnerEnum partner;

    protected short moduleId = 0x001A;

    public AdaptiveEqSuspendUpdateStatusGetStage(AncManager ancManager) {
        super(ancManager);

        stageName = "AdvancedStageGetAdaptiveEqSuspendUpdateStatus";
        commandId = 0x0901;
        respType = 0x5b;
        partner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {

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

        // Index 9 holds the reported state, hence the 10-byte minimum; shorter replies take the
        // failure branch.
        if (commandId == 0x0901 && payload.length >= 10 && payload[8] == 0x00) {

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

            // Byte 8 is zero because of the check above; byte 9 is the state read from the device.
            listener.notifyAdaptiveEqSuspendUpdateStatus(payload[8], payload[9]);
        } else {
            respSuccess = false;
            statusCode = -1;
            raceT.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
    }
}
