/*
 * Wraps one gain byte, taken as given, as the whole payload of a request built with code 44.
 */
package com.galvozo.devicemanager.f39.request;

import com.galvozo.devicemanager.cmd.Request;

public final class F39MAFRequest extends Request {
    private byte gain;

    public F39MAFRequest(byte gain) {
        super((byte) 44);
        this.gain = gain;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{gain};
    }
}
