package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;

public class CommitRelay extends FotaStage {
    final  int responseTimeoutMs = 15000;

    public CommitRelay(FotaManager core) {
        super(core);
        relayName = "05_CommitRelay";
        // initialize race commands
        cmdType = 3329;
        cmdSubType  = 91;
        commandId = 7170;
        respSubType = 91;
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

        // For each image, collect their partition ID
        os.write(partitionInfos.length);
        for (int j = 0; j < partitionInfos.length; ++j) {
            os.write(partitionInfos[j].partitionId);
        }

        content = os.toByteArray();

        enqueue(new RacePacket((byte) 90, 7170, content));
        // commit upgrade state
        commitSucceeded = true;
    }

    @Override
    public final boolean isErrorOccurred() {
        if (!disconnected) {
            logger.d(relayName, "wait for disconnected event with timeout " + responseTimeoutMs / 1000 + " sec");
            fotaManager.startRspTimer(responseTimeoutMs);
        }
        return super.isErrorOccurred();
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int _cmdType, byte[] payload, byte status, int cmdSubType) {
        logger.d(relayName, "resp status: " + status);


        PacketStatusEnum packetStatusEnum ;

        RacePacket cmd = pendingPackets.get(relayName);

        if (status == 0 || status == -48 || status == -47) {

            packetStatusEnum = PacketStatusEnum.Success;
        } else {
            packetStatusEnum = PacketStatusEnum.Error;
            commitSucceeded = false;

            if (status == 21) {
                disconnected = true;
                errorCode = FotaErrorEnum.BATTERY_LOW;
            }
        }

        cmd.setPacketStatusEnum(packetStatusEnum);


        return cmd.getPacketStatusEnum();
    }
}
