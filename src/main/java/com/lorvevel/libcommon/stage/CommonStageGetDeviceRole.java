/*
 * Sends command 0x0CC4 with no payload and, on a zero status with at least 8 bytes, marks the
 * packet Success and reports byte 7 of the response to the listener as the device role.
 */
package com.lorvevel.libcommon.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.libutils.ByteUtils;

public class CommonStageGetDeviceRole extends CommonStage {


    public CommonStageGetDeviceRole(LorvevelCommonMgr commonMgr) {
        super(commonMgr);
        this.TAG = "CommonStageGetDeviceRole";
        this.mRaceId = 0x0CC4;
        this.mRaceRespType = (byte) 0x5B;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 0x5A, mRaceId);
        this.mCmdPacketQueue.offer(packet);
        this.mCmdPacketMap.put(this.TAG, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] receivedData, byte status, int respType) {
        gLogger.d(TAG, "resp packet: " + ByteUtils.byte2HexStr(receivedData));
        // A nonzero status or a short reply leaves the packet unmarked and sends no notification,
        // so isCompleted stays false.
        if(status != 0x00) return;
        if(receivedData.length < 8) return;
        RacePacket packet = this.mCmdPacketMap.get(TAG);
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        this.mIsRespSuccess = true;
        this.mStatusCode = 0x00;

        // The role is taken from index 7, which the length check above guarantees exists.
        this.gLorvevelCommonListenerMgr.notifyReadDeviceRole(true, receivedData[7]);
    }

}
