package com.mitenia.main.recording.view;

/**
 * EventBus 事件: 清除耳机录音文件的缓存列表
 */
public class ClearEarCacheEvent {
}
