/*
 * Writes the pending key map to the partner through a relay. The body is built as in the direct
 * write, two fixed bytes then KeyMapCodec's key struct, sent under relayCommandId and wrapped by
 * wrapRelay. The reply is matched on id 2561, the relayCommandId. Its status goes to the listener
 * with the partner id because relay is true, and only status 0 completes the stage.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libmmi158x.keymap.KeyMapCodec;
import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.ByteUtils;

public class SetKeyMapRelay extends MmiStage2 {

    protected byte[] gestureBytes;

    public SetKeyMapRelay(MmiManager manager) {
        super(manager);
        this.stageName = "MmiStageSetKeyMapRelay";
        this.commandId = 3329;
        this.respType = 93;
        this.relayCommandId = 2561;
        this.relayRespType = 91;
        // relay must be true before genRacePackets runs, so KeyMapCodec.setParam receives it and
        // the listener reports the partner id.
        this.relay = true;
    }

    @Override
    public final void genRacePackets() {
        KeyMapCodec.setParam(this.relay, StageConfig.agentIsRight);
        this.gestureBytes = KeyMapCodec.genKeyStruct(GestureSettings.getToSetGestureSetting());
        byte[] packetPayload = new byte[this.gestureBytes.length + 2];
        packetPayload[0] = (byte) 214;
        packetPayload[1] = (byte) 242;

        System.arraycopy(this.gestureBytes, 0, packetPayload, 2, this.gestureBytes.length);

        // Only the inner packet is built here, and wrapRelay returns the one that is queued and
        // stored.
        RacePacket packet = wrapRelay(new RacePacket((byte) 90, this.relayCommandId, packetPayload));

        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(this.stageName, "MmiStageSetKeyMap " + (this.relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));


        // A reply with any other id is ignored and leaves the stage's state unchanged.
        if(raceId != 2561) {
            return;
        }

        RacePacket packet = this.packetMap.get(this.stageName);

        this.listener.notifySetKeyMap((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), status);

        if(status == 0x00) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            this.completed = true;
            this.resultCode = 0;
        } else {
            // fail.
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
