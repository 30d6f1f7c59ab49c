/*
 * Fetches a 20-byte speaker reference table with a payload-less request (packet type 0x02, command
 * 0x10). The request is queued on cmdQueue and remembered in cmdPackets under simpleName. The
 * reply handler finds it there to mark Success or NotSend, so generation must precede parsing. On
 * a matching reply, bytes 10..29 go to haCallback.notifyHaSpeakerRefTable.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetSpeakerRefTableStage extends HaStage{

    final short commandId = 0x10;
    private byte packetType = 0x02;

    public GetSpeakerRefTableStage(LorvevelHaMgr mgr){
        super(mgr);
        simpleName = "HaStageGetSpeakerRefTable";
        cmdId = 0x2C87;
        respType = (byte)0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] tmp = ByteUtils.shortToBytes(commandId);
        byte[] packetData = new byte[3];
        packetData[0] = packetType;
        packetData[1] = tmp[0];
        packetData[2] = tmp[1];
        RacePacket p = new RacePacket((byte)0x5A, cmdId, packetData);
        cmdQueue.offer(p);
        cmdPackets.put(this.simpleName, p);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] resp, byte type, int chip) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(resp));
        RacePacket p = cmdPackets.get(this.simpleName);
        // 30 = 10 + 20, one past the last copied byte. Anything shorter, a wrong packet type in
        // resp[7], or resp[8] not echoing 0x10 counts as failure with status -1.
        if (cmdId != this.cmdId || resp.length < 30 || (resp[7] != packetType) || (resp[8] != (byte)0x10)){
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        byte[] payload = new byte[20];
        // Index 9 is not examined; the table is taken verbatim without any per-entry parsing.
        System.arraycopy(resp, 10, payload, 0, 20);
        haCallback.notifyHaSpeakerRefTable(resp[6], payload);
    }

}
