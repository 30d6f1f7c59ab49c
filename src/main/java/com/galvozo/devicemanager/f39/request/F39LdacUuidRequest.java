/*
 * Builds code-39 requests that each carry one selector byte; the four static factories choose
 * which constant becomes the payload, and getPayload hands that array back.
 */
package com.galvozo.devicemanager.f39.request;

import com.galvozo.devicemanager.cmd.Request;

public class F39LdacUuidRequest extends Request {
    public static final byte LDAC_OPEN_STATE = (byte) 0x8F;
    public static final byte LDAC_ACTIVATION_STATE = (byte) 0x8E;
    public static final byte LDAC_LEFT_UUID = (byte) 0x8A;
    public static final byte LDAC_RIGHT_UUID = (byte) 0x8B;
    private byte[] payload;

    /**
     * Leaves payload null, so getPayload returns null unless one of the factories below has filled
     * it.
     */
    public F39LdacUuidRequest() {
        super((byte) 39);
    }

    public static F39LdacUuidRequest getOpenState() {
        F39LdacUuidRequest request = new F39LdacUuidRequest();
        request.payload = new byte[]{LDAC_OPEN_STATE};
        return request;
    }

    public static F39LdacUuidRequest getActivationState() {
        F39LdacUuidRequest request = new F39LdacUuidRequest();
        request.payload = new byte[]{LDAC_ACTIVATION_STATE};
        return request;
    }

    public static F39LdacUuidRequest getLeftUuid() {
        F39LdacUuidRequest request = new F39LdacUuidRequest();
        request.payload = new byte[]{LDAC_LEFT_UUID};
        return request;
    }

    public static F39LdacUuidRequest getRightUuid() {
        F39LdacUuidRequest request = new F39LdacUuidRequest();
        request.payload = new byte[]{LDAC_RIGHT_UUID};
        return request;
    }

    @Override
    public byte[] getPayload() {
        // Returns the stored array itself rather than a copy, so a caller that changes it changes
        // this request.
        return payload;
    }
}
