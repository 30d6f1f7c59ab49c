package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.session.ExtendedKeyRequest;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Queues erase requests, each covering one partition on the agent and one on the partner, then
 * waits for every reply.
 */
public class TwsEraseFlashStage extends BaseFotaStage {
    private int totalCount = 0;
    private int erasedCount = 0;

    public TwsEraseFlashStage(FotaContext context) {
        super(context);
        this.raceId = (short) 0x0432;
        this.raceType = 93;
        totalEraseCount = 0;
        hasEraseStep = true;
        this.stageName = "21_Erase";
    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = TWS Erase Flash");
        Collection<DiffPartition> rightPartition = getTwsRightDeviceDiffPartitions().values();
        Collection<DiffPartition> leftPartition = getTwsLeftDeviceDiffPartitions().values();
        Iterator<DiffPartition> iteratorRight = null;
        Iterator<DiffPartition> iteratorLeft = null;
        // iteratorRight walks the agent's partitions and iteratorLeft the partner's, whichever ear
        // each one is.
        if (context.checkAgentIsRight()) {
            iteratorRight = rightPartition.iterator();
        } else {
            iteratorRight = leftPartition.iterator();
        }
        if (context.checkAgentIsRight()) {
            iteratorLeft = leftPartition.iterator();
        } else {
            iteratorLeft = rightPartition.iterator();
        }
        byte[] diffAddr = {0x00, 0x00, 0x00, 0x00};
        // Each pass pairs the next partition that needs erase and is not yet erased from each
        // side. For example, three on the agent and one on the partner give three requests, the
        // last two with a zero partner address.
        while (iteratorRight.hasNext() || iteratorLeft.hasNext()) {
            byte[] diffAddrRight = {0x00, 0x00, 0x00, 0x00};
            byte[] diffAddrLeft = {0x00, 0x00, 0x00, 0x00};
            byte[] leftDeviceDiffAddr = null;
            byte[] rightDeviceDiffAddr = null;

            while (iteratorRight.hasNext() && rightDeviceDiffAddr == null) {
                DiffPartition right = iteratorRight.next();
                if (right.needUpdate && !right.erased) {
                    diffAddrRight = right.address;
                    rightDeviceDiffAddr = BaseFotaStage.diffAddress;
                }
            }
            while (iteratorLeft.hasNext() && leftDeviceDiffAddr == null) {
                DiffPartition left = iteratorLeft.next();
                if (left.needUpdate && !left.erased) {
                    diffAddrLeft = left.address;
                    leftDeviceDiffAddr = BaseFotaStage.diffAddress;
                }
            }

            if (rightDeviceDiffAddr != null || leftDeviceDiffAddr != null) {
                // The outer check ensures at least one side found a partition; the side without
                // one gets the zero address.
                if (rightDeviceDiffAddr == null) {
                    rightDeviceDiffAddr = diffAddr;
                } else {
                    leftDeviceDiffAddr = leftDeviceDiffAddr == null ? diffAddr : leftDeviceDiffAddr;
                }

                RacePacket extendKey = new ExtendedKeyRequest(context.getFotaStorageType(), rightDeviceDiffAddr, diffAddrRight, context.getFotaStorageType(), leftDeviceDiffAddr, diffAddrLeft);
                extendKey.setAddr(diffAddrRight);
                packetQueue.offer(extendKey);
                // The key is both addresses in hex, and replies are matched by rebuilding it from
                // the response.
                packetMap.put(ByteUtils.byte2HexStr(diffAddrRight) + ByteUtils.byte2HexStr(diffAddrLeft), extendKey);
            }
        }
        // Counts every queued request. erasedCount restarts, so progress reads 0 / totalCount.
        totalCount = packetQueue.size();
        erasedCount = 0;
        totalEraseCount = totalCount;
    }

    @Override
    public final String getRspAddrLog(int raceId, byte[] payload, int payloadLen) {
        String logMessage = "";
        // Only the status and flash address are logged. A short payload is caught and yields an
        // empty string.
        try {
            byte status = payload[6];
            byte agentOrClient = payload[6 + 1];
            byte[] eraseAddrOffset = Arrays.copyOfRange(payload, 6 + 2, 6 + 6);
            byte[] flashAddr = Arrays.copyOfRange(payload, 6 + 6, 6 + 10);
            logMessage = "rsp = " + stageName + ", race_id = 0x" + ByteUtils.shortToHexStr((short) raceId)
                    + ", flash_address = " + ByteUtils.byte2HexStr(flashAddr)
                    + ", status = 0x" + ByteUtils.byte2HexStr(status);
        } catch (Exception e) {
            logger.e(e);
        }
        return logMessage;
    }

    @Override
    public final boolean isCompleted() {
        boolean completed = true;
        // The stage is done only when every request is answered; an empty map counts as complete
        // at once.
        for (RacePacket raceCommand : packetMap.values()) {
            if (!raceCommand.isRespStatusSuccess()) {
                completed = false;
                break;
            }
        }
        if (completed) {
            logger.d(stageName, "state = all resp collected");
        }
        return completed;
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        boolean completed = false;
        if (raceType != 93) {
            logger.d(stageName, "state = raceType: " + raceType);
        } else if (status != 0) {
        } else {
            // The lookup key comes from bytes 12-15 and 21-24, so the payload needs at least 25
            // bytes.
            byte[] eraseAddrOffsetRight = new byte[4];
            System.arraycopy(payload, 6 + 6, eraseAddrOffsetRight, 0, 4);

            byte[] flashAddrRight = new byte[4];
            System.arraycopy(payload, 6 + 9 + 6, flashAddrRight, 0, 4);

            RacePacket cmd = packetMap.get(ByteUtils.byte2HexStr(eraseAddrOffsetRight) + ByteUtils.byte2HexStr(flashAddrRight));
            if (cmd != null) {
                if (cmd.isRespStatusSuccess()) {
                    // A repeated reply for the same request is not counted twice.
                    return false;
                }
                cmd.setIsRespStatusSuccess();
                erasedCount++;
                logger.d(stageName, "state = " + String.format(Locale.US, "EraseFlash: %d / %d", erasedCount, totalCount));
            }

            // Any success reply returns true, even an unmatched one; isCompleted decides when all
            // erases are done.
            completed = true;
        }
        return completed;
    }
}
