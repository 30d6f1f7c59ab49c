package com.garnevo.sdk.core.auth.model;

/**
 * 设备注册返回
 */
public class DeviceRegisterRespBean {
    private String productKey;
    private String deviceName;
    private String deviceSecret;

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSecret() {
        return deviceSecret;
    }

    @Override
    public String toString() {
        return "DeviceRegisterRespBean{productKey=" + productKey + ", deviceName=" + deviceName + "}";
    }
}
