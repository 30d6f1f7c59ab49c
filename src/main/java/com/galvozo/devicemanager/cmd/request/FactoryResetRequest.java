package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * 恢复出厂设置, 无参数
 */
public final class FactoryResetRequest extends Request {
  public FactoryResetRequest() {
    super((byte) 36);
  }

  @Override
  public byte[] getPayload() {
    return new byte[0];
  }
}
