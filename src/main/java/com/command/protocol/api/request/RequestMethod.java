package com.command.protocol.api.request;

/**
 * 发给耳机的请求类型
 */
public enum RequestMethod {
}
