/*
 * Builds a request whose payload is a zero byte followed by the PEQ coefficient target NV key from
 * the shared peqData. The stage is marked completed on a zero status and errored on any other.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class HostAudioSaveStatusStage extends PeqStage {
    public HostAudioSaveStatusStage(LorvevelPeqMgr mPeqMgr) {
        super(mPeqMgr);
        stageName = "PeqStageHostAudioSaveStatus";
        commandId = 0x09FD;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        buffer.write(0);
        try {
            // write(byte[]) is inherited from OutputStream, which declares IOException, hence the
            // catch.
            buffer.write(peqData.getPeqCoefTargetNvKey());
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        byte[] payload = buffer.toByteArray();
        return new RacePacket((byte) 0x5A, commandId, payload);
    }

    @Override
    void handleResponse(int id, byte[] packet, byte status, int peqId) {
        if(status == 0)
            completed = true;
        else
            error = true;

    }
}
