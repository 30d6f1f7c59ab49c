/*
 * Sends one relay request listing every partition ID and treats the stage as done unless the
 * response reports an error. After sending, isErrorOccurred keeps arming the manager's response
 * timer until the stage is marked disconnected. parsePayloadAndCheckCompeted turns the response
 * status into Success or Error on the packet stored under stageName. Only a status of 21 sets
 * disconnected.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;

public class CommitRelay extends FotaStage {
    /**
     * Passed to startRspTimer; the log divides it by 1000 and prints 15 sec.
     */
    final  int responseTimeoutMs = 15000;

    public CommitRelay(FotaManager core) {
        super(core);
        stageName = "05_CommitRelay";
        // initialize race commands
        raceId = 3329;
        respType = 91;
        relayRaceId = 7170;
        relayRespType = 91;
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
        os.write(partitionInfos.length);
        for (int j = 0; j < partitionInfos.length; ++j) {
            os.write(partitionInfos[j].partitionId);
        }

        content = os.toByteArray();

        // The stage counts as completed as soon as the request is queued; only an error status in
        // the response clears the flag again.
        enqueuePacket(new RacePacket((byte) 90, 7170, content));
        // commit upgrade state
        stageCompleted = true;
    }

    @Override
    public final boolean isErrorOccurred() {
        // Every call made while not disconnected calls startRspTimer again before deferring to the
        // base check.
        if (!disconnected) {
            logger.d(stageName, "wait for disconnected event with timeout " + responseTimeoutMs / 1000 + " sec");
            manager.startRspTimer(responseTimeoutMs);
        }
        return super.isErrorOccurred();
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);


        PacketStatusEnum packetStatusEnum ;

        // Null if genRacePackets has not run, since only enqueuePacket stores this entry;
        // setPacketStatusEnum below then fails.
        RacePacket cmd = packetMap.get(stageName);

        // Status 0, -48 and -47 all count as success; any other value is an error.
        if (status == 0 || status == -48 || status == -47) {

            packetStatusEnum = PacketStatusEnum.Success;
        } else {
            packetStatusEnum = PacketStatusEnum.Error;
            stageCompleted = false;

            // Only status 21 sets disconnected and records BATTERY_LOW. Other error statuses leave
            // errorCode and disconnected untouched, so isErrorOccurred keeps arming the timer.
            if (status == 21) {
                disconnected = true;
                errorCode = FotaErrorEnum.BATTERY_LOW;
            }
        }

        cmd.setPacketStatusEnum(packetStatusEnum);


        return cmd.getPacketStatusEnum();
    }
}
