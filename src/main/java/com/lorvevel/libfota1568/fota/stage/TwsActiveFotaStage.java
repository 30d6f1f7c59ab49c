/*
 * Sends a ModeRequest built from the given role byte and completes on the first matching
 * successful response. The raceId comes from the built packet rather than a fixed value, and the
 * packet is stored under stageName so the response check can find it.
 */
package com.lorvevel.libfota1568.fota.stage;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.session.ModeRequest;

import java.util.Locale;

public class TwsActiveFotaStage extends BaseFotaStage {

    private byte raceRole = 0x00;

    public TwsActiveFotaStage(FotaContext context, byte role) {
        super(context);
        raceRole = role;
        raceType = 0x5d;
        stageName = "TwsActiveFota";
    }

    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new ModeRequest(this.raceRole);
        raceId = raceCommand.getRaceId();
        packetQueue.offer(raceCommand);
        packetMap.put(stageName, raceCommand);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId,
                                                      byte[] payload,
                                                      byte status,
                                                      int type) {
        // Responses of any other race type are logged and ignored.
        if (type != raceType) {
            logger.d(stageName, "state = raceType: " + type);
            return false;
        }

        // Unlike the start stage, a non-zero status leaves this stage incomplete.
        if (status != 00) {
            return false;
        }

        RacePacket raceCommand = packetMap.get(stageName);
        if (raceCommand.isRespStatusSuccess()) {
            return false;
        }
        raceCommand.setIsRespStatusSuccess();

        // The agent or client byte is only logged. The payload must hold at least eight bytes, or
        // this line throws ArrayIndexOutOfBoundsException.
        byte agentOrClient = payload[7];
        logger.d(stageName, String.format(Locale.US,
                "state = agentOrClient: %d", agentOrClient));

        return true;
    }

}
