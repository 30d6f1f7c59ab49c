package com.baidu.duer.dcs.framework.internalapi;

import com.baidu.duer.dcs.systeminterface.BaseWakeup;

import java.util.List;

/**
 * 唤醒的提供者：唤醒引擎、唤醒词和唤醒提示音
 */
public interface IWakeupProvider {
    boolean wakeAlways();

    BaseWakeup wakeupImpl();

    List<String> wakeupWords();

    boolean enableWarning();

    String warningSource();

    float volume();
}
