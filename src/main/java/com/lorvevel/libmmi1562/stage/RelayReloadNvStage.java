/*
 * Asks the partner device, through a relay-wrapped packet, to reload the NV key given to the
 * constructor, and reports the reply status under the PARTNER device id. The inner request uses
 * raceId with the key as a two-byte payload, and wrapRelayPacket encloses it in the relay command
 * cmdId. The handler notifies on each reply it receives before it sets the packet status.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class RelayReloadNvStage extends BaseMmiStage {

    protected short nvKey;

    public RelayReloadNvStage(LorvevelMmiMgr mgr, short nvKey) {
        super(mgr);
        this.stageName = "MmiStageReloadNvRelay";
        this.nvKey = nvKey;
        this.cmdId = 0x0D01;
        this.respType = 0x5D;

        this.raceId = 0x0A09;
        this.raceType = 0x5B;

        this.relay = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = ByteUtils.shortToBytes(nvKey);
        RacePacket racePacket = new RacePacket((byte) 0x5A, raceId, payload);
        racePacket = wrapRelayPacket(racePacket);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "MmiStageReloadNv " + (relay ? "Relay" : "") + " resp status: " + statusCode);

        RacePacket packet = packetMap.get(stageName);
        byte deviceId = (relay) ? AgentPartnerEnum.PARTNER.getId() : AgentPartnerEnum.AGENT.getId();
        notifier.notifyReloadNv(deviceId, statusCode);

        if (statusCode == 0x00) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            this.respSuccess = true;
            this.statusCode = 0;
        } else {
            // A nonzero status marks the packet NotSend and leaves respSuccess and statusCode at
            // their earlier values.
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
