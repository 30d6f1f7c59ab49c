package com.zaldevio.sdk.error;

/**
 * Failure of a firmware upgrade, with the error code of Config (0xF8 upgrade failed ...).
 */
public class UpgradeError {
    private final int code;

    public UpgradeError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
