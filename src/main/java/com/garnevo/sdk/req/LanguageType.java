package com.garnevo.sdk.req;

/**
 * 语音识别语言类型
 */
public enum LanguageType {
    /**
     * Codes are not uniform: most are hyphenated region tags, but "sc", "zh_shanghai" and "cant"
     * are not, so never build them from a Locale.
     */
    AUTO(""),         // 多语言
    ZH_CN("zh-CN"),              // 中文
    SICHUAN("sc"),        // 四川话
    ZH_ShangHai("zh_shanghai"),        // 上海话
    EN_US("en-US"),              // 美式英语
    JA_JP("ja-JP"),              // 日语
    KO_KR("ko-KR"),              // 韩文
    FR_FR("fr-FR"),              // 法语
    ES_MX("es-MX"),              // 墨西哥西班牙语
    PT_BR("pt-BR"),              // 葡萄牙语
    ID_ID("id-ID"),             // 印尼语
    CANT("cant"),             // 粤语
    RU("ru-RU"),                 // 俄罗斯语
    MS_MY("ms-MY");            // 马来西亚语

    private final String mLanguage;

    LanguageType(String language) {
        this.mLanguage = language;
    }

    public String getLanguage() {
        return mLanguage;
    }
}
