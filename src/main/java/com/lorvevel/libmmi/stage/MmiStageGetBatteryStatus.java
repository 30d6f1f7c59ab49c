/*
 * Requests the battery level for one role and reports it to the listener. The request carries only
 * the role byte. The device answers first with a response packet and then with a notification, so
 * waitingForMore is set on the response and the level is read only from the later packet. Status 2
 * is handled as a completed request that reports zeros.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.util.Locale;

public class MmiStageGetBatteryStatus extends MmiStage {
    /**
     * The constructor overwrites this default; the field becomes the single payload byte.
     */
    private byte role = AgentPartnerEnum.AGENT.getId();
    private byte statusCache = 0;

    public MmiStageGetBatteryStatus(LorvevelMmiManager mmiManager, byte role) {
        super(mmiManager);
        this.raceCmdId = 3286; // 0x0CD6
        this.role = role;
        // The expected response type differs from the packet type 93 set next, which fits the
        // two-packet exchange handled in parsePayloadAndCheckCompeted.
        this.responseType = 91;
        this.packetType = 93;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[1];
        payload[0] = role;
        RacePacket packet = new RacePacket((byte) 90, this.raceCmdId, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        logger.d(stageName, "resp status: " + status);
        RacePacket racePacket = packetMap.get(stageName);
        // Returns early if no packet has been stored under stageName yet.
        if (racePacket == null) {
            return;
        }
        if (status != (byte) 0) {
            // Status 2 completes the stage with a notifyBattery(0, 0) call, while any other
            // non-zero status leaves completed false. Both paths clear waitingForMore, so no
            // further packet is awaited.
            if (status == 2) {
                racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
                completed = true;
                resultCode = 0;
                byte agentOrClient = 0, levelStatus = 0;
                listener.notifyBattery(agentOrClient, levelStatus);

            } else
                completed = false;
            waitingForMore = false;
            return;
        }
        completed = true;

        if (payload[1] == 91) { // response packet; the notification follows
            waitingForMore = true;
            return;
        }
        // Bytes 7 and 8 of the notification are the role and the level; for example, bytes 00 and
        // 64 are logged as 0 and 100.
        byte agentOrClient = payload[7];
        byte levelStatus = payload[8];
        logger.d(stageName, String.format(Locale.US, "agentOrClient: %d, batteryStatus: %d", agentOrClient, levelStatus));
        listener.notifyBattery(agentOrClient, levelStatus);
    }
}
