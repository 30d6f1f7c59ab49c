/*
 * Sends a restore command: type 1, sub-command 0x0015 and one setting byte taken from the
 * constructor's flag. The packet is queued and stored under simpleName.
 * parsePayloadAndCheckCompeted fetches it, so genRacePackets must be called first. A reply is
 * accepted only if it echoes type 1 and 0x15. The callback then receives the device id and the
 * setting that was sent.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class HaStageRestoreSetting extends HaStage {
    final short subCommand = (short)0x0015;
    private byte type = 1;
    private byte setting;

    public HaStageRestoreSetting(LorvevelHaMgr mgr, int flag) {
        super(mgr);
        this.simpleName = "HaStageRestoreSetting";
        this.cmdId = (short)0x2C87;
        this.respType = (byte)0x5B;

        // The (byte) cast keeps only the low 8 bits of flag, so 257 becomes 1.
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
        // Only 9 bytes are needed because the reply carries no data: the device id sits at byte 6
        // and the echo at bytes 7 and 8.
        if (cmdId == this.cmdId && payload.length >= 9
                && payload[7] == type && payload[8] == (byte)0x15) {
            txPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            byte deviceId = payload[6];
            // This reports the setting that was sent, not a value read from the reply.
            haCallback.notifyHaRestoreSetting(deviceId, setting);
        } else {
            respStatusSuccess = false;
            status = -1;
            txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
