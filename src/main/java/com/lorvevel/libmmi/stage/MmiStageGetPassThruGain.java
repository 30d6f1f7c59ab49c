/*
 * Reads a gain value for module 7 and reports it. The request body is the module id. A reply
 * counts only if its command id is 2305, byte 8 is 0 and bytes 6 and 7 give back module 7. A reply
 * failing any check is ignored without touching the packet; one passing them reports the gain even
 * when status is non-zero.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

public class MmiStageGetPassThruGain extends MmiStage {
    final short moduleId = 7;

    public MmiStageGetPassThruGain(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        this.stageName = "MmiStageGetPassThruGain";
        raceCmdId = 2305;
        packetType = 91;
    }

    @Override
    public final void genRacePackets() {
        // shortToBytes(7) gives the 2-byte module id, which is the whole payload.
        byte[] paySend = ByteUtils.shortToBytes(moduleId);
        RacePacket packet = new RacePacket((byte) 90, this.raceCmdId, paySend);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        if (commandId != 2305) {
            return;
        }

        if (payload[8] != 0) {
            return;
        }

        // This local moduleId hides the field, so the comparison below names this.moduleId
        // explicitly.
        short moduleId = ByteUtils.bytesToShort(payload[7], payload[6]);
        logger.d(stageName, "module id = " + moduleId);
        if (moduleId != this.moduleId) {
            return;
        }

        // The gain is read from bytes 10 and 9 in that order.
        short gain = ByteUtils.bytesToShort(payload[10], payload[9]);

        RacePacket racePacket = packetMap.get(stageName);
        if (status == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            completed = true;
            resultCode = 0;
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }

        listener.notifyGetPassThruGain(gain);


    }
}
