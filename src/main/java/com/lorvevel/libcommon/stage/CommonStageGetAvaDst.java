/*
 * Asks the device for its available destinations with command 0x0D00 and reads the reply as (type,
 * id) byte pairs. It reports the first pair whose type is 0x05 to the listener manager, or
 * 0xFF/0xFF when there is none.
 */
package com.lorvevel.libcommon.stage;

import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libbase.relay.GetAvaDstPacket;
import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.libutils.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonStageGetAvaDst extends CommonStage {

    public CommonStageGetAvaDst(LorvevelCommonMgr commonMgr) {
        super(commonMgr);
        this.init();
    }

    /**
     * The retry argument replaces the default limit that doRetry checks against.
     */
    public CommonStageGetAvaDst(LorvevelCommonMgr commonMgr, int retry) {
        super(commonMgr);
        this.init();
        this.mMaxRetry = retry;
    }

    @Override
    public final void genRacePackets() {
        GetAvaDstPacket packet = new GetAvaDstPacket();
        this.mCmdPacketQueue.offer(packet);
        this.mCmdPacketMap.put(this.TAG, packet);
    }

    final void init() {
        this.mRaceId = 0x0D00;
        this.mRaceRespType = (byte) 0x5B;
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] receivedData, byte status, int respType) {
        List<AwsPeerNode> dstList = new ArrayList<>();

        // Pairs start at byte 6, and i < length - 1 drops an unpaired trailing byte; for example,
        // a length of 11 yields pairs at 6 and 8, and byte 10 is ignored.
        for (int i = 6; i < receivedData.length - 1; i += 2) {
            AwsPeerNode awsNode = new AwsPeerNode();
            awsNode.type = receivedData[i];
            awsNode.id = receivedData[i + 1];
            dstList.add(awsNode);
        }

        AwsPeerNode awsPeerDst = null;
        for (AwsPeerNode peer : dstList) {
            if (peer.type == 0x05) {
                awsPeerDst = peer;
                break;
            }
        }

        // The stage is forced to status 0x00, so handleResp counts it as successful whatever
        // status byte arrived.
        this.mIsRespSuccess = true;
        this.mStatusCode = 0x00;

        if (awsPeerDst == null) {
            gLogger.d(TAG, "partner not existing");
            // 0xFF for both type and id tells the listener that no entry of type 0x05 was found.
            this.gLorvevelCommonListenerMgr.notifyAvailableDstId((byte) 0xFF, (byte) 0xFF);
        } else {
            gLogger.d(TAG, "awsPeerDst= " + ByteUtils.byte2HexStr(awsPeerDst.id));
            this.gLorvevelCommonListenerMgr.notifyAvailableDstId(awsPeerDst.type, awsPeerDst.id);
        }
    }
}
