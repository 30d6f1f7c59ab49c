package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libutils.ByteUtils;

/**
 * Reclaims NV space (0x0A03) for the data that the option's save writes next.
 */
public class PeqStageReclaimNvkey extends PeqStage {

    /**
     * Which saved data the space is for.
     */
    public enum Option {
        SaveCoef,
        SavePeqPath,
        SaveAudioPath,
        SaveUiData,
        SaveUiExtData
    }

    private final Option option;

    public PeqStageReclaimNvkey(LorvevelPeqMgr mgr, Option option) {
        super(mgr);
        this.option = option;
        commandId = 0x0A03;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {
        byte[] data;
        switch (option) {
            case SaveCoef:
                data = peqData.getSaveCoefPaload();
                break;
            case SavePeqPath:
                data = peqData.getWriteBackPeqSubsetContent();
                break;
            case SaveAudioPath:
                data = peqData.getAudioPathWriteBackContent();
                break;
            case SaveUiData:
                data = peqData.getSavePeqUiDataPayload();
                break;
            default:
                data = peqData.getSavePeqUiExtDataPayload();
                break;
        }
        int length = data == null ? 0 : data.length;
        return new RacePacket((byte) 0x5A, commandId, ByteUtils.shortToBytes((short) length));
    }

    @Override
    final void handleResponse(int id, byte[] packet, byte status, int raceType) {
        if (status == 0) {
            completed = true;
        } else {
            error = true;
        }
    }
}
