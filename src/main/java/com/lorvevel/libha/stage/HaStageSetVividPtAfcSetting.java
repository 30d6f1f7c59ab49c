/*
 * Sends one setting byte with type 1 and the two-byte sub-command 0x2001. The packet is queued and
 * kept under simpleName. parsePayloadAndCheckCompeted looks that packet up, so genRacePackets must
 * run first. A reply must echo the type and both sub-command bytes before the packet is marked
 * Success. The callback then receives the device id and the setting that was sent.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class HaStageSetVividPtAfcSetting extends HaStage {
    final short subCommand = (short)0x2001;
    private byte type = 1;
    private byte setting;

    public HaStageSetVividPtAfcSetting(LorvevelHaMgr mgr, int flag) {
        super(mgr);
        this.simpleName = "HaStageSetVividPtAfcSetting";
        this.cmdId = (short)0x2C87;
        this.respType = (byte)0x5B;

        // The (byte) cast keeps only the low 8 bits of flag.
        setting = (byte)flag;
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
        // The sub-command is rebuilt with the same shortToBytes call as the request. Bytes 8 and 9
        // must match it in that order, so the reply needs at least 10 bytes.
        byte[] cmd = ByteUtils.shortToBytes(subCommand);
        if (cmdId == this.cmdId && payload.length >= 10
                && payload[7] == type && payload[8] == cmd[0] && payload[9] == cmd[1]) {
            txPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            byte deviceId = payload[6];
            // This reports the setting that was sent, not one read from the reply.
            haCallback.notifyVividPtAfcSetting(deviceId, setting);
        } else {
            respStatusSuccess = false;
            status = -1;
            txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
