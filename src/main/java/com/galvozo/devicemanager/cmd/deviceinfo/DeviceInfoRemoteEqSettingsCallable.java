/*
 * Decodes a list of EQ settings that share one gain count: the first byte gives the count, then
 * each entry is an ID byte followed by that many gains.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

import androidx.annotation.NonNull;

import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * DeviceInfoRemoteEqSettingsCallable 已废弃，请使用RemoteEqSettingsPayloadHandler替代
 */
@Deprecated
public class DeviceInfoRemoteEqSettingsCallable extends DeviceInfoCallable<List<RemoteEqSetting>> {
  public DeviceInfoRemoteEqSettingsCallable(@NonNull final byte[] payload) {
    super(payload);
  }

  @Override
  public List<RemoteEqSetting> call() throws Exception {
    final byte[] payload = getPayload();
    if (payload.length > 1) {
      final List<RemoteEqSetting> settings = new ArrayList<>();
      ByteBuffer buffer = ByteBuffer.wrap(payload);
      final byte NUM = buffer.get();
      // A first byte of 0x80 or above is negative as a byte and yields null rather than an empty
      // list.
      if (NUM < 0) {
        return null;
      }

      // Entries are read while a whole one remains, so with count 10 a 25-byte payload gives two
      // entries and leaves two bytes unread.
      while (buffer.remaining() >= NUM + 1) {
        final byte ID = buffer.get();
        final byte[] GAINS = new byte[NUM];
        buffer.get(GAINS);
        settings.add(new RemoteEqSetting(ID, GAINS));
      }

      return settings;
    }
    return null;
  }
}
