/*
 * Sends a write to NV item 0xf080 carrying DumpManager's exception config with bit 3 switched by a
 * flag, then checks the reply names the same NV id. genRacePackets prepares and queues one type-90
 * packet in cmdQueue and cmdMap under stageName. BaseStage delivers it and calls
 * parsePayloadAndCheckCompeted with the response. Because stopWhenFail is true, a failure here
 * stops the flow.
 */
package com.lorvevel.liblogdump.logfile;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;
import com.lorvevel.libutils.ByteUtils;

public class SetMinidumpStatus extends BaseStage {
    String stageName = "StageSetMinidumpStatus";

    protected int queryNvId = 0xf080;
    private byte enableFlag = 0;
    private DumpManager dumpHost;

    /**
     * Without a maxRetry assignment the limit stays 0, so doRetry gives up immediately.
     */
    public SetMinidumpStatus(DumpManager host, byte flag) {
        super(host);
        packetId = 2573;
        respType = 91;
        enableFlag = flag;
        this.dumpHost = host;
        this.stopWhenFail = true;
    }

    @Override
    public final void genRacePackets() {
        // The NV id is narrowed to a short; 0xf080 fits in 16 bits.
        byte[] queryNvIdByte = ByteUtils.shortToBytes((short) this.queryNvId);
        // Set or clear bit 3 of the first four config bytes
        byte[] exceptionConfig = dumpHost.getExceptionConfig();
        // A flag of 1 ORs 8 into each of the first four config bytes, and any other flag clears
        // that bit. For example, 0x01 becomes 0x09 when enabling, and 0x09 becomes 0x01 when
        // disabling.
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
        // Payload layout is NV id bytes first, then the full config array.
        byte[] totalPayload = new byte[queryNvIdByte.length + exceptionConfig.length];

        // Copy the NV id to the start
        System.arraycopy(queryNvIdByte, 0, totalPayload, 0, queryNvIdByte.length);
        // Copy the exception config right after it
        System.arraycopy(exceptionConfig, 0, totalPayload, queryNvIdByte.length, exceptionConfig.length);

        RacePacket packet = new RacePacket((byte) 90, packetId, totalPayload);
        cmdQueue.offer(packet);
        // The cmdMap entry is what the response handler and isCompleted read back.
        cmdMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetCmdID, byte[] packetPayload, byte status, int packetType) {
        logger.d(stageName, "StageSetMinidumpStatus resp status: " + status);
        RacePacket packet = cmdMap.get(stageName);

        if (status == 0) {
            // The response repeats the NV id in bytes 7 and 8, given to bytesToU16 as (payload[8],
            // payload[7]).
            int retNvId = ByteUtils.bytesToU16(packetPayload[8], packetPayload[7]);

            if (this.queryNvId != retNvId) {
                logger.d(stageName, "NV Id does not match. queryNvId="+ queryNvId + " " + "returnNvId=" + retNvId);
                respStatusSuccess = false;
                // Setting status to 1 here is what makes handleResp skip the success branch after
                // this method returns.
                this.status = 1;
                packet.setPacketStatusEnum(PacketStatusEnum.Error);
                listener.notifyRespError(stageName, "NV Id does not match. queryNvId="+ queryNvId + " " + "returnNvId=" + retNvId);
            }
            else {
                packet.setPacketStatusEnum(PacketStatusEnum.Success);
            }
        }
        else {
                    // Any non-zero status marks the packet Error, so isRetryUpToLimit will queue
                    // it again.
                    listener.notifyRespError(stageName, "status error: " + status);
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
