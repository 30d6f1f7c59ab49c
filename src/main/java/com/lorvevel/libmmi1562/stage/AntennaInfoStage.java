/*
 * Requests antenna information with an empty payload. When a reply with the same command id
 * arrives, the whole reply is parsed into an AntennaInfo and passed to the notifier with a device
 * id. The id is PARTNER when the inherited relay flag is set and AGENT otherwise. This class does
 * not set relay itself, so the flag's value comes from the base class state.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libmmi1562.model.AntennaInfo;
import com.lorvevel.libutils.ByteUtils;

public class AntennaInfoStage extends BaseMmiStage {

    public AntennaInfoStage(LorvevelMmiMgr mgr) {
        super(mgr);
        this.cmdId = 0x1700;
        this.respType = 0x5D;
    }

    @Override
    public final void genRacePackets() {
        RacePacket racePacket = new RacePacket((byte) 0x5A, this.cmdId);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "MmiStageGetAntennaInfo " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        if (respCmdId != this.cmdId)
            return;

        logger.d(stageName,"packet length= " + payload.length);
        RacePacket packet = packetMap.get(stageName);

        byte deviceId = (relay) ? AgentPartnerEnum.PARTNER.getId() : AgentPartnerEnum.AGENT.getId();
        AntennaInfo info = new AntennaInfo(payload);
        notifier.notifyGetAntennaInfo(deviceId, info);
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
    }
}
