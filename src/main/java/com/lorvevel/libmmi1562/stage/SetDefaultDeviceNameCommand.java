/*
 * Writes a new default device name to the agent under command 0x0A01. The constructor encodes the
 * name as UTF-8 and throws when the encoding exceeds 30 bytes. genRacePackets then sends a
 * two-byte header followed by those bytes. The reply status is always forwarded to
 * notifySetDeviceName before the stored packet is marked Success or NotSend.
 */
package com.lorvevel.libmmi1562.stage;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

import java.nio.charset.StandardCharsets;

public class SetDefaultDeviceNameCommand extends BaseMmiStage {
    protected String deviceName;
    private byte[] deviceNameBytes;

    public SetDefaultDeviceNameCommand(@NonNull LorvevelMmiMgr mmiMgr, @NonNull String deviceName) throws Exception {
        super(mmiMgr);
        this.deviceName = deviceName;
        this.deviceNameBytes = deviceName.getBytes(StandardCharsets.UTF_8);
        // The limit applies to encoded bytes, not characters: ten three-byte characters reach 30
        // and pass, while eleven give 33 and throw.
        if (deviceNameBytes == null || deviceNameBytes.length > 30) {
            throw new Exception("invalid device name");
        }
        this.cmdId = 0x0A01;
        this.respType = 0x5B;
    }

    /**
     * This helper builds the packet from cmdId, queues it and records it under stageName so the
     * reply handler can find it.
     */
    protected final void genAndPutCmd(byte[] data) {
        RacePacket racePacket = new RacePacket((byte)0x5A, cmdId, data);
        cmdQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void genRacePackets() {
        // A 5-byte name gives a 7-byte payload, with the fixed header at indices 0 and 1 and the
        // name at indices 2 to 6.
        byte[] data = new byte[2 + deviceNameBytes.length];
        data[0] = 0x03;
        data[1] = (byte) 0xf2;
        System.arraycopy(deviceNameBytes, 0, data, 2, deviceNameBytes.length);

        genAndPutCmd(data);

    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, (relay ? "Relay" : "") +" resp status: " + statusCode);
        // Notification happens for every status, including failures, so listeners receive the raw
        // code.
        notifier.notifySetDeviceName(relay?AgentPartnerEnum.PARTNER.getId():AgentPartnerEnum.AGENT.getId(), statusCode);
        RacePacket racePacket = packetMap.get(stageName);
        if (statusCode == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
