package com.mitenia.utils;

/**
 * 固件升级检查接口
 */
public class OtaApi {

    private static final String OTA_URL = "https://service.example/headset/firmware/upgrade";

    /**
     * @param model   耳机型号, 如 "F046"
     * @param version 当前固件版本
     */
    public static String getOTA(String model, String version) {
        return OTA_URL + "?headsetModel=" + model + "&language=cn&version=" + version;
    }
}
