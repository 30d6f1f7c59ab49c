/*
 * Reads the ANC state of module 0x0005, sending the module id as the request payload. A reply
 * counts only when its byte 8 is zero and it echoes the same module id. The mode, and the level
 * when the reply is long enough, then go to the notifier. A nonzero byte 8 marks the stored packet
 * NotSend.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class AncStatusStage extends BaseMmiStage {

    final short moduleId = 0x0005;

    public AncStatusStage(LorvevelMmiMgr mgr) {
        super(mgr);
        this.cmdId = 0x0901;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = ByteUtils.shortToBytes(moduleId);
        RacePacket racePacket = new RacePacket((byte) 0x5A, cmdId, payload);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "MmiStageGetAncStatus resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket packet = packetMap.get(stageName);

        if (respCmdId != this.cmdId)
            return;

        if (payload[8] == 0) {
            // The echoed module id is rebuilt from reply bytes 6 and 7, with byte 7 passed first.
            // A reply for a different module returns without touching the packet status.
            short reverseModuleId = ByteUtils.bytesToShort(payload[7], payload[6]);
            logger.d(stageName, "module id = " + reverseModuleId);
            if (reverseModuleId != this.moduleId)
                return;

            this.respSuccess = true;
            this.statusCode = 0;
            packet.setPacketStatusEnum(PacketStatusEnum.Success);

            byte ancMode = payload[9];
            // A reply of 12 or more bytes carries a level in bytes 10 and 11. A shorter reply
            // reports only the mode, and the level defaults to 100, so a 10-byte reply yields
            // (payload[9], 100).
            if (payload.length >= 12) {
                short ancLevel = ByteUtils.bytesToShort(payload[11], payload[10]);
                notifier.notifyAncStatus(ancMode, ancLevel);
            } else {
                notifier.notifyAncStatus(ancMode, (short) 100);
            }
        } else {
            // This path changes only the packet status; respSuccess and statusCode keep their
            // earlier values.
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
