/*
 * Configures the device's pure-tone generator and reports the settings through haCallback after
 * the device acknowledges them. The constructor packs every argument into a 7-byte toneParams
 * array once. genRacePackets prefixes that array with the sub-command and the command bytes,
 * queues the packet on cmdQueue and stores it in cmdPackets under simpleName.
 * parsePayloadAndCheckCompeted finds the stored packet by the same key and marks it Success or
 * NotSend, so the packet must be generated first.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetPuretoneGeneratorStage extends HaStage {
    final short commandId = 0x0011;
    private byte subCommand = 0x01;
    private byte[] toneParams;

    public SetPuretoneGeneratorStage(LorvevelHaMgr haMgr, boolean enable, int frequency,
                                     int level, boolean sweep, int duration,int pause) {
        super(haMgr);

        simpleName = "HaStageSetPuretoneGenerator";
        cmdId = 11399;
        respType = 91;
        toneParams = new byte[7];
        toneParams[0] = 0x00;
        // Byte 0 is a bit field: bit 0 holds enable and bit 1 holds sweep, so enable plus sweep
        // gives 0x03.
        toneParams[0] |= (enable ? 0x01 : 0x00);
        toneParams[0] |= ((sweep? 0x01 : 0x00) << 1);
        // Frequency and duration are split low byte first. For example, a frequency of 1000
        // (0x03E8) gives 0xE8 and then 0x03. Level and pause keep only their low 8 bits.
        toneParams[1] = (byte)(frequency & 0xff);
        toneParams[2] = (byte)((frequency>>8) & 0xff);
        toneParams[3] = (byte)(level & 0xff);
        toneParams[4] = (byte)(duration & 0xff);
        toneParams[5] = (byte)((duration>>8) & 0xff);
        toneParams[6] = (byte)(pause & 0xff);
    }

    @Override
    public final void genRacePackets() {
        byte[] _id = ByteUtils.shortToBytes(commandId);


        // Ten bytes are the 3 header bytes plus the 7 toneParams bytes copied in at offset 3.
        byte[] payload = new byte[10];
        payload[0] = subCommand;
        payload[1] = _id[0];
        payload[2] = _id[1];
        for(int i=0;i<toneParams.length;i++) {
            payload[i+3] = toneParams[i];
        }

        RacePacket racePacket = new RacePacket((byte) 90, cmdId, payload);
        cmdQueue.offer(racePacket);
        cmdPackets.put(simpleName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetType, byte[] payload, byte ackRaceType, int commandId) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        final RacePacket racePacket = cmdPackets.get(simpleName);
        // Bytes 7 and 8 of the response must echo the sub-command and the command, and at least 9
        // bytes are needed to read them.
        if(packetType == cmdId && payload.length >= 9
                && payload[7] == subCommand && payload[8] == 0x0011 ){

            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            // The callback receives the same toneParams array that was sent, not fields parsed
            // from the response.
            haCallback.notifyHaPuretoneGenerator(payload[6], toneParams);
        }
        else {
            respStatusSuccess = false;
            status = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
