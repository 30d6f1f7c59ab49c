/*
 * Writes the AFC flags to the device. The constructor folds bc1 into bit 0 and bc2 into bit 1 of a
 * single byte. genRacePackets sends that byte after actionType and commandId under cmdId and
 * stores the packet by simpleName for the reply handler. On a matching reply, the callback gets
 * the locally built afcFlags array rather than data from the response.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetAfcSetting extends HaStage {

    final short commandId = 0x000c;
    private byte actionType = 0x01;
    private byte[] afcFlags;

    public SetAfcSetting(LorvevelHaMgr haMgr, boolean bc1, boolean bc2){
        super(haMgr);
        simpleName = "HaStageSetAfcSetting";
        cmdId = 0x2C87;
        respType = 91;
        afcFlags = new byte[1];
        // bit 0 = bc1, bit 1 = bc2
        afcFlags[0] = 0;
        // With bc1 false and bc2 true, the byte becomes 0x00 | 0x02 = 0x02. Both flags true give
        // 0x03.
        afcFlags[0] |= bc1 ? 0x01:0x00;
        afcFlags[0] |= (bc2 ? 0x01:0x00)<<0x01;
    }
    @Override
    public final void genRacePackets() {
        byte[] raceID = ByteUtils.shortToBytes(commandId);
        // The payload is four bytes: actionType, the two commandId bytes, then the flag byte.
        byte[] payload = new byte[4];
        payload[0] = actionType;
        payload[1] = raceID[0];
        payload[2] = raceID[1];
        payload[3] = afcFlags[0];
        RacePacket packet = new RacePacket((byte) 90, cmdId, payload);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte action_id, int by) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPackets.get(simpleName);
        // The reply is checked only for cmdId, a length of at least 9, and the echo of actionType
        // and 0x0c at indexes 7 and 8. Any mismatch marks the packet NotSend.
        if(raceId == cmdId && payload.length >= 9 && payload[7] == actionType && payload[8] == 0x0c){
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            haCallback.notifyHaAfcSetting(payload[6], afcFlags);
        }else {
            respStatusSuccess = false;
            status = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
