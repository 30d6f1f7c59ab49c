/*
 * Sends the same featureId 0x0E, 0x0E26 query as GetFullAdaptiveAncReport, but wrapped by
 * wrapRelayPacket and sent under command 0x0D01 with relay mode on, so it reaches the partner
 * side. genRacePackets must run first: it queues the wrapped packet and stores it under stageName,
 * where parsePayloadAndCheckCompeted finds it to set Success or NotSend.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libutils.ByteUtils;

public class GetFullAdaptiveAncReportRelay extends BaseRaceStage {
    protected byte featureId = 0x0E;
    protected AgentPartnerEnum agentPartner = AgentPartnerEnum.PARTNER;

    public GetFullAdaptiveAncReportRelay(AncManager manager) {
        super(manager);
        this.stageName = "AncStageGetFullAdaptiveAncReportRelay";
        this.commandId = 0x0D01;
        this.respType = 0x5D;
        this.relayRaceId = 0x0E26;
        this.relayRaceType = 0x5B;
        this.relayMode = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[] {
                (byte) 0x00,
                this.featureId,
                (byte) 0x00,
                (byte) 0x00
        };
        // The inner packet carries relayRaceId 0x0E26; the wrapped result replaces it and is what
        // gets queued and stored.
        RacePacket newPacket = new RacePacket((byte) 0x5A, this.relayRaceId, payload);
        newPacket = wrapRelayPacket(newPacket);
        cmdQueue.offer(newPacket);
        cmdPacketMap.put(stageName, newPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int command_id, byte[] payload, byte target, int errorCode) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPacketMap.get(stageName); // update packet

        // Validation checks the inner id 0x0E26, not this stage's commandId, and uses the same
        // byte positions as the direct report.
        if(command_id != 0x0E26 || payload.length < 12 || payload[6] != (byte) 0x00 || payload[7] != this.featureId) {
            respSuccess = false;
            statusCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } else {
            byte[] payloadCut = new byte[] {
                    payload[8],
                    payload[9]
            };
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;
            // The listener call carries no agent or partner indicator, so it matches what
            // GetFullAdaptiveAncReport sends; byte 6 is always 0 here.
            listener.notifyFullAdaptiveAncReport(payload[6], payloadCut);
        }
    }
}
