/*
 * Reads key 0x1001 with the shared read-key packet and reports byte 8 of the reply as the NVDM
 * version. A reply whose length field is zero marks the packet NotSend and fails the step, so
 * isRetryUpToLimit queues it again. It does this up to mMaxRetry times before the version is read
 * anyway.
 */
package com.lorvevel.libcommon.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.libutils.ByteUtils;

public class CommonStageGetNvdmVersion extends CommonStage {

    protected AgentPartnerEnum mRole;
    protected int mNvKeyID = 0x1001;
    /**
     * This field is separate from the base class field of the same name, which doRetry uses; this
     * one counts only re-reads caused by a zero length field.
     */
    private int mRetryCount = 0;

    public CommonStageGetNvdmVersion(LorvevelCommonMgr commonMgr) {
        super(commonMgr);
        this.TAG = "CommonStageGetNvdmVersion";
        this.mRole = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = this.genReadNvKeyPacket(ByteUtils.shortToBytes((short) this.mNvKeyID));
        this.mCmdPacketQueue.offer(packet);
        this.mCmdPacketMap.put(this.TAG, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] receivedData, byte status, int respType) {
        // A null or shorter-than-8-byte reply forces status 0x01, which handleResp turns into a
        // failed response.
        if (receivedData == null || receivedData.length < 8) {
            this.mIsRespSuccess = false;
            this.mStatusCode = 0x01;
            return;
        }
        // The length field is built by ByteUtils.bytesToShort from bytes 7 and 6, in that argument
        // order.
        short vaildLength = ByteUtils.bytesToShort(receivedData[7], receivedData[6]);
        gLogger.d(TAG, "resp length: " + vaildLength);

        RacePacket packet = this.mCmdPacketMap.get(TAG);

        // With mMaxRetry at 2, the first two zero-length replies are marked for resending; the
        // third falls through to the else branch and is read as is.
        if (vaildLength == 0 && this.mRetryCount < mMaxRetry) {
            this.mRetryCount++;
            gLogger.d(TAG, "mRetryCount= " + mRetryCount);
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            this.mIsRespSuccess = false;
            this.mStatusCode = 0x01;
        } else {
            // The version byte is at index 8, so the reply needs at least 9 bytes whatever the
            // length field says.
            if (receivedData.length < 9) {
                gLogger.d(TAG, "invalid resp length: " + vaildLength);
                this.mIsRespSuccess = false;
                this.mStatusCode = 0x01;
                return;
            }
            byte version = receivedData[8];

            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            this.mIsRespSuccess = true;
            this.mStatusCode = 0x00;

            this.gLorvevelCommonListenerMgr.notifyReadNvdmVersion(true, version);
        }
    }
}
