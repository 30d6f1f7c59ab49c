package com.galvozo.devicemanager.cmd;

import androidx.annotation.NonNull;

/**
 * 发给设备的一条指令: 指令字节加上由子类给出的参数
 */
public abstract class Request {
    private final byte command;

    public Request(byte command) {
        this.command = command;
    }

    public byte getCommand() {
        return command;
    }

    @NonNull
    public abstract byte[] getPayload();
}
