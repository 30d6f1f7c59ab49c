package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.packet.AntennaInfoResponse;
import com.lorvevel.libutils.ByteUtils;

/**
 * Workflow stage that queries the partner's antenna information through relay.
 * Sends the relay-wrapped antenna info command (0x1700), parses the response
 * into an `AntennaInfoResponse` and reports it via notifyGetAntennaInfo.
 */
public class RelayAntennaInfoStage extends MmiStage {

    public RelayAntennaInfoStage(LorvevelMmiManager manager) {
        super(manager);

        // The outer 0x0D01 command wraps 0x1700. relayCommandId must match the inner packet id and
        // the id checked in the response.
        raceCmdId = 3329; // 0x0D01
        packetType = 93;
        relayCmdId = 5888; // 0x1700
        relayPacketType = 93;
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        // relay the antenna info query to the remote side
        RacePacket packet = new RacePacket((byte) 90, 5888);

        packet = this.wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte respStatus, int packetType) {
        logger.d(stageName, "MmiStageGetAntennaInfo " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        // Only the inner 0x1700 response is parsed. The wrapping relay response is ignored here.
        if (commandId != 5888) {
            return;
        }

        // completed is not set here. Success is set only after parsing and the listener call, so
        // an exception leaves the status unchanged.
        RacePacket packet = packetMap.get(stageName);

        AntennaInfoResponse antennaInfo = new AntennaInfoResponse(payload);

        // PARTNER is reported because the constructor sets relay to true.
        listener.notifyGetAntennaInfo((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), antennaInfo);

        packet.setPacketStatusEnum(PacketStatusEnum.Success);
    }
}
