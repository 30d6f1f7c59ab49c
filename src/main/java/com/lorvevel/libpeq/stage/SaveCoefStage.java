package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libutils.ByteUtils;

public class SaveCoefStage extends PeqStage {

    public SaveCoefStage(LorvevelPeqMgr mgr) {
        super(mgr);

        cmdId = 2561;
        cmdClass = 0x5B;
    }

    @Override
    protected final RacePacket createCommand() {

        RacePacket packet =  buildCommand(peqData.getPeqCoefTargetNvKey(), peqData.getSaveCoefPaload());

        String hex = ByteUtils.byte2HexStr(packet.getRaw());

        logger.d(tag, "coef: " + hex);

        return buildCommand(peqData.getPeqCoefTargetNvKey(), peqData.getSaveCoefPaload());
    }

    @Override
    final void onResponse(int opcode, byte[] response, byte status, int channelId) {

        if(status == (byte)0x00) {
            success = true;
        } else {
            failed = true;
        }

    }

}
