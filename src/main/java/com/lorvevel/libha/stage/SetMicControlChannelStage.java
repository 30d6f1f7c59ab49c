/*
 * Selects the mic control channel with a one-byte payload after packet type 0x01 and command 0x1C.
 * The packet is queued on cmdQueue and kept in cmdPackets by simpleName so the reply handler can
 * mark it Success or NotSend. A reply is accepted when its header echoes the packet type and
 * command. The callback then receives the channel byte that was sent.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetMicControlChannelStage extends HaStage{

    final short commandId = 0x1C;
    private byte packetType = 0x01;
    private byte payload;

    public SetMicControlChannelStage(LorvevelHaMgr mgr, int ch){
        super(mgr);
        simpleName = "HaStageSetMicControlChannel";
        cmdId = 0x2C87;
        respType = (byte)0x5B;
        // Narrowed to one byte without validation; e.g. 258 is sent as 2.
        payload = (byte)ch;
    }

    @Override
    public final void genRacePackets() {
        byte[] tmp = ByteUtils.shortToBytes(commandId);
        byte[] packetData = new byte[4];
        packetData[0] = packetType;
        packetData[1] = tmp[0];
        packetData[2] = tmp[1];
        packetData[3] = payload;
        RacePacket p = new RacePacket((byte)0x5A, cmdId, packetData);
        cmdQueue.offer(p);
        cmdPackets.put(this.simpleName, p);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] resp, byte type, int chip) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(resp));
        RacePacket p = cmdPackets.get(this.simpleName);
        // resp.length of 9 is the minimum needed to read resp[8], which must equal 0x1C.
        if (cmdId != this.cmdId || resp.length < 9 || (resp[7] != packetType) || (resp[8] != (byte)0x1C)){
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        // payload is the constructor's channel byte, not data from the reply.
        haCallback.notifyHaMicControlChannel(resp[6], payload);
    }

}
