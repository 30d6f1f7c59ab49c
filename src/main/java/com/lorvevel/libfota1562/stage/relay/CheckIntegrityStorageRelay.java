/*
 * Builds this stage's single relay request from the shared partitionInfos table and queues it in
 * wrapped form. The wrapped packet is also stored in packetMap under stageName, so a later
 * response can find it. genRacePackets must therefore run before anything reads packetMap for this
 * stage.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;

public class CheckIntegrityStorageRelay extends FotaStage {
    public CheckIntegrityStorageRelay(FotaManager core) {
        super(core);
        stageName = "04_CheckIntegrityStorageRelay";



        // initialize race commands
        raceId = 3329;
        respType = 93;


        // Matches the command ID passed to the RacePacket in genRacePackets.
        relayRaceId =  7169;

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



        // For each image, collect their partition data i.e. partition ID, flag
        os.write(partitionInfos.length);

        // Two bytes per partition follow the count byte, so two partitions give a 5-byte payload:
        // count, id0, flags0, id1, flags1.
        for (int j = 0; j < partitionInfos.length; ++j) {
            os.write(partitionInfos[j].partitionId);
            os.write(partitionInfos[j].flags);
        }


        content = os.toByteArray();
        enqueuePacket(new RacePacket((byte) 90, 7169, content));
    }

}
