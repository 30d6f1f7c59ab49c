/*
 * Reads the MPO adjustment setting with a payload-less request (packet type 0x02, command 0x19).
 * The reply handler checks the response header, then hands the single setting byte to
 * haCallback.notifyHaMpoAdjustment. The RacePacket is kept in cmdPackets under simpleName so the
 * handler can mark it Success or NotSend. This requires genRacePackets to have run before any
 * reply is parsed.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetMpoAdjustmentSettingStage extends HaStage{

    final short commandId = 0x19;
    private byte packetType = 0x02;

    public GetMpoAdjustmentSettingStage(LorvevelHaMgr mgr){
        super(mgr);
        simpleName = "HaStageGetMpoAdjustmentSetting";
        cmdId = 0x2C87;
        respType = (byte)0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] tmp = ByteUtils.shortToBytes(commandId);
        byte[] packetData = new byte[3];
        packetData[0] = packetType;
        packetData[1] = tmp[0];
        packetData[2] = tmp[1];
        RacePacket p = new RacePacket((byte) 0x5A, cmdId, packetData);
        cmdQueue.offer(p);
        cmdPackets.put(this.simpleName, p);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] resp, byte type, int chip) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(resp));
        RacePacket p = cmdPackets.get(this.simpleName);
        // Length 11 is the minimum that makes resp[10] readable. resp[7] must echo the packet type
        // and resp[8] the command 0x19 (25). Index 9 is not examined.
        if(cmdId != this.cmdId || resp.length < 11 || (resp[7] != packetType) || (resp[8] != (byte) 25)){
            respStatusSuccess = false;
            status = -1;
            p.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        p.setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
        // Wrapped in a one-byte array so the callback gets the same shape as the packed
        // on/off-plus-index byte that SetMpoAdjustmentStage reports.
        byte[] payload = new byte[1];
        payload[0] = resp[10];
        haCallback.notifyHaMpoAdjustment(resp[6], payload);
    }

}
