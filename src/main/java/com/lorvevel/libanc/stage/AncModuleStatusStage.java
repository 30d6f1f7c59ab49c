/*
 * Asks the device for the status of one fixed module and reports it to the listener.
 * genRacePackets queues one packet whose payload is the module id. parsePayloadAndCheckCompeted
 * accepts only a response to the same command with a zero byte at offset 8 and a matching module
 * id. It then marks that packet and passes the status on.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class AncModuleStatusStage extends BaseRaceStage {
    /**
     * Sent as the two-byte payload and compared with the id read back from response bytes 6 and 7.
     */
    final short moduleId = 5;
    public AncModuleStatusStage(AncManager anchost) {
        super(anchost);
        commandId = 2305;
        respType = 91;
    }

    @Override
    public final void genRacePackets(){
        byte[] payload = ByteUtils.shortToBytes(moduleId);
        RacePacket packet;
        packet = new RacePacket((byte)0x5A, commandId, payload);
        cmdQueue.offer(packet);
        cmdPacketMap.put(stageName,packet);
    }
    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] packetBytes, byte statusCode, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(packetBytes));
        if (commandId != this.commandId) return;

        // In direct mode handleResp takes byte 8 as the status for this command, so any non-zero
        // status returns here before the listener is told.
        if (packetBytes[8] != 0x00) return;

        short moduleId = com.lorvevel.libutils.ByteUtils.bytesToShort(packetBytes[7],packetBytes[6]);
        logger.d(stageName, "module id = " + moduleId);
        if (moduleId != this.moduleId){ //not for this module
            return;
        }
        RacePacket packet = cmdPacketMap.get(stageName);
        if(statusCode == 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            this.statusCode = 0;
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }

        byte ancStatus = packetBytes[9];

        // Shorter responses have no bytes 10-11, so a fixed 100 is reported in their place.
        if (packetBytes.length >= 12) {
            short ancOnnessState = com.lorvevel.libutils.ByteUtils.bytesToShort(packetBytes[11],packetBytes[10]);
            listener.notifyAncStatus(ancStatus, ancOnnessState);
        }
        else listener.notifyAncStatus(ancStatus, (short)100);
    }
}
