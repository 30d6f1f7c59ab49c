/*
 * Writes the AEA setting to the device. The constructor packs the two volume flags, step and
 * windowSize into three bytes. genRacePackets appends those bytes to actionType and commandId,
 * queues the packet under cmdId and records it by simpleName. On a matching reply, the callback
 * receives the locally packed settings array, not values read back from the device.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetAeaSetting extends HaStage {

    final short commandId = 0x0009;
    private byte actionType = 0x01;
    private byte[] settings;

    public SetAeaSetting(LorvevelHaMgr haMgr, boolean volumeUp, boolean volumeDown, int step, int windowSize){
        super(haMgr);
        simpleName = "HaStageSetAeaSetting";
        cmdId = 0x2C87;
        respType = 91;
        settings = new byte[3];
        // byte 0: bit 0 = volumeUp, bit 1 = volumeDown, bits 2.. = step
        settings[0] = 0;
        // `|=` on a byte narrows implicitly, so any step bits that shift past bit 7 are dropped.
        // For example, volumeUp true, volumeDown false and step 3 give 0x01 | 0x00 | 0x0C = 0x0D.
        settings[0] |= volumeUp ? 0x01:0x00;
        settings[0] |= (volumeDown ? 0x01:0x00)<<0x01;
        settings[0] |= step<<0x02;
        // Only the low 8 bits of windowSize are kept, so a windowSize of 300 is sent as 44.
        settings[1] = (byte) (windowSize & 0xFF);
        settings[2] = 0;
    }
    @Override
    public final void genRacePackets() {
        byte[] raceID = ByteUtils.shortToBytes(commandId);
        // The payload is six bytes: actionType, the two commandId bytes, then the three settings
        // bytes, whose third byte is always 0.
        byte[] payload = new byte[6];
        payload[0] = actionType;
        payload[1] = raceID[0];
        payload[2] = raceID[1];
        payload[3] = settings[0];
        payload[4] = settings[1];
        payload[5] = settings[2];
        RacePacket packet = new RacePacket((byte) 90, cmdId, payload);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte action_id, int by) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPackets.get(simpleName);
        // Nine bytes are enough because the reply is only checked for its echo at indexes 7 and 8.
        // No setting data is read from it.
        if(raceId == cmdId && payload.length >= 9 && payload[7] == actionType && payload[8] == 0x09){
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            // The settings array field itself is passed to the callback.
            haCallback.notifyHaAeaSetting(payload[6], settings);
        }else {
            respStatusSuccess = false;
            status = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
