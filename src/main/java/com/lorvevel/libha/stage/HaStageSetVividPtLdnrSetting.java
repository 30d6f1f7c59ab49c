/*
 * Sends one level byte with type 1 and the two-byte sub-command 0x2002. The packet is queued and
 * stored under simpleName for the parser, so genRacePackets must be called before
 * parsePayloadAndCheckCompeted. A reply must echo the type and both sub-command bytes to count as
 * success. Otherwise the packet is NotSend and status is -1. On success haCallback receives the
 * device id and the level that was sent.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class HaStageSetVividPtLdnrSetting extends HaStage {
    final short subCommand = (short)0x2002;
    private byte type = 1;
    private byte setting;

    public HaStageSetVividPtLdnrSetting(LorvevelHaMgr mgr, int level) {
        super(mgr);
        this.simpleName = "HaStageSetVividPtLdnrSetting";
        this.cmdId = (short)0x2C87;
        this.respType = (byte)0x5B;

        // The (byte) cast keeps only the low 8 bits of level, so 258 becomes 2.
        setting = (byte)level;
    }

    @Override
    public final void genRacePackets() {
        byte[] cmd = ByteUtils.shortToBytes(subCommand);
        byte[] payload = new byte[] {type, cmd[0], cmd[1], setting};
        RacePacket txPkt = new RacePacket((byte)0x5A, cmdId, payload);

        cmdQueue.offer(txPkt);
        cmdPackets.put(simpleName, txPkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte extId, int packetId) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket txPkt = cmdPackets.get(simpleName);
        // The sub-command bytes are rebuilt in the request's order. Both must appear at bytes 8
        // and 9, which is why at least 10 bytes are required.
        byte[] cmd = ByteUtils.shortToBytes(subCommand);
        if (cmdId == this.cmdId && payload.length >= 10
                && payload[7] == type && payload[8] == cmd[0] && payload[9] == cmd[1]) {
            txPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            byte deviceId = payload[6];
            // The callback gets the sent level; the reply only confirms it.
            haCallback.notifyVividPtLdnrSetting(deviceId, setting);
        } else {
            respStatusSuccess = false;
            status = -1;
            txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
