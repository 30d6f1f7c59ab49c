/*
 * Reads key 0x1002 with the shared read-key packet and converts the bytes after offset 8 into a
 * string, which it reports to the listener as the chip name. A zero length field marks the packet
 * NotSend and fails the step, up to mMaxRetry times, so that isRetryUpToLimit sends the packet
 * again.
 */
package com.lorvevel.libcommon.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.libutils.ByteUtils;

public class CommonStageReadChipName extends CommonStage {

    protected AgentPartnerEnum mRole;
    protected int mNvKeyID = 0x1002;
    /**
     * This field shadows the base class's mRetryCount; it counts only resends caused by a zero
     * length field, not doRetry calls.
     */
    private int mRetryCount = 0;

    public CommonStageReadChipName(LorvevelCommonMgr commonMgr) {
        super(commonMgr);
        this.TAG = "CommonStageReadChipName";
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
        // A null or shorter-than-8-byte reply forces status 0x01, so handleResp reports failure.
        if (receivedData == null || receivedData.length < 8) {
            this.mIsRespSuccess = false;
            this.mStatusCode = 0x01;
            return;
        }
        // The length field comes from ByteUtils.bytesToShort with byte 7 passed first and byte 6
        // second.
        short vaildLength = ByteUtils.bytesToShort(receivedData[7], receivedData[6]);
        gLogger.d(TAG, "resp length: " + vaildLength);

        RacePacket packet = this.mCmdPacketMap.get(TAG);

        // Marking the packet NotSend is what lets isRetryUpToLimit queue it again; with mMaxRetry
        // at 2, the third zero-length reply is parsed instead.
        if (vaildLength == 0 && this.mRetryCount < mMaxRetry) {
            this.mRetryCount++;
            gLogger.d(TAG, "mRetryCount= " + mRetryCount);
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            this.mIsRespSuccess = false;
            this.mStatusCode = 0x01;
        } else {
            // The length must be non-negative and must fit in the bytes after offset 8; for
            // example, a 12-byte reply allows at most 4 name bytes.
            if (vaildLength < 0 || vaildLength > receivedData.length - 8) {
                gLogger.d(TAG, "invalid resp length: " + vaildLength);
                this.mIsRespSuccess = false;
                this.mStatusCode = 0x01;
                return;
            }
            byte[] chipNameBytes = new byte[vaildLength];
            System.arraycopy(receivedData, 8, chipNameBytes, 0, vaildLength);
            // The name bytes go through a hex string and back into characters with ByteUtils,
            // rather than being decoded directly.
            String chipNameHexStr = ByteUtils.bytes2HexStrWithoutSeparator(chipNameBytes);
            String chipName = ByteUtils.hexStrToAsciiStr(chipNameHexStr);

            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            this.mIsRespSuccess = true;
            this.mStatusCode = 0x00;

            this.gLorvevelCommonListenerMgr.notifyReadChipName(true, chipName);
        }
    }
}
