package com.belrimex.musiccache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

/**
 * 手机存储和外置存储卡的路径与容量
 */
public class MemoryUtils {

    /**
     * @return {总容量, 可用容量}, 已按大小格式化; 读不到时为空数组
     */
    public static String[] getMemoryInfo(Context context, File path) {
        try {
            StatFs stat = new StatFs(path.getPath());
            return new String[]{Formatter.formatFileSize(context, stat.getTotalBytes()),
                    Formatter.formatFileSize(context, stat.getAvailableBytes())};
        } catch (IllegalArgumentException e) {
            return new String[0];
        }
    }

    /**
     * 可移除的外置存储卡根目录; 没有存储卡时为 null
     */
    public static String getExtendedMemoryPath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[i]))
                    && Environment.isExternalStorageRemovable(dirs[i])) {
                String path = dirs[i].getAbsolutePath();
                int android = path.indexOf("/Android/");
                return android > 0 ? path.substring(0, android) : path;
            }
        }
        return null;
    }

    /**
     * 目录存在、可写并且还有可用空间时才能用来下载
     */
    public static boolean getMemoryInfoIsCanUse(Context context, String path) {
        File file = new File(path);
        if (!file.exists() || !file.canWrite()) {
            return false;
        }
        try {
            return new StatFs(path).getAvailableBytes() > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable();
    }
}
