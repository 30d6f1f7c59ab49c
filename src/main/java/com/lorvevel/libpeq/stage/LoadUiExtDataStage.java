/*
 * Sends the given UI extension bytes as the request and expects a reply of exactly 26 bytes. That
 * reply is decoded into a PeqUiExtData for the listener and for peqData's backup copy. Longer
 * replies are ignored, and shorter ones count toward a retry limit. notifyListener lets a caller
 * suppress listener callbacks while the backup is still stored.
 */
package com.lorvevel.libpeq.stage;

import static com.lorvevel.libutils.ByteUtils.byte2HexStr;
import static com.lorvevel.libutils.ByteUtils.bytesToInt32;
import static com.lorvevel.libutils.ByteUtils.bytesToShort;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.model.PeqUiExtData;

import java.util.Arrays;

public class LoadUiExtDataStage extends PeqStage {
    private byte[] uiExtData;
    /**
     * Defaults to true; only the three-argument constructor can clear it.
     */
    private boolean notifyListener = true;

    int retryCount = 0;

    public LoadUiExtDataStage(LorvevelPeqMgr mPeqMgr, byte[] uiExtData) {
        super(mPeqMgr);
        stageName = "PeqStageLoadUiExtData";
        this.uiExtData = uiExtData;
        commandId = 0x0A00;
        commandType = 0x5B;
    }

    public LoadUiExtDataStage(LorvevelPeqMgr mPeqMgr, byte[] uiExtData, boolean notifyListener) {
        super(mPeqMgr);
        stageName = "PeqStageLoadUiExtData";
        this.uiExtData = uiExtData;
        this.notifyListener = notifyListener;
        commandId = 0x0A00;
        commandType = 0x5B;
    }

    /** Fills in the parameters of the RACE command and creates the packet. */
    @Override
    protected final RacePacket createPacket() {
        return createPacketWithPayload(uiExtData);
    }

    /** Invoked when a RACE response or indication is received. */
    @Override
    protected final void handleResponse(int id, byte[] packet, byte status, int peqId) {
        try {
            logger.d(stageName, "rx packet: " + byte2HexStr(packet));
            // Oversized replies return without counting a retry or completing, so the stage keeps
            // waiting.
            if(packet.length>26) {
                logger.d(stageName, "packet length > 26");
                return;
            }
            else if(packet.length<26) {
                logger.d(stageName, "packet length < 26");
                retryCount++;
                logger.d(stageName, "mRetryCount = " + retryCount);
                // The fourth short reply ends the stage without data, and the listener, if
                // enabled, gets null.
                if(retryCount > 3) {
                    logger.d(stageName, "mRetryCount > 3, skip");
                    if(notifyListener) {
                        listener.OnLoadPeqUiExtData(null);
                    }
                    completed = true;
                }
            }
            else {
                PeqUiExtData uiExtData = new PeqUiExtData();

                // Fields after the 8-byte header: category 8-11, payload 12-15, sample rate 16-19,
                // band count 20-21 and master gain 22-25, ending exactly at 26.
                byte[] categoryID = Arrays.copyOfRange(packet, 8, 12);
                byte[] payloadID = Arrays.copyOfRange(packet, 12, 16);
                byte[] sampleRate = Arrays.copyOfRange(packet, 16, 20);
                byte[] bandCount = Arrays.copyOfRange(packet, 20, 22);
                byte[] masterGain = Arrays.copyOfRange(packet, 22, 26);

                uiExtData.setCategoryID(bytesToInt32(categoryID));
                uiExtData.setPayloadID(bytesToInt32(payloadID));
                uiExtData.setSampleRate(bytesToInt32(sampleRate));
                // The band count bytes are passed second byte first, the same argument order
                // ModuleIdStage uses for its 2-byte id.
                uiExtData.setBandCount(bytesToShort(bandCount[1], bandCount[0]));
                // Master gain is stored in hundredths, so a raw 250 becomes 2.5.
                uiExtData.setMasterGain((double) (bytesToInt32(masterGain))/100.0);

                if (notifyListener) {
                    listener.OnLoadPeqUiExtData(uiExtData);
                }
                peqData.setBackupPeqUiExtData(uiExtData);

                completed = true;
            }
        }
        catch (Exception e)
        {
            logger.e(e);
        }
    }
}
