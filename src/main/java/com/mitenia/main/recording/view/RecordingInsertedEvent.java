package com.mitenia.main.recording.view;

/**
 * EventBus 事件: 新录音已存入数据库
 */
public class RecordingInsertedEvent {
}
