/*
 * Performs the same NV read as MinidumpStatusQuery, but for id 0xf081 and under its own stageKey.
 * On success the data bytes go to setExceptionConfig on the given DumpManager, and bit 3 of the
 * first data byte goes to notifyExceptionStatus. An id or length mismatch marks the packet Error,
 * sets status to 1 and clears respStatusSuccess, while a nonzero reply status only reports the
 * error and marks the packet.
 */
package com.lorvevel.liblogdump.logfile;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class MinidumpStatusQueryAlt extends BaseStage {

    /**
     * The cmdMap key and log tag, which differ from MinidumpStatusQuery's key.
     */
    String stageKey = "StageQueryMinidumpStatus1562";
    private int nvId = 0xf081;

    private DumpManager channel;

    public MinidumpStatusQueryAlt(DumpManager channel) {
        super(channel);

        packetId = 2572;
        respType = 91;

        this.channel = channel;

        stopWhenFail = true;
    }

    @Override
    public final void genRacePackets() {
        // check exception setting
        RacePacket packet = buildQueryPacket(ByteUtils.shortToBytes((short)nvId));

        cmdQueue.offer(packet);
        cmdMap.put(stageKey, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pktId, byte[] payload, byte statusByte, int payloadLen) {
        logger.d(stageKey, "StageQueryMinidumpStatus resp status: " + statusByte);
        RacePacket racePacket = cmdMap.get(stageKey);
        if (statusByte == 0) {

            // The reply must echo 0xf081 in payload bytes 7 and 8, or it is rejected before any
            // data is read.
            int NvkeyID = ByteUtils.bytesToU16(payload[8], payload[7]);
            if (nvId != NvkeyID) {
                logger.d(stageKey, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + NvkeyID);

                status = 1;
                respStatusSuccess = false;

                racePacket.setPacketStatusEnum(PacketStatusEnum.Error);

                listener.notifyRespError(stageKey, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + NvkeyID);
                return;
            }

            // data content
            // NV data length 2 Bytes -> offset: 9       payload offset
            // NV data  n Bytes       -> offset: 11
            int len = ByteUtils.bytesToU16(payload[10], payload[9]);
            // Requires at least one data byte and a len that fits in the bytes after offset 11;
            // e.g. a 15-byte payload accepts len 0 to 4.
            if (payload.length < 12 || len > payload.length - 11) {
                logger.d(stageKey, "NV data length invalid. len=" + len + " payloadLength=" + payload.length);

                status = 1;
                respStatusSuccess = false;

                racePacket.setPacketStatusEnum(PacketStatusEnum.Error);

                listener.notifyRespError(stageKey, "NV data length invalid. len=" + len);
                return;
            }

            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);

            byte[] Exceptionconfig = new byte[len];
            System.arraycopy(payload, 11, Exceptionconfig, 0, len);

            this.channel.setExceptionConfig(Exceptionconfig);

            // e.g. a first data byte of 0x0C gives (0x0C >> 3) & 1 = 1.
            byte exceptionStatus = (byte)((payload[11] >> 3) & 1);
            listener.notifyExceptionStatus(exceptionStatus);
        } else {
            listener.notifyRespError(stageKey, "status error: " + statusByte);

            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
