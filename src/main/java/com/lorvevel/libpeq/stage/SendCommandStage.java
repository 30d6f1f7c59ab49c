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
        cmdId = 2304;
        cmdClass = 0x5B;
    }

    @Override
    protected final RacePacket createCommand() {

        final RacePacket packet = new RacePacket((byte) 90, cmdId);
        final byte[] workmodeOffset = ByteUtils.shortToBytes((short)0x0000);
        final byte[] rawData = new byte[]{workmodeOffset[0], workmodeOffset[1], this.subCommand};
        packet.setPayload(rawData);

        logger.d(tag, "cmd: " + ByteUtils.byte2HexStr(rawData));

        return packet;
    }

    @Override
    protected final void onResponse(int opcode, byte[] response, byte status, int channelId) {
        logger.d(tag, "rx packet: " + ByteUtils.byte2HexStr(response));

        if (opcode == 2304){
            byte errorCode = response[8];
            if (errorCode == 0x00){
               this.success = true;
               return;
            }

            logger.d(tag, "status is not success");
        }
    }

}
