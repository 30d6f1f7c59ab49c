/*
 * Writes the pending gesture settings to the connected device with command 2570 and reports the
 * device's status. genRacePackets encodes the list from GestureStruct.getToSetGestureSetting
 * through GestureKeyMapper and stores the packet in packetMap under stageName. The response
 * handler retrieves that packet to mark Success when status is 0, or NotSend otherwise.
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

public class SetKeyActionToRamStage extends BaseMmiStage {

    protected byte[] keyStruct;

    public SetKeyActionToRamStage(LorvevelMmiMgr mgr) {
        super(mgr);
        stageName = "MmiStageSetKeyActionToRam";
        cmdId = 2570;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        // The flags are handed to the mapper first so genKeyStruct encodes with them; the result
        // is kept in keyStruct and used as the packet payload.
        GestureKeyMapper.setParam(relay, ready);
        List<GestureInfo> entryList = GestureStruct.getToSetGestureSetting();
        keyStruct = GestureKeyMapper.genKeyStruct(entryList);
        RacePacket packet = new RacePacket((byte)0x5A, cmdId, keyStruct);
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "MmiStageSetKeyActionToRam " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));
        switch (id) {
            case 2570:
                RacePacket packet = packetMap.get(stageName);
                // The reload notice carries the raw status for AGENT, or for PARTNER if relay is
                // set, before success is decided.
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
