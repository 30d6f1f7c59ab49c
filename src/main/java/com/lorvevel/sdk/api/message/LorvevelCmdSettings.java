package com.lorvevel.sdk.api.message;

/**
 * A raw RACE command to send, and the packet type of the response to wait for.
 */
public class LorvevelCmdSettings {
    private byte[] command;
    private byte respType;

    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public byte getRespType() {
        return respType;
    }

    public void setRespType(byte respType) {
        this.respType = respType;
    }
}
