/*
 * Reads the current mode index from the device. genRacePackets builds a payload-less request
 * (packet type 0x02, command 0x07), queues it on cmdQueue and stores it in cmdPackets under
 * simpleName. parsePayloadAndCheckCompeted later looks the packet up by that same key to mark it
 * Success or NotSend, so genRacePackets must run first. On a valid reply it forwards byte 10
 * through haCallback.notifyHaModeIndex.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetModeIndexStage extends HaStage{

    /**
     * Sent as the two command bytes and expected back in resp[8]. SetModeIndexStage uses the same
     * value with packet type 0x01.
     */
    final short commandId = 0x07;
    private byte packetType = 0x02;

    public GetModeIndexStage(LorvevelHaMgr mgr){
        super(mgr);
        simpleName =  "HaStageGetModeIndex";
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
        // Length 11 is the smallest reply that makes resp[10] readable. Any header mismatch marks
        // the stored packet NotSend and sets status to -1 without calling the callback.
        if(cmdId != this.cmdId || resp.length < 11 || (resp[7] != packetType) || (resp[8] != (byte) 7)) {
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        haCallback.notifyHaModeIndex(resp[6], resp[10]);
    }

}
