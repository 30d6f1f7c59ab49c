/*
 * Asks the device directly to reload one NV key. genRacePackets sends commandId 2569 with a
 * payload that is just the id's bytes, and stores the packet under stageName. The parser reports
 * every reply status to the listener first. It then marks the stored packet Success on status 0
 * and NotSend otherwise.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class ReloadNvStage extends MmiStage2 {

    protected short nvId;

    public ReloadNvStage(MmiManager mMmiManager, short nvId) {
        super(mMmiManager);
        stageName = "MmiStageReloadNv";
        this.nvId = nvId;
        commandId = 2569;
        // respType is set to 91 here, while relay keeps whatever value MmiStage2 gives it.
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        byte[] data = ByteUtils.shortToBytes(nvId);

        RacePacket mRacePacket = new RacePacket((byte) 90,
                commandId, data);
        packetQueue.offer(mRacePacket);
        packetMap.put(stageName, mRacePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetData, byte status, int raceType) {
        // The log adds "Relay" only when relay is true.
        logger.d(stageName, stageName + " " + (relay ? "Relay" : "") + " resp status: " + status);
        RacePacket racePkt = packetMap.get(stageName);
        // The listener hears every reply, whatever its status, before the packet status is set.
        listener.notifyReloadNv(relay ? (AgentPartnerEnum.PARTNER.getId()) : (AgentPartnerEnum.AGENT.getId()), status);
        // A zero status alone sets completed true and resultCode 0.
        if (status == 0) {
            racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
            completed = true;
            resultCode = 0;
        } else {
            // A nonzero status marks the packet NotSend but leaves success and resultCode unchanged.
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }

}
