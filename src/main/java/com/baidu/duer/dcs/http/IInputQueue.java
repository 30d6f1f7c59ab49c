package com.baidu.duer.dcs.http;

/**
 * 录音数据的队列：read 取出下一段，写完后 isCompleted 为真
 */
public interface IInputQueue {
    byte[] read();

    boolean isCompleted();

    void close();
}
