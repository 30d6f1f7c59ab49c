package com.mitenia.main.recording.view;

/**
 * EventBus 事件: LDAC 激活完成, 订阅 LdacUnlockSuccessEvent 的页面同样收到
 */
public class LdacActivatedEvent extends LdacUnlockSuccessEvent {
}
