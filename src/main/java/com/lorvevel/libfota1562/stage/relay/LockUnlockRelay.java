/*
 * Sends one relay request that locks or unlocks every partition in partitionInfos, depending on
 * the flag given at construction. The queue holds the wrapped packet, while packetMap keeps the
 * unwrapped one under stageName.
 */
package com.lorvevel.libfota1562.stage.relay;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class LockUnlockRelay extends FotaStage {
    /**
     * Fixed at construction; the same value is written for every partition.
     */
    private byte lockFlag;

    public LockUnlockRelay(FotaManager core, boolean lock) {
        super(core);
        stageName = "01_Lock_UnlockRelay";

        // 1 if lock; 0 if unlock
        lockFlag = (byte) (lock ? 1 : 0);

        // initialize race commands
        raceId = 3329;
        respType = 93;
        relayRaceId = 1072;
        relayRespType = 93;
        needsResponse = true;
    }

    @NonNull
    private RacePacket buildLockPacket() throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        // Partition count (cannot count more than 255)
        os.write(partitionInfos.length);

        // Lock / Unlock Data
        for (int i = 0; i < partitionInfos.length; ++i) {
            // Three bytes per partition follow the count byte, so two partitions give a 7-byte
            // payload.
            os.write(new byte[] {
                    // Partition ID
                    // Flags
                    // Lock / Unlock
                    partitionInfos[i].partitionId,
                    partitionInfos[i].flags,
                    lockFlag,
            });
        }

        byte[] payload = os.toByteArray();

        RacePacket cmd = new RacePacket((byte) 90, 1072);
        cmd.setPayload(payload);
        return cmd;
    }


    @Override
    protected final void enqueuePacket(RacePacket cmd) {
        RacePacket wrapCmd = wrapPacket(cmd);

        packetQueue.offer(wrapCmd);

        // The inner cmd is stored rather than wrapCmd, so anything read or set through packetMap
        // for this stage acts on the unwrapped packet.
        packetMap.put(stageName, cmd);
    }

    @Override
    public final void genRacePackets() {
        RacePacket cmd;

        try {
            cmd = buildLockPacket();
        } catch (IOException e) {
            // The IOException comes from the write(byte[]) declaration. If it is thrown, nothing
            // is queued and packetMap gets no entry.
            e.printStackTrace();
            return;
        }

        enqueuePacket(cmd);
    }

}
