package com.lorvevel.libmmi;

/**
 * Not related to LorvevelMmiListener; only the onStopped(String) signature is shared.
 */
public interface RspTimeoutListener
{
    void onRspTimeout(String tag);
    void onStopped(String s);
}
