/*
 * Queries the device's audio feature capability with one command that carries a six-byte body, and
 * forwards the reply bytes after the header to the listener. The packet is queued and registered
 * in packetMap under stageName so that the response handler can find it again and set its status.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class GetAudioFeatureCapability extends MmiStage2 {

    public GetAudioFeatureCapability(MmiManager manager) {
        super(manager);
        this.commandId = 3632;
        this.stageName = "MmiStageGetAudioFeatureCapability";
    }

    @Override
    public final void genRacePackets() {
        // Only the first two bytes are set, and the other four stay zero as allocated.
        byte[] packetPayload = new byte[6];
        packetPayload[0] = 0x00;
        packetPayload[1] = 0x01;

        RacePacket packet = new RacePacket((byte) 90, this.commandId, packetPayload);
        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {

        logger.d(this.stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket packet = this.packetMap.get(this.stageName);

        // Unlike the codec query, no payload byte is checked here; only the id and the size decide
        // success.
        if(raceId == this.commandId && payload.length >= 14) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            this.completed = true;
            this.resultCode = 0;

            // Everything from index 8 onward is forwarded, so the minimum 14-byte reply gives 6
            // bytes.
            byte[] _payload = new byte[payload.length - 8];
            System.arraycopy(payload, 8, _payload, 0, payload.length - 8);

            // supported features are in '_payload'.
            this.listener.notifyAudioFeatureCapability(_payload);
        } else {
            this.completed = false;
            this.resultCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
