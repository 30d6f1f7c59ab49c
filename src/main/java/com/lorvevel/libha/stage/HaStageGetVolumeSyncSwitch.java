/*
 * Reads the volume sync switch byte. genRacePackets sends type 2 with sub-command 0x0006, queues
 * the packet and stores it under simpleName. parsePayloadAndCheckCompeted fetches that stored
 * packet, so it depends on genRacePackets having run. The parser marks the packet Success or
 * NotSend and sets respStatusSuccess and status to match. On success it passes the device id and
 * switch byte to haCallback.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class HaStageGetVolumeSyncSwitch extends HaStage {
    final short subCommand = (short)0x0006;
    private byte type = 2;

    public HaStageGetVolumeSyncSwitch(LorvevelHaMgr mgr) {
        super(mgr);
        this.simpleName = "HaStageGetVolumeSyncSwitch";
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
        // At least 11 bytes are required so that byte 10 exists. Bytes 7 and 8 must echo type 2
        // and 0x06.
        if (cmdId == this.cmdId && payload.length >= 11
                && payload[7] == type && payload[8] == (byte)0x06) {
            txPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            byte deviceId = payload[6];
            // The byte is forwarded as-is, with no check on its value.
            byte dataFlag = payload[10]; // Volume Sync. Switch
            haCallback.notifyHaVolumeSyncSwitch(deviceId, dataFlag);
        } else {
            respStatusSuccess = false;
            status = -1;
            txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
