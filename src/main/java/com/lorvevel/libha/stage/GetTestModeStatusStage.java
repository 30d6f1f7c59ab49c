/*
 * Reads the test mode status with a payload-less request (packet type 0x02, command 0x14).
 * genRacePackets queues the packet on cmdQueue and records it in cmdPackets by simpleName.
 * parsePayloadAndCheckCompeted depends on that entry to mark Success or NotSend. A valid reply's
 * byte 10 is reported through haCallback.notifyHaTestModeSwitch.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetTestModeStatusStage extends HaStage{

    final short commandId = 0x14;
    private byte packetType = 0x02;

    public GetTestModeStatusStage(LorvevelHaMgr mgr){
        super(mgr);
        simpleName = "HaStageGetTestModeStatus";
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
        // Length 11 guarantees resp[10] exists. resp[8] must echo 0x14 and resp[7] the packet type
        // 0x02. Otherwise status becomes -1 and no callback fires.
        if (cmdId != this.cmdId || resp.length < 11 || (resp[7] != packetType) || (resp[8] != (byte)0x14)){
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        haCallback.notifyHaTestModeSwitch(resp[6], resp[10]);
    }

}
