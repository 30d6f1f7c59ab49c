package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.framework.message.BaseMessage;
import com.baidu.duer.dcs.framework.message.Directive;

import java.util.HashMap;

/**
 * An ability of the device under one namespace: it handles the directives of its namespace and
 * reports its state (clientContext) with each request.
 */
public abstract class BaseDeviceModule {
    private final String nameSpace;
    protected final IMessageSender messageSender;

    public BaseDeviceModule(String nameSpace, IMessageSender messageSender) {
        this.nameSpace = nameSpace;
        this.messageSender = messageSender;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public abstract void handleDirective(Directive directive);

    /**
     * The module's state sent with each request, or null.
     */
    public BaseMessage clientContext() {
        return null;
    }

    /**
     * Payload classes of the module's directives, keyed by namespace + name.
     */
    public HashMap<String, Class<?>> supportPayload() {
        return new HashMap<>();
    }

    public void release() {
    }
}
