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

    public static List<String> getFileNames() {
        return fileNames;
    }

    public static int getStatus() {
        return status;
    }

    public static boolean isConnectGaia() {
        return connectGaia;
    }

    private static void setIsConnectGaia(boolean isConnectGaia) {
        FiilConstan.connectGaia = isConnectGaia;
    }

    //校验码正确时才更新播放列表
    public static void updateFileNames(int code, List<String> fileNames) {
        if (isValidCode(code)) {
            FiilConstan.fileNames = fileNames;
        }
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
