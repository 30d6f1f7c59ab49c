/*
 * Requests the key mapping with command 2571, sent with no payload, and turns the response into a
 * list of GestureInfo entries. Each entry is recorded through GestureStruct.addGotGestureSetting.
 * The whole list then goes to notifyGetKeyMap for AGENT, or for PARTNER when relay is set.
 * GestureKeyMapper.setParam receives relay and ready before either parsing or default generation,
 * so the mapper works with this stage's flags.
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

public class GetKeyActionFromRamStage extends BaseMmiStage {

    public GetKeyActionFromRamStage(LorvevelMmiMgr mgr) {
        super(mgr);
        stageName = "MmiStageGetKeyActionFromRam";
        cmdId = 2571;
        respType = 93;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte)0x5A, cmdId);
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {

        logger.d(stageName, "MmiStageGetKeyActionFromRam " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));
        switch (id) {
            case 2571:

                // Bytes after the first 6 form the key structure; a 10-byte payload gives 4 bytes,
                // passed on as one hex string without separators. A payload of 6 bytes or fewer
                // has no setting, and GestureKeyMapper.genDefaultResult supplies the list instead.
                if (payload.length > 0 + 6) {
                    byte[] keyStructBytes = new byte[payload.length - 6];
                    System.arraycopy(payload, 0 + 6, keyStructBytes, 0, payload.length - 6);

                    GestureKeyMapper.setParam(relay, ready);
                    List<GestureInfo> entryList = GestureKeyMapper.parseKeyMap(ByteUtils.bytes2HexStrWithoutSeparator(keyStructBytes));
                    for (GestureInfo entry : entryList) {
                        GestureStruct.addGotGestureSetting(entry);
                    }
                    notifier.notifyGetKeyMap((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, entryList);
                } else {
                    logger.d(stageName, "It doesn't exist key action setting.");
                    GestureKeyMapper.setParam(relay, ready);
                    List<GestureInfo> entryList = GestureKeyMapper.genDefaultResult();
                    for (GestureInfo entry : entryList) {
                        GestureStruct.addGotGestureSetting(entry);
                    }
                    notifier.notifyGetKeyMap((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, entryList);
                }

                // Both branches end here, so the stage completes whether real or default settings
                // were reported.
                packetMap.get(stageName).setPacketStatusEnum(PacketStatusEnum.Success);
                respSuccess = true;
                statusCode = 0;
                break;
            default:
                break;
        }
    }
}
