/*
 * Describes a single device command. Every constructor sets flag and at most two of command, path,
 * position, bytes and isPerform, leaving the rest at 0, null or false. Setters can fill the other
 * fields after construction.
 */
package com.mitenia.bean;

/**
 * 设备命令操作
 */

public class DeviceOperation {
    // 标识
    private int      flag;
    // 设备命令类
    private int      command;
    // 设备参数
    private String   path;
    private int      position;
    //字节数组
    private int[]    bytes;
    //要执行的动作
    private boolean isPerform;

    public DeviceOperation(int flag) {
        this.flag = flag;
    }

    public int[] getBytes() {
        return bytes;
    }

    public int getCommand() {
        return command;
    }

    public int getFlag() {
        return flag;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public boolean isPerform() {
        return isPerform;
    }


    public void setBytes(int[] bytes) {
        this.bytes = bytes;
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

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Overload resolution picks this constructor for two ints, so the second int becomes command,
     * not position; the three-argument form is needed to set position.
     */
    public DeviceOperation(int flag, int command) {
        this.flag = flag;
        this.command = command;
    }

    public DeviceOperation(int flag, boolean isPerform) {
        this.flag = flag;
        this.isPerform = isPerform;
    }

    public DeviceOperation(int flag, int[] bytes) {
        this.flag = flag;
        this.bytes = bytes;
    }

    public DeviceOperation(int flag, String path) {
        this.flag = flag;
        this.path = path;
    }

    public DeviceOperation(int flag, int command, String path) {
        this.flag = flag;
        this.command = command;
        this.path = path;
    }

    /**
     * Differs from the (flag, command, path) form only in the type of the last parameter, and that
     * type decides whether position or path is filled.
     */
    public DeviceOperation(int flag, int command, int position) {
        this.flag = flag;
        this.command = command;
        this.position = position;
    }
}
