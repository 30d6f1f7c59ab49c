package com.lorvevel.liblinker.dispatch;

import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.physical.AbstractPhysical;
import com.lorvevel.liblinker.transport.AbstractTransport;

/**
 * One bus to one device: opens and closes it, frames what is sent and received, and runs the send
 * scheduler the managers queue their stages on.
 */
public interface LinkerHost {
    boolean openBus();

    boolean closeBus();

    boolean init();

    boolean isOpened();

    void reopen();

    boolean getReopenFlag();

    void setReopenFlag(boolean flag);

    LinkParam getLinkParam();

    void updateLinkParam(LinkParam linkParam);

    AbstractPhysical getPhysical();

    void changeTransport(AbstractTransport.Type type);

    boolean send(byte[] data);

    void sendToScheduler(TxScheduler.TxData txData);

    void unlockScheduler(String lockerKey);

    boolean addHostStateListener(String key, HostStateListener listener);

    boolean removeHostStateListener(String key);

    void clearAllHostStateListener();

    boolean addHostDataListener(String key, HostDataListener listener);

    boolean removeHostDataListener(String key);

    void clearAllHostDataListener();

    void releaseResource();
}
