/*
 * Reads one NV record for the agent side and hands the reply to the shared BtFeatureInfo singleton
 * for parsing. genRacePackets queues a single request and stores it under stageName.
 * parsePayloadAndCheckCompeted later looks up that same packet and records one of three outcomes:
 * the reply was too short, the parser rejected it, or it was accepted.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libmmi1562.model.BtFeatureInfo;
import com.lorvevel.libutils.ByteUtils;

public class GetA2dpParam extends BaseMmiStage {

    /**
     * NV identifier that becomes the request payload, narrowed to a short and converted by
     * ByteUtils.shortToBytes.
     */
    protected int nvId = 0xf2d5;
    protected AgentPartnerEnum agentPartner;
    public GetA2dpParam(LorvevelMmiMgr host) {
        super(host);

        stageName = "MmiStageGetNV_A2dpParam";
        agentPartner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {

        RacePacket packet = buildPacket(ByteUtils.shortToBytes((short) nvId));
        this.cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pkgCmdId,  byte[] payload, byte statusCode, int pkgType) {
        // The reported length is built from payload bytes 3 and 2, so the payload must hold at
        // least four bytes.
        short respLength = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(stageName, "resp length: " + respLength);

        RacePacket curPkt = this.packetMap.get(stageName);
        // A reply shorter than 83 (for example 82) is marked NotSend with statusCode -1 and never
        // reaches the parser.
        if (respLength < 83) {
            respSuccess = false;
            this.statusCode = -1;
            curPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        
        if (BtFeatureInfo.getInst().parseA2dpParamPacket(payload)) {
            respSuccess = true;
            this.statusCode = 0x00;
            curPkt.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            respSuccess = false;
            this.statusCode = -1;
            curPkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }


}
