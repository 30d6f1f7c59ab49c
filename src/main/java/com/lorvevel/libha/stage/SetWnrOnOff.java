/*
 * Sets the WNR switch on the device with a four-byte request: actionType, the two commandId bytes
 * and the switch byte. The request is queued under cmdId and recorded in cmdPackets under
 * simpleName. The reply handler looks the request up there to mark it Success or NotSend, so it
 * must run after genRacePackets.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetWnrOnOff extends HaStage {

    final short commandId = 0x000a;
    private byte actionType = 0x01;
    private byte wnrSwitch;

    public SetWnrOnOff(LorvevelHaMgr haMgr, int wnrSwitch){
        super(haMgr);
        simpleName = "HaStageSetWnrOnOff";
        cmdId = 0x2C87;
        respType = 91;
        // The cast keeps the low 8 bits, so a value of 256 is sent as 0.
        this.wnrSwitch = (byte)wnrSwitch;
    }

    @Override
    public final void genRacePackets() {
        byte[] raceID = ByteUtils.shortToBytes(commandId);
        byte[] payload = new byte[4];
        payload[0] = actionType;
        payload[1] = raceID[0];
        payload[2] = raceID[1];
        payload[3] = wnrSwitch;
        RacePacket packet = new RacePacket((byte) 90, cmdId, payload);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte action_id, int by) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPackets.get(simpleName);
        // At least 9 bytes are needed to check the echo at indexes 7 and 8, where actionType and
        // 0x0a must appear.
        if(raceId == cmdId && payload.length >= 9 && payload[7] == actionType && payload[8] == 0x0a){
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            // The callback reports the wnrSwitch that was sent, with byte 6 of the reply passed
            // through unchanged.
            haCallback.notifyHaWnrSwitch(payload[6], wnrSwitch);
        }else {
            respStatusSuccess = false;
            status = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
