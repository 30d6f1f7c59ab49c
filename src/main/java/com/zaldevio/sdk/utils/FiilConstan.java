/*
 * Holds process-wide static state: a status value, the song names to play, a Gaia connection flag,
 * ignored headset addresses and a polling start index. Status and index can be set freely, while
 * the two lists change only through methods that check a code first.
 */
package com.zaldevio.sdk.utils;

import java.util.List;

public class FiilConstan {
    public static int status;
    /**
     * 要播放的歌曲名；
     */
    private static List<String> fileNames;
    /**
     * 是否成功连接Gaia服务；
     */
    private static boolean connectGaia;
    /**
     * 已忽略的耳机地址；
     */
    private static List<String> addressList;
    /**
     * 地址轮询的起始序号；
     */
    private static int indexGlobal;

    public static List<String> getFileNames() {
        return fileNames;
    }

    public static int getStatus() {
        return status;
    }

    public static boolean isConnectGaia() {
        return connectGaia;
    }

    /**
     * Private, so the flag can be changed only from inside this class.
     */
    private static void setIsConnectGaia(boolean isConnectGaia) {
        FiilConstan.connectGaia = isConnectGaia;
    }

    //校验码正确时才更新播放列表
    public static void updateFileNames(int code, List<String> fileNames) {
        if (isValidCode(code)) {
            // Stores the caller's list itself, not a copy; a wrong code leaves the old list in
            // place.
            FiilConstan.fileNames = fileNames;
        }
    }

    //校验码正确时才更新地址列表
    public static void addAddressList(int code, List<String> addressList) {
        if (isValidCode(code)) {
            // Replaces the whole stored list rather than appending to it, and only for a valid
            // code.
            FiilConstan.addressList = addressList;
        }
    }

    public static List<String> getAddressList() {
        return addressList;
    }

    public static int getIndexGlobal() {
        return indexGlobal;
    }

    public static void setIndexGlobal(int indexGlobal) {
        FiilConstan.indexGlobal = indexGlobal;
    }

    /**
     * 设置状态；
     */
    public static void setStatus(int status) {
        FiilConstan.status = status;
    }

    private static boolean isValidCode(int code) {
        if (code != 12321) {
            return false;
        }
        return true;
    }
}
