/*
 * Sends a mute setting for one channel to the device and reports it through haCallback once the
 * device answers. The constructor stores the two values. genRacePackets builds the request, queues
 * it on cmdQueue and keeps it in cmdPackets under simpleName. parsePayloadAndCheckCompeted looks
 * that packet up again to mark it Success or NotSend, so it depends on genRacePackets having run
 * first.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetHaMuteStage extends HaStage {
    final short commandId = 0x0017;
    private byte subCommand = 0x01;
    private byte muteValue;
    private byte muteChannel;


    public SetHaMuteStage(LorvevelHaMgr haMgr, int mute, int channel) {
        super(haMgr);

        simpleName = "HaStageSetMuteStatus";
        cmdId = 11399;
        respType = 91;
        // Both arguments are cast to byte, so only their low 8 bits are sent; for example, 257
        // becomes 1.
        this.muteValue = (byte) mute;
        this.muteChannel = (byte) channel;
    }

    @Override
    public final void genRacePackets() {
        byte[] _id = ByteUtils.shortToBytes(commandId);
        // Layout: sub-command, the two commandId bytes, the mute value, then the channel.
        byte[] payload = new byte[5];
        payload[0] = subCommand;
        payload[1] = _id[0];
        payload[2] = _id[1];
        payload[3] = muteValue;
        payload[4] = muteChannel;


        RacePacket racePacket = new RacePacket((byte) 90, cmdId, payload);
        cmdQueue.offer(racePacket);
        cmdPackets.put(simpleName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetType, byte[] payload, byte ackRaceType, int commandId) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        final RacePacket racePacket = cmdPackets.get(simpleName);
        // A response counts only if it has at least 9 bytes, byte 7 echoes the sub-command and
        // byte 8 equals 0x17.
        if(packetType == cmdId && payload.length >= 9
                && payload[7] == subCommand && payload[8] == 0x17 ){

            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            // The callback reports the mute and channel values that were sent, not values read
            // back from the response.
            haCallback.notifyHaMute(payload[6],muteValue,muteChannel);
        }
        else {
            respStatusSuccess = false;
            status = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
