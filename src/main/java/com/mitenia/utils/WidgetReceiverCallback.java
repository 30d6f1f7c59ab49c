package com.mitenia.utils;

/**
 * 标记接口: 桌面插件的广播接收者
 */
public interface WidgetReceiverCallback {
}
