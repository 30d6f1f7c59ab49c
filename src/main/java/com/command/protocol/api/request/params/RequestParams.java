package com.command.protocol.api.request.params;

/**
 * 发给耳机的请求参数
 */
public class RequestParams {
}
