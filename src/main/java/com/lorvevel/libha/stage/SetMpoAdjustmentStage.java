/*
 * Writes the MPO adjustment as one packed byte holding an on/off flag and an index, after packet
 * type 0x01 and command 0x19. The packet is queued on cmdQueue and kept in cmdPackets under
 * simpleName so the reply handler can mark it Success or NotSend. The reply is checked only for
 * its header. The packed byte is then reported through the same callback
 * GetMpoAdjustmentSettingStage uses.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetMpoAdjustmentStage extends HaStage{

    final short commandId = 0x19;
    private byte packetType = 0x01;
    private byte[] payload;

    public SetMpoAdjustmentStage(LorvevelHaMgr mgr, boolean onOff, int index){
        super(mgr);
        simpleName = "HaStageSetMpoAdjustmentSetting";
        cmdId = 0x2C87;
        respType = (byte)0x5B;
        payload = new byte[1];
        payload[0] = 0;
        // bit 0: on/off, bits 1..7: index
        payload[0] |= onOff ? 1 : 0;
        // The shift and mask keep only the index's low seven bits. onOff true with index 5 gives 1
        // | 10 = 0x0B, while index 130 (260 & 0xFE = 4) is sent as if it were 2.
        payload[0] |= ((index << 1) & 0xFE);
    }

    @Override
    public final void genRacePackets() {
        byte[] tmp = ByteUtils.shortToBytes(commandId);
        byte[] packetData = new byte[4];
        packetData[0] = packetType;
        packetData[1] = tmp[0];
        packetData[2] = tmp[1];
        packetData[3] = payload[0];

        RacePacket p = new RacePacket((byte)0x5A, cmdId, packetData);
        cmdQueue.offer(p);
        cmdPackets.put(this.simpleName, p);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] resp, byte type, int chip) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(resp));
        RacePacket p = cmdPackets.get(this.simpleName);
        // A length of 9 reaches resp[8], which must echo 0x19 (25).
        if (cmdId != this.cmdId || resp.length < 9 || (resp[7] != packetType) || (resp[8] != (byte)0x19)){
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        // Reports the one-byte array built in the constructor, matching the shape the Get stage
        // delivers.
        haCallback.notifyHaMpoAdjustment(resp[6], payload);
    }

}
