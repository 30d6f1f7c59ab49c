/*
 * Asks the connected device directly to reload the NV key given to the constructor, sending the
 * key as a two-byte payload. Each reply passed to the handler goes to the notifier with its status
 * and a device id taken from the inherited relay flag. The packet is then marked Success on status
 * zero or NotSend otherwise.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class ReloadNvStage extends BaseMmiStage {

    protected short nvKey;

    public ReloadNvStage(LorvevelMmiMgr mgr, short nvKey) {
        super(mgr);
        this.stageName = "MmiStageReloadNv";
        this.nvKey = nvKey;
        this.cmdId = 0x0A09;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = ByteUtils.shortToBytes(nvKey);
        RacePacket racePacket = new RacePacket((byte) 0x5A, cmdId, payload);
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
            // Only status zero sets respSuccess. A failure leaves respSuccess and statusCode
            // unchanged.
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
