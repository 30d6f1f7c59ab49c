/*
 * Builds the single cancel request for a firmware update and handles its reply. genRacePackets
 * queues one packet and stores it in packetMap under stageName. parsePayloadAndCheckCompeted looks
 * that same packet up by stageName, so the key must match in both methods. A zero status clears
 * the global FOTA-started flag and reports USER_CANCELLED to the app listener.
 */
package com.lorvevel.libfota155x.stage.steps;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

/**
 * 取消升级
 */
public class CancelStage extends FotaStage
{
    /**
     * 是否强制退出
     */
    private boolean forceCancel=false;

    /**
     * 取消reason
     */
    private byte cancelReason;

    public CancelStage(FotaManager manager, boolean forceCancel, byte cancelReason) {
        super(manager);
        //设置stage名称
        this.stageName="00_Cancel";
        //设置race id
        this.raceId=7171;
        raceType = 91;
        this.forceCancel=forceCancel;
        this.cancelReason = cancelReason;
        stageEnum = FotaStageEnum.Cancel;
        rspTimeoutMs = 3 * 1000;
    }

    @Override
    public final void genRacePackets() {

        // forceCancel picks 0x03, otherwise 0x01. This byte sits between the leading 0x07 and
        // cancelReason in the three-byte payload.
        byte cancelAbort = (byte) (forceCancel?0x03:0x01);

        byte[] payloadByte = new byte[]{
                (byte) 0x07,
                cancelAbort,//Expected Result:0x01 or 0x03
                cancelReason,
        };

        RacePacket racePacket=new RacePacket((byte) 90, 7171, payloadByte);
        packetQueue.offer(racePacket);

        packetMap.put(this.stageName,racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte statusCode, int raceType) {

        logger.d(stageName, "resp status: " + statusCode);
        RacePacket racePacket=packetMap.get(this.stageName);

        // A non-zero status only resets the packet to NotSend; it does not set the stage as
        // failed.
        if (statusCode == 0)
        {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            RacePacket.setIsFotaStarted(false);
            notifier.notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.USER_CANCELLED);
        }
        else
        {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
