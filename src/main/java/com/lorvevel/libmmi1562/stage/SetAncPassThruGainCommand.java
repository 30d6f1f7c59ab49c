/*
 * Sets the pass-through gain with a five-byte request under command 0x0E06 and reports the gain
 * the device echoes back. genRacePackets lays out a callback byte, sub-command 0x0f, the gain and
 * a mode byte. parsePayloadAndCheckCompeted accepts the reply only when its status byte is zero
 * and its event byte repeats 0x0f. Any other reply, or one for a different command, sets
 * statusCode to -1 and marks the stored packet NotSend.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetAncPassThruGainCommand extends BaseMmiStage {

    short passThruGain = 0;
    private byte mode = 0x01;

    public SetAncPassThruGainCommand(LorvevelMmiMgr mmiMgr, short passThruGain) {
        super(mmiMgr);
        this.passThruGain = passThruGain;
        this.cmdId = 0x0E06;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        final byte callback = 0x00;
        final byte ancCmdType = 0x0f;

        byte[] data = new byte[5];

        data[0] = callback;
        data[1] = ancCmdType;

        byte[] gain = ByteUtils.shortToBytes(this.passThruGain);
        // The gain fills bytes 2 and 3 in ByteUtils.shortToBytes order, between the sub-command at
        // index 1 and the mode at index 4.
        System.arraycopy(gain, 0, data, 2, 2);

        data[4] = mode;

        RacePacket racePacket = new RacePacket((byte) 0x5A, cmdId, data);
        cmdQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "MmiStageSetAncPassThruGain resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket racePacket = packetMap.get(stageName);
        if (cmdId != this.cmdId) {
            this.respSuccess = false;
            this.statusCode       = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        byte finalStatus = payload[6];
        byte ancEvent = payload[7];

        if (finalStatus==0x00 && ancEvent==0x0f){
            // The echoed gain comes from bytes 8 and 9 and is notified even when statusCode is
            // non-zero. statusCode only decides between Success and NotSend.
            short rsp_adaptive_passthrough_gain = ByteUtils.bytesToShort(payload[9], payload[8]);
            notifier.notifySetAncPassThruGain(rsp_adaptive_passthrough_gain);
            if (statusCode == 0x00){
                racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            } else {
                racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            }
            return;
        }

        // This is reached when the status byte is non-zero or the event byte is not 0x0f; no gain
        // is notified.
        this.respSuccess = false;
        this.statusCode       = -1;
        racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
    }

}
