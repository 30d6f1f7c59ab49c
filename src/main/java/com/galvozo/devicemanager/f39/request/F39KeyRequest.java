package com.galvozo.devicemanager.f39.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * 按键功能设置: 参数为 {按键, 1, 功能}, 设备按按键回复结果
 */
public final class F39KeyRequest extends Request {
    private final byte key;
    private final byte keyFunction;

    public F39KeyRequest(byte key, byte keyFunction) {
        super((byte) 34);
        this.key = key;
        this.keyFunction = keyFunction;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{key, 1, keyFunction};
    }
}
