package com.lorvevel.liblogdump.logfile;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Asks why the device last booted (0x1E0C). The answer carries the status at 6 and the reason
 * text from 7 on.
 */
public class GetReasonCommand extends BaseStage {
    String tag = "StageGetBootReason";

    public GetReasonCommand(DumpManager dumpManager) {
        super(dumpManager);
        packetId = (short) 0x1E0C;
        respType = (byte) 0x5B;
    }

    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new RacePacket((byte) 0x5A, packetId);
        cmdQueue.offer(raceCommand);
        cmdMap.put(tag, raceCommand);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int toAddressID, byte[] payload, byte status, int pktLen) {
        RacePacket pkt = cmdMap.get(tag);
        if (status == 0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
            listener.notifyBootReason(new String(Arrays.copyOfRange(payload, 7, payload.length), StandardCharsets.US_ASCII).trim());
        } else {
            listener.notifyRespError(tag, "status error: " + status);
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
