/*
 * Decodes a list of EQ settings in which the first byte gives a gain count shared by every entry,
 * and each entry is an ID byte plus that many gains.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

import androidx.annotation.NonNull;

import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * RemoteEqSettingsPayloadHandler常用于查询当前设备配更新的Eq参数端列表的操作, 解析和返回{@link RemoteEqSetting}列表类型响应
 */
public class RemoteEqSettingsPayloadHandler extends PayloadHandler<List<RemoteEqSetting>> {
  public RemoteEqSettingsPayloadHandler(@NonNull final byte[] payload) {
    super(payload);
  }

  @Override
  public List<RemoteEqSetting> call() throws Exception {
    final byte[] payload = getPayload();
    if (payload.length > 1) {
      final List<RemoteEqSetting> settings = new ArrayList<>();
      ByteBuffer buffer = ByteBuffer.wrap(payload);
      final byte NUM = buffer.get();
      // A first byte of 0x80 or above is negative as a byte and yields null.
      if (NUM < 0) {
        return null;
      }

      // For count 4, a 12-byte payload yields two 5-byte entries and leaves one byte unread.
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
