/*
 * Queries the device with a 2-byte module id of 0. When a matching successful reply for module 0
 * arrives, byte 9 of it is stored as peqData.dataIndex. Any reply that fails a check is dropped
 * without marking the stage completed or errored.
 */
package com.lorvevel.libpeq.stage;

import static com.lorvevel.libutils.ByteUtils.byte2HexStr;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libutils.ByteUtils;

public class ModuleIdStage extends PeqStage {
    /**
     * Fixed at 0 and sent as the request payload; replies must carry the same value.
     */
    final short moduleId = 0;
    public ModuleIdStage(LorvevelPeqMgr mPeqMgr) {
        super(mPeqMgr);
        stageName = "";
        commandId = 0x0901;
        commandType = 0x5B;

    }

    /** Fills in the parameters of the RACE command and creates the packet. */
    @Override
    protected final RacePacket createPacket() {
        RacePacket packet = new RacePacket((byte) 0x5A, commandId);
        byte[] moduleIdBytes = ByteUtils.shortToBytes(this.moduleId);
        packet.setPayload(new byte[]{moduleIdBytes[0], moduleIdBytes[1]});
        return packet;
    }

    /** Invoked when a RACE response or indication is received. */
    @Override
    protected final void handleResponse(int id, byte[] packet, byte status, int peqId) {
        logger.d(stageName,"rx packet: " + byte2HexStr(packet));
        // Checks run in order: command id, minimum length, status byte at 8, then module id from
        // bytes 6-7.
        if (id != 0x0901) {
            return;
        }
        if (packet.length < 9) {
            return;
        }
        // Check status
        if (packet[8] != 0) {
            return;
        }

        // Module id
        short respModuleId = ByteUtils.bytesToShort(packet[7], packet[6]);
        logger.d(stageName, "module id = " + respModuleId);
        if (respModuleId != 0) {
            return;
        }

        // dataIndex is set only after every check passes.
        peqData.dataIndex = packet[9];
        completed = true;
    }
}
