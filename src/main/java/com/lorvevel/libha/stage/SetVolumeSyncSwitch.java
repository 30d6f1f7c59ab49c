/*
 * Sets the volume sync switch on the device. The constructor keeps the switch value as a byte.
 * genRacePackets appends it to actionType and commandId, queues the packet under cmdId, and
 * records it by simpleName for the reply handler, which must therefore run after genRacePackets. A
 * matching reply reports the value that was sent.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetVolumeSyncSwitch extends HaStage {

    final short commandId = 0x0006;
    private byte actionType = 0x01;
    private byte switchValue;

    public SetVolumeSyncSwitch(LorvevelHaMgr haMgr, int switchValue){
        super(haMgr);
        simpleName = "HaStageSetVolumeSyncSwitch";
        cmdId = 0x2C87;
        respType = 91;
        // Only the low 8 bits of switchValue survive the cast. For example, 257 becomes 1.
        this.switchValue = (byte) switchValue;
    }

    @Override
    public final void genRacePackets() {
        byte[] raceID = ByteUtils.shortToBytes(commandId);
        byte[] payload = new byte[4];
        payload[0] = actionType;
        payload[1] = raceID[0];
        payload[2] = raceID[1];
        payload[3] = switchValue;
        RacePacket packet = new RacePacket((byte) 90, cmdId, payload);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte action_id, int by) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPackets.get(simpleName);
        // The reply must carry cmdId, hold at least 9 bytes, and echo actionType and 0x06 at
        // indexes 7 and 8. Otherwise the status becomes -1.
        if(raceId == cmdId && payload.length >= 9 && payload[7] == actionType && payload[8] == 0x06){
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            // The callback receives the switchValue sent, not a value read from the reply, along
            // with byte 6.
            haCallback.notifyHaVolumeSyncSwitch(payload[6], switchValue);
        }else {
            respStatusSuccess = false;
            status = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
