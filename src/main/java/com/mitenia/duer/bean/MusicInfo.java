package com.mitenia.duer.bean;

import java.io.Serializable;

/**
 * 播放信息指令 (RenderPlayerInfo)
 */
public class MusicInfo implements Serializable {
    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean implements Serializable {
        private String token;
        private ContentBean content;

        public String getToken() {
            return token;
        }

        public ContentBean getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private String title;
            private String titleSubtext1;
            private ArtBean art;
            private LyricBean lyric;

            public String getTitle() {
                return title;
            }

            public String getTitleSubtext1() {
                return titleSubtext1;
            }

            public ArtBean getArt() {
                return art;
            }

            public LyricBean getLyric() {
                return lyric;
            }

            public static class ArtBean implements Serializable {
                private String src;

                public String getSrc() {
                    return src;
                }
            }

            public static class LyricBean implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
