/*
 * Sends an on/off flag for module 0x0019 straight to the agent side and checks the reply. The
 * payload layout and reply checks match the relay variant, but here the packet goes out unwrapped
 * under command 0x0900 and the listener is told the status belongs to AGENT. genRacePackets stores
 * the packet under stageName, and parsePayloadAndCheckCompeted reads it back to mark it, so the
 * two must be called in that order.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libutils.ByteUtils;

public class AdaptiveEqOutOfEarDetectionSetStage extends BaseRaceStage {

    protected AgentPartnerEnum partner;

    protected short moduleId = 0x0019;
    /**
     * 1 for on and 0 for off; the listener gets this requested value, not a value read from the
     * reply.
     */
    int outOfEarFlag;

    public AdaptiveEqOutOfEarDetectionSetStage(
            AncManager ancManager,
            boolean outOfEarON
    ) {
        super(ancManager);

        stageName = "AdvancedStageSetAdaptiveEqOutOfEarDetectionStatus";
        commandId = 0x0900;
        respType = 0x5b;
        partner = AgentPartnerEnum.AGENT;
        outOfEarFlag = outOfEarON ? 1 : 0;
    }

    @Override
    public final void genRacePackets() {
        // The module id bytes come first and the flag last, giving a three-byte payload that ends
        // in 01 when enabled.
        byte[] m = ByteUtils.shortToBytes(moduleId);
        byte[] payload = new byte[]{
                m[0], m[1],
                (byte) outOfEarFlag
        };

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

        // Success needs command 0x0900, at least 9 bytes so that index 8 exists, and a zero at
        // index 8. Any other reply marks the packet NotSend with statusCode -1.
        if (commandId == 0x0900 && payload.length >= 9 && payload[8] == 0x00) {

            short rModuleId = ByteUtils.bytesToShort(payload[7], payload[6]);
            logger.d(stageName, "module id = " + rModuleId);

            // A reply that carries another module's id is rejected, because the suspend-update
            // setter also sends command 0x0900, for module 0x001A.
            if (rModuleId != moduleId) {
                respSuccess = false;
                statusCode = -1;
                raceT.setPacketStatusEnum(PacketStatusEnum.NotSend);
                return;
            }
            raceT.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;

            listener.notifyAdaptiveEqOutOfEarDetectionStatus(partner, (byte) outOfEarFlag);
        } else {
            respSuccess = false;
            statusCode = -1;
            raceT.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
    }
}
