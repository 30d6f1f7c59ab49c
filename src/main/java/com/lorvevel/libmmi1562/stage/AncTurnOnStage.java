/*
 * Switches the device to the given ANC or pass-through mode and reports the returned status to the
 * notifier. The request payload is 0x00, sub-event 0x0A, the mode, an optional extra byte and a
 * trailing 0x01. Which constructor was used decides whether the extra byte is included. Replies
 * are matched by the echoed sub-event, not by command id. Modes 9, 10 and 11 are reported as
 * pass-through, and every other mode as ANC on.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

import java.io.ByteArrayOutputStream;

public class AncTurnOnStage extends BaseMmiStage {

    private boolean includeSecondByte = false;
    private byte ancMode;
    private byte extraByte;
    private byte tailByte=0x01;
    public AncTurnOnStage(LorvevelMmiMgr mgr, byte ancMode) {
        super(mgr);
        includeSecondByte=false;
        this.ancMode = ancMode;
        this.cmdId = 0x0E06;
        this.respType = 0x5B;
    }

    /**
     * This constructor sets includeSecondByte, so genRacePackets places secondByte between the
     * mode and the tail byte and sends five bytes instead of four.
     */
    public AncTurnOnStage(LorvevelMmiMgr mgr, byte ancMode, byte secondByte) {
        super(mgr);
        includeSecondByte=true;
        this.ancMode = ancMode;
        this.extraByte = secondByte;
        this.cmdId = 0x0E06;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte raceOpCode = (byte) 0x5A;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] payload;

        outStream.write(0x00);
        outStream.write(0x0A); // sub-event
        outStream.write(ancMode);

        // include second byte
        if(includeSecondByte)
            outStream.write(extraByte);

        outStream.write(tailByte);

        payload = outStream.toByteArray();
        RacePacket racePacket = new RacePacket(raceOpCode, cmdId, payload);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        //Sub-event ID
        if (payload.length < 8 || payload[7] != 0x0a){
            return;
        }

        logger.d(stageName, "MmiStageAncOn resp status: " + statusCode);

        if (ancMode==9 || ancMode==10 || ancMode==11) {
            notifier.notifyPassThrough(statusCode);
        } else {
            notifier.notifyAncTurnOn(statusCode);
        }

        RacePacket packet = packetMap.get(stageName);
        if (statusCode == 0x00) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
