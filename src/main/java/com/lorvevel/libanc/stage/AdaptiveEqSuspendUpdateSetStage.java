/*
 * Sets the suspend-update flag of module 0x001A and confirms the device accepted it. It reuses
 * command 0x0900, the same command the out-of-ear setter sends, so only the module id in the reply
 * tells the two responses apart. genRacePackets builds a three-byte payload and stores the packet
 * under stageName. parsePayloadAndCheckCompeted relies on that stored packet to record Success or
 * NotSend, then notifies the listener.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class AdaptiveEqSuspendUpdateSetStage extends BaseRaceStage {

    protected short moduleId = 0x001A;

    /**
     * 1 when suspendON was true, 0 otherwise.
     */
    int suspendFlag;

    public AdaptiveEqSuspendUpdateSetStage(
            AncManager ancManager,
            boolean suspendON
            ) {
        super(ancManager);

        stageName = "AdvancedStageSetAdaptiveEqSuspendUpdateStatus";

        commandId = 0x0900;
        respType = 0x5b;

        suspendFlag = suspendON ? 1 : 0;
    }

    @Override
    public final void genRacePackets() {
        byte[] m = ByteUtils.shortToBytes(moduleId);
        byte[] payload = new byte[] {
          m[0], m[1],
          (byte)suspendFlag
        };

        RacePacket cmdPkt = new RacePacket((byte) 0x5a, commandId, payload);
        cmdQueue.offer(cmdPkt);

        cmdPacketMap.put(stageName, cmdPkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(
            int commandId,
            byte[] payload,
            byte packetType,
            int lengthOfPayload
    ) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket raceT = cmdPacketMap.get(stageName);

        // Requires at least 9 bytes so that index 8 can be read, and that byte must be zero for
        // the set to count as accepted.
        if (commandId == 0x0900 && payload.length >= 9 && payload[8] == 0x00) {

            short rModuleId = ByteUtils.bytesToShort(payload[7], payload[6]);
            logger.d(stageName, "module id = " + rModuleId);

            // Because module 0x001A is expected, a reply for module 0x0019 on the same command is
            // rejected with statusCode -1.
            if (rModuleId != moduleId) {
                respSuccess = false;
                statusCode = -1;
                raceT.setPacketStatusEnum(PacketStatusEnum.NotSend);
                return;
            }

            raceT.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;

            // Passes the status byte, which is zero here, and the flag that was requested rather
            // than one echoed by the device.
            listener.notifyAdaptiveEqSuspendUpdateStatus(payload[8], (byte) suspendFlag);
        } else {
            respSuccess = false;
            statusCode = -1;
            raceT.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
    }
}
