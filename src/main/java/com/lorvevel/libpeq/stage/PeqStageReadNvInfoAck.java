package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

/**
 * Reads the PEQ subset content (the PEQ path), NV key peqRspBase, as the content to write back.
 * The answer holds the length at bytes 6-7 and the content after it.
 */
public class PeqStageReadNvInfoAck extends PeqStage {

    public PeqStageReadNvInfoAck(LorvevelPeqMgr mgr) {
        super(mgr);
        commandId = 0x0A00;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {
        return createPacketWithPayload(ByteUtils.shortToBytes((short) LorvevelPeqMgr.peqRspBase));
    }

    @Override
    final void handleResponse(int id, byte[] packet, byte status, int raceType) {
        if (packet.length < 8) {
            error = true;
            return;
        }
        int length = ByteUtils.bytesToU16(packet[7], packet[6]);
        peqData.setWriteBackPeqSubsetContent(Arrays.copyOfRange(packet, 8, 8 + length));
        completed = true;
    }
}
