/*
 * Turns a payload of type-length-value records into a map of type to value, keeping records whose
 * length byte is 1 and skipping the bodies of the others.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * DeviceInfoKeyCallable 已废弃
 */
@Deprecated
public final class DeviceInfoKeyCallable extends DeviceInfoCallable<Map<Integer, Integer>> {
  public DeviceInfoKeyCallable(@NonNull byte[] payload) {
    super(payload);
  }

  @Override
  public Map<Integer, Integer> call() throws Exception {
    final byte[] payload = getPayload();
    final Map<Integer, Integer> keyMap = new HashMap<>();

    ByteBuffer buffer = ByteBuffer.wrap(payload);

    while (buffer.remaining() >= 3) { // Type, Length and Value
      byte TYPE = buffer.get();
      byte LEN = buffer.get();
      // Ignore if LEN is not 1
      if (LEN != 1) {
        ((Buffer) buffer).position(buffer.position() + (LEN & 0xFF));
        continue;
      }

      byte VALUE = buffer.get();
      // Bytes are sign-extended, so a value of 0xFF is stored as -1, and a repeated type
      // overwrites the earlier entry.
      keyMap.put((int) TYPE, (int) VALUE);
    }

    return keyMap;
  }
}
