package com.lorvevel.liblinker.dispatch;

/**
 * Receives the packets a host reads. Returning true consumes the packet, so the listeners after
 * this one do not see it.
 */
public interface HostDataListener {
    boolean onHostPacketReceived(byte[] packet);

    void onHostScheduleTimeout(TxScheduler.TxData txData);
}
