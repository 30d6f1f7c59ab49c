/*
 * Turns touch control on or off. The constructor maps the boolean to 1 or 0, and genRacePackets
 * sends that byte alone as the payload. After matching the command id, the parser reports the
 * requested byte back on a zero respStatus, or 0xFF otherwise, and marks the stored packet Success
 * or NotSend.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * {@link MmiStage} for enabling or disabling touch control.
 * Sends a 1-byte on/off flag and reports the selected state via the
 * listener's notifyTouchOnOff, or -1 on failure.
 */
public class TouchOnOffStage extends MmiStage {

    /**
     * The value reported on success comes from this field, not from the response, which is only
     * logged.
     */
    byte touchOnOff;

    public TouchOnOffStage(LorvevelMmiManager manager, boolean enableTouchOnOff) {
        super(manager);

        stageName = "MmiStage_SetTouchOnOff";

        if (enableTouchOnOff) {
            touchOnOff = 1;
        } else {
            touchOnOff = 0;
        }

        raceCmdId = 14;
        packetType = 91;
        requiresLink = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[]{touchOnOff};

        RacePacket packet = new RacePacket((byte) 90, raceCmdId, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte respStatus,
                                                   int packetType) {
        logger.d(stageName, "MmiStage_SetTouchOnOff resp packet: " + ByteUtils.byte2HexStr(payload));

        if (commandId != this.raceCmdId) {
            return;
        }

        RacePacket packet = packetMap.get(stageName);
        // The listener is called before the packet status changes, and completed and resultCode
        // stay untouched.
        if (respStatus == 0x0000) {
            listener.notifyTouchOnOff(touchOnOff);
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            listener.notifyTouchOnOff((byte) 0xFF);
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
