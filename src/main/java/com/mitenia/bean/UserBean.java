/*
 * Plain holder for one user's Bluetooth address, user id, two name strings, two time strings and
 * an int tableTime. It is filled either through the all-fields constructor or field by field with
 * setters.
 */
package com.mitenia.bean;

public class UserBean {
    // 蓝牙地址
    private String blueAddress;
    // 用户id
    private String userId;

    private String allName;

    private String enjoyName;

    /**
     * Times are kept as strings, so nothing parses or range-checks them here; only tableTime is
     * numeric.
     */
    private String allTime;

    private String enjoyTime;

    private int tableTime;

    /**
     * Leaves every string null and tableTime 0.
     */
    public UserBean() {
    }

    public String getAllName() {
        return allName;
    }

    public String getAllTime() {
        return allTime;
    }

    public String getBlueAddress() {
        return blueAddress;
    }

    public String getEnjoyName() {
        return enjoyName;
    }

    public String getEnjoyTime() {
        return enjoyTime;
    }

    public int getTableTime() {
        return tableTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAllName(String allName) {
        this.allName = allName;
    }

    public void setAllTime(String allTime) {
        this.allTime = allTime;
    }

    public void setBlueAddress(String blueAddress) {
        this.blueAddress = blueAddress;
    }

    public void setEnjoyName(String enjoyName) {
        this.enjoyName = enjoyName;
    }

    public void setEnjoyTime(String enjoyTime) {
        this.enjoyTime = enjoyTime;
    }

    public void setTableTime(int tableTime) {
        this.tableTime = tableTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Lists every field except tableTime, which has to be read through getTableTime.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "blueAddress='" + blueAddress + '\'' +
                ", userId='" + userId + '\'' +
                ", allName='" + allName + '\'' +
                ", enjoyName='" + enjoyName + '\'' +
                ", allTime='" + allTime + '\'' +
                ", enjoyTime='" + enjoyTime + '\'' +
                '}';
    }

    /**
     * Arguments follow the field order with tableTime last; the six strings share one type, so the
     * compiler does not catch swapped arguments.
     */
    public UserBean(String blueAddress, String userId, String allName, String enjoyName, String allTime, String enjoyTime, int tableTime) {
        this.blueAddress = blueAddress;
        this.userId = userId;
        this.allName = allName;
        this.enjoyName = enjoyName;
        this.allTime = allTime;
        this.enjoyTime = enjoyTime;
        this.tableTime = tableTime;
    }
}
