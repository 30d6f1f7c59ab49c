/*
 * Writes the pending gesture settings to the partner side. genRacePackets builds a key struct from
 * GestureSetting.getToSetGestureSetting, prefixes two fixed bytes, builds the packet with
 * relayCmdId and wraps it with wrapRelay. The response handler accepts only id 2561 and notifies
 * the listener with the status. It completes the stage only when the status is zero.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.keymap.GestureKeyMap;
import com.lorvevel.libmmi.packet.GestureSetting;
import com.lorvevel.libutils.ByteUtils;

public class SetKeyMapRelayStage extends MmiStage {
    /**
     * Holds the struct from the most recent genRacePackets call; each call replaces it.
     */
    protected byte[] keyStruct;

    public SetKeyMapRelayStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);

        stageName = "MmiStageSetKeyMapRelay";

        raceCmdId = 3329;
        packetType = 93;

        relayCmdId = 2561;
        relayPacketType = 91;
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        // setParam runs first, so genKeyStruct sees relay true and this stage's agentIsRight.
        GestureKeyMap.setParam(relay, agentIsRight);
        keyStruct = GestureKeyMap.genKeyStruct(GestureSetting.getToSetGestureSetting());
        // two fixed prefix bytes, then the key struct
        byte[] payload = new byte[keyStruct.length + 2];
        // For example, a 10-byte key struct gives a 12-byte payload: the bytes 231 and 242, then
        // the struct.
        payload[0] = (byte) 231;
        payload[1] = (byte) 242;
        System.arraycopy(keyStruct, 0, payload, 2, keyStruct.length);

        RacePacket packet = new RacePacket((byte) 90, relayCmdId, payload);
        // The queued and stored packet is the wrapped one built from relayCmdId.
        packet = wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "MmiStageSetKeyMap " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));
        if (packetId != 2561) return;

        RacePacket packet = packetMap.get(stageName);
        // The listener receives every status under the PARTNER id. A nonzero status marks the
        // packet NotSend and leaves completed and resultCode unchanged.
        listener.notifySetKeyMap((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), status);
        if (status == 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            completed = true;
            resultCode = 0;
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
