/*
 * Writes the pending key map to the agent. KeyMapCodec is configured with the relay flag and
 * StageConfig.agentIsRight, and it turns GestureSettings.getToSetGestureSetting() into a key
 * struct. The struct is sent after two fixed leading bytes. The reply status goes to the listener
 * whatever its value, and only status 0 completes the stage.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libmmi158x.keymap.KeyMapCodec;
import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.ByteUtils;

public class SetKeyMap extends MmiStage2 {

    /**
     * Holds the result of the latest genRacePackets call: the encoded key map without the two
     * leading bytes.
     */
    protected byte[] keyStruct;

    public SetKeyMap(MmiManager manager) {
        super(manager);
        this.stageName = "MmiStageSetKeyMap";
        this.commandId = 2561;
        this.respType = 91;
    }

    @Override
    public final void genRacePackets() {
        KeyMapCodec.setParam(this.relay, StageConfig.agentIsRight);
        this.keyStruct = KeyMapCodec.genKeyStruct(GestureSettings.getToSetGestureSetting());
        // Two extra bytes, so a 10-byte struct gives a 12-byte payload with the struct starting at
        // index 2.
        byte[] packetPlayload = new byte[this.keyStruct.length + 2];
        packetPlayload[0] = (byte) 214;
        packetPlayload[1] = (byte) 242;

        System.arraycopy(this.keyStruct, 0, packetPlayload, 2, this.keyStruct.length);
        RacePacket packet = new RacePacket((byte) 90, this.commandId, packetPlayload);
        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(this.stageName, "MmiStageSetKeyMap " + (this.relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));


        if(raceId != 2561) {
            return;
        }

        RacePacket packet = this.packetMap.get(this.stageName);

        this.listener.notifySetKeyMap((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), status);

        // On a nonzero status, completed and resultCode are left as they were.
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
