/*
 * Builds a request under its own fixed command code whose one-byte payload is 0x01 when switched
 * on and 0x00 when off.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class LedSwitchRequest extends Request {
    private final boolean on;

    public LedSwitchRequest(boolean on) {
        super((byte) 0x2E);
        this.on = on;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (on ? 0x01 : 0x00)};
    }
}
