package com.mitenia.main.bluetooth.command.callback;

/**
 * 指令回复回调, 由 CommandPacket.setInfoListener 持有
 */
public interface ReadCallback {
    void onRead(byte[] data);

    default void timeout() {
    }
}
