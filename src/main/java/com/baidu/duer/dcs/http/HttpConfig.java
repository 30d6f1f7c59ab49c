package com.baidu.duer.dcs.http;

import com.baidu.duer.dcs.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 语音服务的地址、access token 与公共请求头
 */
public class HttpConfig {
    private static String endpoint = "https://dueros-h2.baidu.com";
    private static String accessToken = "";

    public static void setEndpoint(String endpoint) {
        HttpConfig.endpoint = endpoint;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        HttpConfig.accessToken = accessToken;
    }

    public static String getEventsUrl() {
        return endpoint + "/dcs/v1/events";
    }

    public static String getDirectivesUrl() {
        return endpoint + "/dcs/v1/directives";
    }

    public static String getPingUrl() {
        return endpoint + "/dcs/v1/ping";
    }

    public static Map<String, String> getDCSHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accessToken);
        headers.put("Dueros-Device-Id", CommonUtil.getDeviceUniqueID());
        headers.put("saiyalogid", UUID.randomUUID().toString());
        return headers;
    }
}
