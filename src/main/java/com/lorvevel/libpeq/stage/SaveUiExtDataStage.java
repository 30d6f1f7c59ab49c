/*
 * Writes the extended UI data payload from the shared peq data to its NV key through buildCommand.
 * A zero response status completes the stage, and any other status flags an error.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

public class SaveUiExtDataStage extends PeqStage {

    public SaveUiExtDataStage(LorvevelPeqMgr mgr) {
        super(mgr);
        stageName = "PeqStageSaveUiExtData";
        commandId = 2561;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {
        return buildCommand(peqData.getPeqUiExtDataNvKey(), peqData.getSavePeqUiExtDataPayload());
    }

    @Override
    final void handleResponse(int opcode, byte[] response, byte status, int channelId) {
        if(status == (byte)0x00) {
            completed = true;
        } else {
            error = true;
        }
    }

}
