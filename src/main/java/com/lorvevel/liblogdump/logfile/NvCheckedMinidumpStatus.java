/*
 * Builds one write request to NV item 0xf081 that switches a bit of the exception config held by
 * DumpManager, and checks that the response echoes the same NV id. genRacePackets edits the
 * config, prefixes the NV id, and queues one type-90 packet under stageName in cmdQueue and
 * cmdMap. BaseStage sends it and routes the reply to parsePayloadAndCheckCompeted. A failed reply
 * ends the dump flow because stopWhenFail is set.
 */
package com.lorvevel.liblogdump.logfile;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;
import com.lorvevel.libutils.ByteUtils;

public class NvCheckedMinidumpStatus extends BaseStage{
    String stageName = "StageSetMinidumpStatus1562";

    protected int queryNvId = 0xf081;
    private byte enableFlag = 0;
    private DumpManager dumpHost;

    /**
     * maxRetry keeps the base value 0, so doRetry returns false on its first call and this stage
     * is never re-sent through it.
     */
    public NvCheckedMinidumpStatus(DumpManager host, byte flag) {
        super(host);
        packetId = 2573;
        respType = 91;
        enableFlag = flag;
        this.dumpHost = host;
        this.stopWhenFail = true;
    }

    @Override
    public final void genRacePackets() {
        // Only the low 16 bits of queryNvId survive the short cast, which holds for 0xf081.
        byte[] queryNvIdByte = ByteUtils.shortToBytes((short) this.queryNvId);

        // Set or clear bit 3 of the first four config bytes
        byte[]  exceptionConfig = dumpHost.getExceptionConfig();
        // Only a flag of exactly 1 sets the bit; every other value clears it. For example, a
        // config byte 0x05 becomes 0x0D with flag 1, and 0x0D becomes 0x05 otherwise. At least
        // four config bytes are needed, or indexing throws.
        if (enableFlag == 1) {
            exceptionConfig[0] |= 8;
            exceptionConfig[1] |= 8;
            exceptionConfig[2] |= 8;
            exceptionConfig[3] |= 8;
        }
        else {
            exceptionConfig[0] &= ~8;
            exceptionConfig[1] &= ~8;
            exceptionConfig[2] &= ~8;
            exceptionConfig[3] &= ~8;
        }
        // The payload is the NV id bytes followed by the whole config, with no length or separator
        // field.
        byte[] totalPayload = new byte[queryNvIdByte.length + exceptionConfig.length];

        // Copy the NV id to the start
        System.arraycopy(queryNvIdByte, 0, totalPayload, 0, queryNvIdByte.length);
        // Copy the exception config right after it
        System.arraycopy(exceptionConfig, 0, totalPayload, queryNvIdByte.length, exceptionConfig.length);

        RacePacket packet = new RacePacket((byte) 90, packetId, totalPayload);
        cmdQueue.offer(packet);
        // The packet is stored under stageName so the response handler can look it up, and so
        // isCompleted and isRetryUpToLimit can see its status.
        cmdMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetCmdID, byte[] packetPayload, byte status, int packetType) {
        logger.d(stageName, "StageSetMinidumpStatus resp status: " + status);
        RacePacket packet = cmdMap.get(stageName);

        if (status == 0) {
            // The echoed NV id sits in response bytes 7 and 8, passed to bytesToU16 in the order
            // 8, 7.
            int retNvId = ByteUtils.bytesToU16(packetPayload[8], packetPayload[7]);

            if (this.queryNvId != retNvId) {
                logger.d(stageName, "NV Id does not match. queryNvId="+ queryNvId + " " + "returnNvId=" + retNvId);
                respStatusSuccess = false;
                // Overriding status to 1 makes BaseStage.handleResp, which tests status after this
                // call, count the exchange as failed even though the device reported 0.
                this.status = 1;
                packet.setPacketStatusEnum(PacketStatusEnum.Error);
                listener.notifyRespError(stageName, "NV Id does not match. queryNvId="+ queryNvId + " " + "returnNvId=" + retNvId);
            }
            else {
                packet.setPacketStatusEnum(PacketStatusEnum.Success);
            }
        }
        else {
                    // A non-zero device status is passed on unchanged, and handleResp treats it as
                    // failure.
                    listener.notifyRespError(stageName, "status error: " + status);
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
