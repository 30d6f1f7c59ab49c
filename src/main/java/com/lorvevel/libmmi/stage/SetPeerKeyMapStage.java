/*
 * Writes the gesture key map directly to the connected device with command 0x0A01. The key struct
 * is built from the pending gesture setting, and the reply status with the same id sets the
 * packet's result.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.keymap.GestureKeyMap;
import com.lorvevel.libmmi.packet.GestureSetting;
import com.lorvevel.libutils.ByteUtils;

public class SetPeerKeyMapStage extends MmiStage {

    protected byte[] peerKeyData;
    public SetPeerKeyMapStage(LorvevelMmiManager set) {
        super(set);
        stageName = "MmiStageSetPeerKeyMap";
        raceCmdId = 0x0A01;
        packetType = 0x5B;

    }

    @Override
    public final void genRacePackets() {
        // relay is not set in this class, so the struct depends on the base class's relay value
        // and agentIsRight.
        GestureKeyMap.setParam(relay, agentIsRight);
        peerKeyData = GestureKeyMap.genPeerKeyStruct(GestureSetting.getToSetGestureSetting());
        // two header bytes followed by the peer key struct
        byte[] data = new byte[2 + peerKeyData.length];
        data[0] = (byte)(0xEF);
        data[1] = (byte)(0xF2);
        System.arraycopy(peerKeyData, 0, data, 2, peerKeyData.length);
        // The packet is sent unwrapped, so only the directly connected device receives it.
        RacePacket pkt = new RacePacket((byte)0x5A, raceCmdId, data);
        packetQueue.offer(pkt);
        packetMap.put(stageName, pkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] data, byte status, int raceType) {
        logger.d(stageName, String.format("MmiStageSetPeerKeyMap %s resp packet: %s",
                relay?"Relay":"", ByteUtils.byte2HexStr(data)));

        // Replies with other ids are logged above but otherwise ignored.
        if (id != raceCmdId)
            return;

        RacePacket pkt = packetMap.get(stageName);
        // Status 0x00 gives Success and anything else gives NotSend. The completed flag and
        // resultCode are left unchanged.
        if (status == (byte)0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
