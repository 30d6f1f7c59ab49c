/*
 * Builds the parameter map handed to the offline speech recognizer from an ASROffLineConfig.
 * getRecogParams first takes credentials from addAppInfo, which reads them from the config or,
 * failing that, from the app manifest meta-data. It then adds fixed decoder settings, a VAD mode
 * chosen by vadFlag, and optional sample rate, slot dictionary, license and grammar paths. The
 * audio source is named by the "infile" string, which points at
 * InputStreamHelper.createAudioInputStream. That is the same stream InputStreamHelper.writeBytes
 * later fills.
 */
package com.baidu.duer.dcs.offline.asr.params;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.duer.dcs.offline.asr.bean.ASROffLineConfig;
import com.baidu.duer.dcs.util.CommonUtil;
import com.baidu.duer.dcs.util.SystemServiceManager;
import com.baidu.speech.asr.SpeechConstant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 离线语音识别参数
 */
public class RecogParams {
    /**
     * 默认的离线引擎证书文件
     **/
    private static final String VOICE_SERFILE_PATH = "assets://duervoice_license.txt";

    /**
     * 识别服务pid
     */
    private static final int XIAODU_VOICEDUER_PID = 708;

    /**
     * 添加应用信息，配置中缺少时从manifest的meta-data读取
     */
    private static Map<String, Object> addAppInfo(ASROffLineConfig asrOffLineConfig) {

        // Returned as an empty map when neither the config nor the manifest supplies all three
        // credentials, so the caller then sends no credential keys at all.
        Map<String, Object> params = new HashMap<String, Object>();
        String appId = "";
        String appKey = "";
        String secretKey = "";

        // Config credentials are used only when all three are non-empty. If even one is missing,
        // all three come from the manifest and the config values are ignored.
        if (TextUtils.isEmpty(asrOffLineConfig.asrAppId)
                || TextUtils.isEmpty(asrOffLineConfig.asrAppKey)
                || TextUtils.isEmpty(asrOffLineConfig.asrSecretKey)) {
            int appIdFromManifest = 0;
            String appKeyFromManifest = "";
            String secretKeyFromManifest = "";

            try {
                ApplicationInfo applicationInfo = SystemServiceManager.getAppContext().getPackageManager()
                        .getApplicationInfo(SystemServiceManager.getAppContext().getPackageName(),
                                PackageManager.GET_META_DATA);

                // 获取 meta_data里值
                Bundle metaData = applicationInfo.metaData;

                // 分别获取appId、apiKey、secretKey的值，分别对应APP_ID，API_KEY，SECRET_KEY
                if (metaData != null) {
                    // Bundle.getInt gives 0 when the key is absent or not an integer, so APP_ID
                    // must be stored as integer meta-data. The check below treats 0 as missing.
                    appIdFromManifest = metaData.getInt("com.baidu.speech.APP_ID");
                    appKeyFromManifest = metaData.getString("com.baidu.speech.API_KEY");
                    secretKeyFromManifest = metaData.getString("com.baidu.speech.SECRET_KEY");

                }

            } catch (PackageManager.NameNotFoundException e) {

                // A missing package leaves the zero and empty defaults, so the method returns the
                // empty map.
                e.printStackTrace();
            }

            if (appIdFromManifest == 0
                    || TextUtils.isEmpty(appKeyFromManifest)
                    || TextUtils.isEmpty(secretKeyFromManifest)) {
                return params;
            }
            // Concatenation turns the integer into its decimal text, for example 12345 becomes
            // "12345". This matches the string form the config path uses.
            appId = "" + appIdFromManifest;
            appKey = appKeyFromManifest;
            secretKey = secretKeyFromManifest;
        } else {
            appId = asrOffLineConfig.asrAppId;
            appKey = asrOffLineConfig.asrAppKey;
            secretKey = asrOffLineConfig.asrSecretKey;
        }

        // 识别
        params.put(SpeechConstant.APP_ID, appId);
        params.put(SpeechConstant.APP_KEY, appKey);
        params.put(SpeechConstant.SECRET, secretKey);

        return params;

    }

    /**
     * 生成离线识别参数，音频来自外部写入的输入流
     *
     */
    static public Map<String, Object> getRecogParams(int vadFlag, ASROffLineConfig asrOffLineConfig) {

        // A fresh map is built on every call, so callers may change it without affecting later
        // calls.
        Map<String, Object> params = new HashMap<>();
        // 添加应用信息
        Map<String, Object> appInfoParams = addAppInfo(asrOffLineConfig);
        // Merging an empty credential map adds nothing, and the remaining keys are still set.
        params.putAll(appInfoParams);
        // 解码器主应用名
        params.put("decoder-server.app", "com.baidu.robot");
        // 唯一用户ID
        params.put("decoder-server.uid", CommonUtil.getDeviceUniqueID());
        // 联系人功能
        params.put("decoder-server-fun.contact", true);
        // 不做认证
        params.put("auth", false);

        params.put("contact", true);

        // 采样率，非16000时才设置
        if (asrOffLineConfig.sampleRate != 16000) {
            // Any rate other than 16000, for example 8000, is passed under "sample". At 16000 the
            // key is omitted.
            params.put("sample", asrOffLineConfig.sampleRate);
        }

        // 录音配置
        if (vadFlag == 1) {
            // 使用VAD设置
            params.put("vad", "model-vad");
            // Only vadFlag 1 selects model-based VAD with early return. Every other value,
            // including 0 or negative numbers, selects "touch" with early return off.
            params.put("decoder-server-fun.early-return", true);
        } else {
            params.put("vad", "touch");
            params.put("decoder-server-fun.early-return", false);
        }

        // 音频输入流
        params.put("infile", "#com.baidu.duer.dcs.offline.asr.stream.InputStreamHelper.createAudioInputStream()");
        // 离线词典, app主动设置
        JSONObject slots = asrOffLineConfig.offlineAsrSlots;
        // An empty JSONObject serializes to "{}", which is not empty, so it is still sent. Only a
        // null object or a null toString result skips the key.
        if (slots != null) {
            String temp = slots.toString();
            if (!TextUtils.isEmpty(temp)) {
                params.put("slot-data", temp);
            }
        }

        // 对应的离线引擎证书文件
        if (!TextUtils.isEmpty(asrOffLineConfig.asrCertificate)) {
            // A configured certificate path replaces the license file bundled in assets.
            params.put("license-file-path", asrOffLineConfig.asrCertificate);
        } else {
            params.put("license-file-path", VOICE_SERFILE_PATH);
        }

        // 离线资源路径
        String grammerSDCardPath = asrOffLineConfig.grammerPath;
        if (!TextUtils.isEmpty(grammerSDCardPath)) {
            // The grammar key is set only when a path is configured. Otherwise the recognizer gets
            // no grammar entry.
            params.put("grammar", grammerSDCardPath);
        }

        // 解码选项
        params.put("decoder", 1);
        // 服务ID
        params.put("pid", XIAODU_VOICEDUER_PID);
        params.put("nlu", "enable");

        return params;
    }
}
