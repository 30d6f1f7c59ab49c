/*
 * Reads the audio path of module 0x000A. The request carries the two module id bytes. The response
 * is trusted only after three checks in order: command id, the status byte at index 8, and the
 * module id at bytes 6 and 7. The path byte then sits at index 9.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * Workflow stage that reads the audio path of module 0x000A.
 * Sends the module id, parses the current path byte and reports it via
 * notifyAudioPath.
 */
public class AudioPathStage extends MmiStage {

    /**
     * Compared with the module id echoed in the response. This matters because other stages here
     * send the same command 2305 for other modules.
     */
    final short moduleId = (short) 0x000A;


    public AudioPathStage(LorvevelMmiManager manager) {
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
        logger.d(stageName, "MmiStageGetAudioPath resp packet: " + ByteUtils.byte2HexStr(payload));

        if (commandId != this.raceCmdId) {
            return;
        }

        // A nonzero status returns early and leaves the stored packet's status unchanged.
        final byte STATUS = payload[4 + 1 + 3];
        if (STATUS != 0) {
            return;
        }

        final short MODULE_ID = ByteUtils.bytesToShort(payload[4 + 1 + 2], payload[4 + 1 + 1]);
        logger.d(stageName, "module id = " + MODULE_ID);
        if (MODULE_ID != moduleId) {
            return;
        }

        final byte AUDIO_PATH = payload[4 + 1 + 4];

        // Success is recorded without looking at respStatus, and completed and resultCode are not
        // set here.
        RacePacket packet = packetMap.get(stageName);
        packet.setPacketStatusEnum(PacketStatusEnum.Success);

        listener.notifyAudioPath(AUDIO_PATH);
    }
}
