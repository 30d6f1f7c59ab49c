package com.galvozo.devicemanager.cmd.notification;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

/**
 * NotificationCallable 已废弃，请使用PayloadHandler替代
 */
@Deprecated
public abstract class NotificationCallable<T> implements Callable<T> {
  private final byte[] payload;

  public NotificationCallable(@NonNull final byte[] payload) {
    this.payload = payload;
  }

  @NonNull
  protected byte[] getPayload() {
    return payload;
  }
}
