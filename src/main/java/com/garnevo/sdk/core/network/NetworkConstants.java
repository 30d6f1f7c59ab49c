package com.garnevo.sdk.core.network;

/**
 * 服务器地址管理类
 */
public class NetworkConstants {
    /**
     * 是否为测试环境
     */
    public static final boolean IS_TEST_ENVIRONMENT = false;

    /**
     * 火山引擎正式版的基础URL
     */
    public static final String HTTP_BASE_URL = System.getProperty("speech.server.url", "https://ainf.tis.cn-beijing.volces.com");

    /**
     * 火山引擎WebSocket基础URL
     */
    public static final String WEBSOCK_BASE_URL = System.getProperty("speech.server.url", "wss://ainf.tis.cn-beijing.volces.com").replaceFirst("^http", "ws");


    /**
     * 火山引擎ASR地址
     * PROTOCOL 请求协议，包括：
     * wss: 音频数据实时交互，流式交互
     * https: 音频文件整传整收，非交互式
     */
    public static final String ASR_WSS_URL = WEBSOCK_BASE_URL + "/tis/ai/ws/audio/device/asr";
    public static final String ASR_BY_FILE_CREATE_URL = HTTP_BASE_URL + "/tis/ai/audio/device/asr/byfile/create";
    public static final String ASR_BY_FILE_QUERY_URL = HTTP_BASE_URL + "/tis/ai/audio/device/asr/byfile/query";

    /**
     * 设备注册URL
     */
    public static final String TIS_DEVICE_REGISTER_URL = HTTP_BASE_URL + "/tis/device/register";

    /**
     * 语言模型URL
     */
    public static final String LLM_STREAM_URL = HTTP_BASE_URL + "/tis/ai/device/llm/stream";
    /**
     * Chat uses the WebSocket base, unlike the HTTP stream endpoint above it.
     */
    public static final String CHAT_WSS_URL = WEBSOCK_BASE_URL + "/tis/ai/ws/audio/device/chat";

    public static final String TIS_GET_TOKEN_URL = HTTP_BASE_URL + "/tis/device/token/get";
}
