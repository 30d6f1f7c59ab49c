/*
 * Sets the test mode through command 0x2C87 with subCommand 1 and request id 0x0014, sending one
 * mode byte. genRacePackets records the single request under simpleName.
 * parsePayloadAndCheckCompeted, called from HaStage.handleResp, marks it Success or NotSend and,
 * on success, tells the listener which mode was requested.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libha.constants.StatusCodes;
import com.lorvevel.libutils.ByteUtils;

public class SetTestModeStatusStage extends HaStage {
    final short commandId = 0x0014;

    private byte subCommand = 1;
    private byte testMode;

    public SetTestModeStatusStage(LorvevelHaMgr host, int mode) {
        super(host);
        simpleName = "HaStageSetTestModeStatus";
        cmdId = 0x2C87;
        respType = (byte) 0x5B;
        // The int mode is narrowed to a byte, so only its low eight bits are sent; 257 sends 1.
        this.testMode = (byte) mode;
    }

    @Override
    public final void genRacePackets() {
        byte[] reqIdArray = ByteUtils.shortToBytes(commandId);
        // The four bytes are subCommand, the two commandId bytes, then the mode.
        byte[] payload = new byte[4];
        payload[0] = subCommand;
        payload[1] = reqIdArray[0];
        payload[2] = reqIdArray[1];
        payload[3] = testMode;
        RacePacket SetTestModeStatusPacket = new RacePacket((byte) 0x5A, cmdId, payload);
        this.cmdQueue.offer(SetTestModeStatusPacket);
        this.cmdPackets.put(simpleName, SetTestModeStatusPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte statusCode, int type) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket cmdPacket = this.cmdPackets.get(simpleName);
        // A reply needs at least 9 bytes, subCommand at index 7 and 0x14, the low byte of
        // commandId, at index 8.
        if ((id == cmdId) && payload.length >= 9 && payload[7] == subCommand && payload[8] == 0x14) {
            cmdPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            this.respStatusSuccess = true;
            this.status = StatusCodes.success;
            // Reports the mode this stage sent, not a value from the reply; payload[6] is the
            // status byte.
            this.haCallback.notifyHaTestModeSwitch(payload[6], testMode);
        } else {
            this.respStatusSuccess = false;
            this.status = StatusCodes.failure;
            // NotSend marks the packet for re-queueing by HaStage.isRetryUpToLimit.
            cmdPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
