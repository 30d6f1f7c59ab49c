/*
 * Turns the IR sensor on or off. The constructor turns the boolean into a 1 or 0 byte, and
 * genRacePackets sends it as a one-byte payload. On a zero respStatus, the response handler echoes
 * that same byte back to the listener. The response payload itself is only logged.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * {@link MmiStage} for enabling or disabling the IR sensor.
 * Sends a 1-byte on/off flag and reports the selected state via the
 * listener's notifyIrOnOff, or -1 on failure.
 */
public class IrOnOffStage extends MmiStage {

    /**
     * Holds 1 or 0 from the constructor. It is reused as the reported state, so the listener sees
     * what was requested, not a value read from the device.
     */
    byte onOff;


    public IrOnOffStage(LorvevelMmiManager manager, boolean enableIrOnOff) {
        super(manager);

        stageName = "MmiStage_IR_SetOnOff";

        if (enableIrOnOff) {
            onOff = 1;
        } else {
            onOff = 0;
        }

        raceCmdId = 10;
        packetType = 91;
        requiresLink = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[]{onOff};

        RacePacket packet = new RacePacket((byte) 90, raceCmdId, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte respStatus,
                                                   int packetType) {
        logger.d(stageName, "MmiStage_IR_SetOnOff resp packet: " + ByteUtils.byte2HexStr(payload));

        // Responses for other command ids are ignored.
        if (commandId != this.raceCmdId) {
            return;
        }

        RacePacket packet = packetMap.get(stageName);
        if (respStatus == 0x0000) {
            listener.notifyIrOnOff(onOff);
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            listener.notifyIrOnOff((byte) 0xFF);
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
