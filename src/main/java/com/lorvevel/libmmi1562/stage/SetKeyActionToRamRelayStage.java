/*
 * Writes the pending gesture settings to the partner device. The list from
 * GestureStruct.getToSetGestureSetting is encoded by GestureKeyMapper, sent as inner command 2570
 * and wrapped by wrapRelayPacket as command 0x0D01. The wrapped packet is stored in packetMap
 * under stageName. The response handler, which matches inner id 2570, reads that packet back to
 * record success or failure.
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

public class SetKeyActionToRamRelayStage extends BaseMmiStage {

    protected byte[] keyStruct;

    public SetKeyActionToRamRelayStage(LorvevelMmiMgr mgr) {
        super(mgr);
        stageName = "MmiStageSetKeyActionToRamRelay";
        cmdId = 0x0D01;
        respType = 93;

        raceId = 2570;
        raceType = 0x5B;
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        // setParam must run before genKeyStruct so the encoding uses this stage's relay and ready
        // flags; the encoded bytes are kept in keyStruct.
        GestureKeyMapper.setParam(relay, ready);
        List<GestureInfo> entryList = GestureStruct.getToSetGestureSetting();
        keyStruct = GestureKeyMapper.genKeyStruct(entryList);
        RacePacket racePacket = new RacePacket((byte)0x5A, 2570, keyStruct);
        RacePacket packet = wrapRelayPacket(racePacket);
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "MmiStageSetKeyActionToRam " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));
        switch (id) {
            case 2570:
                RacePacket packet = packetMap.get(stageName);
                // The listener gets the status for PARTNER in every case. Only status 0 marks
                // success; anything else marks the packet NotSend.
                notifier.notifyReloadNv((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), status);
                if (status == 0) {
                    packet.setPacketStatusEnum(PacketStatusEnum.Success);
                    respSuccess = true;
                    statusCode = 0;
                } else {
                    packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
                }
                break;
            default:
                break;
        }
    }
}
