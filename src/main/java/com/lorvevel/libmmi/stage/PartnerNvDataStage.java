package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

/**
 * MmiStageWriteNv on the partner, relayed through 0x0D01.
 */
public class PartnerNvDataStage extends MmiStageWriteNv {

    public PartnerNvDataStage(LorvevelMmiManager mmiManager, int nvKey, byte[] value, int retryLimit) {
        super(mmiManager, nvKey, value, retryLimit);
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
