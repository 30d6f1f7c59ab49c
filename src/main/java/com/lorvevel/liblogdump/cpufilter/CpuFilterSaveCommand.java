/*
 * Sends a save command with no payload and marks the queued packet Success or Error from the reply
 * status. The packet is stored under simpleName so the reply handler can look it up again.
 */
package com.lorvevel.liblogdump.cpufilter;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class CpuFilterSaveCommand extends BaseStage {

    public CpuFilterSaveCommand(DumpManager channel) {
        super(channel);

        packetId = 7694;
        respType = 91;
        stopWhenFail = true;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, packetId);

        cmdQueue.offer(packet);
        cmdMap.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pktId, byte[] payload, byte statusByte, int payloadLen) {
        logger.d(simpleName, "RACE_ONLINE_LOG_SAVE_CPU_FILTER resp status: " + statusByte);
        RacePacket racePacket = cmdMap.get(simpleName);
        if (statusByte == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
        }
        // Runs on both outcomes, so the listener always receives the raw status under the key
        // "SaveCpuFilter", with 0 meaning success.
        listener.onUpdateStatus("SaveCpuFilter", statusByte);
    }
}
