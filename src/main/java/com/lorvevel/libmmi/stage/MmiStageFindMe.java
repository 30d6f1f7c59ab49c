/*
 * Sends a three-byte command given by the caller and records whether the device accepted it. The
 * three constructor bytes are written in order as the payload of a type-90 packet with id 11265.
 * The reply is matched only through packetMap, and its status alone sets the packet to Success or
 * NotSend. completed and resultCode are left unchanged.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.io.ByteArrayOutputStream;

public class MmiStageFindMe extends MmiStage {

    private byte firstByte;
    private byte secondByte;
    private byte thirdByte;

    public MmiStageFindMe(LorvevelMmiManager mmiManager, byte first, byte second, byte third) {
        super(mmiManager);
        this.raceCmdId = 11265; //(0x2C01)
        this.packetType = 91;
        this.firstByte = first;
        this.secondByte = second;
        this.thirdByte = third;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(firstByte);
        os.write(secondByte);
        os.write(thirdByte);
        // The payload is always exactly 3 bytes; for example, arguments 1, 0 and 2 give 01 00 02.
        byte[] payload = os.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 90, this.raceCmdId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        // No command-id or packet-type filter is applied, so whatever reply is routed to this
        // stage decides the outcome.
        logger.d(stageName, "RACE_FIND_ME resp status: " + status);
        RacePacket racePacket = this.packetMap.get(stageName);
        if (status == (byte) 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }


}
