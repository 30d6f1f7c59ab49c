/*
 * Asks for the available destinations and keeps the first one whose type byte is 0x05 as the
 * manager's peer destination. The reply is split into type/id pairs and searched in order. Only a
 * match marks the stage's packet Success and sets dstFound.
 */
package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libbase.relay.GetAvaDstPacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

import java.util.ArrayList;
import java.util.List;

/**
 *   Race command 3328: gets the available destinations.
 * */
public class GetAvaDstStage extends FotaStage {
    public GetAvaDstStage(FotaManager manager) {
        super(manager);
        stageName = "20_GetAvaDst";
        raceId = 3328;
        stageEnum = FotaStageEnum.GetAvaDst;
    }

    @Override
    public final void genRacePackets() {
        GetAvaDstPacket packet = new GetAvaDstPacket();
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        List<AwsPeerNode> nodeList = new ArrayList<>();

        // each node is a type byte followed by an id byte
        for (int idx = 6; idx < payload.length - 1; idx += (1 + 1)) {
            AwsPeerNode node = new AwsPeerNode();
            node.type = payload[idx];
            node.id = payload[idx + 1];
            nodeList.add(node);
        }

        AwsPeerNode aimNode = null;
        for (AwsPeerNode node : nodeList) {
            if (node.type == 0x05) {
                aimNode = node;
                break;
            }
        }

        // If no node has type 0x05, as with a reply of eight bytes or fewer, neither the packet
        // status nor dstFound changes.
        if (aimNode != null) {
            manager.setAwsPeerDst(aimNode);
            packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
            dstFound = true;
        }
    }
}
