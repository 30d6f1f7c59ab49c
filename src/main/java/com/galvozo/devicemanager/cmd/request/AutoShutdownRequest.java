/*
 * Request passing 35 to Request whose payload is the one setting byte as given; the private
 * constants name 0x00 as off and 0xff as default.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class AutoShutdownRequest extends Request {
  private static final byte SETTING_OFF = 0x00;
  private static final byte SETTING_DEFAULT = (byte) 0xff;
  private final byte setting;

  public AutoShutdownRequest(byte setting) {
    super((byte) 35);
    this.setting = setting;
  }


  @Override
  public byte[] getPayload() {
    return new byte[]{this.setting};
  }
}
