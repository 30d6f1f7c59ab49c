package com.zaldevio.sdk.commandinterface;

public interface CommandStringListener extends BaseCommandListener {
    void onResult(String result);
}
