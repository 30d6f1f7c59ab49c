/*
 * Requests performance data for one stage and slot from the partner side by wrapping a 0x0E26
 * request in a relay packet, then validates the relayed response and forwards a copy of its data
 * bytes to the listener. genRacePackets queues the packet and records it under stageName, and
 * parsePayloadAndCheckCompeted later looks it up by that key to mark it Success or NotSend, so
 * genRacePackets must run first.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libutils.ByteUtils;

public class GetFullAdaptiveAncPerformanceDataRelay extends BaseRaceStage {
    protected byte featureId = 0x0F;
    protected byte stage;
    protected byte slot;
    protected AgentPartnerEnum agentPartner = AgentPartnerEnum.PARTNER;

    public GetFullAdaptiveAncPerformanceDataRelay(AncManager manager, byte stage, byte slot) {
        super(manager);
        this.stageName = "AncStageGetFullAdaptiveAncPerformanceDataRelay";
        this.commandId = 0x0D01;
        this.respType = 0x5D;
        this.relayRaceId = 0x0E26;
        this.relayRaceType = 0x5B;
        this.relayMode = true;
        this.stage = stage;
        this.slot = slot;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[] {
                (byte) 0x00,
                this.featureId,
                (byte) 0x02,
                (byte) 0x00,
                this.stage,
                this.slot
        };
        RacePacket newPacket = new RacePacket((byte) 0x5A, this.relayRaceId, payload);
        newPacket = wrapRelayPacket(newPacket);
        cmdQueue.offer(newPacket);
        cmdPacketMap.put(stageName, newPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int command_id, byte[] payload, byte target, int errorCode) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPacketMap.get(stageName);
        // The response must echo the relayed id 0x0E26 (not commandId 0x0D01), featureId at byte
        // 7, and the requested stage and slot at bytes 10 and 11; 12 bytes is the minimum for
        // these indexes.
        if(command_id != 0x0E26 || payload.length < 12 || payload[7] != this.featureId || payload[10] != this.stage || payload[11] != this.slot) {
            respSuccess = false;
            statusCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
        else {
            int reported_len = ByteUtils.bytesToU16(payload[9], payload[8]);
            // The length built from bytes 8 and 9 must be nonzero and fit in the bytes from index
            // 10 on: with a 20-byte payload, 10 passes and 11 fails.
            if(reported_len == 0 || reported_len > payload.length - 10) {
                logger.d(stageName, "data_len = " + reported_len);
                respSuccess = false;
                statusCode = -1;
                packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            } else {
                packet.setPacketStatusEnum(PacketStatusEnum.Success);
                respSuccess = true;
                statusCode = 0;
                byte[] newArray = new byte[reported_len];
                // The copy begins at index 10, so it starts with the echoed stage and slot bytes.
                System.arraycopy(payload, 10, newArray, 0, reported_len);
                listener.notifyFullAdaptiveAncPerformanceData(relayMode ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT, slot, newArray);
            }
        }
    }
}
