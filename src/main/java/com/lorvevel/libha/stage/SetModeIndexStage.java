/*
 * Sets the active mode index with a one-byte payload after packet type 0x01 and command 0x07, the
 * same command GetModeIndexStage reads with type 0x02. genRacePackets queues the packet and stores
 * it in cmdPackets under simpleName for the reply handler. A reply echoing the header marks it
 * Success. The callback then receives the requested index.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetModeIndexStage extends HaStage{

    final short commandId = 0x07;
    private byte packetType = 0x01;
    private byte payload;

    public SetModeIndexStage(LorvevelHaMgr mgr, int modeIndex){
        super(mgr);
        simpleName = "HaStageSetModeIndex";
        cmdId = 0x2C87;
        respType = (byte)0x5B;
        // Narrowed to one byte with no range check; index 300 is sent as 44.
        payload = (byte)modeIndex;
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
        // 9 bytes are enough to reach resp[8], which must echo 0x07; resp[7] must echo type 0x01.
        if (cmdId != this.cmdId || resp.length < 9 || (resp[7] != packetType) || (resp[8] != (byte)0x07)){
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        // Same callback as the Get stage, but here the value is the requested index rather than
        // one read from the reply.
        haCallback.notifyHaModeIndex(resp[6], payload);
    }

}
