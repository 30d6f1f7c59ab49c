/*
 * Queries the device for its A2DP codec configuration with one request that has no payload, and on
 * a successful reply hands a CodecConfig built from the reply bytes to the notifier.
 * genRacePackets queues the request and stores it in packetMap under stageName.
 * parsePayloadAndCheckCompeted later fetches the packet by that same key to mark it Success, so
 * stageName must stay the same between the two calls.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libmmi1562.model.CodecConfig;
import com.lorvevel.libutils.ByteUtils;

public class A2dpInfoStage extends BaseMmiStage {

    public A2dpInfoStage(LorvevelMmiMgr mgr) {
        super(mgr);
        this.stageName = "MmiStageGetA2dpInfo";
        this.cmdId = 0x0CCF;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte raceOpCode = (byte) 0x5A;
        RacePacket racePacket = new RacePacket(raceOpCode, cmdId);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        // A reply for another command id returns here and leaves respSuccess, statusCode and the
        // packet status as they were.
        if (this.cmdId != respCmdId)
            return;

        this.statusCode = statusCode;
        // A nonzero status records the failure, sends no notification and leaves the queued
        // packet's status unchanged.
        if (statusCode != 0) {
            this.respSuccess = false;
            return;
        }
        this.respSuccess = true;
        RacePacket packet = packetMap.get(stageName);
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        CodecConfig codecConfig = new CodecConfig(payload);
        notifier.notifyA2dpInfo(codecConfig);
    }
}
