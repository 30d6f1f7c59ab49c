/*
 * Sends the beamforming on/off and fixed-table flags as one bit-packed byte, then reports what was
 * sent. The constructor packs the flags into settingData. genRacePackets appends that byte to
 * raceType and the commandId bytes, queues the packet and stores it under simpleName for the
 * parser. A reply succeeds when its packet id matches, it has at least 9 bytes, and indexes 7 and
 * 8 echo raceType and commandId.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetBeamformingSetting extends HaStage {
    final short commandId = 0x0B;
    /**
     * 0x01 marks a Set request, and the reply must repeat it at index 7.
     */
    private byte raceType = 0x01;
    /**
     * This one-byte array is both the value sent and the value later handed to the callback.
     */
    private byte[] settingData = new byte[1];

    public SetBeamformingSetting(LorvevelHaMgr haMgr, boolean OnOff, boolean fixedTableonOff) {
        super(haMgr);
        simpleName = "HaStageSetBeamformingSetting";
        cmdId = 0x2C87;
        respType = 0x5B;
        // Bit 0 holds OnOff and bit 1 holds fixedTableonOff, so true/false gives 0x01 and
        // true/true gives 0x03.
        settingData[0] = 0x0;
        settingData[0] |= (OnOff ? 0x1 : 0x0);
        settingData[0] |= ( (fixedTableonOff ? 0x1 : 0x0) << 1);
    }

    @Override
    public final void genRacePackets() {
        byte[] payload;
        byte[] commandIdBytes = ByteUtils.shortToBytes(commandId);
        payload = new byte[] {
                raceType,
                commandIdBytes[0],
                commandIdBytes[1],
                settingData[0]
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
        if (packetId == cmdId) {
            if (payload.length >= 9) {
                if (payload[7] == raceType && payload[8] == commandId) {
                    parseFail = false;
                    racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
                    respStatusSuccess = true;
                    status = 0;
                    // The callback receives the locally packed settingData rather than bytes read
                    // from the reply, so it reports what was requested.
                    haCallback.notifyHaBeamformingSetting(payload[6], settingData);
                } // End of if (payload[7] == raceType && payload[8] == commandId)
            } // End of if (payload.length >= 9)
        } // End of if (packetId == cmdIdentityId)
        if (parseFail) {
            respStatusSuccess = false;
            status = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } // End of if (parseFail)
    }
}
