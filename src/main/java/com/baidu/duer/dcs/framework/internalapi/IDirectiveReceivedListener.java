package com.baidu.duer.dcs.framework.internalapi;

import com.baidu.duer.dcs.framework.message.Directive;

/**
 * 收到指令的监听
 */
public interface IDirectiveReceivedListener {
    void onDirective(Directive directive);
}
