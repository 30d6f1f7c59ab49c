/*
 * Reads the antenna information. The request has no payload, and a response matched by command id
 * is parsed whole into an AntennaInfoResponse. The relay flag picks whether the listener hears
 * about the agent or the partner; this class never assigns it, so its value comes from MmiStage.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.packet.AntennaInfoResponse;
import com.lorvevel.libutils.ByteUtils;

/**
 * Workflow stage that reads the antenna information.
 * Sends command 0x1700, parses the response into an `AntennaInfoResponse` and
 * reports it via notifyGetAntennaInfo.
 */
public class AntennaInfoStage extends MmiStage {

    public AntennaInfoStage(LorvevelMmiManager manager) {
        super(manager);

        raceCmdId = 5888; // 0x1700
        packetType = 93;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, raceCmdId);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte respStatus,
                                                   int packetType) {
        logger.d(stageName, "MmiStageGetAntennaInfo " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        // Only command id 5888 is handled. The packet is marked Success after the listener call,
        // whatever respStatus holds, and completed and resultCode are left untouched.
        if (commandId != 5888) {
            return;
        }

        RacePacket packet = packetMap.get(stageName);

        AntennaInfoResponse antennaInfo = new AntennaInfoResponse(payload);

        listener.notifyGetAntennaInfo((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), antennaInfo);

        packet.setPacketStatusEnum(PacketStatusEnum.Success);
    }
}
