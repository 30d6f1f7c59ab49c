/*
 * Builds a request under its own fixed command code whose payload is the gain byte exactly as the
 * constructor received it.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public class TransparencyGainRequest extends Request {
    private byte gain;

    public TransparencyGainRequest(byte gain) {
        super((byte) 0x31);
        this.gain = gain;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{gain};
    }
}
