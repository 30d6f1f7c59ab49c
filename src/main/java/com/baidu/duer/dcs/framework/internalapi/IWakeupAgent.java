package com.baidu.duer.dcs.framework.internalapi;

/**
 * 唤醒
 */
public interface IWakeupAgent {
    interface IWakeupAgentListener {
        void onWakeupSucceed();

        void onWarningCompleted();
    }
}
