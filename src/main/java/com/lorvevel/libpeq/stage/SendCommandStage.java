/*
 * Sends a single sub-command byte, chosen at construction, after a two-byte zero offset, then
 * checks the result byte in the reply.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libutils.ByteUtils;

public class SendCommandStage extends PeqStage {

    LorvevelPeqMgr mgr;
    byte subCommand;

    public SendCommandStage(LorvevelPeqMgr mgr, byte cmd) {
        super(mgr);
        this.mgr = mgr;
        subCommand = cmd;
        commandId = 2304;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {

        final RacePacket packet = new RacePacket((byte) 90, commandId);
        final byte[] workmodeOffset = ByteUtils.shortToBytes((short)0x0000);
        // The payload is three bytes: the two offset bytes, then the sub-command byte.
        final byte[] rawData = new byte[]{workmodeOffset[0], workmodeOffset[1], this.subCommand};
        packet.setPayload(rawData);

        logger.d(stageName, "cmd: " + ByteUtils.byte2HexStr(rawData));

        return packet;
    }

    @Override
    protected final void handleResponse(int opcode, byte[] response, byte status, int channelId) {
        logger.d(stageName, "rx packet: " + ByteUtils.byte2HexStr(response));

        // Only replies whose opcode equals this stage's command id are judged; for any other
        // opcode, neither completed nor error is set.
        if (opcode == 2304){
            // The result byte is read at offset 8 of the raw response, and zero means success.
            byte errorCode = response[8];
            if (errorCode == 0x00){
               this.completed = true;
               return;
            }

            logger.d(stageName, "status is not success");
            this.error = true;
        }
    }

}
