/*
 * Defines what a physical link must implement: init, open with a LinkParam, write bytes, close and
 * destroy, plus starting and stopping connectable checks and setting reconnect parameters. The
 * only shared behavior is a replaceable logger for subclasses.
 */
package com.lorvevel.liblinker.physical;

import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;

public abstract class AbstractPhysical {

    static final String TAG = "AbstractPhysical";
    protected LorvevelLogger logger = LorvevelLogger.getInstance();

    public final void setLogger(LorvevelLogger logger) {
        this.logger = logger;
    }

    public abstract int close();

    public abstract void destroy();

    public abstract int init();

    public abstract boolean isOpened();

    public abstract int open(LinkParam linkParam);

    public abstract void setReconnectParam(int retryCount, int timeout, int waitTime);

    public abstract void startCheckConnectable();

    public abstract void stopCheckConnectable();

    public abstract int write(byte[] data);
}
