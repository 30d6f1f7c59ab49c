package com.zaldevio.sdk.error;

/**
 * A command called with parameters the connected headset does not support.
 */
public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}
