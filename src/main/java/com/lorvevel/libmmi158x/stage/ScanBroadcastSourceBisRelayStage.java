/*
 * One MMI stage that sends a one-byte payload to the partner device as a relay packet and finishes
 * when the response status is zero. genRacePackets queues the packet and stores it in packetMap
 * under stageName, and parsePayloadAndCheckCompeted looks it up there to record the outcome, so
 * generation must run first.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class ScanBroadcastSourceBisRelayStage extends MmiStage2 {

    protected byte payloadByte;
    protected AgentPartnerEnum agentPartner;


    public ScanBroadcastSourceBisRelayStage(MmiManager mmiManager, byte payloadByte) {
        super(mmiManager);
        // The inner packet built in genRacePackets carries relayCommandId, and wrapRelay from
        // MmiStage2 puts it inside the outer relay packet.
        commandId = 3329;
        respType = 93;
        relayCommandId = 8704;
        relayRespType = 91;
        needsAck = true;
        stageName = "MmiStageScanBroadcastSourceBisRelay";
        agentPartner = AgentPartnerEnum.PARTNER;
        this.payloadByte = payloadByte;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(payloadByte);
        byte[] payload = byteArrayOutputStream.toByteArray();
        RacePacket racePacket = wrapRelay(new RacePacket((byte) 90, relayCommandId, payload));
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {

        // Bytes 2 and 3 hold the response length, low byte first; it is only logged, but the
        // payload needs at least 4 bytes.
        short respLength = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(stageName, "resp length: " + respLength);

        RacePacket racePacket = packetMap.get(stageName);

        if(status == 0x00){
            completed = true;
            resultCode = 0;
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            // The listener is told about the partner side because agentPartner is fixed to PARTNER
            // in the constructor.
            listener.notifyScanBroadcastSourceBIS(agentPartner, status);
        }
        else{
            // A nonzero status leaves the stage incomplete with resultCode -1, marks the stored
            // packet NotSend and skips the listener.
            completed = false;
            resultCode = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
