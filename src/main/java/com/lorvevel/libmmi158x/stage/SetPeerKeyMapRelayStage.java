/*
 * Encodes the gestures queued in GestureSettings into a peer key struct and sends it to the
 * partner inside a relay packet for command 0x0A01. The listener is told the outcome of every
 * reply with that id, success or not, but only a zero status completes the stage.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libmmi158x.keymap.KeyMapCodec;
import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.ByteUtils;

/**
 * Sets the peer key map on the partner through a relay command.
 * relay command id : 0x0A01
 */
public class SetPeerKeyMapRelayStage extends MmiStage2 {
    protected byte[] peerKeyStruct;

    public SetPeerKeyMapRelayStage(MmiManager engine) {
        super(engine);

        this.stageName = "MmiStageSetPeerKeyMapRelay";

        this.commandId = 0x0D01;
        this.respType = 0x5D;

        this.relayCommandId = 0x0A01;
        this.relayRespType = 0x5B;

        this.relay = true;
    }

    @Override
    public final void genRacePackets() {
        // setParam runs before genPeerKeyStruct so that the struct is encoded for the relay flag
        // and StageConfig.agentIsRight.
        KeyMapCodec.setParam(this.relay, StageConfig.agentIsRight);
        byte[] addr = KeyMapCodec.genPeerKeyStruct(GestureSettings.getToSetGestureSetting());
        // The encoded struct is kept in peerKeyStruct, and the two bytes 0xEF, 0xF2 are put in
        // front of it, so a 10-byte struct gives a 12-byte payload.
        this.peerKeyStruct = addr;
        byte[] addrWith2PrefixBytes = new byte[addr.length + 2];
        addrWith2PrefixBytes[0] = (byte) 0xEF;
        addrWith2PrefixBytes[1] = (byte) 0xF2;
        System.arraycopy(addr, 0, addrWith2PrefixBytes, 2, addr.length);

        RacePacket packet = new RacePacket((byte) 0x5A, this.relayCommandId, addrWith2PrefixBytes);
        packet = wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "MmiStageSetKeyMap " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        // A reply with any other id is ignored, which leaves the stage pending and the listener
        // uncalled.
        if (id != 0x0A01) { // race id
            return;
        }

        // update this stage packet status
        RacePacket thsPacket = this.packetMap.get(stageName);

        // notify upper layers of the result
        this.listener.notifySetKeyMap(
                (relay?AgentPartnerEnum.PARTNER:AgentPartnerEnum.AGENT).getId(),
                status);

        if (status == 0) { // success
            thsPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            this.completed = true;
            this.resultCode = 0;
        }
        else { // fail
            // On failure, completed and resultCode keep whatever values they already had, unlike
            // in the success branch.
            thsPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
