/*
 * Sends one relayed request carrying an nvkey id and settles its status from the reply.
 * genRacePackets encodes the id, wraps the packet and queues it, also storing it in packetMap
 * under the stage name, where the response handler finds it and marks it Success on status zero,
 * otherwise Error.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

public class ReclaimNvkeyRelay extends FotaStage {

    private short nvkeyId;

    public ReclaimNvkeyRelay(FotaManager fotaManager, short nvkeyId) {
        super(fotaManager);
        this.stageName = "ReclaimNvkeyRelay";
        this.raceId = 3329;
        this.respType = 0x5d;
        // The inner packet built in genRacePackets uses this same id, 0xa03.
        this.relayRaceId = 0xa03;
        this.relayRespType = 91;
        this.needsResponse = true;
        this.nvkeyId = nvkeyId;
    }


    @Override
    protected final void enqueuePacket(RacePacket rpkt) {
        // The wrapped packet replaces the original, so both the queue and packetMap hold the
        // wrapped one.
        rpkt = wrapPacket(rpkt);
        this.packetQueue.offer(rpkt);
        // Keyed by stage name, so enqueuing again overwrites the earlier entry.
        this.packetMap.put(stageName, rpkt);
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = ByteUtils.shortToBytes(this.nvkeyId);
        RacePacket pkt = new RacePacket((byte)0x5a, 0xa03);
        pkt.setPayload(payload);
        enqueuePacket(pkt);
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        // Any reply resolves to the packet stored by enqueuePacket, so genRacePackets must run first
        // or this is null.
        RacePacket pkt = this.packetMap.get(stageName);
        if(status == (byte) 0x00){
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
            this.statusCode = 0;
        }
        else{
            // statusCode is left unchanged on failure.
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
        return pkt.getPacketStatusEnum();
    }

}
