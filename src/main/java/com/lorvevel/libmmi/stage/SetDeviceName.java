/*
 * Writes a new name to the directly connected device under command 0x0A01 and reports the outcome.
 * The constructor encodes the name as UTF-8 and throws an Exception if the encoding exceeds 30
 * bytes. genRacePackets prepends two fixed bytes and queues the packet through genAndPutCmd. The
 * parser forwards the status byte to the listener and sets Success only when that byte is 0.
 */
package com.lorvevel.libmmi.stage;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.nio.charset.StandardCharsets;

public class SetDeviceName extends MmiStage {
    protected String deviceName;
    private byte[] deviceNameBytes;

    public SetDeviceName(@NonNull LorvevelMmiManager mmiManager, @NonNull String deviceName) throws Exception {
        super(mmiManager);
        this.deviceName = deviceName;
        deviceNameBytes = deviceName.getBytes(StandardCharsets.UTF_8);
        // The limit counts encoded bytes, not characters: ten three-byte characters make exactly
        // 30 bytes and pass, while eleven would fail.
        if(deviceNameBytes == null || deviceNameBytes.length > 30)
            throw new Exception("invalid device name");
        raceCmdId = 0x0A01;
        packetType = 0x5B;

    }

    protected final void genAndPutCmd(byte[] payload){
        RacePacket racePacket = new RacePacket((byte) 0x5A, raceCmdId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void genRacePackets() {
        // The payload is 0x03, 0xF2, then the name bytes, so a 30-byte name gives a 32-byte
        // payload.
        byte[] payload = new byte[deviceNameBytes.length + 2];
        payload[0] = 0x03;
        payload[1] = (byte) 0xF2;
        System.arraycopy(deviceNameBytes, 0, payload, 2, deviceNameBytes.length);
        genAndPutCmd(payload);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte status, int raceType) {
        logger.d(stageName, (relay ? "Relay" : "") + " resp status: " + status);
        // The listener is notified for every reply, successful or not; the side id follows the
        // inherited relay flag, which this class does not set.
        listener.notifySetDeviceName((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), status);
        RacePacket racePacket = packetMap.get(stageName);
        if (status == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
