/*
 * Writes a device name to the partner by relaying an inner 0x0A01 command inside a 0x0D01 packet.
 * The constructor encodes the name as UTF-8 and checks it against a 30-byte limit. genRacePackets
 * prepends the same two header bytes used by the agent-side writer, then genAndPutCmd wraps,
 * queues and stores the packet. The reply status goes to notifySetDeviceName under the partner id
 * and then decides Success or NotSend for the stored packet.
 */
package com.lorvevel.libmmi1562.stage;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

import java.nio.charset.StandardCharsets;

public class SetUserDeviceNameCommand extends BaseMmiStage {

    protected String deviceName;
    private byte[] deviceNameBytes;

    public SetUserDeviceNameCommand(@NonNull LorvevelMmiMgr mmiMgr, @NonNull String deviceName) throws Exception {
        super(mmiMgr);
        this.deviceName = deviceName;
        this.deviceNameBytes = deviceName.getBytes(StandardCharsets.UTF_8);
        // An empty name passes this check and is sent as the two header bytes alone.
        if (deviceNameBytes == null || deviceNameBytes.length > 30) {
            throw new Exception("invalid device name");
        }
        this.cmdId = 0x0D01;
        this.respType = 0x5D;
        this.raceId     = 0x0A01;
        this.raceType   = 0x5B;
        this.relay   = true;
    }

    /**
     * This helper is public and builds the inner packet from raceId before wrapping it, so the
     * queued packet carries the relay envelope.
     */
    public final void genAndPutCmd(byte[] data) {
        RacePacket racePacket = wrapRelayPacket(new RacePacket((byte)0x5A, raceId, data));
        cmdQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void genRacePackets() {
        byte[] data = new byte[2 + deviceNameBytes.length];
        data[0] = 0x03;
        data[1] = (byte) 0xf2;
        System.arraycopy(deviceNameBytes, 0, data, 2, deviceNameBytes.length);

        genAndPutCmd(data);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, (relay ? "Relay" : "") +" resp status: " + statusCode);
        // relay is true from the constructor, so the PARTNER id is always used.
        notifier.notifySetDeviceName(relay?AgentPartnerEnum.PARTNER.getId():AgentPartnerEnum.AGENT.getId(), statusCode);
        RacePacket racePacket = packetMap.get(stageName);
        // Only a zero status counts as success; any other code leaves the packet NotSend.
        if (statusCode == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
