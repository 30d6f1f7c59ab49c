package com.baidu.duer.dcs.duerlink.dlp.bean;

import java.io.Serializable;

/**
 * 局域网内发现的服务端
 */
public class ServerInfo implements Serializable {
    private String ip;
    private int port;
    private String appId;
    private String clientId;
    private String deviceId;
    private String macAddress;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
