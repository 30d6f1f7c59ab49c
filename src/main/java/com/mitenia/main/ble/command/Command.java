/*
 * Mutable holder for one queued BLE command. The classify id and command id are matched against
 * reply frames to find the answer. The buffer holds the bytes to send and starts empty rather than
 * null. The timeout, in milliseconds and 3000 by default, sets how long to wait, and the info
 * listener receives the reply data or the timeout.
 */
package com.mitenia.main.ble.command;

import com.mitenia.main.ble.BleCommands;

public class Command {
    private BleCommands.InfoListener infoListener;
    /**
     * Compared with the 15-bit class taken from reply bytes 6 and 7; the command id is compared as
     * an unsigned byte.
     */
    private int classifyId;
    private byte commandId;
    /**
     * 发送的byte buffer
     */
    private byte[] buffer = new byte[0];
    /**
     * 超时时间
     */
    private int timeOut = 3 * 1000;

    private Object tag;

    public byte[] getBuffer() {
        return buffer;
    }

    public int getCommandClassifyId() {
        return classifyId;
    }

    public byte getCommandId() {
        return commandId;
    }

    public BleCommands.InfoListener getInfoListener() {
        return infoListener;
    }

    public Object getTag() {
        return tag;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public void setCommandClassifyId(int commandClassifyId) {
        this.classifyId = commandClassifyId;
    }

    public void setCommandId(byte commandId) {
        this.commandId = commandId;
    }

    public void setInfoListener(BleCommands.InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
