/*
 * Holds one command or reply: its two ids, payload bytes, timeout and callback. CommandManager
 * queues these and hands them to the stream writer, and creates bare ones to forward unmatched
 * replies.
 */
package com.mitenia.main.command.model;

import com.mitenia.main.bluetooth.command.callback.ReadCallback;

/**
 * @ Description: 命令数据对象
 */
public class CommandPacket {

    /**
     * 命令参数数据
     */
    private byte[] buffer = new byte[0];

    /**
     * 指令超时时间
     */
    private int timeOut = 3000;
    private Object tag;
    /**
     * Gets the reply payload through onRead on a match, or timeout() if this packet is still the
     * head when its timer fires; when null, CommandManager only logs.
     */
    private ReadCallback infoListener; //指令对应的回调函数
    /**
     * Reply matching masks this to 8 bits, while the notify path compares a 15-bit channel id to
     * it unmasked.
     */
    private int commandClassifyId;//l2level
    private int commandId;//l3level

    public byte[] getBuffer() {
        return buffer;
    }

    public int getCommandClassifyId() {
        return commandClassifyId;
    }

    public int getCommandId() {
        return commandId;
    }

    public ReadCallback getInfoListener() {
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
        this.commandClassifyId = commandClassifyId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public void setInfoListener(ReadCallback infoListener) {
        this.infoListener = infoListener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Used as the delay in milliseconds for the timeout message.
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
