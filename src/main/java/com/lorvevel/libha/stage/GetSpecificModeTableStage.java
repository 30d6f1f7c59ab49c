/*
 * Reads the mode table for one channel. Unlike the other Get stages here, the request carries a
 * fourth byte: the channel passed to the constructor. genRacePackets queues the packet and records
 * it in cmdPackets under simpleName for the reply handler. A valid reply yields byte 10 plus a
 * three-byte block from index 11, both passed to haCallback.notifyHaSpecificModeTable.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetSpecificModeTableStage extends HaStage{

    final short commandId = 0x08;
    private byte packetType = 0x02;
    /**
     * Holds the channel narrowed to one byte by the constructor cast, so 257 is sent as 1. Placed
     * as the last request byte after the packet type and the two command bytes.
     */
    private byte payload;

    public GetSpecificModeTableStage(LorvevelHaMgr mgr, int channel){
        super(mgr);
        simpleName = "HaStageGetSpecificModeTable";
        cmdId = 0x2C87;
        respType = (byte)0x5B;
        payload = (byte)channel;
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
        // 14 = 11 + 3 covers both resp[10] and the three bytes copied from index 11. resp[8] must
        // echo command 0x08.
        if (cmdId != this.cmdId || resp.length < 14 || (resp[7] != packetType) || (resp[8] != (byte)0x08)){
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        byte[] payload = new byte[3];
        System.arraycopy(resp, 11, payload, 0, 3);
        // The local payload shadows the field, so the three response bytes are what the callback
        // gets, not the requested channel.
        haCallback.notifyHaSpecificModeTable(resp[6], resp[10], payload);
    }

}
