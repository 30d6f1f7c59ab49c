/*
 * Writes the audio path write-back content from the shared peq data to the key built from the
 * manager's peqCmdBase, converted to two bytes. A zero status completes the stage, and any other
 * status sets error.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libutils.ByteUtils;

public class UpdateAudioPathStage extends PeqStage {

    private static final String TAG = "PeqStageUpdateAudioPath";

    public UpdateAudioPathStage(LorvevelPeqMgr mgr) {
        super(mgr);
        commandId = 2561;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {
        // peqCmdBase is narrowed to a short before conversion, so only its low 16 bits reach the
        // key.
        return buildCommand(ByteUtils.shortToBytes((short)LorvevelPeqMgr.peqCmdBase), peqData.getAudioPathWriteBackContent());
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
