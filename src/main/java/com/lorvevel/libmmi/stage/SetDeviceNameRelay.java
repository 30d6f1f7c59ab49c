/*
 * Relay counterpart of the name write, using the same 30-byte check and the same payload of 0x03,
 * 0xF2 and the UTF-8 name. The inner packet is built with relayCmdId 0x0A01 and passed through
 * wrapRelay before queueing. relay is set true, so the outcome is reported to the listener under
 * the PARTNER id.
 */
package com.lorvevel.libmmi.stage;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.nio.charset.StandardCharsets;

public class SetDeviceNameRelay extends MmiStage {
    protected String deviceName;
    private byte[] deviceNameBytes;

    public SetDeviceNameRelay(@NonNull LorvevelMmiManager mmiManager, @NonNull String deviceName) throws Exception {
        super(mmiManager);
        this.deviceName = deviceName;
        deviceNameBytes = deviceName.getBytes(StandardCharsets.UTF_8);
        // A name over 30 encoded bytes prevents the stage from being created at all; an empty name
        // passes and sends only the two fixed bytes.
        if(deviceNameBytes == null || deviceNameBytes.length > 30)
            throw new Exception("invalid device name");
        raceCmdId = 0x0D01;
        packetType = 0x5D;
        relayCmdId = 0x0A01;
        relayPacketType = 0x5B;
        relay = true;
    }

    /**
     * The wrapped packet is what gets queued and stored, so the parser's packetMap lookup updates
     * the packet that was actually sent.
     */
    public final void genAndPutCmd(byte[] payload){
        RacePacket racePacket = new RacePacket((byte) 0x5A, relayCmdId, payload);
        racePacket = wrapRelay(racePacket);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[deviceNameBytes.length + 2];
        payload[0] = 0x03;
        payload[1] = (byte) 0xF2;
        System.arraycopy(deviceNameBytes, 0, payload, 2, deviceNameBytes.length);
        genAndPutCmd(payload);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte status, int raceType) {
        logger.d(stageName, (relay ? "Relay" : "") + " resp status: " + status);
        listener.notifySetDeviceName((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), status);
        RacePacket racePacket = packetMap.get(stageName);
        // Any non-zero status marks the packet NotSend; the status itself has already been passed
        // to the listener.
        if (status == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
