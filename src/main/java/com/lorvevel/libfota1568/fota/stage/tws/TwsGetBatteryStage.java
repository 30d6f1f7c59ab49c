/*
 * Reads the battery level for one role with a ReadRequest and decides whether flash operations may
 * go ahead. A non-zero status of 2 counts as success without a level and allows flashing; other
 * non-zero statuses are ignored. On a status-0 reply the level byte is compared with the context's
 * battery threshold. Below the threshold, flashing is disallowed and BATTERY_LEVEL_LOW is
 * recorded; otherwise flashing is allowed. In both cases the level is passed to the context for
 * notification.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.session.ReadRequest;
import com.lorvevel.libutils.ByteUtils;

import java.util.Locale;

public class TwsGetBatteryStage extends BaseFotaStage {

    private static final int BATTERY_LIMIT = 70;
    private byte role = 0;
    private byte batteryState = (byte) 0x00;
    private boolean batteryChecked = false;

    public TwsGetBatteryStage(FotaContext context, byte role) {
        super(context);
        this.role = role;
        this.raceType = 93;
        this.relayRaceType = 91;
        this.stageName = "00_TwsGetBattery";
    }

    @Override
    public final void genRacePackets() {

        logger.d("", "fota_step = Get Battery; role: " + ByteUtils.byte2HexStr(role));
        byte[] payload = {role};
        RacePacket getBettery = new ReadRequest(payload);
        raceId = getBettery.getRaceId();
        packetQueue.offer(getBettery);
        packetMap.put(stageName, getBettery);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        boolean completed = false;
        RacePacket cmd = packetMap.get(stageName);

        if (status != 0) {
            // Status 2 is checked before the answered flag, so it returns true even if the request
            // was already marked answered.
            if (status == (byte) 0x02) {
                cmd.setIsRespStatusSuccess();
                batteryChecked = true;
                context.setFlashOperationAllowed(true);
                return true;
            }
            return completed;
        }

        if (cmd.isRespStatusSuccess()) {
            return completed;
        }

        // A reply whose byte at offset 1 equals 91 is skipped without marking the request
        // answered, so a later reply can still complete the stage.
        if (payload[1] == 91) return completed;

        cmd.setIsRespStatusSuccess();


        byte agentOrClient = payload[6 + 1];
        byte batteryStatus = payload[6 + 2];

        // Masking makes the level unsigned before it is compared with getBatteryThrd. For example,
        // 0x9B gives 155 rather than -101.
        int battery = batteryStatus & 0xFF;

        if (battery < context.getBatteryThrd()) {
            context.setFlashOperationAllowed(false);
            hasError = true;
            errorCode = LorvevelFotaErrorEnum.BATTERY_LEVEL_LOW;
        } else {
            context.setFlashOperationAllowed(true);
        }

        logger.d(stageName, String.format(Locale.US, "state = agentOrClient: %d; batteryStatus: %d", agentOrClient, batteryStatus));

        context.notifyBatteryStatus(agentOrClient, battery);
        // True is returned even after a low-battery result; the failure is carried by hasError and
        // errorCode.
        return true;
    }
}
