/*
 * Writes the saved coefficient payload to the coefficient NV key taken from the shared peq data,
 * logging the built packet as hex first. The stage ends completed on a zero status, or in error
 * otherwise.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libutils.ByteUtils;

public class SaveCoefStage extends PeqStage {

    public SaveCoefStage(LorvevelPeqMgr mgr) {
        super(mgr);

        commandId = 2561;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {

        RacePacket packet =  buildCommand(peqData.getPeqCoefTargetNvKey(), peqData.getSaveCoefPaload());

        String hex = ByteUtils.byte2HexStr(packet.getRaw());

        logger.d(stageName, "coef: " + hex);

        return buildCommand(peqData.getPeqCoefTargetNvKey(), peqData.getSaveCoefPaload());
    }

    @Override
    final void handleResponse(int opcode, byte[] response, byte status, int channelId) {

        // A zero status is the only success value.
        if(status == (byte)0x00) {
            completed = true;
        } else {
            error = true;
        }

    }

}
