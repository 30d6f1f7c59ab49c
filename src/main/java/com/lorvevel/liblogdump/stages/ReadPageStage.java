/*
 * Requests a read of one flash page. The caller fills the public 6-byte payload, where bytes 2 to
 * 5 hold the address. genRacePackets records that address and queues one type-90 packet. The reply
 * is accepted only if it carries the same address at offsets 10 to 13. Up to two retries are
 * allowed, and a failure stops the flow.
 */
package com.lorvevel.liblogdump.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.libutils.ByteUtils;

public class ReadPageStage extends BaseStage {
    String stageName = "StageReadPage";
    private int expectedAddr;
    /**
     * Callers must fill this before start, because genRacePackets reads it at that point. Bytes 2
     * to 5 are taken as the page address.
     */
    public byte[] payload = new byte[6];

    public ReadPageStage(DumpManager ctx) {
        super(ctx);
        packetId = 1027;
        respType = 91;
        maxRetry = 2;
        stopWhenFail = true;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, packetId, payload);

        byte[] addrBytes = new byte[4];
        System.arraycopy(payload, 2, addrBytes, 0, 4);
        // The expected address is saved now so the reply can be checked against what was actually
        // sent, even if payload is changed later.
        this.expectedAddr = ByteUtils.bytesToInt32(addrBytes);

        cmdQueue.offer(packet);
        cmdMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetCmdID, byte[] packetPayload, byte status, int packetType) {
        logger.d(stageName, "RACE_FLASH_PAGE_READ resp status: " + status);
        RacePacket packet = cmdMap.get(stageName);
        if (status == 0) {
            // The returned address starts at offset 10
            byte[] partitionAddress = new byte[4];
            System.arraycopy(packetPayload, 10, partitionAddress, 0, 4);
            int addr = ByteUtils.bytesToInt32(partitionAddress);

            // On a mismatch, status is set to 1 so handleResp counts a failure, and the packet's
            // stored status is left as it was. isRetryUpToLimit therefore still treats the packet
            // as unfinished.
            if (addr != this.expectedAddr) {
                respStatusSuccess = false;
                this.status = 1;
                logger.d(stageName, "RACE_FLASH_PAGE_READ ret addr :" + addr + " is not match : " + expectedAddr);
            } else {
                packet.setPacketStatusEnum(PacketStatusEnum.Success);
            }
        } else {
            // Error status lets isRetryUpToLimit reset the packet to NotSend and queue it again.
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
        }

    }
}
