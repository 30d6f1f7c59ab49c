/*
 * Decodes one EQ setting whose first byte counts the gains, followed by a mode byte and the gains,
 * and returns null for payloads under three bytes or of any length other than count plus two.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

import androidx.annotation.NonNull;

import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.nio.ByteBuffer;

/**
 * RemoteEqSettingPayloadHandler常用于查询Eq参数的操作, 解析和返回{@link RemoteEqSetting}类型响应
 */
public class RemoteEqSettingPayloadHandler extends PayloadHandler<RemoteEqSetting> {
  public RemoteEqSettingPayloadHandler(@NonNull byte[] payload) {
    super(payload);
  }

  @Override
  public RemoteEqSetting call() throws Exception {
    final byte[] payload = getPayload();
    if (payload.length > 2) {
      ByteBuffer buffer = ByteBuffer.wrap(payload);
      final byte NUM = buffer.get();

      // For count 3, exactly four bytes must follow the count: the mode and three gains.
      if (buffer.remaining() == NUM + 1) { // 1 + NUM length
        final byte MODE = buffer.get();
        final byte[] GAINS = new byte[NUM];
        buffer.get(GAINS);
        return new RemoteEqSetting(MODE, GAINS);
      } else {
        return null;
      }
    }
    return null;
  }
}
