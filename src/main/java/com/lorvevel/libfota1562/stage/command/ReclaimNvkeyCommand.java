/*
 * Builds one request whose payload is the bytes ByteUtils.shortToBytes gives for the short passed
 * in, then turns the reply status into a packet outcome. genRacePackets creates the packet, and
 * enqueuePacket puts it both in the send queue and in packetMap under stageName.
 * parsePayloadAndCheckCompeted later looks the packet up by that same key, so genRacePackets has
 * to run first.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

public class ReclaimNvkeyCommand extends FotaStage {

    private short value;

    public ReclaimNvkeyCommand(FotaManager fotaManager, short value) {
        super(fotaManager);
        this.stageName = "ReclaimNvkey";
        this.raceId = 2563;
        this.respType = (byte) 0x5B;
        this.value = value;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = ByteUtils.shortToBytes(value);
        // The id literal repeats raceId from the constructor, so the two have to be changed
        // together.
        RacePacket packet = new RacePacket((byte) 0x5A, 2563);
        packet.setPayload(payload);
        enqueuePacket(packet);
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        RacePacket packet = packetMap.get(stageName);

        // Only a zero status counts as success and sets statusCode to 0; any other value marks the
        // packet Error and leaves statusCode as it was.
        if (status == 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            statusCode = 0;
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
        }
        return packet.getPacketStatusEnum();
    }
}
