/*
 * Builds one command that sends a detection byte and then a caller-chosen value, checks the
 * device's reply, and reports the result. genRacePackets queues the packet and stores it in
 * cmdPacketMap under stageName. parsePayloadAndCheckCompeted later fetches it from there to mark
 * it Success or NotSend, so it must run after genRacePackets.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class AdaptiveEqDetectionStatusSetStage extends BaseRaceStage {

    /**
     * Sent as the first payload byte, and expected back at index 7 of the response.
     */
    private byte detectionCommand = (byte) 0xFD;
    private byte value;

    public AdaptiveEqDetectionStatusSetStage(
            AncManager ancManager,
            int value) {
        super(ancManager);

        stageName = "AdvancedStageSetAdaptiveEqDetectionStatus";
        commandId = 0x0e03;
        respType = 0x5b;

        // The int is narrowed to one byte, so only its low 8 bits reach the device: 300 becomes
        // 44.
        this.value = (byte) value;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[]{detectionCommand, value};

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

        // The length check guards the read of index 7, so a shorter reply takes the failure branch
        // instead of throwing.
        if (commandId == this.commandId && payload.length >= 8 && payload[7] == detectionCommand) {

            raceT.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;

            // Reports byte 6 of the reply together with the value that was requested, not a value
            // read back.
            listener.notifyAdaptiveEqDetectionStatus(payload[6], value);
        } else {
            respSuccess = false;
            statusCode = -1;
            raceT.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
