/*
 * Builds a code-37 request whose payload is the single mode byte. WORK_MODE_NORMAL and
 * WORK_MODE_GAMING are the values defined here, but the constructor accepts any byte.
 */
package com.galvozo.devicemanager.f39.request;

import com.galvozo.devicemanager.cmd.Request;

public final class F39WorkModeRequest extends Request {
    /**
     * Normal mode
     */
    public static final byte WORK_MODE_NORMAL = 0x00;

    /**
     * Gaming mode
     */
    public static final byte WORK_MODE_GAMING = 0x01;

    private final byte mode;

    public F39WorkModeRequest(byte mode) {
        super((byte) 37);
        this.mode = mode;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{mode};
    }
}
