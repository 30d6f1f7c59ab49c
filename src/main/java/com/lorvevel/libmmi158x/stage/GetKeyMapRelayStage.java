/*
 * Queries the partner's key map by wrapping a 0x0A00 request in a relay packet, then decodes the
 * reply into gesture entries. genRacePackets queues the wrapped packet and records it in packetMap
 * under stageName. parsePayloadAndCheckCompeted later looks it up there to mark success, so
 * genRacePackets must run first. Decoded entries and default entries are both added to
 * GestureSettings and passed to the listener before the stage is marked complete.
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

/**
 * Reads the key map of the partner through a relay command.
 */
public class GetKeyMapRelayStage extends MmiStage2 {
    public GetKeyMapRelayStage(MmiManager engine) {
        super(engine);

        this.stageName = "MmiStageGetKeyMapRelay";

        this.commandId = 0x0D01;
        this.respType = 0x5D;

        this.relayCommandId = 0x0A00;
        this.relayRespType = 0x5B;

        this.relay = true;
    }

    @Override
    public final void genRacePackets() {
        // The four-byte request payload is two 16-bit values, 0xF2D6 then 100, each split into two
        // bytes by shortToBytes.
        byte[] param1 = ByteUtils.shortToBytes((short) 0xF2D6);
        byte[] param2 = ByteUtils.shortToBytes((short) 100);

        byte[] payload = new byte[] {
                param1[0], param1[1],
                param2[0], param2[1]
        };

        RacePacket packet = new RacePacket((byte) 0x5A, 0x0A00, payload);
        packet = wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "MmiStageGetKeyMap " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        // A reply with any other id, or one shorter than eight bytes, returns without touching
        // completed, so the stage stays pending.
        if (id != 0x0A00) { // race id
            return;
        }

        if (payload.length < 8) {
            return;
        }

        // The length sits in bytes 6 and 7 and is passed to bytesToShort with byte 7 first; zero
        // means no key setting is stored.
        short respLen = ByteUtils.bytesToShort(payload[7], payload[6]);
        logger.d(stageName, "MmiStageGetKeyMap resp length: " + respLen);
        if (respLen == 0) {
            logger.d(stageName, "It doesn't exist key action setting.");

            // The codec is given the side before it generates entries, so the defaults match that
            // side; the constructor sets relay to true, which also makes the notify below report
            // PARTNER.
            KeyMapCodec.setParam(relay, StageConfig.agentIsRight);
            List<GestureInfo> gestureEntries = KeyMapCodec.genDefaultResult();
            for (GestureInfo entry : gestureEntries) {
                GestureSettings.addGotGestureSetting(entry);
            }
            this.listener.notifyGetKeyMap(
                    (relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                    true, gestureEntries);
        } else {
            // Everything after the eight-byte header is the key map, so a 20-byte payload leaves
            // 12 bytes, which go to parseKeyMap as a hex string without separators.
            byte[] addr = new byte[payload.length - 8];
            System.arraycopy(payload, 8, addr, 0, payload.length - 8);

            KeyMapCodec.setParam(relay, StageConfig.agentIsRight);
            List<GestureInfo> gestureEntries = KeyMapCodec.parseKeyMap(ByteUtils.bytes2HexStrWithoutSeparator(addr));
            for (GestureInfo entry : gestureEntries) {
                GestureSettings.addGotGestureSetting(entry);
            }
            this.listener.notifyGetKeyMap(
                    (relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                    true, gestureEntries);
        }

        // update this stage packet status
        RacePacket thsPacket = this.packetMap.get(stageName);
        thsPacket.setPacketStatusEnum(PacketStatusEnum.Success);

        this.completed = true;
        this.resultCode = 0;
    }
}
