/*
 * Sends a set request made of a 2-byte type of 4 followed by the index, then reports the device's
 * answer. A reply is acted on only if its command id matches, byte 6 is 4 and byte 8 is 0. The
 * listener then receives byte 8, and the packet status follows the status argument. A reply
 * failing any check leaves the packet unchanged.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

public class MmiStageSetVpIndex extends MmiStage {
    byte vpIndex = 0;

    public MmiStageSetVpIndex(LorvevelMmiManager mmiManager, byte vpIndex) {
        super(mmiManager);
        this.vpIndex = vpIndex;
        this.raceCmdId = 2304;
        this.packetType = 91;
    }

    @Override
    public final void genRacePackets() {
        // shortToBytes(4) supplies the two type bytes copied to the front, and index 2 carries
        // vpIndex; for example, index 5 gives three bytes ending in 05.
        byte[] readCmdType = ByteUtils.shortToBytes((short) 4);
        byte[] payload = new byte[3];
        System.arraycopy(readCmdType, 0, payload, 0, 2);
        payload[2] = vpIndex;
        RacePacket packet = new RacePacket((byte) 90, this.raceCmdId, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        logger.d(stageName, "MmiStageSetVpIndex resp packet: " + ByteUtils.byte2HexStr(payload));
        if (commandId != this.raceCmdId) {
            return;
        }
        // Byte 6 must equal the type 4 sent in the request.
        if (payload[6] != 4) {
            return;
        }
        int retValue = payload[8];
        if (retValue != 0) {
            return;
        }

        byte vpIndex = payload[8];
        listener.notifySetVpIndex(vpIndex);

        RacePacket racePacket = packetMap.get(stageName);
        // completed and resultCode are left unchanged; only the packet status records the outcome.
        if (status == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
