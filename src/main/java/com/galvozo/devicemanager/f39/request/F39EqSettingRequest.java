/*
 * Builds an EQ payload holding the segment count, a mode byte and one gain per segment. The
 * constructor fixes the gains to exactly segmentNumber entries, cutting extras or padding with
 * zeros, and getPayload lays them out in index order.
 */
package com.galvozo.devicemanager.f39.request;

import android.util.SparseArray;

import com.galvozo.devicemanager.cmd.Request;

import java.nio.ByteBuffer;

public class F39EqSettingRequest extends Request {
    public static final byte DEFAULT_SEGMENT_NUMBER = 3;

    private final byte segmentNumber;
    private final byte eqMode;

    private final SparseArray<Byte> gains;

    public static F39EqSettingRequest CustomEqRequest(byte index, byte... gains) {
        // mode is 0x0F plus index, e.g. index 1 gives 0x10; an index above 0x70 pushes the byte
        // past 127 so it wraps negative.
        return new F39EqSettingRequest(DEFAULT_SEGMENT_NUMBER, (byte) (0x0F + index), gains);
    }

    public static F39EqSettingRequest PresetEqRequest(byte mode, byte... gains) {
        return new F39EqSettingRequest(DEFAULT_SEGMENT_NUMBER, mode, gains);
    }

    public F39EqSettingRequest(byte segmentNum, byte mode, byte... gains) {
        super((byte) 32);

        segmentNumber = segmentNum;
        eqMode = mode;

        this.gains = new SparseArray<Byte>(segmentNumber);

        // A null gains array throws here. With segmentNumber 3, gains {5} becomes 5, 0, 0, while
        // {1, 2, 3, 4} drops the 4.
        if (segmentNumber <= gains.length) { // truncate
            for (int i = 0; i < segmentNumber; i++) {
                this.gains.put(i, gains[i]);
            }
        } else { // fill up with zeros
            int i = 0;
            for (; i < gains.length; i++) {
                this.gains.put(i, gains[i]);
            }
            for (; i < segmentNumber; i++) {
                this.gains.put(i, (byte) 0);
            }
        }
    }

    @Override
    public byte[] getPayload() {
        // The payload is 2 + segmentNumber bytes, e.g. PresetEqRequest(2, 1, 2, 3) gives 3, 2, 1,
        // 2, 3.
        ByteBuffer sb = ByteBuffer.allocate(2 + segmentNumber);

        sb.put(segmentNumber);
        sb.put(eqMode);
        for (int i = 0; i < segmentNumber; i++) {
            sb.put(gains.get(i, (byte) 0));
        }
        return sb.array();
    }
}
