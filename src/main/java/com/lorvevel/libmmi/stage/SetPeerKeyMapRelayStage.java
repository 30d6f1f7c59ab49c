/*
 * Sends the gesture key map to the partner device by way of the agent. The pending gesture setting
 * is turned into a peer key struct, which gets two header bytes and goes into an inner packet with
 * command 0x0A01. That packet is then wrapped for relay. The reply that counts carries the outer
 * command id 0x0D01, and its status sets the packet's result.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.keymap.GestureKeyMap;
import com.lorvevel.libmmi.packet.GestureSetting;
import com.lorvevel.libutils.ByteUtils;

public class SetPeerKeyMapRelayStage extends MmiStage {

    protected byte[] peerKeyData;
    public SetPeerKeyMapRelayStage(LorvevelMmiManager set) {
        super(set);
        stageName = "MmiStageSetPeerKeyMapRelay";
        // Replies are matched against this outer id, while relayCmdId is the id placed inside the
        // wrapped packet.
        raceCmdId = 0x0D01;
        packetType = 0x5D;

        relayCmdId = 0x0A01;
        relayPacketType = 0x5B;
        // Passed to GestureKeyMap.setParam, so the struct is generated for the relayed side.
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        GestureKeyMap.setParam(relay, agentIsRight);
        peerKeyData = GestureKeyMap.genPeerKeyStruct(GestureSetting.getToSetGestureSetting());
        // A struct of n bytes gives an array of n + 2 bytes. For example, 10 bytes become 12, with
        // the struct starting at index 2.
        byte[] data = new byte[2 + peerKeyData.length];
        data[0] = (byte)(0xEF);
        data[1] = (byte)(0xF2);
        System.arraycopy(peerKeyData, 0, data, 2, peerKeyData.length);
        RacePacket relayPkt = new RacePacket((byte)0x5A, relayCmdId, data);
        // wrap the command so it is relayed to the partner
        relayPkt = wrapRelay(relayPkt);
        packetQueue.offer(relayPkt);
        packetMap.put(stageName, relayPkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] data, byte status, int raceType) {
        // Every reply is logged before the id filter, including ones for other commands.
        logger.d(stageName, String.format("MmiStageSetPeerKeyMap %s resp packet: %s",
                relay?"Relay":"", ByteUtils.byte2HexStr(data)));

        if (id != raceCmdId)
            return;

        RacePacket pkt = packetMap.get(stageName);
        // Only status 0x00 counts as Success, and every other status leaves the packet NotSend.
        // The completed flag is not changed here.
        if (status == (byte)0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
