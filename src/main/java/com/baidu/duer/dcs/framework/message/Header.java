package com.baidu.duer.dcs.framework.message;

/**
 * 消息头：namespace 与 name
 */
public class Header {
    private String namespace;
    private String name;

    public Header() {
    }

    public Header(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Header{namespace=" + namespace + ", name=" + name + "}";
    }
}
