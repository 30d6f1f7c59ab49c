/*
 * Reads the current volume value. genRacePackets sends type 2 with sub-command 0x0005, then queues
 * the packet and keeps it under simpleName in cmdPackets. parsePayloadAndCheckCompeted looks that
 * packet up, so genRacePackets must run before it. The parser marks the packet Success or NotSend
 * and sets respStatusSuccess and status to match. A valid reply's device id and two value bytes go
 * to haCallback.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class HaStageGetVolumeIndex extends HaStage {
    final short subCommand = (short)0x0005;
    private byte type = 2;

    public HaStageGetVolumeIndex(LorvevelHaMgr mgr) {
        super(mgr);
        this.simpleName = "HaStageGetVolumeIndex";
        this.cmdId = (short)0x2C87;
        this.respType = (byte)0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] cmd = ByteUtils.shortToBytes(subCommand);
        byte[] payload = new byte[] {type, cmd[0], cmd[1]};
        RacePacket txPkt = new RacePacket((byte)0x5A, cmdId, payload);

        cmdQueue.offer(txPkt);
        cmdPackets.put(simpleName, txPkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte extId, int packetId) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket txPkt = cmdPackets.get(simpleName);
        // At least 12 bytes are needed because the value spans bytes 10 and 11. Bytes 7 and 8 must
        // echo type 2 and 0x05.
        if (cmdId == this.cmdId && payload.length >= 12
                && payload[7] == type && payload[8] == (byte)0x05) {
            txPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            byte deviceId = payload[6];
            // Both bytes are passed raw, in payload order, and are not combined into one number.
            byte[] dataBytes = {payload[10], payload[11]}; // Current Volume value
            haCallback.notifyHaVolumeIndex(deviceId, dataBytes);
        } else {
            respStatusSuccess = false;
            status = -1;
            txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
