/*
 * Reads one stored key value and reports it as the touch on/off byte. The request names key -3341
 * and a count of 1. A reply is accepted only if it is exactly 9 bytes long and its length field is
 * 1; either failure sets resultCode -1 and NotSend and returns. An accepted reply completes the
 * stage and passes byte 8 to notifyTouchOnOff.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

public class MmiStageGetTouchOnOff extends MmiStage {

    public MmiStageGetTouchOnOff(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        this.stageName = "MmiStage_GetTouchOnOff";
        this.raceCmdId = 2560;
        this.packetType = 91;
        this.readOnly = true;
    }

    @Override
    public final void genRacePackets() {
        // Key id and count are each turned into two bytes and placed one after the other, giving a
        // 4-byte payload.
        byte[] nvKeyId = ByteUtils.shortToBytes((short) -3341);
        byte[] counts = ByteUtils.shortToBytes((short) 1);
        byte[] payload = new byte[nvKeyId.length + counts.length];
        System.arraycopy(nvKeyId, 0, payload, 0, nvKeyId.length);
        System.arraycopy(counts, 0, payload, nvKeyId.length, counts.length);

        // The command id is given literally and matches raceCmdId.
        RacePacket packet = new RacePacket((byte) 90, 2560, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }


    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        logger.d(stageName, "MmiStage_GetTouchOnOff resp packet: " + ByteUtils.byte2HexStr(payload));
        // The packet is fetched before the checks because every failure path below needs it to set
        // NotSend.
        RacePacket racePacket = packetMap.get(stageName);
        if (payload.length != 9) //Race Head 6 + 2(Access Nvkey Len)1(nvkey value)
        {
            completed = false;
            resultCode = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        // The value length comes from bytes 7 and 6 in that order; any value other than 1 fails
        // the stage.
        int nvkeyLength = ByteUtils.bytesToShort(payload[7], payload[6]);
        if (nvkeyLength != 1) {
            completed = false;
            resultCode = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        completed = true;
        resultCode = 0;
        // The sole value byte after the 8 header and length bytes is forwarded unchanged.
        byte data_turn_on_offTouch = payload[8];
        listener.notifyTouchOnOff(data_turn_on_offTouch);
    }


}
