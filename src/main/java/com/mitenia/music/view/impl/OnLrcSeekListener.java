package com.mitenia.music.view.impl;

/**
 * 拖动歌词选中一行时回调
 */
public interface OnLrcSeekListener {
    void onLrcSeeked(int newPosition, LrcRow row);
}
