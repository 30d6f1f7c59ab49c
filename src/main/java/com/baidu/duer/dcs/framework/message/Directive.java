package com.baidu.duer.dcs.framework.message;

/**
 * 服务端下发的指令；rawMessage 为指令的原始 JSON
 */
public class Directive extends BaseMessage {
    public transient String rawMessage;

    public String getName() {
        return header == null ? null : header.getName();
    }

    @Override
    public String toString() {
        return "Directive{" + header + "}";
    }
}
