/*
 * Reads one setting byte from the device. genRacePackets builds a 3-byte request (type 2, then the
 * two bytes of sub-command 0x000C), queues it on cmdQueue and stores it in cmdPackets under
 * simpleName. parsePayloadAndCheckCompeted fetches that stored packet, so genRacePackets must run
 * first. The parser marks the packet Success or NotSend and sets respStatusSuccess/status to
 * true/0 or false/-1. On success it forwards the reply's device id and setting byte to haCallback.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class HaStageGetAfcSetting extends HaStage {
    final short subCommand = (short)0x000C;
    private byte type = 2;

    public HaStageGetAfcSetting(LorvevelHaMgr mgr) {
        super(mgr);
        this.simpleName = "HaStageGetAfcSetting";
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
        // A reply counts only if it has at least 11 bytes, so that byte 10 exists, and bytes 7 and
        // 8 echo type 2 and sub-command 0x0C.
        if (cmdId == this.cmdId && payload.length >= 11
                && payload[7] == type && payload[8] == (byte)0x0C) {
            txPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            byte deviceId = payload[6];
            byte[] dataBytes = {payload[10]}; // Current AFC Setting
            haCallback.notifyHaAfcSetting(deviceId, dataBytes);
        } else {
            respStatusSuccess = false;
            status = -1;
            txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
