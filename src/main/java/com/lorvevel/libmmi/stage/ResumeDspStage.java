/*
 * Sends the DSP resume command. genRacePackets routes a ResumeDspPacket through enqueuePacket,
 * which queues it and stores it under stageName so the response handler can find it again.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.packet.dsp.ResumeDspPacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

/**
 * Stage that sends the DSP resume command and only records the returned status.
 */
public class ResumeDspStage extends MmiStage {

    public ResumeDspStage(LorvevelMmiManager manager) {
        super(manager);
        raceCmdId = 3586; // 0x0E02
        packetType = 91;

        requiresLink = true;
    }


    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        enqueuePacket(new ResumeDspPacket());
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte respStatus,
                                                   int packetType) {
        logger.d(stageName, "RACE_RESUME_DSP resp status: " + respStatus);

        RacePacket packet = packetMap.get(stageName);
        // There is no command id or payload check. Any response reaching this stage marks the
        // stored packet Success on a zero respStatus and NotSend otherwise, and completed and
        // resultCode are not set.
        if (respStatus == 0) {

            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
