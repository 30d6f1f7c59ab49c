package com.mitenia.widget;

/**
 * 桌面插件之间同步的 EventBus 消息: command 10 重建插件, 其余为被点击的插件命令
 */
public class WidgetCommandEvent {
    private final int command;
    private final boolean widget1;
    private final boolean widget2;
    private String name;

    public WidgetCommandEvent(int command) {
        this(command, false, false);
    }

    /**
     * @param widget1 由插件 1 发出
     * @param widget2 由插件 2 发出
     */
    public WidgetCommandEvent(int command, boolean widget1, boolean widget2) {
        this.command = command;
        this.widget1 = widget1;
        this.widget2 = widget2;
    }

    public int getCommand() {
        return command;
    }

    public boolean isWidget1() {
        return widget1;
    }

    public boolean isWidget2() {
        return widget2;
    }

    /**
     * 要显示的设置项名称, 没有时为 null
     */
    public String getName() {
        return name;
    }
}
