/*
 * Sends command 3590 with a five-byte payload that carries a mode byte, and tells the listener
 * when the device answers with a zero status. One constructor takes the default mode from
 * AncCoefModel and names the stage explicitly. The other takes the mode from its argument and
 * keeps the class-name default.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

import java.io.ByteArrayOutputStream;

public class AncOnStage extends BaseRaceStage {
    /**
     * Third payload byte. The int given to the second constructor is cast, so only its low 8 bits
     * are sent.
     */
    private byte ancMode;

    public AncOnStage(AncManager host) {
        super(host);
        this.stageName = "AncStageAncOn";
        this.commandId = 3590;
        this.respType = 91;
        ancMode = (byte) com.lorvevel.libanc.model.AncCoefModel.DEFAULT_ANC_MODE;
    }

    public AncOnStage(AncManager host, int dumpMode) {
        super(host);
        this.commandId = 3590;
        this.respType = 91;
        this.ancMode = (byte) dumpMode;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream raceback = new ByteArrayOutputStream();
        raceback.write(0);
        raceback.write(10);
        raceback.write(ancMode);
        raceback.write(0);
        raceback.write(1);
        byte[] payload = raceback.toByteArray();
        RacePacket packet = new RacePacket((byte) 0x5A, commandId, payload);
        cmdQueue.offer(packet);
        cmdPacketMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] packetBytes, byte statusCode, int raceType) {
        RacePacket packet = cmdPacketMap.get(stageName);
        // Byte 7 must echo the 10 written second in the payload. Otherwise the packet is left for
        // resending, and statusCode -1 makes handleResp report failure.
        if(packetBytes[7] != 10) {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            this.statusCode = -1;
            return;
        }

        logger.d(stageName, "resp status: " + statusCode);
        if (statusCode == 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            this.statusCode = 0;
            listener.notifyAncTurnOn(statusCode);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
