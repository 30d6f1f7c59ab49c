/*
 * Sends a BatteryQueryPacket holding one zero byte, wrapped under outer race id 0xd01, and reads a
 * single level byte from the reply. The level is reported to the listener for partnerId, then
 * compared with batteryThreshold from the manager's dual settings. The comparison sets whether
 * flash operations are allowed. Below the threshold the stage also sets abortRequested and
 * BATTERY_LOW before the status goes to resolveStatus.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.util.Locale;

/**
 * Queries the partner's battery level as a relayed command and checks it against the threshold.
 */
public class GetBatteryStage extends FotaStage {

    /**
     * Set to the PARTNER id in the constructor; it is the id logged with the level and passed to
     * the listener.
     */
    protected byte partnerId;

    public GetBatteryStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "00_GetBatteryRelay";
        partnerId = AgentPartnerEnum.PARTNER.getId();
        stageType = FotaStageEnum.GetBatery;

        raceId = 0xd01;
        respType = 0x5d;
        relayRaceId = 0xcd6;
        relayRespType = 0x5d;
        needsResponse = true;
    }

    @Override
    protected void enqueuePacket(RacePacket racePacket) {
        RacePacket wrapPacket = wrapPacket(racePacket);
        packetQueue.offer(wrapPacket);
        packetMap.put(stageName, wrapPacket);
    }

    @Override
    public void genRacePackets() {
        byte[] payload = {0x00};
        RacePacket racePacket = new BatteryQueryPacket(payload);

        enqueuePacket(racePacket);
    }

    @Override
    public PacketStatusEnum parsePayloadAndCheckCompeted(
            int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        // The level is read at offset 8.
        if (status != 0 || payload.length <= 8) {
            return resolveStatus(status);
        }
        byte batteryLevel = payload[8];
        final int errorThreshold = manager.getFotaDualSettings().batteryThreshold;
        logger.d(stageName, String.format(Locale.US, "target battery threshold: %d", errorThreshold));
        logger.d(stageName, String.format(Locale.US, "agentOrClient: %d, battery level: %d", partnerId, batteryLevel));
        // Masking turns the signed byte into 0..255, so 0xC8 counts as 200 rather than -56.
        int newBatteryLevel = batteryLevel & 0xff;
        listener.notifyBatteryStatusReceived(partnerId, newBatteryLevel);
        // The test is strictly below: with threshold 30, level 30 passes and 29 fails.
        if (newBatteryLevel < manager.getFotaDualSettings().batteryThreshold) {
            logger.d(stageName, "battery level is lower than threshold");
            // The device status is replaced by the ordinal of BATTERY_LOW, and that value is what
            // resolveStatus receives.
            status = (byte) FotaErrorEnum.BATTERY_LOW.ordinal();
            manager.setFlashOperationAllowed(false);
            abortRequested = true;
            errorCode = FotaErrorEnum.BATTERY_LOW;
        }
        else {
            manager.setFlashOperationAllowed(true);
        }
        return resolveStatus(status);
    }

}
