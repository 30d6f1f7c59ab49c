/*
 * Sends a gain value, with an optional mode byte, under command 0x0E06 and reports the gain echoed
 * in the reply. The payload starts with the bytes 0 and 15, then the two bytes of value, then mode
 * unless mode is -1. The parser checks the reply id and payload bytes 6 and 7, then reads the gain
 * from bytes 8 and 9. pureGainOnly picks which of two listener callbacks receives the gain.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SetAncPassThruGain extends MmiStage {
    short value = 0;
    /**
     * A mode of -1 means no mode byte is written, so the payload is 4 bytes instead of 5.
     */
    private byte mode;
    private boolean pureGainOnly;

    public SetAncPassThruGain(LorvevelMmiManager mmiManager, short value, byte mode, boolean pureGainOnly) {
        super(mmiManager);
        this.value = value;
        this.mode = mode;
        raceCmdId = 0x0E06;
        packetType = 0x5B;
        this.pureGainOnly = pureGainOnly;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The leading bytes 0 and 15 are what the parser expects to see again at reply offsets 6
        // and 7.
        byteArrayOutputStream.write(0);
        byteArrayOutputStream.write(15);
        try {
            byte[] bt_order = ByteUtils.shortToBytes(value);
            byteArrayOutputStream.write(bt_order);
            if(mode != -1)
                byteArrayOutputStream.write(mode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] payload = byteArrayOutputStream.toByteArray();
        RacePacket racePacket = new RacePacket((byte) 0x5A, raceCmdId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte status, int raceType) {
        logger.d(stageName, "MmiStageSetAncPassThruGain resp packet: " + ByteUtils.byte2HexStr(racePayload));
        RacePacket racePacket = packetMap.get(stageName);
        // A mismatched reply counts as a failure: completed is set false, resultCode -1 and the
        // packet NotSend, with no listener call.
        if(raceId != raceCmdId || racePayload[6] != 0 || racePayload[7] != 0xF){
            completed = false;
            resultCode = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        // The gain is reported before the status byte is checked, so the listener hears the echoed
        // value even when the packet ends up NotSend.
        short parsedGain = ByteUtils.bytesToShort(racePayload[9], racePayload[8]);
        if (pureGainOnly)
            listener.notifySetAncPassThruPureGainOnly(parsedGain);
        else
            listener.notifySetAncPassThruGain(parsedGain);

        if (status == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
