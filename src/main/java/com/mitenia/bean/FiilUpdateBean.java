/*
 * Holds update data: a code and a description at the top, then one AppUpgradeInfo with the app's
 * download details and a map of per-language descriptions stored as LanguageUpdateInfo. The nested
 * types only store values through getters and setters, and toString walks down the same tree, so
 * one call prints everything. Both nested classes are inner rather than static, so each instance
 * belongs to an enclosing FiilUpdateBean.
 */
package com.mitenia.bean;

import java.util.Map;

/**
 * 服务端返回的升级信息数据 Bean
 * - The bean about the data contains the update info.
 */
public class FiilUpdateBean {

    /**
     * 错误码 - Error Code
     */
    private String code;
    /**
     * 升级信息
     * - Update Info
     */
    private String desc;

    /**
     * app升级信息
     */
    private AppUpgradeInfo appUpgradeInfos;

    /**
     * Leaves every field null; getAppUpgradeInfos returns null until setAppUpgradeInfos runs, so
     * callers must handle that case.
     */
    public FiilUpdateBean() {
    }

    public AppUpgradeInfo getAppUpgradeInfos() {
        return appUpgradeInfos;
    }

    public void setAppUpgradeInfos(AppUpgradeInfo appUpgradeInfos) {
        this.appUpgradeInfos = appUpgradeInfos;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null instead of throwing, so this
        // works on a partly filled bean.
        return "FiilUpdateBean{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", mAppUpgradeInfos=" + appUpgradeInfos +
                '}';
    }

    /**
     * Inner class, so creating one outside FiilUpdateBean needs an outer instance, as bean.new
     * AppUpgradeInfo().
     */
    public class AppUpgradeInfo {
        private String description;
        private String channel;
        /**
         * An int rather than a boolean, and 0 when never set.
         */
        private int isMust;
        /**
         * size and version are Strings, so comparing them needs parsing by the caller; plain
         * string order puts "10" before "9".
         */
        private String size;
        private String url;
        private String version;
        /**
         * The bean does not check that a map key equals the language field of its
         * LanguageUpdateInfo value.
         */
        private Map<String, LanguageUpdateInfo> lanangerInfos;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getIsMust() {
            return isMust;
        }

        public void setIsMust(int isMust) {
            this.isMust = isMust;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Map<String, LanguageUpdateInfo> getLanangerInfos() {
            return lanangerInfos;
        }

        /**
         * Stores the caller's map itself, so later changes to that map show through
         * getLanangerInfos.
         */
        public void setLanangerInfos(Map<String, LanguageUpdateInfo> lanangerInfos) {
            this.lanangerInfos = lanangerInfos;
        }

        @Override
        public String toString() {
            // The map prints through Map.toString, which calls LanguageUpdateInfo.toString for
            // each value.
            return "AppUpgradeInfo{" +
                    "channel='" + channel + '\'' +
                    ", description='" + description + '\'' +
                    ", isMust=" + isMust +
                    ", size='" + size + '\'' +
                    ", url='" + url + '\'' +
                    ", version='" + version + '\'' +
                    ", mLanangerInfos=" + lanangerInfos +
                    '}';
        }
    }

    /**
     * Inner class like AppUpgradeInfo, so each instance needs an enclosing FiilUpdateBean.
     */
    public class LanguageUpdateInfo {

        private String description;

        private String language;

        public String getDescription() {
            return this.description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLanguage() {
            return this.language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        @Override
        public String toString() {

            return "LanangerUpdateInfo{" +
                    "description='" + description + '\'' +
                    ", language='" + language + '\'' +
                    '}';
        }
    }
}
