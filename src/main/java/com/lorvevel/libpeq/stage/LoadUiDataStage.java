/*
 * Sends the caller's UI data bytes as the request payload and turns a long-enough reply into a
 * PeqBandConfig for the listener. Short replies are waited out up to a limit, after which the
 * listener receives null.
 */
package com.lorvevel.libpeq.stage;

import static com.lorvevel.libutils.ByteUtils.byte2HexStr;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.model.PeqBandConfig;

public class LoadUiDataStage extends PeqStage {
    private byte[] uiData;

    /**
     * Counts short replies for this stage instance and is never reset.
     */
    int retryCount = 0;

    public LoadUiDataStage(LorvevelPeqMgr mPeqMgr, byte[] uiData) {
        super(mPeqMgr);
        stageName = "PeqStageLoadUiData";
        this.uiData = uiData;
        commandId = 0x0A00;
        commandType = 0x5B;
    }

    /** Fills in the parameters of the RACE command and creates the packet. */
    @Override
    protected final RacePacket createPacket() {
        return createPacketWithPayload(uiData);
    }

    /** Invoked when a RACE response or indication is received. */
    @Override
    protected final void handleResponse(int id, byte[] packet, byte status, int peqId) {
        logger.d(stageName, "rx packet: " + byte2HexStr(packet));
        try {
            // Replies under 21 bytes are waited out; on the fourth short reply retryCount reaches
            // 4, the listener gets null and the stage completes anyway.
            if(packet.length<21) {
                logger.d(stageName, "packet.length < 21");
                retryCount++;
                logger.d(stageName, "mRetryCount = " + retryCount);
                if(retryCount > 3) {
                    logger.d(stageName, "mRetryCount > 3, skip");
                    listener.OnLoadPeqUiData(null);
                    completed = true;
                }
                return;
            }

            // Skips the 8-byte header, so a 30-byte reply gives a 22-byte config buffer.
            int size = packet.length - 8;
            byte[] response = new byte[size];
            System.arraycopy(packet, 8, response, 0, size);

            PeqBandConfig peqBandConfig = new PeqBandConfig(response);
            logger.d(stageName, peqBandConfig.getPeqBandInfoString());
            listener.OnLoadPeqUiData(peqBandConfig);
            completed = true;
        }
        catch (Exception e)
        {
            // A parse failure is only logged, and completed stays false.
            logger.e(e);
        }
    }
}
