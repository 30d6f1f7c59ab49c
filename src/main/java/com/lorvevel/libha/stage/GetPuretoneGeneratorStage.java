/*
 * Fetches the pure-tone generator block with a payload-less request (packet type 0x02, command
 * 0x11). genRacePackets queues the RacePacket on cmdQueue and stores it in cmdPackets under
 * simpleName. parsePayloadAndCheckCompeted retrieves it by that key to record Success or NotSend,
 * so the calls must come in that order. A valid reply yields a seven-byte block for
 * haCallback.notifyHaPuretoneGenerator.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetPuretoneGeneratorStage extends HaStage{

    final short commandId = 0x11;
    private byte packetType = 0x02;

    public GetPuretoneGeneratorStage(LorvevelHaMgr mgr){
        super(mgr);
        simpleName = "HaStageGetPuretoneGenerator";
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
        // 17 = 10 + 7: the seven payload bytes start at index 10. A shorter reply is rejected here
        // rather than overrunning the arraycopy below.
        if (cmdId != this.cmdId || resp.length < 17 || (resp[7] != packetType) || (resp[8] != (byte)0x11)){
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        byte[] payload = new byte[7];
        System.arraycopy(resp, 10, payload, 0, 7);
        // resp[6] is forwarded unchanged as the first argument, as every stage in this package
        // does.
        haCallback.notifyHaPuretoneGenerator(resp[6], payload);
    }

}
