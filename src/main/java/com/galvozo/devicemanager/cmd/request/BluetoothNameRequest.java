/*
 * Request passing 45 to Request whose payload is the name encoded in the platform default charset,
 * with no length prefix or terminator.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class BluetoothNameRequest extends Request {

  private final String bluetoothName;

  public BluetoothNameRequest(String name) {
    super((byte) 45);
    this.bluetoothName = name;
  }

  @Override
  public byte[] getPayload() {
    return bluetoothName.getBytes();
  }
}
