package com.zaldevio.sdk.commandinterface;

/**
 * File write to the headset: start when the file is opened, onSuccess once it is closed.
 */
public interface CommandWriteListener extends BaseCommandListener {
    void start();

    @Override
    default void onError(int error) {
    }
}
