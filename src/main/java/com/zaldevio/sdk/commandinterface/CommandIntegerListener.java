package com.zaldevio.sdk.commandinterface;

public interface CommandIntegerListener extends BaseCommandListener {
    void onResult(int result);
}
