/*
 * Singleton that reduces the device locale to coarse language codes. From that locale, stored
 * preferences and static flags, it picks a speech-recognition engine and a recognition language.
 * The flags useGoogleVoice and canShowDialog are static and shared across the process. The two
 * speech keys are instance fields set at runtime, and when they are unset the getters fall back to
 * string resources.
 */
package com.mitenia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mitenia.f002.R;

public class LanguageUtils {

    private static LanguageUtils instance;

    private static boolean useGoogleVoice;//true 用谷歌语音识别  false 用微软语音识别
    private static boolean canShowDialog;
    private boolean keysLoaded;
    /**
     * Runtime overrides for the key getters below; while null or empty, the getters read resource
     * strings instead.
     */
    private String primaryKey;
    private String secondaryKey;

    private LanguageUtils() {
    }

    public static LanguageUtils getInstance() {
        if (instance == null) {
            synchronized (LanguageUtils.class) {
                if (instance == null) {
                    instance = new LanguageUtils();
                }
            }
        }
        return instance;
    }

    public static boolean isUseGoogleVoice() {
        return useGoogleVoice;
    }

    public static void setUseGoogleVoice(boolean useGoogle) {
        LanguageUtils.useGoogleVoice = useGoogle;
    }

    /**
     * @return 获取当前系统语言
     */
    public String getLanager(Context mContext) {
        // The locale string has the language_COUNTRY form, such as zh_CN. Any value containing
        // "zh_" maps to zh_cn, and everything else maps to en, including a bare "zh".
        String lan = mContext.getResources().getConfiguration().locale.toString();

        switch (lan) {
            case "en_US":
                lan = "en";
                break;
            case "zh_CN":
            case "zh_TW":
            case "zh_HK":
                lan = "zh_cn";
                break;
            default:
                if (lan.contains("zh_")) {
                    lan = "zh_cn";
                } else {
                    lan = "en";
                }
                break;
        }
        return lan;
    }

    /**
     * @return 获取当前系统语言，具体到地区
     */
    public String getLanagerSpecific(Context mContext) {
        // Returns the raw locale string, for example en_GB, without mapping it.
        String lan = mContext.getResources().getConfiguration().locale.toString();

        return lan;
    }

    public int getLocalLanguage(Context mContext) {
        String lan = mContext.getResources().getConfiguration().locale.toString();
        int localLanguage;

        // Same classification as getLanager, but as numbers: 0 for any zh_ locale and 1 otherwise.
        switch (lan) {
            case "zh_CN":
            case "zh_TW":
            case "zh_HK":
                localLanguage = 0;//中文
                break;
            default:
                if (lan.contains("zh_")) {
                    localLanguage = 0;
                } else {
                    localLanguage = 1;
                }
                break;
        }
        return localLanguage;
    }

    public String getMicrosoftPrimaryKey(Context mContext, boolean testAPI) {

        // Precedence is the runtime key if set, then the test resource when testAPI is true, else
        // the production resource.
        if (!TextUtils.isEmpty(primaryKey))
            return primaryKey;
        else if (testAPI)
            return mContext.getResources().getString(R.string.primaryKeyText);
        else
            return mContext.getResources().getString(R.string.primaryKey);
    }

    public String getMicrosoftSecondaryKey(Context mContext, boolean testAPI) {
        if (!TextUtils.isEmpty(secondaryKey))
            return secondaryKey;
        else if (testAPI)
            return mContext.getResources().getString(R.string.secondaryKeyText);
        else
            return mContext.getResources().getString(R.string.secondaryKey);
    }

    /**
     * 语音识别引擎
     * 0： 科大讯飞
     * 1: 微软语音识别
     * 2: 谷歌语音识别
     */
    public int getSearchEngine(Context mContext) {
        int defaultSearch;
        int localLanguage = getLocalLanguage(mContext);    //0:中文  1:非中文

        SpUtils.getString(mContext, "xunfeiorweiruanen");

        // A null preference is replaced so that equals cannot throw; it then falls through to
        // engine 0.
        String xunfeiorweiruan = SpUtils.getString(mContext, "xunfeiorweiruan");    //中文语种 是否选用讯飞进行语源识别
        if (xunfeiorweiruan == null) xunfeiorweiruan = "";

        // Chinese locales use engine 0 unless the stored preference is exactly "microsoft", which
        // selects engine 1.
        if (localLanguage == 0) {
            if (xunfeiorweiruan.equals("microsoft"))
                defaultSearch = 1;       //微软语音识别
            else
                defaultSearch = 0;       //科大讯飞 为默认语音识别
        } else {
            // Other locales ignore the stored preference and use the static flag: engine 2 when it
            // is set, else engine 1.
            if (useGoogleVoice)
                defaultSearch = 2;       //使用谷歌语音
            else
                defaultSearch = 1;       //微软语音识别
        }

        return defaultSearch;
    }

    /**
     * 0 中文 1 英语
     */
    public int getSearchLanager(Context mContext) {
        int RE_SPEECH_LANGUAGE = SpUtils.getIntforSearch(mContext, "searchlanguage");
        String lan = getLanager(mContext);
        // When the stored value is -1, the locale decides. getLanager yields only zh_cn or en, so
        // contains("zh_") picks 0 for Chinese locales and 1 for all others.
        if (RE_SPEECH_LANGUAGE == -1) {

            if (lan.contains("zh_")) {
                RE_SPEECH_LANGUAGE = 0;
            } else {
                RE_SPEECH_LANGUAGE = 1;
            }
        }
        return RE_SPEECH_LANGUAGE;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public String getSecondaryKey() {
        return secondaryKey;
    }

    /**
     * Setting a non-empty key makes getMicrosoftPrimaryKey return it whatever testAPI is.
     */
    public void setPrimaryKey(String primary) {
        this.primaryKey = primary;
    }

    public void setSecondaryKey(String secondary) {
        this.secondaryKey = secondary;
    }

    /**
     * Static like useGoogleVoice, so the value is shared across the process rather than held per
     * instance.
     */
    public static boolean isCanShowDialog() {
        return canShowDialog;
    }

    public static void setCanShowDialog(boolean canShowDialog) {
        LanguageUtils.canShowDialog = canShowDialog;
    }



}
