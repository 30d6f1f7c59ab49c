package com.baidu.duer.dcs.offline.asr.bean;

import org.json.JSONObject;

/**
 * 离线识别配置
 */
public class ASROffLineConfig {
    public int sampleRate = 16000;
    public String asrAppId;
    public String asrAppKey;
    public String asrSecretKey;
    public String asrCertificate;
    public JSONObject offlineAsrSlots;
    public String grammerPath;
}
