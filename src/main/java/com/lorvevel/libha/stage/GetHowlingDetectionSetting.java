/*
 * Reads the three-byte howling detection setting. genRacePackets queues a request of actionType
 * and the two commandId bytes under cmdId and records it in cmdPackets under simpleName.
 * parsePayloadAndCheckCompeted relies on that record. It validates the reply and copies bytes 10
 * to 12 out for the callback. A reply that fails the check marks the packet NotSend and sets
 * status to -1.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetHowlingDetectionSetting extends HaStage {

    final short commandId = 0x0018;
    private byte actionType = 0x02;

    public GetHowlingDetectionSetting(LorvevelHaMgr haMgr){
        super(haMgr);
        simpleName = "HaStageGetHowlingDetectionSetting";
        cmdId = 0x2C87;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        byte[] raceID = ByteUtils.shortToBytes(commandId);
        byte[] payload = new byte[3];
        payload[0] = actionType;
        payload[1] = raceID[0];
        payload[2] = raceID[1];
        RacePacket packet = new RacePacket((byte) 90, cmdId, payload);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte action_id, int by) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPackets.get(simpleName);
        // A length of 13 is the minimum that makes indexes 10, 11 and 12 readable. The reply must
        // also echo actionType at index 7 and 0x18 at index 8.
        if(raceId == cmdId && payload.length >= 13 && payload[7] == actionType && payload[8] == 0x18){
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            // The three setting bytes are copied in order into a fresh array rather than handing
            // over the whole response.
            byte[] setting = new byte[3];
            setting[0] = payload[10];
            setting[1] = payload[11];
            setting[2] = payload[12];
            haCallback.notifyHaHowlingDetectionSetting(payload[6], setting);
        }else {
            respStatusSuccess = false;
            status = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
