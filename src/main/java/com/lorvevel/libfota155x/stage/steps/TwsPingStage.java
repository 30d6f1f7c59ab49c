/*
 * Sends a ping to one earbud role and tracks replies with a counter shared across the process. The
 * packet is kept in packetMap under a fixed key instead of a stage name. The first successful
 * reply for that packet resets the counter to zero. updateCounter adds one and returns the new
 * value. No stage name or stage enum is set.
 */
package com.lorvevel.libfota155x.stage.steps;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.stage.FotaStage;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 发送tws ping包
 */
public class TwsPingStage extends FotaStage
{
    private static final String pingKey = "FotaStageTwsPing";
    private byte role = AgentPartnerEnum.AGENT.getId();

    /**
     * Because this field is static, all instances share one count. AtomicInteger makes each reset
     * and increment a single atomic step.
     */
    public static AtomicInteger pingCounter = new AtomicInteger(0);

    public TwsPingStage(FotaManager manager,byte id) {
        super(manager);

        this.raceId=7195;
        role = id;
        raceType = 93;
    }

    public static void resetCounter()
    {
        pingCounter.set(0);
    }

    public static int updateCounter(){
        return pingCounter.addAndGet(1);
    }

    @Override
    public final void genRacePackets() {

        // The base implementation runs first, then this stage adds its own packet.
        super.genRacePackets();

        RacePacket racePacket = new RacePacket((byte) 90, 7195);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        // The payload is 0x01 followed by the role byte.
        payload.write(0x01);
        payload.write(role);
        racePacket.setPayload(payload.toByteArray());

        packetQueue.offer(racePacket);
        packetMap.put(pingKey, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte statusCode, int raceType) {

        logger.d(pingKey, "RACE_FOTA_PING resp status: " + statusCode);

        // A non-zero status returns before the lookup, so the packet and the counter stay
        // unchanged.
        if (statusCode != 0)
        {
            return;
        }

        RacePacket racePacket=packetMap.get(pingKey);

        // Only the first success changes anything; later successful replies for the same packet
        // leave the counter alone.
        if (racePacket.getPacketStatusEnum() != PacketStatusEnum.Success)
        {
            resetCounter();
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        }

    }
}
