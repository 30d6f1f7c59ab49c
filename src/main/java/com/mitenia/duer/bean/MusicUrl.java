package com.mitenia.duer.bean;

/**
 * 播放指令 (Play) 中的音频流
 */
public class MusicUrl {
}
