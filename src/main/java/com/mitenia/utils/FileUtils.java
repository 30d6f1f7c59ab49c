package com.mitenia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件读写与应用目录工具
 */
public class FileUtils {

    /**
     * 本次运行是否已上传过行为日志
     */
    private static boolean update = false;

    public static boolean isUpdate() {
        return update;
    }

    public static void setUpdate(boolean isUpdate) {
        update = isUpdate;
    }

    public static String getFileRoot() {
        return StorageUtils.getFileRoot();
    }

    /**
     * 在线音乐缓存目录(不以 "/" 结尾)
     */
    public static String getCacheMusicPath() {
        return mkdirs(getFileRoot() + "cache" + File.separator + "music");
    }

    /**
     * 歌词缓存目录(不以 "/" 结尾)
     */
    public static String getCacheLrcPath() {
        return mkdirs(getFileRoot() + "cache" + File.separator + "lrc");
    }

    public static String getPackagePath() {
        return mkdirs(getFileRoot() + "package");
    }

    private static String mkdirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * 文件大小(字节), 文件不存在时为 0
     */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static byte[] readFile(String path) throws IOException {
        return readStream(new FileInputStream(path));
    }

    /**
     * 读取失败时返回空数组
     */
    public static byte[] readFileBytes(File file) {
        try {
            return readStream(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    private static byte[] readStream(InputStream in) throws IOException {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * 文件内容的 Base64 编码, 读取失败时返回 ""
     */
    public static String encodeFile(String path) {
        try {
            return Base64.encodeToString(readFile(path), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean copyFile(String srcPath, String destPath) {
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 先尝试重命名, 失败时复制后删除原文件
     */
    public static boolean moveFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        if (!oldFile.exists()) {
            return false;
        }
        File newFile = new File(newPath);
        File parent = newFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (oldFile.renameTo(newFile)) {
            return true;
        }
        return copyFile(oldPath, newPath) && oldFile.delete();
    }

    public static void deleteFiles(List<String> paths) {
        for (String path : paths) {
            if (path == null) {
                continue;
            }
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private static File createFile(Context context, String dirName, String suffix) {
        File dir = new File(context.getExternalFilesDir(null), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
        return new File(dir, name + suffix);
    }

    public static File createOggFile(Context context) {
        return createFile(context, "ogg", ".ogg");
    }

    public static File createZipFile(Context context) {
        return createFile(context, "share", ".zip");
    }

    public static File createTxtFile(Context context) {
        return createFile(context, "share", ".txt");
    }

    public static File createCopyAudioFile(Context context) {
        return createFile(context, "share", ".wav");
    }

    public static File createAudioFolder(Context context, String folderName) {
        File dir = new File(context.getExternalFilesDir(null), "audio" + File.separator + folderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File createAudiofile(File folder, String fileName) {
        return new File(folder, fileName);
    }

    /**
     * 用第三方应用打开(分享)文件
     */
    public static void openFileThirdApp(Context context, String path) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, file.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
