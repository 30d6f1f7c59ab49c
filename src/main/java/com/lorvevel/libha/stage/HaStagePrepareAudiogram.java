package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libbase.relay.AwsPeerDstRequest;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

/**
 * Finds the partner before the audiogram stages, whose relay half needs it: asks for the
 * available destinations (0x0D00) and stores the partner (type 5) as the peer destination, or
 * none.
 */
public class HaStagePrepareAudiogram extends HaStage {

    public HaStagePrepareAudiogram(LorvevelHaMgr mgr) {
        super(mgr);
        this.simpleName = "HaStagePrepareAudiogram";
        this.cmdId = 0x0D00;
        this.respType = (byte) 0x5B;
    }

    @Override
    public final void genRacePackets() {
        RacePacket txPkt = new AwsPeerDstRequest();
        cmdQueue.offer(txPkt);
        cmdPackets.put(simpleName, txPkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte extId, int packetId) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        AwsPeerNode partner = null;
        for (int i = 6; i < payload.length - 1; i += 2) {
            if (payload[i] == 5) {
                partner = new AwsPeerNode();
                partner.type = payload[i];
                partner.id = payload[i + 1];
                break;
            }
        }
        host.setAwsPeerDst(partner);
        cmdPackets.get(simpleName).setPacketStatusEnum(PacketStatusEnum.Success);
        respStatusSuccess = true;
        status = 0;
    }
}
