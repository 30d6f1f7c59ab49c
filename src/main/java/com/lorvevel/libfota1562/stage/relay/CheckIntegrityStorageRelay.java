package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;

public class CheckIntegrityStorageRelay extends FotaStage {
    public CheckIntegrityStorageRelay(FotaManager core) {
        super(core);
        relayName = "04_CheckIntegrityStorageRelay";



        // initialize race commands
        cmdType = 3329;
        cmdSubType = 93;


        commandId =  7169;

        respSubType = 93;
        needsResponse = true;
    }

    @Override
    protected final void enqueue(RacePacket cmd) {
        RacePacket wrapCmd = wrapPacket(cmd);

        packetQueue.offer(wrapCmd);


        pendingPackets.put(relayName, wrapCmd);

    }

    @Override
    public final void genRacePackets() {
        final byte[] content;

        ByteArrayOutputStream os = new ByteArrayOutputStream();



        // For each image, collect their partition data i.e. partition ID, flag
        os.write(partitionInfos.length);

        for (int j = 0; j < partitionInfos.length; ++j) {
            os.write(partitionInfos[j].partitionId);
            os.write(partitionInfos[j].flags);
        }


        content = os.toByteArray();
        enqueue(new RacePacket((byte) 90, 7169, content));
    }

}
