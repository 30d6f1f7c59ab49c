package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.FotaStage;

/**
 * Reads the agent's battery level (0x0CD6) before the agent is flashed, as GetBatteryStage does
 * for the partner: below the threshold the flash operations are disallowed and the stage fails.
 */
public class AgentInitStage extends FotaStage {

    public AgentInitStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "00_GetBattery";
        raceId = 0x0CD6;
        respType = 0x5D;
        stageType = FotaStageEnum.GetBatery;
    }

    @Override
    public final void genRacePackets() {
        enqueuePacket(new RacePacket((byte) 0x5A, 0x0CD6, new byte[]{AgentPartnerEnum.AGENT.getId()}));
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int type) {
        logger.d(stageName, "resp status: " + status);
        // The level is read at offset 8, after the status and the role.
        if (status != 0 || payload.length <= 8) {
            return resolveStatus(status);
        }
        int batteryLevel = payload[8] & 0xff;
        listener.notifyBatteryStatusReceived(AgentPartnerEnum.AGENT.getId(), batteryLevel);
        if (batteryLevel < manager.getFotaDualSettings().batteryThreshold) {
            logger.d(stageName, "battery level is lower than threshold");
            status = (byte) FotaErrorEnum.BATTERY_LOW.ordinal();
            manager.setFlashOperationAllowed(false);
            abortRequested = true;
            errorCode = FotaErrorEnum.BATTERY_LOW;
        } else {
            manager.setFlashOperationAllowed(true);
        }
        return resolveStatus(status);
    }
}
