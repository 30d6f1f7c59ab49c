/*
 * Sends ANC user-trigger coefficient data to the partner side through a relay packet, or a shorter
 * command with no data, and records the status the device returns. The enable flag chosen at
 * construction decides which payload genRacePackets builds. The packet is wrapped by
 * wrapRelayPacket, queued, and stored under stageName for parsePayloadAndCheckCompeted to mark. On
 * a matching reply the status byte is written to the static AncCoefModel.userTriggerStatus, which
 * is shared with any other code that reads that field.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.model.AncCoefModel;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libutils.ByteUtils;

public class AncUserTriggerCoefRelayStage extends BaseRaceStage {

    /**
     * Holds the last payload built by genRacePackets and is replaced on each call; the reply
     * handed to parsePayloadAndCheckCompeted arrives as a separate parameter of the same name.
     */
    byte[] payload;

    /**
     * Placed at payload index 1 and expected back at reply index 7.
     */
    protected byte mode = 0x02;

    AgentPartnerEnum partner;

    /**
     * When true, a 202-byte payload with coefficients is built; when false, a 10-byte payload with
     * none.
     */
    boolean enable;

    /**
     * Supplies the left and right offsets and coefficient arrays. Only the second constructor sets
     * it, and only the enable branch of genRacePackets reads it.
     */
    AncUserTriggerSettings settings;

    /**
     * Leaves settings unset; genRacePackets reads settings only when enable is true.
     */
    public AncUserTriggerCoefRelayStage(AncManager ancManager,
                                        int retryLimit,
                                        boolean enable) {
        super(ancManager);
        stageName = "AncStageUpdateAncUserTriggerCoefRelay";
        commandId = 0x0d01;
        respType = 0x5d;

        relayRaceId = 0x0e14;
        relayRaceType = 0x5b;

        this.retryLimit = retryLimit;
        this.relayMode = true;
        this.partner = AgentPartnerEnum.PARTNER;
        this.enable = enable;
    }

    public AncUserTriggerCoefRelayStage(AncManager ancManager,
                                        int retryLimit,
                                        boolean enable,
                                        AncUserTriggerSettings settings) {
        super(ancManager);
        stageName = "AncStageUpdateAncUserTriggerCoefRelay";
        commandId = 0x0d01;
        respType = 0x5d;

        relayRaceId = 0x0e14;
        relayRaceType = 0x5b;

        this.retryLimit = retryLimit;
        this.relayMode = true;
        this.partner = AgentPartnerEnum.PARTNER;
        this.enable = enable;
        this.settings = settings;
    }

    @Override
    public final void genRacePackets() {

        if (enable) {
            payload = new byte[202];
            // 10-byte header, then a 4-byte offset and 188 bytes of coefficient data
            payload[0] = (byte) 0x00;
            payload[1] = mode;
            payload[2] = (byte) 0x11;
            payload[3] = (byte) 0x02;
            payload[4] = (byte) 0x00;
            payload[5] = (byte) 0x00;
            payload[6] = (byte) 0x00;
            payload[7] = (byte) 0x12;
            payload[8] = (byte) 0xc0;
            payload[9] = (byte) 0x00;

            // User Trigger Coef data - offset
            if (initialized) {
                // The offset int is converted to four bytes and placed at indexes 10 to 13.
                System.arraycopy(ByteUtils.intToByteArray(settings.getLeftAncOffset()), 0, payload, 10, 4);
                // User Trigger Coef data
                System.arraycopy(settings.getLeftAncData(), 0, payload, 14, 188);
            } else {
                // The right-side offset and data fill the same positions as the left-side ones, so
                // the payload layout does not depend on the side.
                System.arraycopy(ByteUtils.intToByteArray(settings.getRightAncOffset()), 0, payload, 10, 4);
                // User Trigger Coef data
                System.arraycopy(settings.getRightAncData(), 0, payload, 14, 188);
            }
        } else {
            // The disable form keeps only the header. It has 0x13 at index 2 and zero at index 8,
            // where the enable form has 0x11 and 0xc0.
            payload = new byte[10];
            payload[0] = (byte) 0x00;
            payload[1] = mode;
            payload[2] = (byte) 0x13;
            payload[3] = (byte) 0x00;
            payload[4] = (byte) 0x00;
            payload[5] = (byte) 0x00;
            payload[6] = (byte) 0x00;
            payload[7] = (byte) 0x12;
            payload[8] = (byte) 0x00;
            payload[9] = (byte) 0x00;
        }

        RacePacket raceT = new RacePacket((byte) 0x5a, relayRaceId, payload);
        raceT = wrapRelayPacket(raceT);
        cmdQueue.offer(raceT);

        cmdPacketMap.put(stageName, raceT);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte packetType, int lengthOfPayload) {

        logger.d(stageName, "resp status: " + packetType);

        RacePacket raceT = cmdPacketMap.get(stageName);
        // Any non-zero packet type marks the packet NotSend and leaves statusCode and
        // userTriggerStatus unchanged.
        if (packetType != (byte) 0x00) {
            raceT.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // 1. mode reported by the device
        byte rmode = payload[7];
        logger.d(stageName, "mode = " + rmode);

        // A reply for another mode returns without marking the packet, so its status and
        // statusCode keep whatever values they already had.
        if (rmode != mode) {
            logger.d(stageName, "expected mode = " + mode);
            return;
        }

        // 2. status
        AncCoefModel.userTriggerStatus = payload[8];

        // Reached only when the packet type is zero and the mode at index 7 matches; by then the
        // status byte from index 8 has already been stored.
        statusCode = 0;
        raceT.setPacketStatusEnum(PacketStatusEnum.Success);
    }
}
