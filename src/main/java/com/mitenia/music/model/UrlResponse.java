/*
 * Plain holder for a code, a description and a nested StreamInfo with quality and url, all kept as
 * Strings through getters and setters without checks.
 */
package com.mitenia.music.model;

public class UrlResponse {

    private String code;
    private StreamInfo data;
    private String desc;

    public String getCode() {
        return code;
    }

    public StreamInfo getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(StreamInfo data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * quality here is a String, unlike the int that PlayerEngine.getQuality returns, and nothing
     * in this class converts between them.
     */
    public static class StreamInfo {

        private String quality;
        private String url;

        public String getQuality() {
            return quality;
        }

        public String getUrl() {
            return url;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
