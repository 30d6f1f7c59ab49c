/*
 * Builds an EQ request passing 32 to Request, made of a segment count, an EQ mode and one gain per
 * segment, with the gains padded with zeros or cut to the count.
 */
package com.galvozo.devicemanager.cmd.request;

import android.util.SparseArray;

import com.galvozo.devicemanager.cmd.Request;

import java.nio.ByteBuffer;

public final class EqRequest extends Request {
  private final byte segmentNum;
  private final byte eqMode;
  private final SparseArray<Byte> gains;

  public static EqRequest PresetEqRequest(byte eqMode, byte... gains) {
    return new EqRequest((byte) 10, eqMode, gains);
  }

  public static EqRequest CustomEqRequest(byte customNumber, byte... gains) {
    // Custom slots are offset by 0x0F, so customNumber 1 sends mode 0x10.
    return new EqRequest((byte) 10, (byte) (customNumber + 0x0F), gains);
  }

  public EqRequest(byte eqMode, byte... gains) {
    this((byte) 10, eqMode, gains);
  }

  public EqRequest(byte segmentNum, byte eqMode, byte... gains) {
    super((byte) 32);
    this.segmentNum = segmentNum;
    this.eqMode = eqMode;
    this.gains = new SparseArray<>(segmentNum);
    // For segmentNum 10 and four gains, indexes 4 to 9 are set to 0; gains beyond segmentNum are
    // dropped.
    if (segmentNum > gains.length) {
      int i = 0;
      for (; i < gains.length; i++) {
        this.gains.put(i, gains[i]);
      }

      // Pad missing gains with zero
      for (; i < segmentNum; i++) {
        this.gains.put(i, (byte) 0);
      }
    } else {
      for (int i = 0; i < segmentNum; i++) {
        this.gains.put(i, gains[i]);
      }
    }
  }

  @Override
  public byte[] getPayload() {
    // The payload length is segmentNum + 2, so 10 segments make 12 bytes.
    ByteBuffer byteBuffer = ByteBuffer.allocate(segmentNum + 2); // Segment Number with EQ mode
    byteBuffer.put(segmentNum);
    byteBuffer.put(eqMode);
    for (int i = 0; i < segmentNum; i++) {
      byteBuffer.put(this.gains.get(i, (byte) 0));
    }

    return byteBuffer.array();
  }
}
