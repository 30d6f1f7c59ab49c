/*
 * Reads the Vivid PT AFC setting through command 0x2C87 with subCommand 0x02 and request id
 * 0x2001, and passes one reply byte to notifyVividPtAfcSetting. The single packet is recorded
 * under simpleName, so the parse hook, called from HaStage.handleResp, can mark it Success or
 * NotSend for isCompleted and the retry logic.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libha.constants.StatusCodes;
import com.lorvevel.libutils.ByteUtils;

public class GetVividPtAfcSettingStage extends HaStage {
    final short commandId = (short) 0x2001;

    private byte subCommand = (byte) 0x02;

    public GetVividPtAfcSettingStage(LorvevelHaMgr host) {
        super(host);
        simpleName = "HaStageGetVividPtAfcSetting";
        cmdId = 0x2C87;
        respType = (byte) 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] reqIdArray = ByteUtils.shortToBytes(commandId);
        byte[] payload = new byte[3];
        payload[0] = subCommand;
        payload[1] = reqIdArray[0];
        payload[2] = reqIdArray[1];

        RacePacket getVividPtAfcSettingPacket = new RacePacket((byte) 0x5A, cmdId, payload);
        this.cmdQueue.offer(getVividPtAfcSettingPacket);
        this.cmdPackets.put(simpleName, getVividPtAfcSettingPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte statusCode, int type) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket cmdPacket = this.cmdPackets.get(simpleName);
        // Both commandId bytes are checked, at indexes 8 and 9, in the order they appear in
        // request bytes 1 and 2. Together with subCommand at index 7, the reply must echo the
        // request header shifted by seven places.
        byte[] reqIdArray = ByteUtils.shortToBytes(commandId);
        if ((id == cmdId) && payload.length >= 11 && payload[7] == subCommand && payload[8] == reqIdArray[0] && payload[9] == reqIdArray[1]) {
            cmdPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            this.respStatusSuccess = true;
            this.status = StatusCodes.success;
            // payload[10] is passed on unchanged, along with payload[6], the byte handleResp reads
            // as the status.
            this.haCallback.notifyVividPtAfcSetting(payload[6], payload[10]);
        } else {
            this.respStatusSuccess = false;
            this.status = StatusCodes.failure;
            // NotSend puts the packet back in line for HaStage.isRetryUpToLimit.
            cmdPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
