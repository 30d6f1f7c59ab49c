/*
 * Sets two volume indices on the device. The constructor truncates both ints to bytes.
 * genRacePackets sends them after actionType and commandId under cmdId and records the packet by
 * simpleName. The reply handler depends on that record, so genRacePackets must be called first. A
 * matching reply reports the locally held indices, and any other reply marks the packet NotSend.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetVolumeIndex extends HaStage {

    final short commandId = 0x0005;
    private byte actionType = 0x01;
    private byte[] volumeIndices;

    public SetVolumeIndex(LorvevelHaMgr haMgr, int index1, int index2){
        super(haMgr);
        simpleName = "HaStageSetVolumeIndex";
        cmdId = 0x2C87;
        respType = 91;
        volumeIndices = new byte[2];
        // The cast keeps only the low 8 bits, so an index of 260 is sent as 4 and 255 is stored as
        // -1.
        volumeIndices[0] = (byte) index1;
        volumeIndices[1] = (byte) index2;
    }

    @Override
    public final void genRacePackets() {
        byte[] raceID = ByteUtils.shortToBytes(commandId);
        // The payload is five bytes: actionType, the two commandId bytes, index1, then index2.
        byte[] payload = new byte[5];
        payload[0] = actionType;
        payload[1] = raceID[0];
        payload[2] = raceID[1];
        payload[3] = volumeIndices[0];
        payload[4] = volumeIndices[1];
        RacePacket packet = new RacePacket((byte) 90, cmdId, payload);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte action_id, int by) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPackets.get(simpleName);
        // Nine bytes suffice because only the echoed actionType at index 7 and 0x05 at index 8 are
        // checked. No volume data is read from the reply.
        if(raceId == cmdId && payload.length >= 9 && payload[7] == actionType && payload[8] == 0x05){
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            haCallback.notifyHaVolumeIndex(payload[6], volumeIndices);
        }else {
            respStatusSuccess = false;
            status = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
