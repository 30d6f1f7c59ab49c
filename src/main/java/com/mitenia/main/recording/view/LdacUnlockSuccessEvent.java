package com.mitenia.main.recording.view;

/**
 * EventBus 事件: LDAC 解锁成功
 */
public class LdacUnlockSuccessEvent {
}
