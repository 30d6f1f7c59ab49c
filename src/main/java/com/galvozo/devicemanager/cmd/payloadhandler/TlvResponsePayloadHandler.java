/*
 * Reads type-length-value records whose values must be one byte long and maps each type to true
 * when its value byte is 0, rejecting the whole payload if any length differs from 1.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class TlvResponsePayloadHandler extends PayloadHandler<Map<Byte, Boolean>> {


  public TlvResponsePayloadHandler(@NonNull final byte[] payload) {
    super(payload);
  }

  @Override
  public Map<Byte, Boolean> call() throws Exception {
    final Map<Byte, Boolean> responseMap = new HashMap<>();

    ByteBuffer buffer = ByteBuffer.wrap(getPayload());

    while (buffer.remaining() >= 3) { // Type, Length and Value
      byte TYPE = buffer.get();
      byte LEN = buffer.get();
      // Fail the whole response if LEN is not 1
      if (LEN != 1) {
        return null;
      }

      byte VALUE = buffer.get();
      responseMap.put(TYPE, VALUE == 0);
    }

    // An empty payload, or one shorter than three bytes, gives null rather than an empty map.
    return (responseMap.size() > 0)
            ? responseMap
            : null;
  }
}
