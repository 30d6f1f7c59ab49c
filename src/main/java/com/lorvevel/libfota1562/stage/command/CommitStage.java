/*
 * Sends the commit command (race id 7170) with a count byte and one partition id byte per
 * partition, then reads the response status. Because the device is expected to drop the link after
 * a commit, isErrorOccurred starts a response timer of commitTimeoutMs while no disconnect has
 * been seen. Status 0, -48 and -47 count as success. Any other status clears stageCompleted, and
 * 0x15 also sets disconnected and reports BATTERY_LOW.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;

public class CommitStage extends FotaStage {
    /**
     * Fifteen seconds; the log line divides by 1000 and prints 15.
     */
    final int commitTimeoutMs = 15000;
    public CommitStage(FotaManager context) {
        super(context);

        stageName = "05_Commit";
        raceId = 7170;
        respType = 91;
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

            outputStream.write(partitionInfos[i].partitionId);

        }
        byte[] payload = outputStream.toByteArray();
        RacePacket pkt = new RacePacket((byte) 90,
            7170,payload);
        enqueuePacket(pkt);
        // Set before any response arrives, so the stage counts as finished unless
        // parsePayloadAndCheckCompeted later clears it on an error status.
        stageCompleted = true;
    }

    @Override
    public final boolean isErrorOccurred() {
        //Allocate a timer to wait for the device disconnected event.
        if(!disconnected){ //make sure device disconnected event receive
            logger.d(stageName, "wait for disconnected event with timeout "+commitTimeoutMs/1000+" sec");
            manager.startRspTimer(commitTimeoutMs);
        }
        return super.isErrorOccurred();
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: "+status);
        RacePacket pkt = packetMap.get(stageName);
        if(status == 0 || status == -48 || status == -47 ){
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        }else{
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
            stageCompleted=false;
            if(status==0x15)
            {
                // Once disconnected is set, later isErrorOccurred calls no longer start the wait
                // timer.
                disconnected=true;
                errorCode=FotaErrorEnum.BATTERY_LOW;
            }
        }

        return pkt.getPacketStatusEnum();
    }
}
