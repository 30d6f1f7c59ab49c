/*
 * Sets the share mode by sending command 0x0900 with module id 0x0C as two bytes, followed by the
 * mode byte. genRacePackets queues the packet and stores it under stageName for
 * parsePayloadAndCheckCompeted. A response is matched first by command id and then by the module
 * id read from bytes 6–7. Byte 8 is then the status.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class SetShareModeCommand extends MmiStage {

    /**
     * Module id placed in the request and expected back in the response.
     */
    final short shareModuleId = 0x0C;
    byte shareMode;

    public SetShareModeCommand(MmiManager mmiManager, byte mode) {
        super(mmiManager);
        stageName = "MmiStageSetShareMode";
        shareMode = mode;
        commandId = 0x0900;
        respType = 0x5b;
    }

    @Override
    public final void genRacePackets() {
        // Masking with 0xFFFF leaves 0x0C unchanged. The response check later depends on
        // ByteUtils.bytesToShort reading bytes 6–7 back as this same id.
        byte[] modId = ByteUtils.shortToBytes((short) (shareModuleId & 0xFFFF));
        byte[] payload = new byte[3];
        System.arraycopy(modId, 0, payload, 0, 2);
        payload[2] = shareMode;
        RacePacket racePacket = new RacePacket((byte) 0x5A, commandId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(
            int commondId,
            byte[] payload,
            byte packetStatus,
            int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        // Responses for other commands return without changing the packet status.
        if (commondId != commandId) {
            return;
        }

        short retModId = ByteUtils.bytesToShort(payload[7], payload[6]);
        logger.d(stageName, "module id = " + retModId);
        // A response for another module is ignored in the same way, with no status change.
        if (retModId != shareModuleId) {
            return;
        }
        RacePacket racePacket = packetMap.get(stageName);
        // Byte 8 holds the status. A non-zero value marks Error with resultCode -1; on success the
        // listener receives payload[8], which is 0 here.
        if (payload[8] != 0) {
            logger.d(stageName, "status= " + ByteUtils.byte2HexStr(payload[8]));
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
            resultCode = -1;
            return;
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            listener.notifySetShareModeStatus(payload[8]);
        }
    }
}
