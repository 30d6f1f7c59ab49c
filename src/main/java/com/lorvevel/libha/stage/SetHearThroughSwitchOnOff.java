/*
 * Turns hear-through on or off with a single setting byte and, on an acknowledged reply, reports
 * the requested value. genRacePackets sends raceType, the two bytes of commandId and the setting
 * byte. It also stores the packet under simpleName for later lookup. Because commandId 0x1001
 * needs two bytes, the reply must match it at both index 8 and index 9, and must carry raceType at
 * index 7.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetHearThroughSwitchOnOff extends HaStage {
    final short commandId = 0x1001;
    private byte raceType = 0x01;
    private byte settingData;

    public SetHearThroughSwitchOnOff(LorvevelHaMgr haMgr, int switchOnOff) {
        super(haMgr);
        simpleName = "HaStageSetHearThroughSwitchOnOff";
        cmdId = 0x2C87;
        respType = 0x5B;
        // Only the low byte of switchOnOff is kept; for example, 256 becomes 0.
        settingData = (byte)switchOnOff;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload;
        byte[] commandIdBytes = ByteUtils.shortToBytes(commandId);
        payload = new byte[] {
                raceType,
                commandIdBytes[0],
                commandIdBytes[1],
                settingData
        };
        RacePacket racePacket = new RacePacket((byte) 0x5A, cmdId, payload);
        cmdQueue.offer(racePacket);
        cmdPackets.put(simpleName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] payload, byte sn, int statusCode) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket racePacket = cmdPackets.get(simpleName);
        boolean parseFail = true;
        // The command bytes are rebuilt here so that the reply check uses exactly the bytes the
        // request carried.
        byte[] commandIdBytes = ByteUtils.shortToBytes(commandId);
        if (packetId == cmdId) {
            // Index 9 is the last one read, so at least 10 bytes are required.
            if (payload.length >= 10) {
                if (payload[7] == raceType && payload[8] == commandIdBytes[0] && payload[9]==commandIdBytes[1]) {
                    parseFail = false;
                    racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
                    respStatusSuccess = true;
                    status = 0;
                    // settingData comes from the constructor, so the callback reflects the request
                    // rather than any state read back.
                    haCallback.notifyHearThroughSwitch(payload[6], settingData);
                } // End of if (payload[7] == raceType && payload[8] == commandIdBytes[0] && payload[9]==commandIdBytes[1])
            } // End of if (payload.length >= 10)
        } // End of if (packetId == cmdIdentityId)
        if (parseFail) {
            respStatusSuccess = false;
            status = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } // End of if (parseFail)
    }
}
