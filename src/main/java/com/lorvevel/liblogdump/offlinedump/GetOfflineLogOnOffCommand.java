/*
 * Reads the device's offline-log on/off setting with a request that has no payload, then hands the
 * result to the listener. genRacePackets stores the packet under tag, and the reply handler
 * fetches it by the same key. On status 0 the flag byte is forwarded; on any other status a fixed
 * 0x02 is forwarded in its place.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class GetOfflineLogOnOffCommand extends BaseStage {
    String tag = "StageGetOfflinelogOnOff";

    private DumpManager controller;
    public GetOfflineLogOnOffCommand(DumpManager dumpManager) {
        super(dumpManager);
        packetId = (short) 0x1E14;
        respType = (byte) 0x5B;
        controller = dumpManager;
    }

    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new RacePacket((byte) 0x5A, packetId);
        cmdQueue.offer(raceCommand);
        cmdMap.put(tag, raceCommand);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int toAddressID, byte[] payload, byte status, int pktLen) {
        logger.d(tag, "StageGetOfflinelogOnOff resp status: " + status);

        RacePacket pkt = cmdMap.get(tag);
        if (status == 0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
            // The flag is the single byte at offset 7, forwarded without change.
            byte onOff = payload[7];
            listener.notifyOfflineLogStatus(onOff);
        } else {
            // A failed reply is reported as 0x02 through the same status callback rather than
            // through notifyRespError.
            listener.notifyOfflineLogStatus((byte) 0x02);
        }

    }
}
