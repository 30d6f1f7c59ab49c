/*
 * Builds a request whose payload is the single byte 0x05 when made through getKeySetting; the bare
 * constructor leaves payload null, and getPayload then returns null.
 */
package com.galvozo.devicemanager.f39.request;

import com.galvozo.devicemanager.cmd.Request;

public class F39GetKeySettingRequest extends Request{
    public static final byte TYPE_KEY_SETTING = 0x05;
    private byte[] payload;


    public F39GetKeySettingRequest() {
        super((byte) 39);
    }

    public static F39GetKeySettingRequest getKeySetting() {
        F39GetKeySettingRequest request = new F39GetKeySettingRequest();

        request.payload = new byte[]{TYPE_KEY_SETTING};

        return request;
    }
    @Override
    public byte[] getPayload() {
        return payload;
    }
}
