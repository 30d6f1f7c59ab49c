/*
 * Runs the same battery query as the agent-side stage but reaches the partner. The inner command,
 * with raceId 3286 matching GetBattery's cmdId, is wrapped into a relay packet. The level from the
 * reply is reported under the partner id.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

import java.util.Locale;

public class GetBatteryRelay extends BaseMmiStage {

    protected byte agentPartner;

    public GetBatteryRelay(LorvevelMmiMgr host) {
        super(host);

        stageName = "GetBatteryRelay";
        agentPartner = AgentPartnerEnum.PARTNER.getId();

        //relay
        cmdId = 3329;
        respType = 93;
        // raceId and raceType describe the inner battery command, while cmdId and respType above
        // belong to the relay wrapper that carries it.
        raceId = 3286;
        raceType = 93;
        relay = true;
    }

    @Override
    public final void genRacePackets() {

        byte[] payload = new byte[1];
        payload[0] = 0;

        RacePacket packet = new RacePacket((byte) 90, raceId, payload);
        // The wrapped packet replaces the inner one, and it is the wrapper that gets queued and
        // stored, so the reply handler updates the wrapper's status.
        packet = wrapRelayPacket(packet);
        this.cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pkgCmdId, byte[] payload, byte statusCode, int pkgType) {
        logger.d(stageName,"resp status: " + statusCode);

        RacePacket curPkt = this.packetMap.get(stageName);
        if (curPkt == null) {
            return;
        }

        if (statusCode != 0) {
            curPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // As in the agent-side stage, offset 8 holds the level, so the payload needs at least nine
        // bytes.
        byte batteryStatus = payload [8];
        logger.d(stageName,String.format(Locale.US, "agentOrClient: %d, batteryStatus: %d", agentPartner, batteryStatus));
        respSuccess = true;
        this.statusCode = 0x00;
        curPkt.setPacketStatusEnum(PacketStatusEnum.Success);
        notifier.notifyBattery(agentPartner, batteryStatus);
    }

}
