package com.zaldevio.sdk.commandinterface;

/**
 * Base of every command listener: onSuccess when the device accepted the command, onError with the
 * device status byte or one of the SDK codes in Config (0xFC not connected, 0xFF timeout, ...).
 */
public interface BaseCommandListener {
    void onSuccess();

    void onError(int error);
}
