/*
 * Asks the device for version information for one role and stores the returned bytes in
 * FotaContext as either the agent or the client version. genRacePackets queues a one-byte
 * DataTransferRequest that carries the role and keeps it in packetMap. The parse step accepts only
 * a race type 93 reply with status 0. It marks the stored request answered once, then validates
 * the declared length before copying the bytes out.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.session.DataTransferRequest;
import com.lorvevel.libutils.ByteUtils;

public class GetVersionStage extends BaseFotaStage {

    private byte role = 0;

    public GetVersionStage(FotaContext context, byte role) {
        super(context);
        this.role = role;
        this.raceType = 93;
        this.stageName = "00_GetVersion";
    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = Get Version; role: " + ByteUtils.byte2HexStr(this.role));
        byte[] payload = {this.role};
        RacePacket getVersionReq = new DataTransferRequest(payload);
        raceId = getVersionReq.getRaceId();
        packetQueue.offer(getVersionReq);
        packetMap.put(stageName, getVersionReq);
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        if (raceType != 93) {
            logger.d(stageName, "state = raceType: " + raceType);
            return false;
        }
        if (status != 0) {
            return false;
        }

        RacePacket cmd = packetMap.get(stageName);
        if (cmd.isRespStatusSuccess()) {
            return false;
        }

        cmd.setIsRespStatusSuccess();

        // The request is already marked answered at this point. A reply shorter than 9 bytes, or
        // one with a bad length, still ends this request's handling, and later replies are
        // ignored.
        if (payload == null || payload.length < 6 + 3) {
            return false;
        }

        byte agentOrClient = payload[6 + 1];
        byte infoSize = payload[6 + 2];
        // infoSize is a signed byte, so masking gives a value from 0 to 255. For example, 0xC8
        // becomes 200 instead of -56.
        int infoLen = infoSize & 0xFF;

        // The bytes after offset 9 must hold the whole info block. For example, a 20-byte payload
        // allows at most 11 bytes of info.
        if (infoLen > payload.length - (6 + 3)) {
            logger.d(stageName, "state = version info length exceeds payload: " + infoLen);
            return false;
        }

        if (infoSize != 0) {
            byte[] info = new byte[infoLen];
            System.arraycopy(payload, 6 + 3, info, 0, infoLen);
            // A role byte other than 0 or 1 stores nothing, yet the stage still returns true
            // below.
            if (agentOrClient == 0x00) {
                context.setAgentVersion(info);
            } else if (agentOrClient == 0x01) {
                context.setClientVersion(info);
            }
            return true;
        } else {
            return false;
        }

    }
}
