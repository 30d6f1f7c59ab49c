/*
 * Sends a voice-assistant index setting to the partner by wrapping an inner command in a relay
 * packet. The device's reply status is passed on to listeners.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

public class SetVaIndex extends BaseMmiStage {
    protected byte vaIndex = 0x00;

    public SetVaIndex(LorvevelMmiMgr host, byte index) {
        super(host);

        cmdId = 3329;
        respType = 93;
        vaIndex = index;

        // race part
        raceId = 2561;
        raceType = 91;
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        // The payload is two fixed leading bytes followed by the index given to the constructor.
        byte[] payload = {-22, -14, vaIndex};
        
        RacePacket packet = new RacePacket((byte) 90, raceId, payload);
        packet = wrapRelayPacket(packet);
        this.cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pkgCmdId, byte[] payload, byte statusCode, int pkgType) {
        logger.d(stageName,"MmiStageSetVaIndex " + (relay ? "Relay":"") + " resp status: " + statusCode);

        // Listeners get the raw status code under the partner id. The request is then marked
        // Success with respSuccess true, whatever that code was.
        notifier.notifySetVaIndex((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), statusCode);

        this.packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
        respSuccess = true;
        this.statusCode = 0x00;
    }
}
