/*
 * Builds setting payloads as byte arrays that start with a type byte from the constants above,
 * followed by one fixed byte and then the value bytes. Each static builder creates a fresh
 * request, fills payload and returns it, and getPayload hands that same array out. A request made
 * with the public constructor alone keeps payload null.
 */
package com.galvozo.devicemanager.f39.request;

import com.galvozo.devicemanager.cmd.Request;

public class F39AppSettingRequest extends Request {
    /**
     * 多点连接
     */
    public static final byte CONTROL_TYPE_MULTIPOINT = 0x01;
    /**
     * 提示音
     */
    public static final byte CONTROL_TYPE_TONE = 0x02;
    /**
     * 提示音量
     */
    public static final byte CONTROL_TYPE_TIP_VOLUME = 0x03;
    /**
     * 多连设置
     */
    public static final byte SETTING_TYPE_MULTI_CONNECT = 0x06;
    /**
     * 入耳检测
     */
    public static final byte SETTING_TYPE_OPEN_EAR_REACTION = 0x09;
    /**
     * 睡眠模式
     */
    public static final byte SETTING_TYPE_SLEEP = 0x0A;
    /**
     * 离线听歌
     */
    public static final byte SETTING_TYPE_OFFLINE = 0x0B;
    /**
     * Ldac
     */
    public static final byte SETTING_TYPE_LDAC = 0x0D;
    /**
     * 激活ldac
     */
    public static final byte SETTING_TYPE_ACTIVATE_LDAC = 0x0C;

    /**
     * Set only by the static builders; getPayload returns this array itself.
     */
    private byte[] payload;

    public F39AppSettingRequest() {
        super((byte) 1);
    }

    public static F39AppSettingRequest sendToneRequest(int control) {
        F39AppSettingRequest request = new F39AppSettingRequest();

        // (byte) control keeps the low 8 bits of the int, e.g. 2 stays 2, 258 becomes 2 and 255
        // becomes -1; the 0x01 matches the one value byte that follows.
        request.payload = new byte[]{CONTROL_TYPE_TONE, 0x01, (byte) control};

        return request;
    }

    public static F39AppSettingRequest sendTipVolumeRequest(int control) {
        F39AppSettingRequest request = new F39AppSettingRequest();

        request.payload = new byte[]{CONTROL_TYPE_TIP_VOLUME, 0x01, (byte) control};

        return request;
    }

    public static F39AppSettingRequest sendMultipointRequest(int control) {
        F39AppSettingRequest request = new F39AppSettingRequest();

        request.payload = new byte[]{CONTROL_TYPE_MULTIPOINT, 0x01, (byte) control};

        return request;
    }

    public static F39AppSettingRequest earReaction(byte state) {
        F39AppSettingRequest request = new F39AppSettingRequest();

        request.payload = new byte[]{SETTING_TYPE_OPEN_EAR_REACTION, 0x01, state};

        return request;
    }

    public static F39AppSettingRequest multiConnectSetting(byte state) {
        F39AppSettingRequest request = new F39AppSettingRequest();

        request.payload = new byte[]{SETTING_TYPE_MULTI_CONNECT, 0x01, state};

        return request;
    }

    public static F39AppSettingRequest setSleep(byte[] value) {
        F39AppSettingRequest request = new F39AppSettingRequest();

        // value needs at least five bytes or this throws ArrayIndexOutOfBoundsException; bytes
        // after the fifth are dropped, so a seven-byte value still gives a seven-byte payload
        // ending in value[4]. The 0x05 matches the five bytes copied.
        request.payload = new byte[]{SETTING_TYPE_SLEEP, 0x05, value[0], value[1], value[2], value[3], value[4]};

        return request;
    }

    public static F39AppSettingRequest setOfflineSleep(byte state) {
        F39AppSettingRequest request = new F39AppSettingRequest();

        request.payload = new byte[]{SETTING_TYPE_OFFLINE, 0x01, state};

        return request;
    }
    public static F39AppSettingRequest setLDAC(byte state) {
        F39AppSettingRequest request = new F39AppSettingRequest();

        request.payload = new byte[]{SETTING_TYPE_LDAC, 0x01, state};

        return request;
    }

    public static F39AppSettingRequest setActivateLdac(byte[] Id) {
        F39AppSettingRequest request = new F39AppSettingRequest();

        // The payload is two header bytes plus every byte of Id, e.g. a 4-byte Id gives 6 bytes
        // with Id at positions 2 to 5. The 0x11 at position 1 is fixed and does not follow
        // Id.length, and a null Id throws at Id.length.
        byte[] newArray = new byte[2 + Id.length];
        newArray[0] = SETTING_TYPE_ACTIVATE_LDAC;
        newArray[1] = 0x11;
        System.arraycopy(Id, 0, newArray, 2, Id.length);
        request.payload = newArray;

        return request;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }
}
