package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

public class SaveUiExtDataStage extends PeqStage {

    public SaveUiExtDataStage(LorvevelPeqMgr mgr) {
        super(mgr);
        tag = "PeqStageSaveUiExtData";
        cmdId = 2561;
        cmdClass = 0x5B;
    }

    @Override
    protected final RacePacket createCommand() {
        return buildCommand(peqData.getPeqUiExtDataNvKey(), peqData.getSavePeqUiExtDataPayload());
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
