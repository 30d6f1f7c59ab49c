/*
 * Queues one race id 0x0430 packet that applies the lock flag to every known partition. The
 * payload is a count byte, then three bytes per partition: id, flags and the lock flag (1 for
 * lock, 0 for unlock). buildPacket assembles it from the inherited partitionInfos, and
 * genRacePackets queues it and records it in packetMap. If building throws, nothing is queued.
 */
package com.lorvevel.libfota1562.stage.command;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class LockUnlockStage extends FotaStage {
    private byte lockFlag;
    public LockUnlockStage(FotaManager context,boolean isLock) {
        super(context);

        stageName = "01_Lock_Unlock";
        lockFlag=(byte)(isLock?1:0);
        raceId = 0x0430;
        respType = 93;
    }

    @NonNull
    private RacePacket buildPacket() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(partitionInfos.length);

        for(int i=0;i<partitionInfos.length;i++)
        {
            // With two partitions and isLock true the payload is {2, id0, flags0, 1, id1, flags1,
            // 1}.
            byte[] b = new byte[]{
                partitionInfos[i].partitionId,
                partitionInfos[i].flags,
                 lockFlag
            };
            outputStream.write(b);

        }
        byte[] payload = outputStream.toByteArray();
        RacePacket pkt = new RacePacket((byte) 90,
                0x0430);
        pkt.setPayload(payload);
        return pkt;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet;
        try {
            packet=buildPacket();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        enqueuePacket(packet);
    }
}
