/*
 * Asks the device for its transmit interval and hands the answer to the context. genRacePackets
 * queues one packet holding mode byte 0x01 and the caller's intervalParam, stored in packetMap
 * under stageName. parsePayloadAndCheckCompeted reads that same entry, so packets must be
 * generated first. It returns true only for the first zero-status reply whose event id is 0x5d.
 */
package com.lorvevel.libfota1568.fota.stage;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class QueryTransmitIntervalStage extends BaseFotaStage {


    private byte intervalParam = 0;

    public QueryTransmitIntervalStage(FotaContext context, byte intervalParam) {
        super(context);

        this.intervalParam = intervalParam;
        this.raceId = 0x1c1c;
        this.raceType = 0x5d;
        this.stageName = "FotaStage_07";
    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = Query Transmit Interval");
        byte interval_mode = 0x01;
        byte[] query_interval = {interval_mode,intervalParam};
        RacePacket raceCommand = new RacePacket( (byte) 0x5A, raceId, query_interval );
        this.packetQueue.offer(raceCommand);
        this.packetMap.put(stageName, raceCommand);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int currentRaceId, byte[] payload, byte status, int eventId) {

        // Events other than raceType (0x5d) are logged and ignored, and the stage stays
        // incomplete.
        if (eventId != raceType) {

            logger.d(stageName, "state = raceType: "+eventId);
            return false;
        }

        if (status != 0) return false;


        RacePacket raceCommand = packetMap.get(stageName);
        boolean isRespStatusSuccess = raceCommand.isRespStatusSuccess();
        // A duplicate reply after the packet is already marked successful changes nothing and
        // returns false.
        if (isRespStatusSuccess)  return false;

        byte status_mode = payload[8];
        // The mode comes from byte 8 and the maximum interval from bytes 9–10, with byte 10 passed
        // to bytesToShort first; a payload shorter than 11 bytes throws
        // ArrayIndexOutOfBoundsException.
        short max_interval = ByteUtils.bytesToShort(payload[10], payload[9]);

        context.notifyTransmitInterval(status_mode,max_interval);
        // The packet is marked after notifying the context, so any later copy of this reply is
        // dropped by the check above.
        raceCommand.setIsRespStatusSuccess();

        return true;
    }
}
