/*
 * Holds the state that every queued command carries: its command id, the encoded send buffer, a
 * timeout, an optional tag for subclass data and the listener that receives the result. Subclasses
 * fill these in before they add themselves to a command queue.
 */
package com.zaldevio.sdk.command;

import com.zaldevio.sdk.commandinterface.BaseCommandListener;
import com.zaldevio.sdk.commandinterface.FiilCommandListener;

public abstract class FiilCommandBase implements FiilCommandListener {

    protected int commandId;
    protected byte[] buffer;
    /**
     * Defaults to 3 * 1000; deleteFile raises it to 10 * 1000 for that one command.
     */
    protected int timeOut = 3 * 1000;
    protected Object tag;
    protected abstract void initOrder();

    protected BaseCommandListener mBaseCommandListener;

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public BaseCommandListener getBaseCommandListener() {
        return mBaseCommandListener;
    }
    public Object getTag() {
        return tag;
    }
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getCommandId() {
        return commandId;
    }
    public void setBaseCommandListener(BaseCommandListener baseCommandListener) {
        this.mBaseCommandListener = baseCommandListener;
    }
}
