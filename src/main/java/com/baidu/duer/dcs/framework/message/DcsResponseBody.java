package com.baidu.duer.dcs.framework.message;

/**
 * 服务端的一个应答：一条指令
 */
public class DcsResponseBody {
    private Directive directive;

    public Directive getDirective() {
        return directive;
    }
}
