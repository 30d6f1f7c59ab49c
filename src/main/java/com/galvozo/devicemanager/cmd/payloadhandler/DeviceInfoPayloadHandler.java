package com.galvozo.devicemanager.cmd.payloadhandler;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * DeviceInfoPayloadHandler用于设备信息的回复和上报, 解析为 信息ID(0~255) 到 数据 的{@link Map}
 */
public class DeviceInfoPayloadHandler extends PayloadHandler<Map<Integer, byte[]>> {
  public DeviceInfoPayloadHandler(@NonNull byte[] payload) {
    super(payload);
  }

  @Override
  public Map<Integer, byte[]> call() throws Exception {
    final Map<Integer, byte[]> infoMap = new LinkedHashMap<>();
    ByteBuffer buffer = ByteBuffer.wrap(getPayload());

    // Type, Length and Value; an entry whose value runs past the end stops parsing.
    while (buffer.remaining() >= 2) {
      int type = buffer.get() & 0xFF;
      int len = buffer.get() & 0xFF;
      if (buffer.remaining() < len) {
        break;
      }
      byte[] value = new byte[len];
      buffer.get(value);
      infoMap.put(type, value);
    }
    return infoMap;
  }
}
