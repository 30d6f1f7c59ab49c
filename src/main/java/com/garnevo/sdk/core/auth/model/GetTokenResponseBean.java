package com.garnevo.sdk.core.auth.model;

/**
 * Token 返回；expireTime 为毫秒时间戳
 */
public class GetTokenResponseBean {
    private String token;
    private String appId;
    private long expireTime;

    public String getToken() {
        return token;
    }

    public String getAppId() {
        return appId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public String toString() {
        return "GetTokenResponseBean{appId=" + appId + ", expireTime=" + expireTime + "}";
    }
}
