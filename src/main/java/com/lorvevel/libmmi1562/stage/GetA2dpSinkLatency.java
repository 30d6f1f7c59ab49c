/*
 * Reads the A2DP sink latency NV record for the agent side and parses it into the BtFeatureInfo
 * singleton. On success it pushes the whole singleton to listeners. The request is stored under
 * stageName so the reply handler can update that same packet's status.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libmmi1562.model.BtFeatureInfo;
import com.lorvevel.libutils.ByteUtils;

public class GetA2dpSinkLatency extends BaseMmiStage {

    /**
     * NV identifier that becomes the request payload, narrowed to a short before conversion to
     * bytes.
     */
    protected int nvId = 0xe004;
    protected AgentPartnerEnum agentPartner;
    public GetA2dpSinkLatency(LorvevelMmiMgr host) {
        super(host);

        stageName = "MmiStageGetNV_A2dpSinkLatency";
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
        short respLength = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(stageName, "resp length: " + respLength);

        RacePacket curPkt = this.packetMap.get(stageName);
        // A length of 12 or less marks the packet NotSend and skips parsing; 13 or more goes on to
        // the parser.
        if (respLength < 13) {
            respSuccess = false;
            this.statusCode = -1;
            curPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        
        if (BtFeatureInfo.getInst().parseA2dpSinkLatencyPacket(payload)) {
            respSuccess = true;
            this.statusCode = 0x00;
            curPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            // Only a successful parse notifies, passing the agent id with the singleton; a failed
            // parse just marks the packet Error.
            notifier.notifyFieldTrialRelatedNV(agentPartner.getId(), BtFeatureInfo.getInst());
        } else {
            respSuccess = false;
            this.statusCode = -1;
            curPkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }


}
