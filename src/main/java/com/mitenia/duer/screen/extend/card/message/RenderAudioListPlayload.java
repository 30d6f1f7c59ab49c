package com.mitenia.duer.screen.extend.card.message;

import com.mitenia.duer.screen.TokenPayload;

import java.util.List;

/**
 * 播放列表卡片
 */
public class RenderAudioListPlayload extends TokenPayload {
    public List<AudioItemsBean> audioItems;

    public static class AudioItemsBean {
        private String title;
        private String titleSubtext1;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTitleSubtext1() {
            return titleSubtext1;
        }

        public String getUrl() {
            return url;
        }
    }
}
