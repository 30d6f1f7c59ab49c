/*
 * Reads the voice-prompt index of module 0x0003 with a request carrying the module id bytes. The
 * parser checks the command id first, then the module id at bytes 6 and 7, then the status byte at
 * index 8, returning early on any mismatch. The index itself sits at index 9.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * Workflow stage that queries the current voice-prompt index of module 0x0003.
 * Sends the module id, parses the single-byte index and reports it via
 * notifyQueryVpIndex.
 */
public class VpIndexStage extends MmiStage {

    /**
     * Must match the id echoed in the response, because other stages here send the same command
     * 2305 for other modules.
     */
    final short moduleId = (short) 0x0003;


    public VpIndexStage(LorvevelMmiManager manager) {
        super(manager);

        raceCmdId = 2305;
        packetType = 91;
    }

    @Override
    public final void genRacePackets() {
        byte[] moduleIdBytes = ByteUtils.shortToBytes(moduleId);

        RacePacket packet = new RacePacket((byte) 90, raceCmdId, moduleIdBytes);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte respStatus,
                                                   int packetType) {
        logger.d(stageName, "MmiStageGetVpIndex resp packet: " + ByteUtils.byte2HexStr(payload));

        if (commandId != this.raceCmdId) {
            return;
        }

        final short MODULE_ID = ByteUtils.bytesToShort(payload[4 + 1 + 2], payload[4 + 1 + 1]);
        logger.d(stageName, "module id = " + MODULE_ID);
        if (MODULE_ID != moduleId) {
            return;
        }

        final byte STATUS = payload[4 + 1 + 3];
        if (STATUS != 0) {
            return;
        }

        final byte VP_INDEX = payload[4 + 1 + 4];

        RacePacket packet = packetMap.get(stageName);
        // respStatus only affects the stored packet's status. The index is reported to the
        // listener in both branches, and completed is never set.
        if (respStatus == 0x0000) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }

        listener.notifyQueryVpIndex(VP_INDEX);
    }
}
