/*
 * Contract for one state: enter and exit hooks, a message handler whose boolean result says
 * whether the message was handled (ENABLED or DISABLED), and a name.
 */
package com.lorvevel.libfota1568.fota.statemachine;

import android.os.Message;

public interface IState {

    /** 消息已处理 */
    public static final boolean ENABLED = true;

    /** 消息未处理 */
    public static final boolean DISABLED = false;

    /** 进入 */
    void enter();

    /** 退出 */
    void exit();

    /**
     * 执行状态机消息
     * @return 如果消息已处理，则返回true；如果消息未处理，则返回false。
     */
    boolean processMessage(Message msg);

    /** 获取名称 */
    String getName();
}
