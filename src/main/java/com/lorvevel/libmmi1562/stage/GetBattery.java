/*
 * Asks the agent device for its battery level with a one-byte request. The level byte from a
 * successful reply goes to listeners, tagged with the agent id. The request is kept in packetMap
 * under stageName so the reply handler can mark it.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

import java.util.Locale;

public class GetBattery extends BaseMmiStage {
    protected byte agentOrClient;

    public GetBattery(LorvevelMmiMgr host) {
        super(host);

        stageName = "GetBattery";
        cmdId = 3286;
        agentOrClient = AgentPartnerEnum.AGENT.getId();
        respType = 93;
    }

    @Override
    public final void genRacePackets() {

        // The single request byte is zero.
        byte[] payload = new byte[1];
        payload[0] = 0;

        RacePacket packet = new RacePacket((byte) 90, cmdId, payload);
        this.cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pkgCmdId, byte[] payload, byte statusCode, int pkgType) {
        logger.d(stageName,"resp status: " + statusCode);

        RacePacket curPkt = this.packetMap.get(stageName);
        // With no stored request there is nothing to mark, so the reply is dropped without
        // touching respSuccess.
        if (curPkt == null) {
            return;
        }

        // A nonzero device status marks the request NotSend and skips notification.
        if (statusCode != 0) {
            curPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // The level sits at offset 8, so a successful reply needs at least nine bytes.
        byte batteryStatus = payload [8];
        logger.d(stageName,String.format(Locale.US, "agentOrClient: %d, batteryStatus: %d", agentOrClient, batteryStatus));
        respSuccess = true;
        this.statusCode = 0x00;
        curPkt.setPacketStatusEnum(PacketStatusEnum.Success);
        notifier.notifyBattery(agentOrClient, batteryStatus);
    }

}
