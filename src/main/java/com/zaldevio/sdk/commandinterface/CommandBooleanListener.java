package com.zaldevio.sdk.commandinterface;

public interface CommandBooleanListener extends BaseCommandListener {
    void onResult(boolean result);
}
