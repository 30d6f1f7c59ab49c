package com.baidu.duer.dcs.framework.message;

import java.util.HashMap;
import java.util.Map;

/**
 * 指令 (namespace + name) 到其 payload 类的对应
 */
public class PayloadConfig {
    private static final PayloadConfig INSTANCE = new PayloadConfig();
    private final Map<String, Class<?>> payloadClasses = new HashMap<>();

    public static PayloadConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void insertPayload(Map<String, Class<?>> payloads) {
        if (payloads != null) {
            payloadClasses.putAll(payloads);
        }
    }

    public synchronized Class<?> findPayloadClass(String namespace, String name) {
        return payloadClasses.get(namespace + name);
    }
}
