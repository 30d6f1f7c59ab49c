/*
 * Reads from the device whether LDAC is supported. createPacket sends a four-byte read request
 * made of an offset and a length, and handleResponse parses the reply into a flag on the shared
 * peq data, then marks the stage completed.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libutils.ByteUtils;

public class ReadLdacSupportStage extends PeqStage {

    public ReadLdacSupportStage(LorvevelPeqMgr mgr) {
        super(mgr);
        stageName = "PeqStageReadUiSupportLDAC";
        commandId = 2560;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {
        final RacePacket packet = new RacePacket((byte) 90, commandId);
        final byte[] workmodeOffset = ByteUtils.shortToBytes((short)0xEE30);
        final byte[] workmodeLength = ByteUtils.shortToBytes((short)0x03E8);
        // The payload is the two offset bytes followed by the two length bytes.
        final byte[] rawData = new byte[]{workmodeOffset[0], workmodeOffset[1], workmodeLength[0], workmodeLength[1]};
        packet.setPayload(rawData);

        return packet;
    }

    @Override
    protected final void handleResponse(int opcode, byte[] response, byte status, int channelId) {
        logger.d(stageName, "rx packet: " + ByteUtils.byte2HexStr(response));

        // This defaults to false, so a reply too short to index, which throws, still records LDAC
        // as unsupported.
        boolean isSupportLdac = false;

        try {

            // bytes 6..7 hold the data length, byte 8 the support flag
            int length = ByteUtils.bytesToU16(response[7], response[6]);

            // The device counts as supporting LDAC only when the length is non-zero and the flag
            // is exactly 0x01; any other flag value reads as unsupported.
            if(length > 0 && response[8] == 0x01)
                isSupportLdac = true;

        } catch (Exception e) {
            logger.e(e);
        }

        peqData.setIsSupportLDAC(isSupportLdac);

        // The stage is marked completed even when parsing failed, because this stage never sets
        // error.
        this.completed = true;
    }
}
