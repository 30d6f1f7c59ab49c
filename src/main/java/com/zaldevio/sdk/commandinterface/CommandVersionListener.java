package com.zaldevio.sdk.commandinterface;

public interface CommandVersionListener extends BaseCommandListener {
    void version(String softVersion, String hardVersion);

    void stVersion(String stVersion);
}
