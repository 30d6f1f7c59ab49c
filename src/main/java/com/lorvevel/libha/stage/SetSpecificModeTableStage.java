/*
 * Writes one mode-table entry through command 0x2C87 with subCommand 1 and request id 8. The
 * constructor packs the mode index, six boolean switches and a volume into four bytes that
 * genRacePackets sends as a single packet recorded under simpleName. The parse hook, called from
 * HaStage.handleResp, marks that packet Success or NotSend and, on success, reports the values it
 * sent to the listener.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libha.constants.StatusCodes;
import com.lorvevel.libutils.ByteUtils;

public class SetSpecificModeTableStage extends HaStage {
    final short commandId = 8;

    private byte subCommand = 1;
    private byte modeIndex;
    private byte[] modeFlags;

    public SetSpecificModeTableStage(LorvevelHaMgr host, int mode_index, boolean On_Off, boolean Microphone, boolean BCT_ANC,
                                     boolean Follow_me, boolean Advanced_ANC, int Vol, boolean Noise_Reduction) {
        super(host);
        simpleName = "HaStageSetSpecificModeTable";
        cmdId = 0x2C87;
        respType = (byte) 0x5B;

        modeIndex = (byte) mode_index;
        modeFlags = new byte[3];
        modeFlags[0] = 0x00;
        // The booleans take bits 0 to 5 in this order: On_Off, Microphone, BCT_ANC, Follow_me,
        // Advanced_ANC, Noise_Reduction. Bits 6 and 7 stay 0, so On_Off with Follow_me gives 0x09.
        modeFlags[0] |= (On_Off ? 1 : 0) << 0;
        modeFlags[0] |= (Microphone ? 1 : 0) << 1;
        modeFlags[0] |= (BCT_ANC ? 1 : 0) << 2;
        modeFlags[0] |= (Follow_me ? 1 : 0) << 3;
        modeFlags[0] |= (Advanced_ANC ? 1 : 0) << 4;
        modeFlags[0] |= (Noise_Reduction ? 1 : 0) << 5;
        // Only the low eight bits of Vol are kept, so 300 becomes 44 and -1 becomes 0xFF.
        modeFlags[1] = (byte) (Vol & 0xFF);
        modeFlags[2] = 0x00;
    }

    @Override
    public final void genRacePackets() {
        byte[] reqIdArray = ByteUtils.shortToBytes(commandId);
        // The seven bytes are subCommand, the two commandId bytes, modeIndex, then the three
        // modeFlags bytes, the last of which is always zero.
        byte[] payload = new byte[7];
        payload[0] = subCommand;
        payload[1] = reqIdArray[0];
        payload[2] = reqIdArray[1];
        payload[3] = modeIndex;
        payload[4] = modeFlags[0];
        payload[5] = modeFlags[1];
        payload[6] = modeFlags[2];
        RacePacket SetSpecificModeTablePacket = new RacePacket((byte) 0x5A, cmdId, payload);

        this.cmdQueue.offer(SetSpecificModeTablePacket);
        this.cmdPackets.put(simpleName, SetSpecificModeTablePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte statusCode, int type) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket cmdPacket = this.cmdPackets.get(simpleName);
        // A reply needs at least 9 bytes, subCommand echoed at index 7 and 0x08, the low byte of
        // commandId, at index 8.
        if ((id == cmdId) && payload.length >= 9 && payload[7] == subCommand && payload[8] == 0x08) {
            cmdPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            this.respStatusSuccess = true;
            this.status = StatusCodes.success;

            // The listener gets the index and flags this stage sent, not values read from the
            // reply; payload[6] is the status byte.
            this.haCallback.notifyHaSpecificModeTable(payload[6], modeIndex, modeFlags);
        } else {
            this.respStatusSuccess = false;
            this.status = StatusCodes.failure;

            // NotSend lets HaStage.isRetryUpToLimit send the same packet again.
            cmdPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
