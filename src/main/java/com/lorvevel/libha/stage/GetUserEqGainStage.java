/*
 * Sends a request for the device's user EQ gain values and passes the returned bytes to
 * haCallback. genRacePackets builds one request, queues it on cmdQueue and stores it in cmdPackets
 * under simpleName. parsePayloadAndCheckCompeted then fetches that same packet by key to mark it
 * Success or NotSend, so genRacePackets must run before any response is parsed.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetUserEqGainStage extends HaStage {
    final short commandId = 0x000F;
    private byte subCommand = 0x02;

    public GetUserEqGainStage(LorvevelHaMgr haMgr) {
        super(haMgr);

        simpleName = "HaStageGetUserEQGain";
        cmdId = 11399;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        byte[] _id = ByteUtils.shortToBytes(commandId);


        // The request is the sub-command byte followed by the two bytes of commandId, in the order
        // ByteUtils.shortToBytes returns them.
        byte[] payload = new byte[3];
        payload[0] = subCommand;
        payload[1] = _id[0];
        payload[2] = _id[1];

        RacePacket racePacket = new RacePacket((byte) 90, cmdId, payload);
        cmdQueue.offer(racePacket);
        cmdPackets.put(simpleName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetType, byte[] payload, byte ackRaceType, int commandId) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        final RacePacket racePacket = cmdPackets.get(simpleName);
        // The minimum of 112 bytes is the 10-byte lead-in plus 102 gain bytes (10 + 102 = 112), so
        // the copy below cannot overrun. Bytes 7 and 8 must match the request's sub-command and
        // command.
        if(packetType == cmdId && payload.length >= 112
                && payload[7] == subCommand && payload[8] == 0x000F ){

            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            // 102 gain bytes start at offset 10
            byte[] response = new byte[102];
            System.arraycopy(payload, 10, response, 0, 102);
            haCallback.notifyHaUserEQGain(payload[6],response);
        }
        else {
            // A response that is too short or mismatched sets status to -1 and resets the stored
            // packet to NotSend.
            respStatusSuccess = false;
            status = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
