/*
 * Queries the ANC status. The request carries only the module id bytes. The response is used only
 * when its command id matches, the status byte at index 8 is zero, and the module id read back
 * from bytes 6 and 7 equals moduleId. genRacePackets stores the packet under stageName, and the
 * parser fetches it again to record the outcome.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * Workflow stage that queries the ANC status of module 0x0005.
 * Sends the module id, parses the status byte and the optional values that
 * follow it, and reports them via notifyAncStatus.
 */
public class AncStatusStage extends MmiStage {

    final short moduleId = (short) 0x0005;


    public AncStatusStage(LorvevelMmiManager manager) {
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
        logger.d(stageName, "MmiStageGetAncStatus resp packet: " + ByteUtils.byte2HexStr(payload));

        if (commandId != this.raceCmdId) {
            return;
        }

        // Index 8 is the status byte. A nonzero value drops the response without touching the
        // stored packet's status.
        final byte STATUS = payload[4 + 0 + 4];
        if (STATUS != 0) {
            return;
        }

        final short MODULE_ID = ByteUtils.bytesToShort(payload[4 + 1 + 2], payload[4 + 1 + 1]);
        logger.d(stageName, "module id = " + MODULE_ID);
        if (MODULE_ID != moduleId) {
            return;
        }

        RacePacket packet = packetMap.get(stageName);
        // Only a zero respStatus completes the stage. Otherwise the packet is marked NotSend, yet
        // the mode below is still reported.
        if (respStatus == 0x0000) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);

            completed = true;
            resultCode = 0;
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }

        // The mode sits at index 9. For example, a 13-byte payload adds a short built from bytes
        // 11 and 10 and a byte from index 12. A 12-byte payload adds only the short. Anything
        // shorter reports 100 as the short.
        final byte data1 = payload[4 + 1 + 4];
        final byte ancMode = data1;
        // the optional values follow the mode byte depending on the payload length
        if (payload.length >= 4 + 1 + 8) {
            final short data2 = ByteUtils.bytesToShort(payload[4 + 1 + 6], payload[4 + 1 + 5]);
            final byte data3 = payload[4 + 1 + 7];
            listener.notifyAncStatus(ancMode, data2, data3);
        } else if (payload.length >= 4 + 1 + 7) {
            final short data2 = ByteUtils.bytesToShort(payload[4 + 1 + 6], payload[4 + 1 + 5]);
            listener.notifyAncStatus(ancMode, data2);
        } else {
            listener.notifyAncStatus(ancMode, (short) 100);
        }

    }
}
