/*
 * Reads the A2DP codec info. genRacePackets queues one command with no payload and stores it in
 * packetMap under stageName. parsePayloadAndCheckCompeted later looks up that same packet by
 * stageName to mark it successful, then wraps the whole response payload in a CodecInfoPacket for
 * the listener.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.packet.CodecInfoPacket;
import com.lorvevel.libutils.ByteUtils;

/**
 * {@link MmiStage} for reading the A2DP info. Sends command 0x0CCF and reports
 * the parsed response via the listener's notifyA2dpInfo.
 */
public class A2dpInfoStage extends MmiStage {

    public A2dpInfoStage(LorvevelMmiManager manager) {
        super(manager);

        stageName = "MmiStageGetA2dpInfo";
        raceCmdId = 3279;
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
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        // Responses for other command ids are ignored. Any response to this id counts as success;
        // respStatus is not checked.
        if (commandId != 3279) {
            return;
        } else {
            resultCode = 0;
            completed = true;
        }

        RacePacket packet = packetMap.get(stageName);
        packet.setPacketStatusEnum(PacketStatusEnum.Success);

        CodecInfoPacket codecInfoPacket = new CodecInfoPacket(payload);
        listener.notifyA2dpInfo(codecInfoPacket);
    }
}
