/*
 * Sets the voice assistant index by sending command 0x0A01 with a three-byte payload, two fixed
 * header bytes followed by the index. The reply is passed to the listener and ends the stage.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class SetVaIndexStage extends MmiStage {

    /**
     * The 0x00 default is always overwritten by the constructor argument.
     */
    protected byte vaIndex = (byte)0x00;
    public SetVaIndexStage(LorvevelMmiManager set, byte vaIndex) {
        super(set);

        this.vaIndex = vaIndex;
        raceCmdId = 0x0A01;
        packetType = 0x5B;

    }

    @Override
    public final void genRacePackets() {
        // The index goes last, so index 2 gives the payload 0xEA, 0xF2, 0x02.
        byte[] data = {(byte)(0xEA), (byte)(0xF2), vaIndex};
        RacePacket pkt = new RacePacket((byte)0x5A, raceCmdId, data);
        packetQueue.offer(pkt);
        packetMap.put(stageName, pkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] data, byte status, int raceType) {
        // No command id check is made, so every reply passed in is logged, reported and completes
        // the stage.
        logger.d(stageName, String.format("MmiStageSetVaIndex %s resp status: %d",
                relay?"Relay":"", status));

        // The side reported is PARTNER when relay is true and AGENT otherwise, together with the
        // raw status.
        listener.notifySetVaIndex(relay?AgentPartnerEnum.PARTNER.getId():AgentPartnerEnum.AGENT.getId(), status);
        // the stage is marked successful whatever the response status
        packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
        completed = true;
        resultCode = 0;
    }
}
