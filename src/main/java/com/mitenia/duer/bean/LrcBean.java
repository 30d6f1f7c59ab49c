package com.mitenia.duer.bean;

/**
 * 歌词接口的返回
 */
public class LrcBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String lycContent;

        public String getLycContent() {
            return lycContent;
        }
    }
}
