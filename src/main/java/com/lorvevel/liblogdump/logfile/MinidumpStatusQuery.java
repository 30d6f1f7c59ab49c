/*
 * Reads one NV item, id 0xf080, from the device, stores its data bytes on the DumpManager as the
 * exception config, and reports bit 3 of the first data byte to the listener. genRacePackets
 * queues a query built from the id and keys it by stageKey. The reply handler checks the echoed id
 * and the declared length before copying. On an id or length mismatch it marks the packet Error,
 * sets status to 1 and clears respStatusSuccess; a nonzero reply status only reports the error.
 */
package com.lorvevel.liblogdump.logfile;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class MinidumpStatusQuery extends BaseStage {

    /**
     * Used as the cmdMap key and log tag in place of simpleName.
     */
    String stageKey = "StageQueryMinidumpStatus";
    private int nvId = 0xf080;

    private DumpManager channel;

    public MinidumpStatusQuery(DumpManager channel) {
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

            // The echoed NV id sits in payload bytes 7 and 8.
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
            // len must fit after offset 11, and at least one data byte must exist for the bit read
            // below; e.g. a 20-byte payload allows len up to 9.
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

            // This local status hides the status field, which is left unchanged on success; e.g. a
            // first data byte of 0x08 gives 1 and 0x07 gives 0.
            byte status = (byte)((payload[11] >> 3) & 1);
            listener.notifyExceptionStatus(status);
        } else {
            listener.notifyRespError(stageKey, "status error: " + statusByte);

            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
