/*
 * Reads the hear-through mode byte from the device. A three-byte request of actionType and
 * commandId is queued under cmdId and remembered in cmdPackets under simpleName. The response
 * handler fetches that packet back, so it depends on genRacePackets having run. On a matching
 * response it reports byte 10 through haCallback, and on any other response it flags failure.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetHearThroughMode extends HaStage {

    final short commandId = 0x1002;
    private byte actionType = 0x02;

    public GetHearThroughMode(LorvevelHaMgr haMgr){
        super(haMgr);
        simpleName = "HaStageGetHearThroughMode";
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
        // The id bytes are rebuilt with the same shortToBytes call the request used, so the echoed
        // bytes at 8 and 9 are compared in the same order they were sent.
        byte[] raceID = ByteUtils.shortToBytes(commandId);
        // The response must be at least 15 bytes long, although only indexes up to 10 are read. A
        // shorter payload, or any mismatch in cmdId, actionType or either commandId byte, goes to
        // the failure branch.
        if(raceId == cmdId && payload.length >= 15 && payload[7] == actionType && payload[8] == raceID[0] && payload[9] == raceID[1]){
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            haCallback.notifyHearThroughMode(payload[6], payload[10]);
        }else {
            respStatusSuccess = false;
            status = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
