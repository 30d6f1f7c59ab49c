/*
 * Reads a stored PEQ subset from the device and saves it as peqData's backup subset content. An
 * all-zero subset is treated as having no default, and only the coefficient target NV key is saved
 * instead. The stage marks itself completed before notifying the listener.
 */
package com.lorvevel.libpeq.stage;

import static com.lorvevel.libutils.ByteUtils.byte2HexStr;
import static com.lorvevel.libutils.ByteUtils.shortToBytes;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ReadBackupSubsetContentStage extends PeqStage {
    public ReadBackupSubsetContentStage(LorvevelPeqMgr mPeqMgr) {
        super(mPeqMgr);
        stageName = "PeqStageReadBackupSubsetContent";
        commandId = 0x0A00;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {
        RacePacket packet = new RacePacket((byte) 0x5A, commandId);

        // The payload is the 2-byte id followed by the 2-byte read limit, each laid out by
        // shortToBytes.
        byte[] id = shortToBytes((short) 0xefa0); //PEQ
        byte[] maxLength  = ByteUtils.shortToBytes((short) 1000);// enough max size to read

        packet.setPayload(new byte[] {id[0], id[1], maxLength[0], maxLength[1]});
        return packet;
    }

    @Override
    protected final void handleResponse(int id, byte[] packet, byte status, int peqId) {
        logger.d(stageName, "rx packet: " + byte2HexStr(packet));
        try {
            boolean noDefault = true;
            // Size comes from bytes 6-7 and data starts at 8; a size beyond what the packet holds
            // makes arraycopy throw, which is logged and leaves the stage incomplete.
            int subsetSize = ByteUtils.bytesToU16(packet[7], packet[6]);
            byte[] subset = new byte[subsetSize];
            System.arraycopy(packet, 8, subset, 0, subsetSize);
            // A zero size also leaves noDefault true.
            for (int i = 0; i < subsetSize; i++) {
                if (subset[i] != 0) {
                    noDefault = false;
                    break;
                }
            }
            if (noDefault) {
                logger.d(stageName, "no default peq subset");
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                try {
                    // The two empty writes add nothing, so the saved backup equals the NV key
                    // bytes alone.
                    buffer.write(new byte[] { });
                    buffer.write(new byte[] { });
                    buffer.write(peqData.getPeqCoefTargetNvKey());
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                byte[] emptyBackup = buffer.toByteArray();

                peqData.setBackupPeqSubsetContent(emptyBackup);
            } else {
                peqData.setBackupPeqSubsetContent(subset);
            }
            completed = true;
            listener.OnLoadBackupPeqSubContent();
        }
        catch (Exception e)
        {
            logger.e(e);
        }
    }
}
