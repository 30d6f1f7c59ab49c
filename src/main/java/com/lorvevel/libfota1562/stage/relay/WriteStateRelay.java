/*
 * Builds one request from the stage's partitionInfos: a count byte, then for each partition its id
 * and the state value as two bytes from ByteUtils.shortToBytes. The request is wrapped for relay
 * and stored under stageName. partitionInfos must be non-null before genRacePackets runs.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Sends the given state value for every known partition as a relayed command.
 */
public class WriteStateRelay extends FotaStage {

    private int stateValue;

    public WriteStateRelay(FotaManager manager, int stateValue) {
        super(manager);
        stageName = "WriteStateRelay";
        raceId = 0x0d01;
        respType = 0x5d;
        relayRaceId = (short) 0x1c06;
        relayRespType = 0x5d;
        needsResponse = true;
        this.stateValue = stateValue;
    }

    @Override
    protected void enqueuePacket(RacePacket racePacket) {
        RacePacket wrapPacket = wrapPacket(racePacket);
        packetQueue.offer(wrapPacket);
        packetMap.put(stageName, wrapPacket);
    }

    @Override
    public void genRacePackets() {
        PartitionInfo temp;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The count is a single byte; 3 partitions give 1 + 3 × 3 = 10 payload bytes.
        byteArrayOutputStream.write(partitionInfos.length);
        for (int i = 0; i < partitionInfos.length; i++) {
            temp = partitionInfos[i];
            byteArrayOutputStream.write(temp.partitionId);
            try {
                // The same two state bytes are written for every partition, taken from stateValue
                // cast to short.
                byteArrayOutputStream.write(ByteUtils.shortToBytes((short) stateValue));
            } catch (IOException e) {
                e.printStackTrace();
                // On an I/O error the method returns before enqueuePacket, so nothing is queued
                // for this stage.
                return;
            }
        }
        byte[] payload = byteArrayOutputStream.toByteArray();
        RacePacket racePacket = new RacePacket((byte) 0x5a, (short) 0x1c06, payload);
        enqueuePacket(racePacket);
    }

}
