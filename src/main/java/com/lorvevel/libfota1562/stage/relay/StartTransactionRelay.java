/*
 * Sends one relay request that lists every partition ID from partitionInfos, preceded by their
 * count. The wrapped packet is queued and stored under stageName, so the response for this stage
 * can be matched to it.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;

public class StartTransactionRelay extends FotaStage {

    public StartTransactionRelay(FotaManager core) {
        super(core);
        stageName = "01_StartTranscationRelay";
        // initialize race commands
        raceId = 3329;
        respType = 93;

        relayRaceId = 7178;

        relayRespType = 93;
        needsResponse = true;
    }

    @Override
    protected final void enqueuePacket(RacePacket cmd) {
        RacePacket wrapCmd = wrapPacket(cmd);

        packetQueue.offer(wrapCmd);

        packetMap.put(stageName, wrapCmd);
    }

    @Override
    public final void genRacePackets() {
        final byte[] content;
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        // For each image, collect their partition ID

            // Partition count (cannot count more than 255)
            os.write(partitionInfos.length);

        // One byte per partition follows the count, so partitions with IDs 1 and 2 give the
        // payload 2, 1, 2.
        for (int j = 0; j < partitionInfos.length; ++j) {
            os.write(partitionInfos[j].partitionId);
        }
        content = os.toByteArray();

        enqueuePacket(new RacePacket((byte) 90, 7178, content));
    }


}
