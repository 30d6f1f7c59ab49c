/*
 * Writes the pending gesture settings directly, without relay wrapping. genRacePackets turns
 * GestureSetting.getToSetGestureSetting into a key struct through GestureKeyMap, prefixes two
 * fixed bytes, then queues the packet and stores it under stageName. The response handler looks up
 * that stored packet by stageName to set its status, so genRacePackets must run before a reply
 * arrives.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.keymap.GestureKeyMap;
import com.lorvevel.libmmi.packet.GestureSetting;
import com.lorvevel.libutils.ByteUtils;

public class SetKeyMapStage extends MmiStage {
    /**
     * Overwritten on each genRacePackets call with the struct that is sent.
     */
    protected byte[] keyStruct;

    public SetKeyMapStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);

        stageName = "MmiStageSetKeyMap";

        raceCmdId = 2561;
        packetType = 91;
    }

    @Override
    public final void genRacePackets() {
        // setParam runs before genKeyStruct, so the struct is built with this stage's relay and
        // agentIsRight values.
        GestureKeyMap.setParam(relay, agentIsRight);
        keyStruct = GestureKeyMap.genKeyStruct(GestureSetting.getToSetGestureSetting());
        // two fixed prefix bytes, then the key struct
        byte[] payload = new byte[keyStruct.length + 2];
        // The payload length is always the struct length plus 2; for example, an 8-byte struct
        // gives 10 bytes.
        payload[0] = (byte) 231;
        payload[1] = (byte) 242;
        System.arraycopy(keyStruct, 0, payload, 2, keyStruct.length);

        // raceCmdId 2561 is both the request id here and the only reply id the handler accepts.
        RacePacket packet = new RacePacket((byte) 90, raceCmdId, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "MmiStageSetKeyMap " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));
        if (packetId != 2561) return;

        RacePacket packet = packetMap.get(stageName);
        // The notifier always receives status. Only zero completes the stage; any other value
        // marks the packet NotSend and leaves it incomplete.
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
