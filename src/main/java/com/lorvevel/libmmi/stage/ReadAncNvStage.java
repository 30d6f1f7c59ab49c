/*
 * Reads a 6-byte value identified by commandId and passes it to the listener. genRacePackets sends
 * commandId as a 2-byte payload through buildPacket and stores the result by stageName. The parser
 * accepts only a response whose length field is exactly 6.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

public class ReadAncNvStage extends MmiStage {
    /**
     * Cast to short before sending, where 57740 wraps to -7796.
     */
    protected int commandId = 57740;
    protected AgentPartnerEnum agentPartner = AgentPartnerEnum.AGENT;
    public ReadAncNvStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = ByteUtils.shortToBytes((short) this.commandId);
        RacePacket packet = buildPacket(payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payloadArray, byte  status, int raceType) {
        // There is no command id or length check first, so payloadArray must hold at least 8
        // bytes.
        final short parameterLength = ByteUtils.bytesToShort(payloadArray[7], payloadArray[6]);
        logger.d(stageName, "resp length: " + parameterLength);
        RacePacket packet = packetMap.get(stageName);
        // Any length other than 6 marks the packet NotSend. With a length of 6, bytes 8 to 13 are
        // copied, so the array must hold at least 14 bytes.
        if (parameterLength == 6) {
            byte[] nvValue = new byte[6];
            System.arraycopy(payloadArray, 8, nvValue, 0, nvValue.length);
            completed = true;
            resultCode = 0;
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            // The listener is notified after completed, resultCode and the packet status are set.
            listener.notifyReadAncNv(nvValue);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
