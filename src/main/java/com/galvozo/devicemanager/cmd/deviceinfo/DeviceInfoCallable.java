package com.galvozo.devicemanager.cmd.deviceinfo;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

/**
 * DeviceInfoCallable 已废弃，请使用PayloadHandler替代
 */
@Deprecated
public abstract class DeviceInfoCallable<T> implements Callable<T> {
  private final byte[] payload;

  public DeviceInfoCallable(@NonNull final byte[] payload) {
    this.payload = payload;
  }

  @NonNull
  protected byte[] getPayload() {
    return payload;
  }
}
