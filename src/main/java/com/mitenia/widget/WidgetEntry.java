package com.mitenia.widget;

/**
 * EventBus 消息: 耳机当前模式的名称, 由桌面插件显示
 */
public class WidgetEntry {
    private final String name;

    public WidgetEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
