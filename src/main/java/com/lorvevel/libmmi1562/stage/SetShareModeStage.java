/*
 * Switches share mode with command 0x1101 and reports the device's status byte. genRacePackets
 * sends one of two fixed two-byte payloads and stores the packet under stageName, where the
 * response handler reads it back.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class SetShareModeStage extends BaseMmiStage {

    boolean shareMode = false;

    public SetShareModeStage(LorvevelMmiMgr mgr, boolean shareMode) {
        super(mgr);
        stageName = "MmiStageSetShareMode";
        this.shareMode = shareMode;
        cmdId = 0x1101;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // Enabling sends {0xB6, 0x00}; disabling sends {0xB5, 0x00}.
        if (shareMode) {
            stream.write(0xB6);
            stream.write(0x00);
        } else {
            stream.write(0xB5);
            stream.write(0x00);
        }

        byte[] payload = stream.toByteArray();
        RacePacket packet = new RacePacket((byte) 0x5A, cmdId, payload);
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        // Responses carrying any other command id are ignored.
        if (id != cmdId) {
            return;
        }
        RacePacket packet = packetMap.get(stageName);
        // Byte 6 is the status. The listener hears it either way, but only 0x00 marks the packet
        // Success; a nonzero status leaves the packet status unchanged.
        byte status_set = payload[0 + 6];
        if (status_set == (byte)0x00) {
            notifier.notifySetShareModeStatus(status_set);
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            notifier.notifySetShareModeStatus(status_set);
        }
    }
}
