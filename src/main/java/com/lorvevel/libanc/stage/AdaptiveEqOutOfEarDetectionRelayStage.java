/*
 * Sends an on/off flag for module 0x0019 to the partner side by wrapping an inner command in a
 * relay packet, then checks the relayed reply. The constructor fixes the outer command and
 * response type, the inner id and type, and relay mode. genRacePackets builds the inner payload,
 * wraps it with wrapRelayPacket and queues it. parsePayloadAndCheckCompeted accepts the reply only
 * when both the status and the module id match, then reports the flag to the listener tagged as
 * PARTNER.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libutils.ByteUtils;

public class AdaptiveEqOutOfEarDetectionRelayStage extends BaseRaceStage {

    protected AgentPartnerEnum partner;

    protected short moduleId = 0x0019;
    /**
     * Holds 1 when out-of-ear detection is requested on and 0 otherwise; it is sent as the third
     * payload byte and passed to the listener.
     */
    int outOfEarFlag;

    public AdaptiveEqOutOfEarDetectionRelayStage(
            AncManager ancManager,
            boolean outOfEarON
    ) {
        super(ancManager);

        stageName = "AdvancedStageSetAdaptiveEqOutOfEarDetectionStatusRelay";

        commandId = 0x0d01;
        respType = 0x5d;

        relayRaceId = 0x0900;
        relayRaceType = 0x5b;

        relayMode = true;

        partner = AgentPartnerEnum.PARTNER;
        outOfEarFlag = outOfEarON ? 1 : 0;
    }

    @Override
    public final void genRacePackets() {
        byte[] m = ByteUtils.shortToBytes(moduleId);
        // The payload is three bytes: the two bytes of moduleId as produced by shortToBytes, then
        // the flag.
        byte[] payload = new byte[]{
                m[0], m[1],
                (byte) outOfEarFlag
        };

        RacePacket cmdPkt = new RacePacket((byte) 0x5a, relayRaceId, payload);
        // The packet that is queued and stored is the wrapped one, so cmdPacketMap holds the outer
        // relay packet.
        cmdPkt = wrapRelayPacket(cmdPkt);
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

        // Matches against the inner id 0x0900 rather than this.commandId, which is 0x0d01. A
        // length of at least 9 makes index 8 readable, and that byte must be zero.
        if (commandId == 0x0900 && payload.length >= 9 && payload[8] == 0x00) {

            // Rebuilds the module id from reply bytes 6 and 7. Any id other than 0x0019 counts as
            // a failure, even when the status byte was zero.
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
            listener.notifyAdaptiveEqOutOfEarDetectionStatus(partner, (byte) outOfEarFlag);
        } else {
            respSuccess = false;
            statusCode = -1;
            raceT.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
    }
}
