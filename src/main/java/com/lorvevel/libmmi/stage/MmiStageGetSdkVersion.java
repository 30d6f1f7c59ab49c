/*
 * Requests the same version text as MmiStageGetSdkFullVersion but reports only the part after the
 * last underscore. Both constructors run initDefaults to set the command id, the type and the
 * read-only flag. One of them also sets retryLimit from its int argument; the other ignores its
 * flag. genRacePackets goes through enqueuePacket, which queues the packet and records it under
 * stageName for the reply handler.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class MmiStageGetSdkVersion extends MmiStage {

    /**
     * index becomes retryLimit after initDefaults, which does not touch retryLimit.
     */
    public MmiStageGetSdkVersion(LorvevelMmiManager mmiManager, int index) {
        super(mmiManager);
        initDefaults();
        this.retryLimit = index;
    }

    /**
     * flag is not used; only the defaults are set.
     */
    public MmiStageGetSdkVersion(LorvevelMmiManager mmiManager, short flag) {
        super(mmiManager);
        initDefaults();
    }

    /**
     * The map entry is what parsePayloadAndCheckCompeted looks up to set the status, so it must be
     * stored together with the queued packet.
     */
    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    final void initDefaults() {
        this.raceCmdId = 769; // 0x0301
        this.packetType = 91;
        this.readOnly = true;
    }

    @Override
    public final void genRacePackets() {
        enqueuePacket(new RacePacket((byte) 90, this.raceCmdId)); //No payload.
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        logger.d(stageName, "MmiStageGetSdkVersion resp status: " + status);

        RacePacket racePacket = packetMap.get(stageName);
        // A positive status is the text length starting at byte 7; a zero or negative status marks
        // NotSend.
        if (status > 0) {
            int versionStartIndex = 7;
            int versionEndIndex = status + 7; //not include
            byte[] versionBytes = Arrays.copyOfRange(payload, versionStartIndex, versionEndIndex);
            String versionWithHeader = ByteUtils.hexToAsciiString(versionBytes);
            // Example: text A_B_1.2 splits into A, B and 1.2, and 1.2 is reported; text with no
            // underscore is reported whole.
            String verParts[] = versionWithHeader.split("_");
            // Extract version from last part.
            String fullVer = verParts[verParts.length - 1];
            listener.notifySdkVersion(fullVer);
            completed = true;
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
