/*
 * Sends a caller-supplied raw packet and forwards the reply payload unchanged to the notifier. The
 * constructor splits the raw bytes into the opcode at index 1, the command id from indexes 4 and
 * 5, and everything from index 6 on as the payload. genRacePackets rebuilds a packet from those
 * parts. Any reply with a matching command id counts as success, whatever its status code.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class CustomCommandStage extends BaseMmiStage {

    private byte opcode;
    private byte[] payload;

    public CustomCommandStage(LorvevelMmiMgr mgr, byte[] allBytes, byte respType) {
        super(mgr);
        this.cmdId = ByteUtils.bytesToU16(allBytes[5], allBytes[4]);
        this.opcode = allBytes[1];
        this.respType = respType;

        // A 10-byte input leaves a 4-byte payload, and an input of exactly 6 bytes leaves an empty
        // one.
        int payloadLength = allBytes.length - 6;
        payload = new byte[payloadLength];
        System.arraycopy(allBytes, 6, payload, 0, payload.length);
    }

    @Override
    public final void genRacePackets() {
        RacePacket racePacket = new RacePacket(opcode, cmdId, payload);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "MmiStageCommon resp: " + ByteUtils.byte2HexStr(payload));

        if(this.cmdId != respCmdId)
            return;

        RacePacket packet = packetMap.get(stageName);
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        this.respSuccess = true;
        this.statusCode = 0;

        // Here payload is the reply parameter, which shadows the field holding the request
        // payload.
        notifier.notifyCustomResp(payload);
    }
}
