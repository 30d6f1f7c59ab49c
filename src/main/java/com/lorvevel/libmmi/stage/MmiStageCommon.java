/*
 * Wraps a frame supplied by the caller as a custom stage and hands its reply straight back. The
 * constructor splits the frame into type, command id and payload, and genRacePackets resends them
 * as a new packet. The first reply whose command id matches completes the stage and forwards its
 * whole payload to notifyCustomResp.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

public class MmiStageCommon extends MmiStage {
    private byte[] payload;
    private byte raceType;

    public MmiStageCommon(LorvevelMmiManager mmiManager, byte[] data, byte type) {
        super(mmiManager);
        try {
            this.isCustom = true;
            // The id is built from bytes 5 and 4 in that order, and every byte from index 6 on
            // becomes the payload. For example, a 9-byte frame gives a 3-byte payload. A frame
            // shorter than 6 bytes throws, and the exception is only logged.
            int racecmd = ByteUtils.bytesToU16(data[5], data[4]);
            this.raceType = data[1];
            this.raceCmdId = racecmd;
            this.packetType = type;
            payload = new byte[data.length - 6];
            System.arraycopy(data, 6, payload, 0, payload.length);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket(this.raceType, this.raceCmdId, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        // Every reply is logged before the id check, including replies meant for other stages.
        logger.d(stageName, "MmiStageCommon resp: " + ByteUtils.byte2HexStr(payload));
        if (this.raceCmdId != commandId) {
            return;
        }
        RacePacket racePacket = this.packetMap.get(stageName);
        // Status is not checked, so any reply with a matching id counts as success.
        racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        this.completed = true;
        this.resultCode = 0;
        listener.notifyCustomResp(payload);
    }


}
