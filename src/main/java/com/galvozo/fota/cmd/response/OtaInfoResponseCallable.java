package com.galvozo.fota.cmd.response;

import androidx.annotation.NonNull;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/**
 * 升级请求的回复: 第一个字节为 0 表示设备允许升级
 */
public final class OtaInfoResponseCallable extends PayloadHandler<Boolean> {
  public OtaInfoResponseCallable(@NonNull byte[] payload) {
    super(payload);
  }

  @Override
  public Boolean call() {
    final byte[] payload = getPayload();
    return payload.length > 0 && payload[0] == 0;
  }
}
