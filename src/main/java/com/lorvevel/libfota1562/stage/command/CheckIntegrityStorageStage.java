/*
 * Builds one race id 7169 packet that lists each known partition, taking them from the inherited
 * partitionInfos. The payload is a count byte, then one id byte and one flags byte per partition.
 * The packet is queued and also stored in packetMap under the stage name so the response handling
 * can find it.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;

public class CheckIntegrityStorageStage extends FotaStage {
    public CheckIntegrityStorageStage(FotaManager context) {
        super(context);

        stageName = "04_CheckIntegrityStorage";
        raceId = 7169;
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

            // With two partitions the payload is {2, id0, flags0, id1, flags1}, and write(int)
            // keeps only the low eight bits of each value.
            outputStream.write(partitionInfos[i].partitionId);
            outputStream.write(partitionInfos[i].flags);
        }

        byte[] payload = outputStream.toByteArray();
        RacePacket pkt = new RacePacket((byte) 90,
                7169,payload);
        enqueuePacket(pkt);
    }

}
