/*
 * Writes two level indexes, one per channel, in a single request: packet type 0x01, command 0x02,
 * then the two index bytes. genRacePackets queues the packet and records it in cmdPackets under
 * simpleName so parsePayloadAndCheckCompeted can mark it Success or NotSend. The reply is treated
 * only as an acknowledgement. On success the callback receives the requested indexes, not values
 * read back.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetLevelIndexStage extends HaStage{

    final short commandId = 0x02;
    private byte packetType = 0x01;
    private byte[] payload;

    /**
     * Constructor of the SetLevelIndexStage
     * @param mgr the instance of the LorvevelHaMgr
     * @param ch1 the level index for channel 1
     * @param ch2 the level index for channel 2
     */
    public SetLevelIndexStage(LorvevelHaMgr mgr, int ch1, int ch2){
        super(mgr);
        simpleName = "HaStageSetLevelIndex";
        cmdId = 0x2C87;
        respType = (byte)0x5B;
        // Each index is narrowed by the cast, so only its low eight bits are sent: 258 becomes 2
        // and -1 becomes 0xFF.
        payload = new byte[2];
        payload[0] = (byte)ch1;
        payload[1] = (byte)ch2;
    }

    @Override
    public final void genRacePackets() {
        // format: 
        // packet type (01) + command id (0x0002) + payload (channel 1 index)(channel 2 index)
        byte[] tmp = ByteUtils.shortToBytes(commandId);
        // 5 = packet type + two command bytes + two channel indexes.
        byte[] packetData = new byte[5];
        packetData[0] = packetType;
        packetData[1] = tmp[0];
        packetData[2] = tmp[1];
        packetData[3] = payload[0];
        packetData[4] = payload[1];

        RacePacket p = new RacePacket((byte)0x5A, cmdId, packetData);
        cmdQueue.offer(p);
        cmdPackets.put(this.simpleName, p);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] resp, byte type, int chip) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(resp));
        RacePacket p = cmdPackets.get(this.simpleName);
        // A length of 9 only guarantees resp[8]; nothing beyond the header is read. Success means
        // the reply echoed packet type 0x01 and command 0x02.
        if (cmdId != this.cmdId || resp.length < 9 || (resp[7] != packetType) || (resp[8] != (byte)0x02)){
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        // Reports the bytes built in the constructor, so a listener sees exactly what was
        // requested.
        haCallback.notifyHaLevelIndex(resp[6], payload);
    }

}
