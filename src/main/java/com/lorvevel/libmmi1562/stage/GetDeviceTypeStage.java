/*
 * Asks the device over command 2560 whether it is a headset or a TWS device, and reports the
 * answer through notifyDeviceType. genRacePackets builds a four-byte payload, queues the packet
 * and records it in packetMap under stageName. parsePayloadAndCheckCompeted later looks that entry
 * up to mark it Success, so the packet has to be generated before any response is parsed.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class GetDeviceTypeStage extends BaseMmiStage {

    public GetDeviceTypeStage(LorvevelMmiMgr mgr) {
        super(mgr);
        cmdId = 2560;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(0xB0);
        stream.write(0xF2);
        // The short 1000 is split by ByteUtils.shortToBytes, and its two bytes are appended in the
        // order that helper returns them.
        byte[] data = ByteUtils.shortToBytes((short) 1000);
        stream.write(data[0]);
        stream.write(data[1]);

        byte[] payload = stream.toByteArray();
        RacePacket packet = new RacePacket((byte) 0x5A, cmdId, payload);
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "MmiStage" + "GetDeviceType" + " resp packet: " + ByteUtils.byte2HexStr(payload));
        switch (id) {
            case 2560:
                // The type flag sits at byte 8, so a response shorter than 9 bytes is ignored and
                // the stage stays incomplete.
                if (payload.length < 9) {
                    return;
                }
                // Only 0x00 means headset; any other value, for example 0x01, reports TWS through
                // notifyDeviceType(true).
                if (payload[8] == 0x00) {
                    notifier.notifyDeviceType(false);
                    logger.d(stageName, "MmiStage" + "GetDeviceType" + ": Device type is Headset.");
                } else {
                    notifier.notifyDeviceType(true);
                    logger.d(stageName, "MmiStage" + "GetDeviceType" + ": Device type is TWS.");
                }
                packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
                respSuccess = true;
                statusCode = 0;
                break;
            default:
                break;
        }
    }
}
