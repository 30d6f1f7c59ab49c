/*
 * Builds one request that applies the same state value to every entry in partitionInfos, and
 * queues it under stageName. The payload is a count byte followed, for each partition, by one byte
 * of its partitionId and then the bytes ByteUtils.shortToBytes gives for the state.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WriteStateCommand extends FotaStage {

    private int state;

    public WriteStateCommand(FotaManager fotaManager, int state) {
        super(fotaManager);
        this.stageName = "WriteState";
        this.raceId = 7174;
        this.respType = (byte) 0x5D;
        this.state = state;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first byte is the partition count; write(int) keeps only the low 8 bits, so 256
        // partitionInfos sends 0.
        baos.write(partitionInfos.length);
        try {
            // With no partitionInfos the payload is just the zero count byte.
            for (int i = 0; i < partitionInfos.length; i++) {
                // write(int) keeps only the low 8 bits of partitionId.
                baos.write(partitionInfos[i].partitionId);
                // Casting to short keeps only the low 16 bits of state; for example, 70000 becomes
                // 4464.
                baos.write(ByteUtils.shortToBytes((short)this.state));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here enqueues nothing, so the stage sends no packet at all.
            return;
        }
        byte[] payload = baos.toByteArray();
        // The id literal repeats raceId from the constructor, so the two must stay in step.
        RacePacket packet = new RacePacket((byte) 0x5a, 7174, payload);
        enqueuePacket(packet);
    }
}
