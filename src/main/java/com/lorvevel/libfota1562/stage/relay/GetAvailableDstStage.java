/*
 * Sends one AvailableDstPacket and reads the reply as two-byte (type, id) pairs starting at offset
 * 6. The result is recorded on the packet kept in packetMap under stageName. statusCode is set to
 * 0 or -1, errorCode to PARTNER_NOT_FOUND on failure, and the timeout is 3000 ms.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.AvailableDstPacket;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the partner (type 5) among the available destinations and hands it to the manager.
 */
public class GetAvailableDstStage extends FotaStage {

    public GetAvailableDstStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "00_GetAvaDst";
        raceId = 0x0d00;
        timeoutMs = 3000;
    }

    @Override
    public void genRacePackets() {
        AvailableDstPacket packet = new AvailableDstPacket();
        // The packet is both queued and stored under stageName, because
        // parsePayloadAndCheckCompeted reads it back from packetMap to set its status.
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public PacketStatusEnum parsePayloadAndCheckCompeted(
            int id, byte[] payload, byte status, int raceType) {
        int index = 6;
        List<AwsPeerNode> peers = new ArrayList<>();
        // The condition stops before a trailing odd byte: an 11-byte payload reads pairs at 6 and
        // 8, and byte 10 is ignored.
        while (index < payload.length - 1) {
            AwsPeerNode node = new AwsPeerNode();
            node.type = payload[index];
            node.id = payload[index+1];
            peers.add(node);
            index += 2;
        }
        AwsPeerNode partner = null;
        // Only the first node with type 5 is taken; any later ones are skipped by the break.
        for (AwsPeerNode node: peers) {
            if (node.type == (byte)0x05) {
                partner = node; break;
            }
        }
        // This is the packet stored by genRacePackets; its status set below is also the return
        // value.
        RacePacket packet = packetMap.get(stageName);
        if (partner != null) {
            manager.setAwsPeerDst(partner);
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            statusCode = 0;
        }
        else {
            errorCode = FotaErrorEnum.PARTNER_NOT_FOUND;
            statusCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
        }
        return packet.getPacketStatusEnum();
    }

}
