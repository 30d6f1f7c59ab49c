/*
 * Sends two on/off states packed into one flags byte, using type 1 and sub-command 0x0013. The
 * packet is queued and kept under simpleName, and the parser looks it up, so genRacePackets must
 * run first. A reply that echoes type 1 and 0x13 marks the packet Success. The callback then
 * receives the device id and the flags that were sent. Any other reply leaves the packet NotSend,
 * with status -1.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class HaStageSetTuningModeStatus extends HaStage {
    final short subCommand = (short)0x0013;
    private byte type = 1;
    private byte flags = 0;

    public HaStageSetTuningModeStatus(LorvevelHaMgr mgr, int tuningMode, int earMode) {
        super(mgr);
        this.simpleName = "HaStageSetTuningModeStatus";
        this.cmdId = (short)0x2C87;
        this.respType = (byte)0x5B;
        // flag:
        //      bit 0 = Tuning Mode, 1:On, 0:Off
        //      bit 1 = Ear Mode
        this.flags |= ((tuningMode == 0 ? 0 : 1)) |
                ((earMode == 0 ? 0 : 2));
    }

    @Override
    public final void genRacePackets() {
        byte[] cmd = ByteUtils.shortToBytes(subCommand);
        byte[] payload = new byte[] {type, cmd[0], cmd[1], flags};
        RacePacket txPkt = new RacePacket((byte)0x5A, cmdId, payload);

        cmdQueue.offer(txPkt);
        cmdPackets.put(simpleName, txPkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte extId, int packetId) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket txPkt = cmdPackets.get(simpleName);
        if (cmdId == this.cmdId && payload.length >= 9
                && payload[7] == type && payload[8] == (byte)0x13) {
            txPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            byte deviceId = payload[6];
            // The flags passed on are the ones sent; the reply only confirms them.
            haCallback.notifyHaTuningModeStatus(deviceId, flags);
        } else {
            respStatusSuccess = false;
            status = -1;
            txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
