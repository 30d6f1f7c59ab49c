/*
 * Queues one race id 7178 packet listing the known partitions, and records it in packetMap under
 * the stage name. The payload is a count byte followed by one id byte per entry of the inherited
 * partitionInfos. No response handling is overridden here, so the base FotaStage decides the
 * result.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;

public class StartTransactionStage extends FotaStage {
    public StartTransactionStage(FotaManager context) {
        super(context);

        stageName = "01_StartTranscation";
        raceId = 7178;
        respType = 93;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(partitionInfos.length);
        for(int i=0;i<partitionInfos.length;i++)
        {
            // With partitions of ids 3 and 5 the payload is {2, 3, 5}; only the low eight bits of
            // each write are kept.
            outputStream.write(partitionInfos[i].partitionId);
        }
        byte[] payload = outputStream.toByteArray();
        RacePacket pkt = new RacePacket((byte) 90,
            7178,payload);

        enqueuePacket(pkt);
    }

}
