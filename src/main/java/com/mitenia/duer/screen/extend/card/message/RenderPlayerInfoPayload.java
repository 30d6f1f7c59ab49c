package com.mitenia.duer.screen.extend.card.message;

import com.mitenia.duer.screen.TokenPayload;

/**
 * 播放信息卡片：当前歌曲的标题、歌手与封面
 */
public class RenderPlayerInfoPayload extends TokenPayload {
    public Content content;

    public static class Content {
        public String title;
        public String titleSubtext1;
        public ImageStructure art;
    }

    public static class ImageStructure {
        public String src;
    }
}
