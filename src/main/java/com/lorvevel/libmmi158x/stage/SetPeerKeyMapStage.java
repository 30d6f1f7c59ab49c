/*
 * Builds the same prefixed peer key struct as the relay variant but sends it directly as command
 * 0x0A01, without wrapRelay. The response handler only updates the stored packet's status: Success
 * for a zero status and NotSend otherwise. It never sets completed or resultCode and notifies no
 * listener.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libmmi158x.keymap.KeyMapCodec;
import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.ByteUtils;

/**
 * Sets the peer key map.
 * command id  : 0x0A01
 * response id : 0x5B
 */
public class SetPeerKeyMapStage extends MmiStage2 {
    protected byte[] peerKeyStruct;

    public SetPeerKeyMapStage(MmiManager engine) {
        super(engine);

        this.stageName = "MmiStageSetPeerKeyMap";

        this.commandId = 0x0A01;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        // This class never sets relay, so setParam gets whatever value the base class leaves in
        // it.
        KeyMapCodec.setParam(this.relay, StageConfig.agentIsRight);
        byte[] addr = KeyMapCodec.genPeerKeyStruct(GestureSettings.getToSetGestureSetting());
        this.peerKeyStruct = addr;
        // The payload is 0xEF, 0xF2 followed by the struct, so it is two bytes longer than addr.
        byte[] addrWith2PrefixBytes = new byte[addr.length + 2];
        addrWith2PrefixBytes[0] = (byte) 0xEF;
        addrWith2PrefixBytes[1] = (byte) 0xF2;
        System.arraycopy(addr, 0, addrWith2PrefixBytes, 2, addr.length);

        RacePacket packet = new RacePacket((byte) 0x5A, this.commandId, addrWith2PrefixBytes);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "MmiStageSetPeerKeyMap " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        // A reply for any other command id leaves the packet status unchanged.
        if (id != this.commandId) { // race id
            return;
        }

        // update this stage packet status
        RacePacket thsPacket = this.packetMap.get(stageName);

        if (status == 0) { // success
            thsPacket.setPacketStatusEnum(PacketStatusEnum.Success);
        }
        else { // fail
            thsPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
