/*
 * Queries the Find Me state with a payload-free request. Unlike the module-query stages, the
 * response handler checks no command id. It fetches the packet stored under stageName and decides
 * success from respStatus alone.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

/**
 * Workflow stage that queries the Find Me state from the target device.
 * Reads the single state byte from `payload[7]` and reports it via
 * notifyFindMeState.
 */
public class FindMeStateStage extends MmiStage {

    public FindMeStateStage(LorvevelMmiManager manager) {
        super(manager);

        raceCmdId = 11264;
        packetType = 91;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, raceCmdId);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte respStatus,
                                                   int packetType) {
        logger.d(stageName, "RACE_FIND_ME_QUERY_STATE resp status: " + respStatus);

        RacePacket packet = packetMap.get(stageName);
        // On a zero respStatus, the state byte at index 7 is passed on. Otherwise the packet is
        // marked NotSend and the listener hears nothing.
        if (respStatus == 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);

            final byte state = payload[7];

            listener.notifyFindMeState(state);

        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
