/*
 * Requests a link-history listing and accepts only replies that echo the request's sub-type and
 * type code. The reply body is split into fixed-size records for listeners. isExpectedResp must
 * accept a reply before parsePayloadAndCheckCompeted reads fixed offsets from it.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class GetLinkHistory extends BaseMmiStage{
    final short typeCode = 0x0001;
    final byte subType = 0x02;
    public GetLinkHistory(LorvevelMmiMgr host) {
        super(host);
        stageName = "MmiStageGetLinkHistory";
        cmdId = 11398;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        // The type code follows the sub-type low byte first, giving the request bytes 0x02, 0x01,
        // 0x00.
        byte[] payload = { subType, (byte)(typeCode & 0xff), (byte)(typeCode >> 8) };
        RacePacket packet = new RacePacket((byte) 90, cmdId, payload);
        this.cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final boolean isExpectedResp(int pkgCmdId,int pkgType, byte[] payload) {
        // Besides matching type and command id, the reply must be at least ten bytes long. It must
        // also echo the sub-type at offset 7 and the type code, low byte first, at offsets 8 and
        // 9.
        if (pkgType != respType || pkgCmdId != cmdId) {
            return false;
        } else if (payload.length < 10) {
            return false;
        } else if(payload[7] != subType) {
            return false;
        } else if(payload[8] != (byte) (typeCode & 0xff) || payload[9] != (byte) (typeCode >> 8)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pkgCmdId, byte[] payload, byte statusCode, int pkgType) {

        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket packet = packetMap.get(stageName);
        if(statusCode != 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // Offset 10 holds the record count, and the records begin immediately after it.
        byte linkHistoryCount = payload[10];
        int startIndex = 11;
        int recordLen = 37;
        List<byte[]> linkHistoryList = new LinkedList<>();
        for (int i = 0; i < linkHistoryCount; i++) {
            // Record i spans offset 11 + 37*i up to 48 + 37*i exclusive. With a count of 2 that
            // gives offsets 11–47 and 48–84. Arrays.copyOfRange zero-fills any part of a record
            // that runs past the end of the payload.
            byte[] linkRecord = Arrays.copyOfRange(payload, startIndex, startIndex + recordLen);
            linkHistoryList.add(linkRecord);
            startIndex += recordLen;
        }

        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        respSuccess = true;
        // The count is passed exactly as read, alongside the list of raw 37-byte records.
        notifier.notifyLinkHistory(linkHistoryCount, linkHistoryList);
    }
}
