package com.mitenia.music.view.impl;

/**
 * 一行歌词: 开始时间(毫秒)和文字
 */
public class LrcRow implements Comparable<LrcRow> {
    public long time;
    public String content;

    public LrcRow(long time, String content) {
        this.time = time;
        this.content = content;
    }

    @Override
    public int compareTo(LrcRow another) {
        return Long.compare(time, another.time);
    }
}
