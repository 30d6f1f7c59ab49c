/*
 * Writes a caller-supplied NV key value on the partner. The request is the two key bytes followed
 * by the value bytes, wrapped by wrapRelay and queued under command 0x0A0D. The reply is accepted
 * only when its id is the relay command and bytes 7 and 8 echo the requested key. The listener
 * then receives the partner id, byte 6 of the reply, and the key and value that were sent, not a
 * value read back.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 * Writes an NV key value on the partner through a relay command.
 * relay command id 0x0A0D
 */

public class SetNvkeyInfoRelayStage extends MmiStage2 {
    protected short nvId;
    /**
     * Held as given and written after the key bytes; it must be non-null when genRacePackets runs,
     * because the loop iterates over it.
     */
    protected byte[] nvValue;

    public SetNvkeyInfoRelayStage(MmiManager engine, short nvId, byte[] nvValue) {
        super(engine);

        this.commandId = 0x0D01;  // RACE command id
        this.respType = 0x5D; // RACE respond id

        this.relayCommandId = 0x0A0D; // RACE command id for relay
        this.relayRespType = 0x5B; // RACE respond id for relay

        this.relay = true;

        this.nvId = nvId;
        this.nvValue = nvValue;

        this.stageName= "MmiStageSetNvkeyInfoRelay";
    }

    @Override
    public final void genRacePackets() {
        byte[] reqBt = ByteUtils.shortToBytes(nvId);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        for (byte b : reqBt) {
            os.write(b);
        }

        for (byte b : nvValue) {
            os.write(b);
        }
        byte[] reqBtArray = os.toByteArray();

        RacePacket packet = new RacePacket((byte) 0x5A, this.relayCommandId, reqBtArray);
        packet = wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        byte[] lenArray = new byte[2];
        lenArray[0] = payload[3];
        lenArray[1] = payload[2];
        short respLen = ByteUtils.bytesToShort(lenArray[0], lenArray[1]);
        logger.d(stageName, "resp length: " + respLen);
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket thsPacket = this.packetMap.get(stageName);

        // A reply for another command, or one shorter than nine bytes, fails the stage with
        // NotSend before bytes 7 and 8 are read.
        if (id != this.relayCommandId || payload.length < 9) {
            this.completed = false;
            this.resultCode = -1;
            thsPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // lenArray is reused here for the echoed key, with byte 8 passed first. For example, a
        // query for 0xF2E6 fails unless the echo decodes to the same short.
        lenArray[0] = payload[8];
        lenArray[1] = payload[7];
        short idVal = ByteUtils.bytesToShort(lenArray[0], lenArray[1]);
        if (nvId != idVal) {
            logger.d(stageName, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + idVal);
            this.completed = false;
            this.resultCode = -1;
            thsPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // update packet status
        thsPacket.setPacketStatusEnum(PacketStatusEnum.Success);
        this.completed = true;
        this.resultCode = 0;

        this.listener.notifyNvkeyInfo(
                (relay?AgentPartnerEnum.PARTNER:AgentPartnerEnum.AGENT).getId(), payload[6], nvId, nvValue);
    }
}
