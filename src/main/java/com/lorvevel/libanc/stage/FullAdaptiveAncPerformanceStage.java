/*
 * Requests a block of data for one feature id and sub id over command 3622 and forwards the
 * returned bytes to the listener. The response must echo the data type at byte 7 and both ids at
 * bytes 10 and 11. Bytes 8-9 give the data length, and the data is copied starting at offset 10.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libutils.ByteUtils;

public class FullAdaptiveAncPerformanceStage extends BaseRaceStage {
    /**
     * parsePayloadAndCheckCompeted does not read this field; it picks AGENT or PARTNER from
     * relayMode instead.
     */
    protected AgentPartnerEnum agentPartner;
    protected byte dataType = 0x0F;
    protected byte featureId;
    protected byte featureSubId;
    public FullAdaptiveAncPerformanceStage(AncManager anchost, byte featureId, byte featureSubId) {
        super(anchost);
        this.stageName = "AncStageGetFullAdaptiveAncPerformanceData";
        commandId = 3622;
        respType = 91;
        agentPartner = AgentPartnerEnum.AGENT;
        this.featureId = featureId;
        this.featureSubId = featureSubId;
    }

    @Override
    public final void genRacePackets(){
        byte[] payload = new byte[]{(byte)0x00, dataType, 0x02, 0x00, featureId, featureSubId};

        RacePacket packet;
        packet = new RacePacket((byte) 0x5A, commandId, payload);
        cmdQueue.offer(packet);
        cmdPacketMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] packetBytes, byte statusCode, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(packetBytes));

        RacePacket packet = cmdPacketMap.get(stageName);

        // data check
        if(commandId != 3622 || packetBytes.length<12 || packetBytes[7]!=dataType
                || packetBytes[10]!=featureId || packetBytes[11]!=featureSubId) {
            // Reached when the command is not the literal 3622, the response is shorter than 12
            // bytes, or an echoed byte differs. Changing commandId does not change what is
            // accepted here.
            respSuccess = false;
            this.statusCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        int data_len = ByteUtils.bytesToU16(packetBytes[9], packetBytes[8]);
        // The length must be non-zero and fit from offset 10 to the end. For a 20-byte response,
        // 10 copies bytes 10-19 and 11 is rejected. The copied block begins with the two echoed
        // ids.
        if(data_len == 0 || data_len > packetBytes.length - 10) {
            logger.d(stageName, "data_len = " + data_len);
            respSuccess = false;
            this.statusCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        respSuccess = true;
        this.statusCode = 0;

        byte[] data = new byte[data_len];
        System.arraycopy(packetBytes, 10, data, 0, data_len);
        listener.notifyFullAdaptiveAncPerformanceData(relayMode? AgentPartnerEnum.PARTNER:AgentPartnerEnum.AGENT, featureSubId, data);

    }
}
