/*
 * Reads the VA index. relay is set true in the constructor, so the value is reported for the
 * partner. genRacePackets builds a four-byte NVKEY read request (key id bytes, then length bytes)
 * and wraps it with wrapRelay. The parser matches the inner command id 2560, reads the key length,
 * and reports the byte at index 8 only when that length is 1.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * Workflow stage that reads the VA index through a relayed NVKEY read of key
 * 0xF2EA (requesting 100 bytes) and reports it via notifyGetVaIndex; the index
 * is reported as -1 when the key holds no single-byte value.
 */
public class VaIndexStage extends MmiStage {

    private final short vaIndexKey = ((short) 0xF2EA);

    public VaIndexStage(LorvevelMmiManager manager) {
        super(manager);

        raceCmdId = 3329; // 0x0D01
        packetType = 93;
        relayCmdId = 2560; // 0x0A00
        relayPacketType = 91;
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] keyIdBytes = ByteUtils.shortToBytes(vaIndexKey);
        byte[] lengthBytes = ByteUtils.shortToBytes((short) 100);

        byte[] payload = new byte[]{
                keyIdBytes[0], keyIdBytes[1],
                lengthBytes[0], lengthBytes[1],
        };
        RacePacket packet = new RacePacket((byte) 90, 2560, payload);
        packet = this.wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte respStatus,
                                                   int packetType) {
        logger.d(stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        if (commandId != 2560) {
            return;
        }

        // The length comes from bytes 7 and 6. A nonzero length is accepted only with a 9-byte
        // payload, which leaves room for exactly one value byte at index 8. A zero length passes
        // whatever the payload size.
        short nvkeyLength = ByteUtils.bytesToShort(payload[7], payload[6]);
        if (nvkeyLength != ((short) 0) && payload.length != 9) {
            return;
        }

        logger.d(stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " nvkeyLength: " + nvkeyLength);

        // Any other accepted length, including 0, reports 0xFF. The success flag passed to the
        // listener is true in both branches.
        if (nvkeyLength == 1) {
            byte vaIndex = payload[8 + 0];
            listener.notifyGetVaIndex(
                    (relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                    true,
                    vaIndex);
        } else {
            listener.notifyGetVaIndex(
                    (relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                    true,
                    (byte) 0xFF);
        }

        // Completion is recorded after either branch.
        RacePacket packet = packetMap.get(stageName);
        packet.setPacketStatusEnum(PacketStatusEnum.Success);

        completed = true;
        resultCode = 0;
    }
}
