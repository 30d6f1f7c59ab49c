/*
 * Switches user EQ on or off for left and right at once. The constructor packs both choices into
 * one bit byte and also keeps them as separate 0/1 bytes. genRacePackets sends type 1, sub-command
 * 0x000E and the bit byte, then queues the packet and stores it under simpleName. The parser
 * fetches that packet, so genRacePackets must run first. An echo of type 1 and 0x0E marks success
 * and reports the left and right values that were sent.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class HaStageSetUserEQSwitch extends HaStage {
    final short subCommand = (short)0x000E;
    private byte type = 1;
    private byte[] enableBits;
    private byte leftEnabled;
    private byte rightEnabled;

    public HaStageSetUserEQSwitch(LorvevelHaMgr mgr, boolean lenable, boolean renable) {
        super(mgr);
        this.simpleName = "HaStageSetUserEQSwitch";
        this.cmdId = (short)0x2C87;
        this.respType = (byte)0x5B;

        enableBits = new byte[1];
        enableBits[0] = 0;
        // Bit 0 is left and bit 1 is right. Both enabled gives 0x03; right only gives 0x02.
        enableBits[0] |= (lenable ? 0x1 : 0);
        enableBits[0] |= (renable ? 0x1 : 0) << 1;
        // The separate 0/1 bytes exist because the callback takes left and right apart rather than
        // the packed bits.
        leftEnabled = (byte) (lenable ? 0x01 : 0x00);
        rightEnabled = (byte) (renable ? 0x01 : 0x00);
    }

    @Override
    public final void genRacePackets() {
        byte[] cmd = ByteUtils.shortToBytes(subCommand);
        byte[] payload = new byte[] {type, cmd[0], cmd[1], enableBits[0]};
        RacePacket txPkt = new RacePacket((byte)0x5A, cmdId, payload);

        cmdQueue.offer(txPkt);
        cmdPackets.put(simpleName, txPkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte extId, int packetId) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket txPkt = cmdPackets.get(simpleName);
        // Only 9 bytes are needed: the device id is at byte 6 and the echo of type 1 and 0x0E is
        // at bytes 7 and 8.
        if (cmdId == this.cmdId && payload.length >= 9
                && payload[7] == type && payload[8] == (byte)0x0E) {
            txPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            byte deviceId = payload[6];
            haCallback.notifyHaUserEQSwitch(deviceId, leftEnabled, rightEnabled);
        } else {
            respStatusSuccess = false;
            status = -1;
            txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
