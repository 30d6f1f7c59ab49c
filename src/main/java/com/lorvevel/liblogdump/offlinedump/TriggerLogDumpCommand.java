/*
 * Sends a request with no payload to start a log dump and records the outcome on that packet.
 * genRacePackets files the packet under tag, and the reply handler looks it up by the same key. On
 * status 0 it sets Success; otherwise it sets Error and reports the status to the listener.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class TriggerLogDumpCommand extends BaseStage {
    String tag = "StageTriggerLogDump";
    public TriggerLogDumpCommand(DumpManager dumpManager) {
        super(dumpManager);
        packetId = (short) 0x1E03;
        respType = (byte) 0x5B;
        // A failure here is flagged through stopWhenFail, as in the NV-record and on/off set
        // commands.
        stopWhenFail = true;
    }

    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new RacePacket((byte) 0x5A, packetId);
        cmdQueue.offer(raceCommand);
        cmdMap.put(tag, raceCommand);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int toAddressID, byte[] payload, byte status, int pktLen) {
        logger.d(tag, "RACE_TRIGGER_LOG_DUMP resp status: " + status);

        RacePacket pkt = cmdMap.get(tag);
        if (status == 0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            listener.notifyRespError(tag, "status error: " + status);
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
