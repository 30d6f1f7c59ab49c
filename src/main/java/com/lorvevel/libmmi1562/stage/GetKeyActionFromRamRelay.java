/*
 * Fetches the gesture key-action map from the partner by wrapping an inner request in a relay
 * packet, then turns the reply into a list of GestureInfo entries. If the reply carries no map
 * data, GestureKeyMapper's default result is used instead. Otherwise the bytes after the six-byte
 * prefix are hex-encoded and parsed. Either way each entry is recorded in GestureStruct, listeners
 * are notified, and the stored request is marked Success.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libmmi1562.keymap.GestureKeyMapper;
import com.lorvevel.libmmi1562.model.GestureStruct;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.List;

public class GetKeyActionFromRamRelay extends BaseMmiStage {

    public GetKeyActionFromRamRelay(LorvevelMmiMgr host) {
        super(host);
        stageName = "MmiStageGetKeyActionFromRamRelay";
        cmdId = 3329;
        respType = 93;
        raceType = 93;
        raceId = 2571;
        relay = true;

    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, raceId);
        packet = wrapRelayPacket(packet);
        this.cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pkgCmdId, byte[] payload, byte statusCode, int pkgType) {

        logger.d(stageName, "MmiStageGetKeyActionFromRam " + (relay ? "Relay":"") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        // A reply whose command id differs from the inner raceId is ignored entirely, leaving the
        // packet status and respSuccess unchanged.
        if (pkgCmdId != raceId) {
            return;
        }
        List<GestureInfo> gestureKeySetting;

        // A length of six bytes or fewer means only the prefix arrived.
        if (payload.length <= 6) {
            // no key action setting in the response, fall back to the default key map
            logger.d(stageName, "It doesn't exist key action setting.");

            // setParam runs before both genDefaultResult and parseKeyMap, passing this stage's
            // relay flag and the inherited ready value.
            GestureKeyMapper.setParam(relay, ready);
            gestureKeySetting = GestureKeyMapper.genDefaultResult();
            for (GestureInfo setting : gestureKeySetting) {
                GestureStruct.addGotGestureSetting(setting);
            }
            // Because relay is true in this stage, the id sent is the partner's.
            notifier.notifyGetKeyMap((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, gestureKeySetting);
        } else {
            // A 10-byte reply, for example, yields a 4-byte keyPayload copied from offsets 6 to 9.
            byte[] keyPayload = new byte[payload.length - 6];
            System.arraycopy(payload, 6, keyPayload, 0, payload.length - 6);

            GestureKeyMapper.setParam(relay, ready);
            // The mapper receives the bytes as one continuous hex string with no separators.
            gestureKeySetting = GestureKeyMapper.parseKeyMap(ByteUtils.bytes2HexStrWithoutSeparator(keyPayload));
            for (GestureInfo setting : gestureKeySetting) {
                GestureStruct.addGotGestureSetting(setting);
            }
            notifier.notifyGetKeyMap((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, gestureKeySetting);
        }

        this.packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
        respSuccess = true;
        this.statusCode = 0x00;
    }

}
