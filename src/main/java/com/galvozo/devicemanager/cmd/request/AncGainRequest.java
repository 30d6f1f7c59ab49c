/*
 * Builds a request that passes 48 to Request and carries the gain as its one-byte payload.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public class AncGainRequest extends Request {
  private byte gain;
  public AncGainRequest(byte gain) {super((byte) 48); this.gain = gain;}

  @Override
  public byte[] getPayload() {
    return new byte[] {gain};
  }
}
