/*
 * Sets the audio path to the byte given to the constructor and reports the path the device echoes
 * back. genRacePackets stores the two-byte header it sends in expectedHeader. The parser compares
 * reply bytes 6 and 7 against that header, so genRacePackets must run before any reply is parsed.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class SetAudioPath extends MmiStage {
    /**
     * This field is set by genRacePackets and stays null until then.
     */
    byte[] expectedHeader;
    byte path;

    public SetAudioPath(LorvevelMmiManager mmiManager, byte path) {
        super(mmiManager);
        this.path = path;
        raceCmdId = 0x0900;
        packetType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        expectedHeader = ByteUtils.shortToBytes((short) 0x0A);
        byte[] payload = new byte[3];
        System.arraycopy(expectedHeader, 0, payload, 0, 2);
        payload[2] = path;
        RacePacket racePacket = new RacePacket((byte) 0x5A, raceCmdId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte status, int raceType) {
        logger.d(stageName, "MmiStageSetAudioPath resp packet: " + ByteUtils.byte2HexStr(racePayload));
        // A reply for another command, or with a different header, is ignored and the packet
        // status is left unchanged.
        if(raceId != raceCmdId)
            return;
        byte[] header = Arrays.copyOfRange(racePayload, 6, 8);
        if(!(header[0] == expectedHeader[0] && header[1] == expectedHeader[1]))
            return;
        // Byte 8 follows the echoed header and is passed to the listener as the new path.
        byte parsedPath = racePayload[8];
        listener.notifySetAudioPath(parsedPath);
        RacePacket racePacket = packetMap.get(stageName);
        racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
    }
}
