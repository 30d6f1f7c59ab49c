/*
 * Builds a ping packet with id 0x1C1B and a two-byte payload of 1 followed by the role, and
 * completes on the first status-0 reply. A static counter is shared by every instance. Callers can
 * raise it with updateCounter, and it is reset to zero whenever a ping reply arrives with status
 * 0, even a reply that does not complete the stage.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class TwsPingStage extends BaseFotaStage {
    /**
     * The counter is static and atomic, so there is a single count across all instances and
     * threads. This class itself only resets it.
     */
    public static AtomicInteger counter = new AtomicInteger(0);
    private byte role = 0;

    public TwsPingStage(FotaContext context, byte role){
        super(context);
        this.raceId = (short) 0x1C1B;
        this.role = role;
        this.raceType = 93;
        this.stageName = "FotaStageTwsPing";
    }

    public static void resetCounter() {
        counter.set(0);
    }

    public static int updateCounter() {
        return counter.addAndGet(1);
    }

    @Override
    public final void genRacePackets() {
        super.genRacePackets();
        // This id equals the raceId set in the constructor, which is why raceId is not reassigned
        // from the packet here.
        RacePacket pingReq = new RacePacket((byte) 90, 0x1C1B);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(0x01);
        byteArrayOutputStream.write(role);
        pingReq.setPayload(byteArrayOutputStream.toByteArray());
        packetQueue.offer(pingReq);
        packetMap.put(stageName, pingReq);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        boolean completed = false;
        if (status == 0) {
            // The reset happens before the answered check, so duplicate successful replies still
            // clear the counter.
            resetCounter();
            RacePacket cmd = packetMap.get(stageName);
            if (!cmd.isRespStatusSuccess()) {
                cmd.setIsRespStatusSuccess();
                completed = true;
            }
        }
        return completed;
    }
}
