/*
 * Plain holder for a code, a description and a nested LyricData with duration and lrc, all as
 * Strings, read and written through getters and setters with no checks or conversion.
 */
package com.mitenia.music.model;

public class LyricResponse {

    private String code;
    private LyricData data;
    private String desc;

    public String getCode() {
        return code;
    }

    public LyricData getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(LyricData data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Static nested, so it can be created without a LyricResponse; duration stays a String and is
     * never parsed here.
     */
    public static class LyricData {

        private String duration;
        private String lrc;

        public String getDuration() {
            return duration;
        }

        public String getLrc() {
            return lrc;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setLrc(String lrc) {
            this.lrc = lrc;
        }
    }
}
