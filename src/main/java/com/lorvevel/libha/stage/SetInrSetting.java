/*
 * Writes the INR configuration as four bit-packed bytes and, once the device acknowledges, reports
 * those bytes. The constructor masks each argument into its bit field. genRacePackets sends the
 * four bytes after raceType and the commandId bytes, and stores the packet under simpleName. The
 * parser accepts a reply only when its packet id matches, it holds at least 9 bytes, and indexes 7
 * and 8 echo raceType and commandId. It then passes settingData to the callback.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetInrSetting extends HaStage {
    final short commandId = 0x0D;
    private byte raceType = 0x01;
    private byte[] settingData = new byte[4];

    public SetInrSetting(LorvevelHaMgr haMgr, boolean OnOff, int ANCSpeed, int AmbientSpeed, boolean InrInearSetting, int InrSetting, int BandGain) {
        super(haMgr);
        simpleName = "HaStageSetInrSetting";
        cmdId = 0x2C87;
        respType = 0x5B;
        settingData[0] = 0x00;
        // Bit 0 of byte 0 carries OnOff.
        settingData[0] |= (OnOff?0x1:0x0);
        // Shifting ANCSpeed left by one and masking with 0x1F keeps only four bits (1–4). ANCSpeed
        // 5 with OnOff true gives 0x0B, while ANCSpeed 20 gives 40 & 0x1F = 8, as if it were 4.
        settingData[0] |= ((ANCSpeed << 1) & 0x1F);
        settingData[1] = 0x0;
        // Only the low two bits of AmbientSpeed are kept, so 5 is sent as 1.
        settingData[1] |= (AmbientSpeed & 0x3);
        settingData[2] = 0x0;
        settingData[2] |= (InrInearSetting?0x1:0x0);
        // This uses the same layout as byte 0: bit 0 is InrInearSetting and bits 1–4 hold
        // InrSetting, so InrSetting 3 with the flag set gives 0x07.
        settingData[2] |= ((InrSetting << 1) & 0x1F);
        settingData[3] = 0x0;
        // BandGain is cut to two bits, so for example 6 becomes 2.
        settingData[3] |= (BandGain & 0x3);
    }

    @Override
    public final void genRacePackets() {
        byte[] payload;
        byte[] commandIdBytes = ByteUtils.shortToBytes(commandId);
        payload = new byte[] {
                raceType,
                commandIdBytes[0],
                commandIdBytes[1],
                settingData[0],
                settingData[1],
                settingData[2],
                settingData[3]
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
                    // The same callback as the query stage receives the locally packed four bytes
                    // rather than values read from the reply.
                    haCallback.notifyHaInrSetting(payload[6], settingData);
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
