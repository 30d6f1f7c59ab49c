/*
 * Sets the level sync switch with a one-byte request payload after packet type 0x01 and command
 * 0x03. genRacePackets queues the packet on cmdQueue and stores it in cmdPackets under simpleName.
 * The reply handler looks it up there and marks it Success or NotSend. Only a header check is done
 * on the reply; the callback is given the value that was sent.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetLevelSyncSwitchStage extends HaStage{

    final short commandId = 0x03;
    private byte packetType = 0x01;
    private byte payload;

    public SetLevelSyncSwitchStage(LorvevelHaMgr mgr, int onOff){
        super(mgr);
        simpleName = "HaStageSetLevelSyncSwitch";
        cmdId = 0x2C87;
        respType = (byte)0x5B;
        // The int is narrowed to a byte with no range check, so any value is sent as its low eight
        // bits (256 becomes 0).
        payload = (byte)onOff;
    }

    @Override
    public final void genRacePackets() {
    	// format: 
    	// packet type (01) + command id (0x0003) + payload (setting value)
        byte[] tmp = ByteUtils.shortToBytes(commandId);
        byte[] packetData = new byte[4];
        packetData[0] = packetType;
        packetData[1] = tmp[0];  // command id, first byte
        packetData[2] = tmp[1];  // command id, second byte
        packetData[3] = payload;
        RacePacket p = new RacePacket((byte)0x5A, cmdId, packetData);
        cmdQueue.offer(p);
        cmdPackets.put(this.simpleName, p);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] resp, byte type, int chip) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(resp));
        RacePacket p = cmdPackets.get(this.simpleName);
        // 9 bytes reach resp[8], the last byte checked. A wrong command echo or packet type sets
        // status -1.
        if (cmdId != this.cmdId || resp.length < 9 || (resp[7] != packetType) || (resp[8] != (byte)0x03)){
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        // Echoes the requested setting rather than a value parsed from the reply.
        haCallback.notifyHaLevelSyncSwitch(resp[6], payload);
    }

}
