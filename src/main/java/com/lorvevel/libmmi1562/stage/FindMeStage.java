/*
 * Sends a find-me command whose three-byte payload is the three constructor arguments in order,
 * then records the outcome on the queued packet. The reply handler marks the packet Success on
 * status zero and NotSend otherwise. It reads no command id, leaves respSuccess and statusCode
 * untouched, and notifies no listener.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

import java.io.ByteArrayOutputStream;

public class FindMeStage extends BaseMmiStage {

    private byte firstArg;
    private byte secondArg;
    private byte thirdArg;

    public FindMeStage(LorvevelMmiMgr mgr, byte firstArg, byte secondArg, byte thirdArg) {
        super(mgr);
        this.cmdId = 0x2C01;
        this.respType = 0x5B;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void genRacePackets() {
        byte raceOpCode = (byte) 0x5A;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] payload;

        // ByteArrayOutputStream.write keeps the low eight bits of its int argument, so each byte
        // is written unchanged and in constructor order.
        outStream.write(this.firstArg);
        outStream.write(this.secondArg);
        outStream.write(this.thirdArg);

        payload = outStream.toByteArray();
        RacePacket racePacket = new RacePacket(raceOpCode, cmdId, payload);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "RACE_FIND_ME resp status: " + statusCode);
        RacePacket packet = packetMap.get(stageName);
        if (statusCode == 0x00) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
