/*
 * Reads the gesture key map from the partner side by sending a key-map read request inside a relay
 * packet and turning the reply into gesture settings. genRacePackets builds one request, wraps it
 * with wrapRelay, queues it and stores it under stageName. parsePayloadAndCheckCompeted later
 * checks the reply, takes either the parsed key bytes or the default map, records each entry in
 * GestureSetting and reports the list to the listener.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.keymap.GestureKeyMap;
import com.lorvevel.libmmi.packet.GestureSetting;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.List;

public class GetKeyMapRelayStage extends MmiStage {
    public GetKeyMapRelayStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);

        // The constructor sets relay to true, so GestureKeyMap gets relay true and the result is
        // reported under the PARTNER id.
        raceCmdId = 3329;
        packetType = 93;

        relayCmdId = 2560;
        relayPacketType = 91;
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        // The request payload is four bytes: the two bytes of the short -3353, then the two bytes
        // of the short 100, each in ByteUtils.shortToBytes order.
        byte[] fixedData = ByteUtils.shortToBytes((short) -3353);
        byte[] getDataLength = ByteUtils.shortToBytes((short) 100);
        byte[] fixData = new byte[]{fixedData[0], fixedData[1], getDataLength[0], getDataLength[1]};
        RacePacket packet = new RacePacket((byte) 90, 2560, fixData);

        // The packet queued and stored under stageName is the wrapper, so the status set at the
        // end applies to the wrapper.
        packet = wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    // Resp
    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "MmiStageGetKeyMap " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));
        // Replies with any other inner id, or shorter than the 8-byte header, return without
        // completing the stage.
        if (packetId != 2560) return;
        if (payload.length < 8) return;

        short keyMapRaceLength = ByteUtils.bytesToShort(payload[7], payload[6]);
        logger.d(stageName, "MmiStageGetKeyMap resp length: " + keyMapRaceLength);

        // A zero length still reports success true, using the default map instead.
        if (keyMapRaceLength == 0) {
            logger.d(stageName, "It doesn't exist key action setting.");

            GestureKeyMap.setParam(relay, agentIsRight);
            List<GestureInfo> defaultKeyMapResult = GestureKeyMap.genDefaultResult();

            defaultKeyMapResult.forEach(GestureSetting::addGotGestureSetting);
            listener.notifyGetKeyMap((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, defaultKeyMapResult);
        } else {
            // the key map data follows the 8-byte header
            byte[] keyMapString = new byte[payload.length - 8];
            // Everything after byte 8 is copied; for example, a 20-byte payload gives 12 key
            // bytes.
            System.arraycopy(payload, 8, keyMapString, 0, payload.length - 8);

            GestureKeyMap.setParam(relay, agentIsRight);

            List<GestureInfo> keyMapList = GestureKeyMap.parseKeyMap(ByteUtils.bytes2HexStrWithoutSeparator(keyMapString));
            keyMapList.forEach(GestureSetting::addGotGestureSetting);
            listener.notifyGetKeyMap((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, keyMapList);
        }
        packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
        completed = true;
        resultCode = 0;
    }
}
