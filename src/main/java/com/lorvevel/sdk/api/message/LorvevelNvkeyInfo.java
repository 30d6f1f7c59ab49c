package com.lorvevel.sdk.api.message;

/**
 * An NV key to write, and the earbud it is for.
 */
public class LorvevelNvkeyInfo {
    private boolean isLeftRole;
    private short nvkeyId;
    private byte[] payload;

    public LorvevelNvkeyInfo(boolean isLeftRole, short nvkeyId, byte[] payload) {
        this.isLeftRole = isLeftRole;
        this.nvkeyId = nvkeyId;
        this.payload = payload;
    }

    public boolean getIsLeftRole() {
        return isLeftRole;
    }

    public short getNvkeyId() {
        return nvkeyId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
