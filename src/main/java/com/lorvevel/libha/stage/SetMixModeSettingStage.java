/*
 * Writes mix-mode settings for three channels. The constructor packs each ChannelSettings into a
 * flag byte followed by left and right gain bytes. genRacePackets appends those nine bytes after
 * packet type 0x01 and command 0x12, queues the packet and stores it in cmdPackets under
 * simpleName. The reply is only checked for a matching header before the packed bytes are reported
 * through haCallback.notifyHaMixModeSetting.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libha.calc.ChannelSettings;
import com.lorvevel.libutils.ByteUtils;

public class SetMixModeSettingStage extends HaStage{

    final short commandId = 0x12;
    private byte packetType = 0x01;
    private byte[] payload; // (1 flag byte + 2 gain bytes) * 3 = 9 byte

    public SetMixModeSettingStage(LorvevelHaMgr mgr, ChannelSettings ch1, ChannelSettings ch2, ChannelSettings ch3){
        super(mgr);
        simpleName = "HaStageSetMixModeSetting";
        cmdId = 0x2C87;
        respType = (byte)0x5B;
        // Array order fixes byte order: ch1 fills payload[0..2], ch2 payload[3..5], ch3
        // payload[6..8]. Every getter is called on each entry, so none may be null.
        ChannelSettings[] chs = 
            new ChannelSettings[]{
                ch1, ch2, ch3};
        payload = new byte[9];
        for (int i = 0; i < 3; i++){
            // the first channel places its DRC/MFA flags at bits 3..6, the others at bits 1..4
            if (i == 0) {
                // Example for channel 1: on, left DRC on and right MFA on gives 1 | 1<<3 | 1<<6 =
                // 0x49, with bits 1 and 2 left zero.
                payload[0 + i * 3] = 0;
                payload[0 + i * 3] |= chs[i].getOnOff() ? 1 : 0;
                payload[0 + i * 3] |= (chs[i].getLeftDrcOnOff() ? 1 : 0) << 3;
                payload[0 + i * 3] |= (chs[i].getRightDrcOnOff() ? 1 : 0) << 4;
                payload[0 + i * 3] |= (chs[i].getLeftMfaOnOff() ? 1 : 0) << 5;
                payload[0 + i * 3] |= (chs[i].getRightMfaOnOff() ? 1 : 0) << 6;
                // Masking keeps only the low eight bits of the gain, so 300 is sent as 44 and -1
                // as 0xFF.
                payload[1 + i * 3] = (byte)(chs[i].getLeftGain() & 0xFF);
                payload[2 + i * 3] = (byte)(chs[i].getRightGain() & 0xFF);
            } else {
                payload[0 + i * 3] = 0;
                // Example for channels 2 and 3: on plus left DRC gives 0x03, and all five flags
                // set gives 0x1F.
                payload[0 + i * 3] |= chs[i].getOnOff() ? 1 : 0;
                payload[0 + i * 3] |= (chs[i].getLeftDrcOnOff() ? 1 : 0) << 1;
                payload[0 + i * 3] |= (chs[i].getRightDrcOnOff() ? 1 : 0) << 2;
                payload[0 + i * 3] |= (chs[i].getLeftMfaOnOff() ? 1 : 0) << 3;
                payload[0 + i * 3] |= (chs[i].getRightMfaOnOff() ? 1 : 0) << 4;
                payload[1 + i * 3] = (byte)(chs[i].getLeftGain() & 0xFF);
                payload[2 + i * 3] = (byte)(chs[i].getRightGain() & 0xFF);
            }
        }
    }

    @Override
    public final void genRacePackets() {
        byte[] tmp = ByteUtils.shortToBytes(commandId);
        // 12 = 3 header bytes (packet type and two command bytes) + the 9 packed bytes copied to
        // indices 3..11.
        byte[] packetData = new byte[12];
        packetData[0] = packetType;
        packetData[1] = tmp[0];
        packetData[2] = tmp[1];
        for (int i = 0; i < 9; i++) {
            packetData[3+i] = payload[i];
        }
        RacePacket p = new RacePacket((byte)0x5A, cmdId, packetData);
        cmdQueue.offer(p);
        cmdPackets.put(this.simpleName, p);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] resp, byte type, int chip) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(resp));
        RacePacket p = cmdPackets.get(this.simpleName);
        // Only header bytes up to resp[8] are checked; the reply carries no settings that are read
        // back.
        if (cmdId != this.cmdId || resp.length < 9 || (resp[7] != packetType) || (resp[8] != (byte)0x12)){
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        // Listeners get the packed nine-byte form, so they must decode the flag bits using the
        // same per-channel layout as the constructor.
        haCallback.notifyHaMixModeSetting(resp[6], payload);
    }
}
