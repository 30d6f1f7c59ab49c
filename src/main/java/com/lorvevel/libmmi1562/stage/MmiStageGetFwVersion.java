package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

/**
 * Asks the agent or the partner for its firmware version (0x1C07). The notification carries the
 * side at byte 7, the length at byte 8 and the version text after it.
 */
public class MmiStageGetFwVersion extends BaseMmiStage {
    private final AgentPartnerEnum target;

    public MmiStageGetFwVersion(LorvevelMmiMgr mgr, AgentPartnerEnum target) {
        super(mgr);
        this.target = target;
        cmdId = 0x1C07;
        respType = 0x5D;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 0x5A, cmdId, new byte[]{target.getId()});
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int type) {
        RacePacket packet = packetMap.get(stageName);
        if (statusCode != 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        if (payload.length < 9 || payload[8] <= 0 || payload[8] > payload.length - 9) {
            return;
        }
        byte[] version = new byte[payload[8]];
        System.arraycopy(payload, 9, version, 0, version.length);
        AgentPartnerEnum side = payload[7] == AgentPartnerEnum.PARTNER.getId() ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
        notifier.notifyFwVersion(side, ByteUtils.hexToAsciiString(version));
    }
}
