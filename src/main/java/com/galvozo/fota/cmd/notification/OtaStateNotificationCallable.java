package com.galvozo.fota.cmd.notification;

import androidx.annotation.NonNull;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/**
 * 设备上报的升级状态 (0~255): 0x00 升级完成, 0xFE 暂停, 0xFF 继续, 其他为错误码; 空数据返回 null
 */
public final class OtaStateNotificationCallable extends PayloadHandler<Integer> {
  public OtaStateNotificationCallable(@NonNull byte[] payload) {
    super(payload);
  }

  @Override
  public Integer call() {
    final byte[] payload = getPayload();
    return payload.length > 0 ? payload[0] & 0xFF : null;
  }
}
