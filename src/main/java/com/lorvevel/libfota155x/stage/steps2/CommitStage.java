/*
 * Sends a commit request with a one-byte zero payload. On a zero reply status it marks its packet
 * Success and notifies listeners that the FOTA is complete.
 */
package com.lorvevel.libfota155x.stage.steps2;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaSingleActionEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

public class CommitStage extends FotaStage {
    public CommitStage(FotaManager manager) {
        super(manager);
        stageName = "19_Commit";
        raceId = 7170;
        raceType = 91;
        stageEnum = FotaStageEnum.Commit;
    }

    @Override
    public final void genRacePackets() {
        // The packet is stored under stageName so the reply handler can find it again.
        RacePacket packet = new RacePacket((byte) 90, raceId, new byte[] {0x00});
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);

        RacePacket packet = packetMap.get(stageName);
        // Only a zero status sends the FotaComplete notification. Any other status marks the
        // packet NotSend and notifies no one.
        if (status == 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            notifier.notifySingleAction(FotaSingleActionEnum.FotaComplete);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
