package com.galvozo.devicemanager.cmd;

import androidx.annotation.NonNull;

/**
 * 设备主动上报的一帧: 指令字节与参数
 */
public final class Notification {
    private final byte command;
    private final byte[] payload;

    public Notification(byte command, @NonNull byte[] payload) {
        this.command = command;
        this.payload = payload;
    }

    public byte getCommand() {
        return command;
    }

    @NonNull
    public byte[] getPayload() {
        return payload;
    }
}
