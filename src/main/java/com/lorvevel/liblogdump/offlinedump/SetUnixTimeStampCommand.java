/*
 * Sends the caller's timestamp bytes as the request payload and passes the device's raw reply
 * status to the listener. genRacePackets files the packet under tag. The reply handler marks it
 * Success or Error by that key, then calls onUpdateStatus with "SetUnixTime" and the status
 * whatever the outcome.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class SetUnixTimeStampCommand extends BaseStage {
    String tag = "StageSetUnixTimeStamp";
    /**
     * Kept as the constructor received it and handed to RacePacket without any length check.
     */
    byte[] timeStamp;

    private DumpManager controller;
    public SetUnixTimeStampCommand(DumpManager dumpManager, byte[] timeStamp) {
        super(dumpManager);
        packetId =  (short) 0x1E16;
        respType = (byte) 0x5B;
        controller = dumpManager;
        this.timeStamp = timeStamp;
    }

    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new RacePacket((byte) 0x5A, packetId, timeStamp);
        cmdQueue.offer(raceCommand);
        cmdMap.put(tag, raceCommand);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int toAddressID, byte[] payload, byte status, int pktLen) {
        logger.d(tag, "StageGetOfflinelogOnOff resp status: " + status);

        RacePacket pkt = cmdMap.get(tag);
        if (status == 0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
        listener.onUpdateStatus("SetUnixTime", status);
    }
}
