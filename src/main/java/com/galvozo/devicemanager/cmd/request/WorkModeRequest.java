/*
 * Builds a request under its own fixed command code with a one-byte payload holding the mode, with
 * normal and gaming values named.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class WorkModeRequest extends Request {
    public static final byte WORK_MODE_NORMAL = 0x00;
    public static final byte WORK_MODE_GAMING = 0x01;

    private final byte mode;

    public WorkModeRequest(byte mode) {
        super((byte) 0x25);
        this.mode = mode;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{mode};
    }
}
