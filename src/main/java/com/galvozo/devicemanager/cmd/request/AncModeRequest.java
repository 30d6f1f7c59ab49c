/*
 * Request passing 44 to Request with a one-byte payload holding the mode; the constants name off,
 * on and transparency values, but the constructor accepts any byte.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class AncModeRequest extends Request {

  public final static byte ANC_MODE_OFF = 0x00;
  public final static byte ANC_MODE_ON = 0x01;
  public final static byte ANC_MODE_TRANSPARENCY = 0x02;
  private final byte mode;

  public AncModeRequest(byte mode) {
    super((byte) 44);

    this.mode = mode;
  }


  @Override
  public byte[] getPayload() {
    return new byte[] {mode};
  }
}
