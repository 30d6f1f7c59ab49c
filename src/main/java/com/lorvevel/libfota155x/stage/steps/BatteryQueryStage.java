package com.lorvevel.libfota155x.stage.steps;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

/**
 * Reads the battery level of one earbud (0x0CD6, role 0 agent, 1 partner). A level below the
 * manager's threshold disallows flash operations and fails the stage with BATTERY_LOW.
 */
public class BatteryQueryStage extends FotaStage {

    private final byte role;

    public BatteryQueryStage(FotaManager fotaManager, byte role) {
        super(fotaManager);
        stageName = "00_GetBattery";
        raceId = 3286;
        raceType = 93;
        this.role = role;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, raceId, new byte[]{role});
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        RacePacket packet = packetMap.get(stageName);
        // The 0x5B acknowledgement carries no level; the 0x5D answer has role at 7 and level at 8.
        if (raceType != 93 || status != 0 || payload.length < 9) {
            return;
        }
        int level = payload[8] & 0xFF;
        notifier.notifyBatteryStatus(payload[7], level);
        if (level < manager.getBatteryThrd()) {
            manager.setFlashOperationAllowed(false);
            notifier.notifyBatteryLevelLow();
            failed = true;
            errorEnum = FotaErrorEnum.BATTERY_LOW;
        } else {
            manager.setFlashOperationAllowed(true);
        }
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
    }
}
