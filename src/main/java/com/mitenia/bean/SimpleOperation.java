/*
 * Lighter form of a device operation that carries a flag, a command number and an on/off switch.
 * Every constructor sets flag, and command and isPerform stay 0 and false unless they are passed
 * in or set later.
 */
package com.mitenia.bean;

/**
 * 简单的设备操作
 */

public class SimpleOperation {
    // 标识
    private int      flag;
    // 设备命令类
    private int      command;
    // 是否执行某个开关动作
    private boolean isPerform;
    // 额外值
    private int      extraValue;


    public SimpleOperation(int flag) {
        this.flag = flag;
    }



    public int getCommand() {
        return command;
    }

    public int getFlag() {
        return flag;
    }

    public boolean isPerform() {
        return isPerform;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIsPerform(boolean isPerform) {
        this.isPerform = isPerform;
    }




    public SimpleOperation(int flag, int command) {
        this.flag = flag;
        this.command = command;
    }

    /**
     * Chosen over the (flag, command) form when the second argument is a boolean.
     */
    public SimpleOperation(int flag, boolean isPerform) {
        this.flag = flag;
        this.isPerform = isPerform;
    }

}
