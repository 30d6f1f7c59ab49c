/*
 * Builds a request that passes its own fixed command code to Request and sends the chosen language
 * as a single-byte payload, with English and Chinese values named.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class LanguageRequest extends Request {
    public static final byte LANGUAGE_ENGLISH = 0x00;
    public static final byte LANGUAGE_CHINESE = 0x01;
    private final byte language;

    public LanguageRequest(byte language) {
        super((byte) 0x29);
        this.language = language;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{language};
    }
}
