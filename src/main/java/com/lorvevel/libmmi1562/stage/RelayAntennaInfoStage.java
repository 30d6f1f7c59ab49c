/*
 * Asks the partner device for its antenna information through a relay wrapper, and passes the
 * parsed AntennaInfo to the notifier. cmdId and respType describe the outer relay command, while
 * raceId and raceType describe the inner antenna request that wrapRelayPacket encloses. Replies
 * are matched against raceId, so the handler expects the inner reply's command id rather than the
 * relay one.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libmmi1562.model.AntennaInfo;
import com.lorvevel.libutils.ByteUtils;

public class RelayAntennaInfoStage extends BaseMmiStage {

    public RelayAntennaInfoStage(LorvevelMmiMgr mgr) {
        super(mgr);
        this.cmdId = 0x0D01;
        this.respType = 0x5D;

        this.raceId = 0x1700;
        this.raceType = 0x5D;

        // Setting relay here makes the reply handler report the PARTNER device id.
        this.relay = true;
    }

    @Override
    public final void genRacePackets() {
        RacePacket racePacket = new RacePacket((byte) 0x5A, this.raceId);
        racePacket = wrapRelayPacket(racePacket);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "MmiStageGetAntennaInfo " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        if (respCmdId != this.raceId)
            return;

        logger.d(stageName,"packet length= " + payload.length);
        RacePacket packet = packetMap.get(stageName);

        byte deviceId = (relay) ? AgentPartnerEnum.PARTNER.getId() : AgentPartnerEnum.AGENT.getId();
        AntennaInfo info = new AntennaInfo(payload);
        notifier.notifyGetAntennaInfo(deviceId, info);
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
    }
}
