/*
 * Stage that queues one FotaPayloadCommand built from the target address and the data bytes given
 * at construction. The command is also registered in packetMap under stageName, so later lookups
 * by that name find it.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.command.FotaPayloadCommand;
import com.lorvevel.libfota1562.stage.FotaStage;

public class WriteNvCommand extends FotaStage {
    private int address;
    private byte[] data;

    public WriteNvCommand(FotaManager fotaManager, int address, byte[] data) {
        super(fotaManager);
        this.stageName = "WriteNV";
        this.raceId = 2561;
        this.respType = (byte) 0x5B;
        this.address = address;
        // Only the reference is stored, so any change the caller makes to the array before
        // genRacePackets runs is seen when the command is built.
        this.data = data;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        RacePacket cmd = new FotaPayloadCommand(address, data);
        enqueuePacket(cmd);

    }
}
