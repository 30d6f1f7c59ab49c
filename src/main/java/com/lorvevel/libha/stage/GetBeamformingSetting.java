/*
 * Reads the beamforming setting as one byte. genRacePackets queues a request of actionType plus
 * the two commandId bytes, sent under cmdId, and stores it in cmdPackets under simpleName.
 * parsePayloadAndCheckCompeted looks that packet up again, so genRacePackets must run first. It
 * then marks the packet Success or NotSend and sets respStatusSuccess and status to match.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetBeamformingSetting extends HaStage {

    final short commandId = 0x000b;
    private byte actionType = 0x02;

    public GetBeamformingSetting(LorvevelHaMgr haMgr){
        super(haMgr);
        simpleName = "HaStageGetBeamformingSetting";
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
        // The packet is stored by simpleName as well as queued, so the response handler can find
        // this same object to update its status.
        RacePacket packet = new RacePacket((byte) 90, cmdId, payload);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte action_id, int by) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPackets.get(simpleName);
        // A response is accepted only if it carries cmdId, holds at least 11 bytes so that index
        // 10 exists, and echoes actionType at index 7 and 0x0b at index 8. Anything else fails.
        if(raceId == cmdId && payload.length >= 11 && payload[7] == actionType && payload[8] == 0x0b){
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            // The single byte at index 10 is wrapped in a one-element array. Byte 6 is passed
            // unchanged as the callback's first argument.
            byte[] setting = new byte[1];
            setting[0] = payload[10];
            haCallback.notifyHaBeamformingSetting(payload[6], setting);
        }else {
            respStatusSuccess = false;
            status = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
