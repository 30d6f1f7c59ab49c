/*
 * Reads the non-volatile key given by nvId with command 0x0A00 and reports two values to the
 * listener: byte 8 of the reply as the device type, and byte 47 as the AWS mode when present. It
 * does not check the status byte, and it sets the status to 0x00 itself.
 */
package com.lorvevel.libcommon.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.libutils.ByteUtils;

public class CommonStageGetDeviceType extends CommonStage {

    private short mNvId;

    public CommonStageGetDeviceType(LorvevelCommonMgr commonMgr, short nvId) {
        super(commonMgr);
        this.TAG = "CommonStageGetDeviceType";
        this.mRaceId = 0x0A00;
        this.mRaceRespType = (byte) 0x5B;
        mNvId = nvId;
    }

    @Override
    public final void genRacePackets() {
        // Packet Payload
        // NVID => data type: short, 2 bytes, little endian
        // length => read data length, data type: short, 2 bytes, little endian
        byte[] nvIdArray = new byte[2];
        // The key id is split low byte first; for example, 0x1234 gives 0x34 then 0x12.
        nvIdArray[0] = (byte) (mNvId & 0xFF);
        nvIdArray[1] = (byte) (mNvId >> 8 & 0xFF);

        // The requested read length of 1000 follows the key id, making a 4-byte payload.
        byte[] readLengthArray = ByteUtils.shortToBytes((short) 1000);
        byte[] payloadArray = new byte[4];
        payloadArray[0] = nvIdArray[0];
        payloadArray[1] = nvIdArray[1];
        payloadArray[2] = readLengthArray[0];
        payloadArray[3] = readLengthArray[1];

        RacePacket packet = new RacePacket((byte) 0x5A, mRaceId, payloadArray);
        this.mCmdPacketQueue.offer(packet);
        this.mCmdPacketMap.put(this.TAG, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] receivedData, byte status, int respType) {
        gLogger.d(TAG, "resp packet: " + ByteUtils.byte2HexStr(receivedData));

        // Any response id other than 0x0A00 is left unparsed, so the status byte read by
        // handleResp decides the result.
        if (raceId != 0x0A00) {
            return;
        }
        if (receivedData.length < 9) {
            return;
        }

        byte awsMode = 0x00;
        // Replies shorter than 48 bytes report an AWS mode of 0x00.
        if (receivedData.length >= 48) awsMode = receivedData[47];

        RacePacket packet = this.mCmdPacketMap.get(TAG);
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        // Writing 0x00 here makes handleResp count the reply as a success even if the device's
        // status byte was nonzero.
        this.mIsRespSuccess = true;
        this.mStatusCode = 0x00;
        gLogger.d(TAG, "Device type= " + ByteUtils.byte2HexStr(receivedData[8]) + ", AWS mode= " + ByteUtils.byte2HexStr(awsMode));
        this.gLorvevelCommonListenerMgr.notifyReadDeviceType(receivedData[8], awsMode);
    }

}
