/*
 * Builds and checks cache paths for music files named "<songId>|<quality>.dat" in the music cache
 * directory. Such a file counts as complete only when a sibling "<name>.ok" marker file also
 * exists. judgeMusicExist answers 0 (not found), 1 (complete cached file of the requested quality)
 * or 2 (download record or plain file present).
 */
package com.belrimex.musiccache;

import android.content.Context;
import android.text.TextUtils;

import app.database.DownloadManager;

import com.mitenia.utils.FileUtils;

import java.io.File;

public class MusicFileUtils {


    public static String getFilePath(int songId, int quality) {
        return FileUtils.getCacheMusicPath() + "/" + songId + "|" + quality + ".dat";
    }

    public static boolean judgeFileExist(String songId, int quality) {
        File file = new File(FileUtils.getCacheMusicPath(), songId + "|" + quality + ".dat");
        // The ".ok" marker must sit next to the data file; a .dat file without it is reported as
        // missing.
        File snapshot = new File(file.getParent(), file.getName() + ".ok");
        return file.exists() && snapshot.exists();
    }

    public static int judgeMusicExist(Context context, String viewId, String url, int quality) {
        // With no url, only the cache directory is checked, under the name built from viewId and
        // quality.
        if (TextUtils.isEmpty(url)) {
            if (MusicFileUtils.judgeFileExist(viewId, quality)) {
                return 1;
            }
            return 0;
        } else {
            /**
             * 判断音乐文件是否完整存在判断逻辑
             * 数据库存在 返回2
             * 数据库不存在 分开判断
             * 1、文件名的后缀是否是 .dat ,如果是 判断 文件 和快照文件是否存在，再从用 | 分隔文件名后判断 后缀数量 、以及是否是需要品质的文件
             * 2、后缀如果不是dat ,判断文件是否存在
             */
            // 查询下载数据库
            if (DownloadManager.getInstance(context).getDownLoadedList(viewId) != null) {
                // A download-database entry for viewId wins before the url is looked at.
                return 2;
            }
            if (url.endsWith(".dat")) {
                File file = new File(url);
                File snapshot = new File(file.getParent(), file.getName() + ".ok");
                if (file.exists() && snapshot.exists()) {
                    String fileName = file.getName();
                    String[] qualities = fileName.split("\\|");

                    // For "12|320.dat", split on the escaped "|" gives ["12", "320.dat"], so this
                    // matches quality 320 only; a name with no "|" fails the length check.
                    if (qualities.length >= 2 && qualities[1].equals(quality + ".dat")){
                        return 1;
                    }
                }
            } else {
                File file = new File(url);
                if (file.exists()) {
                    // A non-.dat path needs only to exist; there is no marker or quality check.
                    return 2;
                }
            }
            return 0;
        }
    }

    public static boolean moveFile(String oldPath, String newPath) {
        return FileUtils.moveFile(oldPath, newPath);
    }
}
