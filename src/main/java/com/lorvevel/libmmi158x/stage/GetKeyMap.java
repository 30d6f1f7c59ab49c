/*
 * Reads the key map and turns it into GestureInfo entries, which are stored with GestureSettings
 * and reported to the listener. KeyMapCodec is first configured with the relay flag and
 * StageConfig.agentIsRight. It then either generates default entries when the reply holds no
 * settings, or parses the bytes after the header. The agent or partner id sent to the listener
 * follows the relay flag.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libmmi158x.keymap.KeyMapCodec;
import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.List;

public class GetKeyMap extends MmiStage2 {

    public GetKeyMap(MmiManager manager) {
        super(manager);
        this.stageName = "MmiStageGetKeyMap";
        this.commandId = 2560;
        this.respType = 91;
    }

    @Override
    public final void genRacePackets() {

        // The first two body bytes come from the short -3370 and the next two from 100, both in
        // the order shortToBytes returns.
        byte[] getFwInfo = ByteUtils.shortToBytes((short) -3370);
        byte[] timeoutBytes = ByteUtils.shortToBytes((short) 100);

        byte[] packetPayload = {getFwInfo[0], getFwInfo[1], timeoutBytes[0], timeoutBytes[1]};

        // The id is the literal 2560, the same value as the commandId set in the constructor.
        RacePacket packet = new RacePacket((byte) 90, 2560, packetPayload);
        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(this.stageName, "MmiStageGetKeyMap " + (this.relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        // A reply with another id returns without touching completed, resultCode or the packet
        // status, and so does a reply shorter than 8 bytes below.
        if (raceId != 2560) {
            return;
        }

        if (payload.length < 8) {
            return;
        }

        // Length comes from bytes 6 and 7. Zero means no stored settings, so KeyMapCodec's
        // defaults are used instead.
        short length = ByteUtils.bytesToShort(payload[7], payload[6]);
        logger.d(this.stageName, "MmiStageGetKeyMap resp length: " + length);

        if (length == 0) {
            logger.d(this.stageName, "It doesn't exist key action setting.");
            KeyMapCodec.setParam(this.relay, StageConfig.agentIsRight);
            List<GestureInfo> defaultKeyActions = KeyMapCodec.genDefaultResult();
            for (GestureInfo keyAction: defaultKeyActions) {
                GestureSettings.addGotGestureSetting(keyAction);
            }
            this.listener.notifyGetKeyMap((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, defaultKeyActions);
        } else {
            // Bytes from index 8 to the end are hex-encoded without separators before parseKeyMap
            // reads them.
            byte[] keyStructSettings = new byte[payload.length - 8];
            System.arraycopy(payload, 8, keyStructSettings, 0, payload.length - 8);
            KeyMapCodec.setParam(this.relay, StageConfig.agentIsRight);
            List<GestureInfo> keyActions = KeyMapCodec.parseKeyMap(ByteUtils.bytes2HexStrWithoutSeparator(keyStructSettings));
            for (GestureInfo keyAction: keyActions) {
                GestureSettings.addGotGestureSetting(keyAction);
            }
            this.listener.notifyGetKeyMap((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, keyActions);
        }

        // Both branches reach this point, so any reply that passes the id and size checks
        // completes the stage.
        RacePacket packet = this.packetMap.get(this.stageName);
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        this.completed = true;
        this.resultCode = 0;
    }
}
