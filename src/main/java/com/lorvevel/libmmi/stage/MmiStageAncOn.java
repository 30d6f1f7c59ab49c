/*
 * Builds and interprets one command that switches a device mode, chosen by a mode byte with up to
 * two extra bytes. genRacePackets writes the payload, queues a type-90 packet and stores it in
 * packetMap under stageName. parsePayloadAndCheckCompeted later looks up that same packet to set
 * its status. It also passes the reply status to the listener, picking one of two callbacks by
 * mode.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.io.ByteArrayOutputStream;

public class MmiStageAncOn extends MmiStage {
    private byte mode;
    private byte secondByte;
    private byte thirdByte;
    private boolean useSecondByte = false;
    private boolean useThirdByte = false;

    /**
     * Single-byte form: both use flags stay false, so only the mode byte follows the two leading
     * bytes.
     */
    public MmiStageAncOn(LorvevelMmiManager mmiManager, byte data) {
        super(mmiManager);
        this.mode = data;
        this.raceCmdId = 3590;
        this.packetType = 91;
    }

    /**
     * Three-byte form, though ancTarget is still left out of the payload when it equals 0xFF (see
     * genRacePackets).
     */
    public MmiStageAncOn(LorvevelMmiManager mmiManager, byte mode, byte ancInfo, byte ancTarget) {
        super(mmiManager);
        this.mode = mode;
        this.secondByte = ancInfo;
        this.thirdByte = ancTarget;
        this.raceCmdId = 3590;
        this.packetType = 91;
        useSecondByte = true;
        useThirdByte = true;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] raceType = {0x00, 0x0A};
        os.write(raceType[0]);
        os.write(raceType[1]);
        os.write(mode);
        if (useSecondByte) os.write(secondByte);
        // Example: mode 1, ancInfo 2 and ancTarget 0xFF give the payload 00 0A 01 02; any other
        // target adds a fifth byte.
        if (useThirdByte && thirdByte != (byte) 0xFF) os.write(thirdByte);
        byte[] payload = os.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 90, this.raceCmdId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        // Byte 7 of the reply must equal the 0x0A written second in the request. A reply of 7
        // bytes or fewer yields -1 and takes the mismatch path.
        byte subCmd = payload.length > 7 ? payload[7] : -1;
        RacePacket racePacket = packetMap.get(stageName);
        if (subCmd != 0x0A) {
            completed = false;
            resultCode = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        logger.d(stageName, "MmiStageAncOn resp status: " + status);
        // Modes 5 and above go to the pass-through callback and lower modes to the turn-on
        // callback; the raw status is passed either way.
        if (this.mode >= 5) {
            listener.notifyPassThrough(status);
        } else {
            listener.notifyAncTurnOn(status);
        }


        // Only status 0 marks the packet Success; any other value leaves it NotSend.
        if (status == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
