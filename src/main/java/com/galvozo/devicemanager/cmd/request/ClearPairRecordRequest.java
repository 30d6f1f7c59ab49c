package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * 清除配对记录, 无参数
 */
public final class ClearPairRecordRequest extends Request {
  public ClearPairRecordRequest() {
    super((byte) 40);
  }

  @Override
  public byte[] getPayload() {
    return new byte[0];
  }
}
