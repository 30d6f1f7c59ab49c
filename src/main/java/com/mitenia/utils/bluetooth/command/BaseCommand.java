/*
 * Holds the ids that every request carries: a command id and a protocol id. It also holds a
 * default type of 1 and a timeout of 3000, which factories may override. Subclasses provide the
 * framed bytes through getPayload.
 */
package com.mitenia.utils.bluetooth.command;

public abstract class BaseCommand {
    private int commandId;
    private int protocolId;
    /**
     * Status queries and some product queries set this to 0.
     */
    private int defaultType = 1;
    private int timeOut = 3000;

    public BaseCommand(int commandId, int protocolId) {
        this.commandId = commandId;
        this.protocolId = protocolId;
    }

    public int getCommandId() {
        return commandId;
    }

    public int getDefaultType() {
        return defaultType;
    }

    public int getProtocolId() {
        return protocolId;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setCommandId(byte commandId) {
        this.commandId = commandId;
    }

    public void setDefaultType(int defaultType) {
        this.defaultType = defaultType;
    }

    public void setProtocolId(byte protocolId) {
        this.protocolId = protocolId;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public abstract byte[] getPayload();

}
