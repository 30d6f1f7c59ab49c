/*
 * Queues a single type-92 packet with id 7687 and no payload. The empty response parser leaves the
 * stored packet's status untouched, so handleResp only records the device status and the completed
 * count.
 */
package com.lorvevel.liblogdump.stages;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;

public class AssertStage extends BaseStage {
    String stageName = "StageAssert";

    public AssertStage(DumpManager ctx) {
        super(ctx);
        packetId = 7687;
        respType = 92;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 92, packetId);
        cmdQueue.offer(packet);
        cmdMap.put(stageName, packet);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int packetCmdID, byte[] packetPayload, byte status, int packetType) {
    }
}
