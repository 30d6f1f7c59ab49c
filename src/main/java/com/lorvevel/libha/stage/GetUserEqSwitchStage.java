/*
 * Reads the user EQ switch through command 0x2C87 with subCommand 0x02 and request id 0x000E, and
 * unpacks one reply byte into two flags for notifyHaUserEQSwitch. genRacePackets records its only
 * packet under simpleName. The parse hook later finds the packet by that key and marks it Success
 * or NotSend, which is what HaStage.isCompleted and isRetryUpToLimit inspect.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libha.constants.StatusCodes;
import com.lorvevel.libutils.ByteUtils;

public class GetUserEqSwitchStage extends HaStage {
    final short commandId = 0x000E;

    private byte subCommand = (byte) 0x02;

    public GetUserEqSwitchStage(LorvevelHaMgr host) {
        super(host);
        simpleName = "HaStageGetUserEQSwitch";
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
        RacePacket getUserEqSwitchPacket = new RacePacket((byte) 0x5A, cmdId, payload);

        this.cmdQueue.offer(getUserEqSwitchPacket);
        this.cmdPackets.put(simpleName, getUserEqSwitchPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte statusCode, int type) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket cmdPacket = this.cmdPackets.get(simpleName);
        // A reply needs at least 11 bytes, subCommand echoed at index 7 and 0x0E, the low byte of
        // commandId, at index 8.
        if ((id == cmdId) && payload.length >= 11 && payload[7] == subCommand && payload[8] == 0x0E) {
            cmdPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            this.respStatusSuccess = true;
            this.status = StatusCodes.success;

            // Bit 0 of payload[10] gives on_off and bit 1 gives pre_set_index, each 0 or 1, and
            // higher bits are ignored. For example, 0x03 gives 1 and 1, and 0x02 gives 0 and 1.
            byte on_off = (byte) (payload[10] & 0x01);
            byte pre_set_index = (byte) ((payload[10] >> 1) & 0x01);
            this.haCallback.notifyHaUserEQSwitch(payload[6], on_off, pre_set_index);
        } else {
            this.respStatusSuccess = false;
            this.status = StatusCodes.failure;

            // NotSend lets HaStage.isRetryUpToLimit re-queue the request.
            cmdPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
