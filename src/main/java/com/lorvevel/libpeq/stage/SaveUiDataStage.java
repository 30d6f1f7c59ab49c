/*
 * Writes the UI data payload from the shared peq data to its NV key through buildCommand. The
 * stage is then marked completed on a zero response status and in error on any other status.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

public class SaveUiDataStage extends PeqStage {

    public SaveUiDataStage(LorvevelPeqMgr mgr) {
        super(mgr);

        commandId = 2561;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {
        return buildCommand(peqData.getPeqUiDataNvKey(), peqData.getSavePeqUiDataPayload());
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
