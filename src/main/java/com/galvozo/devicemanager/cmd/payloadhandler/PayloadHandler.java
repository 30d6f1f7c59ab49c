/*
 * Base for parsers run as Callables: a subclass receives a byte array at construction and decodes
 * it in call through getPayload.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

public abstract class PayloadHandler<T> implements Callable<T> {

  private final byte[] payload;

  public PayloadHandler(@NonNull final byte[] payload) {
    this.payload = payload;
  }

  @NonNull
  protected byte[] getPayload() {
    return payload;
  }
}
