/*
 * Sends the chosen vaIndex to the device with command 2561 and forwards the response status to the
 * listener.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

public class SetVaIndexStage extends BaseMmiStage {

    protected byte vaIndex = 0;

    public SetVaIndexStage(LorvevelMmiMgr mgr, byte vaIndex) {
        super(mgr);
        this.vaIndex = vaIndex;
        cmdId = 2561;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        // The payload is two fixed bytes followed by vaIndex, so index 2 gives {0xEA, 0xF2, 0x02}.
        byte[] payload = new byte[3];
        payload[0] = (byte)0xEA;
        payload[1] = (byte)0xF2;
        payload[2] = vaIndex;

        RacePacket packet = new RacePacket((byte)0x5A, cmdId, payload);
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "MmiStageSetVaIndex " + (relay ? "Relay" : "") + " resp status: " + status);
        // The status goes to notifySetVaIndex for AGENT, or for PARTNER when relay is set. The
        // packet is then marked Success and respSuccess is set whatever that status is.
        notifier.notifySetVaIndex((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), status);
        packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
        respSuccess = true;
        statusCode = 0;
    }
}
