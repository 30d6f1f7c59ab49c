/*
 * Requests the version string and reports it unchanged. The request has no payload. In the reply,
 * a positive status is used as the length of the text that starts at byte 7; that text is
 * converted to ASCII and sent to notifySdkVersion. A zero or negative status marks NotSend and
 * reports nothing.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class MmiStageGetSdkFullVersion extends MmiStage {
    public MmiStageGetSdkFullVersion(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        this.stageName = "MmiStageGetSdkFullVersion";
        raceCmdId = 769; // 0x0301
        packetType = 91;
        readOnly = true;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, this.raceCmdId); //No payload.
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        logger.d(stageName, "MmiStageGetSdkFullVersion resp status: " + status);
        RacePacket racePacket = packetMap.get(stageName);
        if (status > 0) {
            int versionStartIndex = 7;
            // Example: status 12 copies bytes 7 through 18. Because status is a signed byte, only
            // lengths 1 to 127 take this branch.
            int versionEndIndex = status + 7; //not include
            byte[] versionBytes = Arrays.copyOfRange(payload, versionStartIndex, versionEndIndex);
            // The whole string, prefix included, is reported, whereas MmiStageGetSdkVersion keeps
            // only its last part.
            String versionWithHeader = ByteUtils.hexToAsciiString(versionBytes);
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            completed = true;
            resultCode = 0;

            // notify SDK version
            listener.notifySdkVersion(versionWithHeader);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
