package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * Asks the device to reload NV key nvId using command 2569, expecting the ack under 91.
 */
public class ReloadNvStage extends MmiStage2 {

    protected short nvId;

    public ReloadNvStage(MmiManager mMmiManager, short nvId) {
        super(mMmiManager);
        stageName = "MmiStageReloadNv";
        this.nvId = nvId;
        commandId = 2569;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        // The two nvId bytes are the whole payload.
        byte[] data = ByteUtils.shortToBytes(nvId);

        RacePacket mRacePacket = new RacePacket((byte) 90,
                commandId, data);
        packetQueue.offer(mRacePacket);
        packetMap.put(stageName, mRacePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetDataLength, byte[] packetData, byte C2, int parameterLenth) {
        logger.d(stageName, stageName + " " + (relay ? "Relay" : "") + " resp status: " + C2);
        RacePacket racePkt = packetMap.get(stageName);
        // The listener hears every reply, whatever C2 is, before the status is set.
        listener.notifyReloadNv(relay ? (AgentPartnerEnum.PARTNER.getId()) : (AgentPartnerEnum.AGENT.getId()), C2);
        if (C2 == 0) {
            racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
            completed = true;
            resultCode = 0;
        } else {
            // A nonzero C2 marks the packet NotSend but leaves success and resultCode unchanged.
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }

}
