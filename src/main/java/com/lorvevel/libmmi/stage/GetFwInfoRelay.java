/*
 * Relay counterpart of the firmware-info query, reporting its result under PARTNER. The four-byte
 * request is commandValue followed by the size value 1000, built into a RacePacket with id 0x0A00.
 * That packet is passed through wrapRelay, and the returned packet is both queued and stored in
 * packetMap under stageName. The reply is parsed as in the direct query: bytes 2 and 3 must give a
 * length of 44, then two 20-byte version fields are read from byte 8.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class GetFwInfoRelay extends MmiStage {

    protected int commandValue = 0xF500;
    protected AgentPartnerEnum partner = AgentPartnerEnum.PARTNER;

    public GetFwInfoRelay(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        raceCmdId = 0x0D01;
        packetType = 0x5D;
        relayCmdId = 0x0A00;
        relayPacketType = 0x5B;
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = ByteUtils.shortToBytes((short) commandValue);
        byte[] payloadSize = ByteUtils.shortToBytes((short) 1000);
        // racePayLoad takes bytes 0 and 1 from commandValue and bytes 2 and 3 from the size; if
        // shortToBytes returns {a,b} and {c,d}, the result is {a,b,c,d}.
        byte[] racePayLoad = new byte[4];
        System.arraycopy(payload, 0, racePayLoad, 0, 2);
        System.arraycopy(payloadSize, 0, racePayLoad, 2, 2);
        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x0A00, racePayLoad);
        // The wrapped packet replaces the inner one before queueing, so the packetMap lookup in
        // the parser reaches the object that was sent.
        racePacket = wrapRelay(racePacket);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte status, int raceType) {
        short length = ByteUtils.bytesToShort(racePayload[3], racePayload[2]);
        logger.d(stageName, "resp length: " + length);
        if(length != 44)
            return;
        RacePacket racePacket = packetMap.get(stageName);
        if(length > 40){
            byte[] mcverBytes = Arrays.copyOfRange(racePayload, 8, 28);
            byte[] dspverBytes = Arrays.copyOfRange(racePayload, 28, 48);
            String mcver = ByteUtils.hexToAsciiString(mcverBytes);
            String dspver = ByteUtils.hexToAsciiString(dspverBytes);
            // completed and resultCode are set only after the length-44 check passes; a reply with
            // any other length leaves both as they were.
            completed = true;
            resultCode = 0;
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            listener.notifyFwInfo(partner, mcver, dspver);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
