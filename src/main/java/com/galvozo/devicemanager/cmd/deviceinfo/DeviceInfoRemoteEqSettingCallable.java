/*
 * Decodes one EQ setting laid out as a gain count, a mode byte and that many gains, and returns
 * null when the payload has fewer than three bytes or its length disagrees with the count.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

import androidx.annotation.NonNull;

import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.nio.ByteBuffer;

/**
 * DeviceInfoRemoteEqSettingCallable 已废弃，请使用RemoteEqSettingPayloadHandler替代
 */
@Deprecated
public class DeviceInfoRemoteEqSettingCallable extends DeviceInfoCallable<RemoteEqSetting> {
  public DeviceInfoRemoteEqSettingCallable(@NonNull final byte[] payload) {
    super(payload);
  }

  @Override
  public RemoteEqSetting call() throws Exception {
    final byte[] payload = getPayload();
    if (payload.length > 2) {
      ByteBuffer buffer = ByteBuffer.wrap(payload);
      final byte NUM = buffer.get();
      // For NUM 10 the payload must be exactly 12 bytes: the count already read, the mode and ten
      // gains.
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
