/*
 * Queries FOTA state with race id 7172, sending the caller-supplied bytes behind a one-byte
 * length. A response with status 0, -48 or -47 is parsed into FotaState entries. Each entry whose
 * state is -1 passes its errCode to the manager, and the stored packet is then marked Success. Any
 * other status marks the packet Error without parsing.
 */
package com.lorvevel.libfota1562.stage.command;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libfota1562.stage.relay.FotaState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QueryStateStage extends FotaStage {
    private byte[] payload;

    public QueryStateStage(FotaManager context,byte[] payload) {
        super(context);

        stageName = "00_QueryState";
        raceId = 7172;
        respType = 93;
        this.payload=payload;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet;
        try {
            packet=buildPacket();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        enqueuePacket(packet);
    }

    @NonNull
    protected final RacePacket buildPacket() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(payload.length);
        outputStream.write(payload);
        // This local shadows the field, which keeps the original bytes without the length prefix.
        byte[] payload = outputStream.toByteArray();
        RacePacket pkt = new RacePacket((byte) 90,
                7172, null);
        pkt.setPayload(payload);
        return pkt;
    }

    protected final void applyFotaStates(FotaState[] states) {
        for(int i=0;i<states.length;i++){
            // If several entries have state -1, each one calls setAgentFotaState in order, so the
            // manager receives the last such errCode last.
            if(states[i].state==-1)
                manager.setAgentFotaState(states[i].errCode);
        }
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: "+status);

        // Relies on genRacePackets having stored the packet under stageName; its status is set
        // here and also returned.
        RacePacket pkt = packetMap.get(stageName);
        if(status == 0 || status == -48 || status == -47){
            FotaState[] mFotaStates = FotaState.extractRespFotaStates(payload);
            applyFotaStates(mFotaStates);
            logger.d(stageName,"setPacketStatusEnum Success");
            
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        }else{
            logger.d(stageName,"setPacketStatusEnum Error");
            
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
        
        return pkt.getPacketStatusEnum();
    }
}
