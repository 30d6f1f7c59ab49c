/*
 * Erases flash for every partition that still needs updating, one request per partition, and waits
 * until each one is confirmed. genRacePackets walks the shared single-device diff partition map
 * and queues a request for each partition with needUpdate set and erased unset. It keys each
 * packet by the hex string of its address. Replies are matched through that key using the erase
 * address in payload bytes 12–15. isCompleted stays false until every stored packet is marked
 * successful.
 */
package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public class EraseFlashStage extends BaseFotaStage {

    /**
     * This instance field hides the static BaseFotaStage.totalEraseCount of the same name;
     * genRacePackets sets both to the same count.
     */
    private int totalEraseCount = 0;



    public EraseFlashStage(FotaContext context) {
        super(context);
        this.raceId = 0x0404;
        this.raceType = 0x5d;
        // The constructor resets the static total to 0, so a count left by an earlier erase stage
        // does not carry over before new packets are generated.
        BaseFotaStage.totalEraseCount = 0;
        hasEraseStep = true;
        this.stageName = "11_Erase";

    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = Erase Flash");

        for (DiffPartition diffPartition : BaseFotaStage.getSingleDeviceDiffPartitions().values()) {

            if (diffPartition.needUpdate && !diffPartition.erased) {
                ByteArrayOutputStream paramsStream = new ByteArrayOutputStream();


                /* Storage_type */
                paramsStream.write(context.getFotaStorageType());
                /* Erase_Len */
                try {
                    // Each request payload is the storage type (1 byte), the erase length 4096 as
                    // bytes from intToByteArray, then the partition address. The catch is there
                    // because write(byte[]) is declared to throw IOException, which a
                    // ByteArrayOutputStream does not raise in practice.
                    paramsStream.write(ByteUtils.intToByteArray(4096));
                    /* Address */
                    paramsStream.write(diffPartition.address);
                }catch (IOException e){
                    logger.e(e);
                }

                byte[] payload = paramsStream.toByteArray();
                RacePacket raceCommand = new RacePacket((byte) 0x5A, 0x0404);
                raceCommand.setAddr(diffPartition.address);
                raceCommand.setPayload(payload);
                this.packetQueue.offer(raceCommand);
                // Packets are keyed by the hex form of the address, so two partitions with the
                // same address both stay queued but share one map entry.
                this.packetMap.put(ByteUtils.byte2HexStr(diffPartition.address), raceCommand);
            }

        }
        // The total is the queue size after the loop; for example, three partitions needing erase
        // give 3, and completedCount restarts at 0 for the EraseFlash x/3 log.
        int totalCount = packetQueue.size();

        this.totalEraseCount = totalCount;
        this.completedCount = 0;

        BaseFotaStage.totalEraseCount = totalCount;
    }

    @Override
    public final String getRspAddrLog(int currentRaceId, byte[] payload, int eventId) {
        String rspLog = "";
        try {

            // Status comes from byte 6 and the erase address from bytes 12–15. Any exception, such
            // as one from a short payload, is logged and an empty string is returned.
            byte respStatus = payload[6];
            byte stater = payload[7];
            byte[] currentSharedRspAddr = Arrays.copyOfRange(payload, 8, 12);
            byte[] erase_address = Arrays.copyOfRange(payload, 12, 16);

            rspLog = "rsp = " + stageName + ", race_id = 0x" + ByteUtils.shortToHexStr((short) currentRaceId)
                    + ", flash_address = " + ByteUtils.byte2HexStr(erase_address)
                    + ", status = 0x" + ByteUtils.byte2HexStr(respStatus);


        } catch (Exception e) {
            logger.e(e);
        }
        return rspLog;
    }

    @Override
    public final boolean isCompleted() {

        // If no partition needed erasing, the map is empty and the loop ends at once with a true
        // result.
        Iterator<RacePacket> iterator = packetMap.values().iterator();
        while (iterator.hasNext()) {
            RacePacket raceCommand = iterator.next();

            boolean respStatusSuccess = raceCommand.isRespStatusSuccess();

            if (!respStatusSuccess) return false;
        }

        logger.d(stageName, "state = all resp collected");
        return true;
    }


    @Override
    public final boolean parsePayloadAndCheckCompeted(int currentRaceId, byte[] payload, byte status, int raceType) {

        if (status !=0) return false;
        byte stater = payload[7];
        byte[] currentSharedRspAddr = Arrays.copyOfRange(payload, 8, 12);
        byte[] erase_address = Arrays.copyOfRange(payload, 12, 16);

        // A reply whose address matches no stored packet still returns true without counting; a
        // duplicate for an already-marked packet returns false.
        RacePacket raceCommand = packetMap.get(ByteUtils.byte2HexStr(erase_address));
        if(raceCommand != null) {
            boolean isRespStatusSuccess = raceCommand.isRespStatusSuccess();
            if (isRespStatusSuccess) return false;

            raceCommand.setIsRespStatusSuccess();

            completedCount++;
            logger.d(stageName, "state = " + String.format(Locale.US,"EraseFlash: %d/%d", completedCount, totalEraseCount));

        }

        return true;
    }
}
