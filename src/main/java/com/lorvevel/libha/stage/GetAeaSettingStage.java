/*
 * Queries the AEA setting through command 0x2C87 with subCommand 0x02 and request id 0x0009, then
 * passes three reply bytes to the listener. genRacePackets builds the single request and records
 * it in cmdPackets under simpleName. parsePayloadAndCheckCompeted, called from HaStage.handleResp,
 * looks that packet up by the same key and marks it Success or NotSend.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libha.constants.StatusCodes;
import com.lorvevel.libutils.ByteUtils;

public class GetAeaSettingStage extends HaStage {
    final short commandId = 0x0009;

    private byte subCommand = (byte) 0x02;

    public GetAeaSettingStage(LorvevelHaMgr host) {
        super(host);
        simpleName = "HaStageGetAeaSetting";
        cmdId = 0x2C87;
        respType = (byte) 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] reqIdArray = ByteUtils.shortToBytes(commandId);
        // The three-byte request is subCommand followed by the two bytes of commandId, in the
        // order ByteUtils.shortToBytes returns them.
        byte[] payload = new byte[3];
        payload[0] = subCommand;
        payload[1] = reqIdArray[0];
        payload[2] = reqIdArray[1];
        RacePacket getAeaSettingPacket = new RacePacket((byte) 0x5A, cmdId, payload);

        this.cmdQueue.offer(getAeaSettingPacket);
        this.cmdPackets.put(simpleName, getAeaSettingPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte statusCode, int type) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket cmdPacket = this.cmdPackets.get(simpleName);
        // A reply counts only with at least 13 bytes, subCommand echoed at index 7 and 0x09, the
        // low byte of commandId, at index 8. payload[6] is the byte HaStage.handleResp reads as
        // the status for this id.
        if ((id == cmdId) && payload.length >= 13 && payload[7] == subCommand && payload[8] == 0x09) {
            cmdPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            this.respStatusSuccess = true;
            this.status = StatusCodes.success;
            byte[] aea = {payload[10], payload[11], payload[12]};
            this.haCallback.notifyHaAeaSetting(payload[6], aea);
        } else {
            this.respStatusSuccess = false;
            this.status = StatusCodes.failure;
            // NotSend makes HaStage.isRetryUpToLimit put this packet back on the queue.
            cmdPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
