/*
 * Request passing 43 to Request with a one-byte payload of 1 when auto-answer is enabled and 0
 * otherwise.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class AutoAnswerRequest extends Request {

  private final boolean enable;

  public AutoAnswerRequest(boolean enable) {
    super((byte) 43);
    this.enable = enable;
  }

  @Override
  public byte[] getPayload() {
    return new byte[] {(byte) (enable ? 1 : 0)};
  }
}
