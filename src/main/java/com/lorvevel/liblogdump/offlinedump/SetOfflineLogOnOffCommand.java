/*
 * Sends the caller's on/off byte as a one-byte request to switch offline logging and records
 * whether the device accepted it. Each genRacePackets call builds the payload anew and files the
 * packet under tag. The reply handler fetches the packet by that key and sets Success on status 0.
 * Otherwise it sets Error and reports the status to the listener.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class SetOfflineLogOnOffCommand extends BaseStage {
    String tag = "StageSetOfflinelogOnOff";
    private DumpManager controller;
    /**
     * Sent unchanged; no range check is applied to it.
     */
    private byte onOff;

    public SetOfflineLogOnOffCommand(DumpManager dumpManager, byte onOff) {
        super(dumpManager);
        packetId =  (short) 0x1E15;
        respType = (byte) 0x5B;
        controller = dumpManager;
        stopWhenFail = true;
        this.onOff = onOff;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[1];
        payload[0] = onOff;
        RacePacket raceCommand = new RacePacket((byte) 0x5A, packetId, payload);
        cmdQueue.offer(raceCommand);
        cmdMap.put(tag, raceCommand);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int toAddressID, byte[] payload, byte status, int pktLen) {
        logger.d(tag, "StageSetOfflinelogOnOff resp status: " + status);

        RacePacket pkt = cmdMap.get(tag);
        if (status == 0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            listener.notifyRespError(tag, "status error: " + status);
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
