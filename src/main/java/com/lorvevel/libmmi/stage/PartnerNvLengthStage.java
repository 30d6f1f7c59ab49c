package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

/**
 * AgentNvLengthStage on the partner, relayed through 0x0D01.
 */
public class PartnerNvLengthStage extends AgentNvLengthStage {

    public PartnerNvLengthStage(LorvevelMmiManager mmiManager, short length) {
        super(mmiManager, length);
        toPartner();
    }

    public PartnerNvLengthStage(LorvevelMmiManager mmiManager, short length, int retryLimit) {
        super(mmiManager, length, retryLimit);
        toPartner();
    }

    private void toPartner() {
        relayCmdId = raceCmdId;
        relayPacketType = packetType;
        raceCmdId = 0x0D01;
        packetType = 0x5D;
        relay = true;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        super.enqueuePacket(wrapRelay(packet));
    }
}
