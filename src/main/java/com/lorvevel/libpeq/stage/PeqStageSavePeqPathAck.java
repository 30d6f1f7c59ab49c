package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libutils.ByteUtils;

/**
 * Writes the PEQ subset content (the PEQ path) back to its NV key, peqRspBase.
 */
public class PeqStageSavePeqPathAck extends PeqStage {

    public PeqStageSavePeqPathAck(LorvevelPeqMgr mgr) {
        super(mgr);
        commandId = 0x0A01;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {
        return buildCommand(ByteUtils.shortToBytes((short) LorvevelPeqMgr.peqRspBase), peqData.getWriteBackPeqSubsetContent());
    }

    @Override
    final void handleResponse(int id, byte[] packet, byte status, int raceType) {
        if (status == 0) {
            completed = true;
        } else {
            error = true;
        }
    }
}
