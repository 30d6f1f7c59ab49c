/*
 * Sends user EQ gains for two sides in a fixed 102-byte block, using type 1 and sub-command
 * 0x000F. The constructor fills the block from an overall gain and a map of band key to gain for
 * each side. genRacePackets adds the 3-byte header, queues the packet and stores it under
 * simpleName for the parser. genRacePackets must run before the parser. An echo of type 1 and 0x0F
 * counts as success and passes the sent gains to haCallback.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

import java.util.HashMap;
import java.util.Map;

public class HaStageSetUserEQGain extends HaStage {
    private byte[] gains;
    final short subCommand = (short)0x000F;
    private byte type = 1;

    public HaStageSetUserEQGain(LorvevelHaMgr mgr, int lgain, HashMap<Integer, Integer> lbands, int rgain, HashMap<Integer, Integer> rbands) {
        super(mgr);
        this.simpleName = "HaStageSetUserEQGain";
        this.cmdId = (short)0x2C87;
        this.respType = (byte)0x5B;

        // 2 devices * 51 bytes = 102 bytes
        gains = new byte[102];
        // Slot 0 holds the left overall gain, and slots 1 to 50 hold left bands.
        gains[0] = (byte)lgain;
        for (Map.Entry<Integer, Integer> entry : lbands.entrySet()) {
            // The band key divided by 250 picks the slot: key 500 goes to slot 3 (500/250 + 1).
            // Keys from 0 to 12499 land in slots 1 to 50. byteValue keeps the low 8 bits, so 300
            // is stored as 44. Bands missing from the map stay 0.
            gains[entry.getKey()/250 + 0x1] = (entry.getValue()).byteValue();
        }
        // Slot 51 is the right overall gain. It is written after the left bands are filled in.
        gains[51] = (byte)rgain;
        for (Map.Entry<Integer, Integer> entry : rbands.entrySet()) {
            // 0x34 is 52, so right bands fill slots 52 to 101; key 500 lands in slot 54. A key of
            // 12500 or more indexes past the 102-byte array and throws.
            gains[entry.getKey()/250 + 0x34] = (entry.getValue()).byteValue();
        }
    }

    @Override
    public final void genRacePackets() {
        byte[] cmd = ByteUtils.shortToBytes(subCommand);
        byte[] payload = new byte[gains.length+3];
        payload[0] = type;
        payload[1] = cmd[0];
        payload[2] = cmd[1];
        // The 102 gain bytes follow the 3-byte header, giving a 105-byte payload.
        for (int i = 0; i < gains.length; i++) payload[i+3] = gains[i];

        RacePacket txPkt = new RacePacket((byte)0x5A, cmdId, payload);

        cmdQueue.offer(txPkt);
        cmdPackets.put(simpleName, txPkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte extId, int packetId) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket txPkt = cmdPackets.get(simpleName);
        if (cmdId == this.cmdId && payload.length >= 9
                && payload[7] == type && payload[8] == (byte)0x0F) {
            txPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respStatusSuccess = true;
            status = 0;
            byte deviceId = payload[6];
            // The callback gets the same gains array that was sent, not data from the reply.
            haCallback.notifyHaUserEQGain(deviceId, gains);
        } else {
            respStatusSuccess = false;
            status = -1;
            txPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
