/*
 * Finds the app's distribution channel name. It tries an in-memory cache first, then a
 * SharedPreferences copy tied to the app version code, then the name of a marker entry in the
 * installed APK's META-INF folder. A channel found in the APK is saved back to preferences with
 * the current version code, so after an upgrade the stored copy is ignored and the APK is scanned
 * again.
 */
package com.mitenia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    private static final String CHANNEL_KEY = "cztchannel";
    private static final String CHANNEL_VERSION_KEY = "cztchannel_version";
    /**
     * Empty means not yet found. A failed lookup leaves it empty, so the next getChannel call
     * repeats the whole search.
     */
    private static String cachedChannel = ""; //缓存渠道号，避免多次读sp, io

    private static String getStoredChannel(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int currentVersion = getVersionCode(context);
        if (currentVersion == -1) {
            return "";
        }
        // 判断是否需要更新渠道号(当应用版本升级后, 缓存渠道号需要更新)
        int cachedVersion = sharedPreferences.getInt(CHANNEL_VERSION_KEY, -1);
        // A stored channel is used only when its recorded version code equals the current one. No
        // record (-1) or a different code returns empty.
        if (cachedVersion == -1) {
            return "";
        }
        if (currentVersion != cachedVersion) {
            return "";
        }
        return sharedPreferences.getString(CHANNEL_KEY, "");
    }

    private static String readChannelFromApk(Context context, String channelKeyPrefix) {
        ZipFile zipFile = null;
        String channel = "";

        String apkPath = context.getApplicationInfo().sourceDir;  //APK包的文件路径
        //"META-INF/"和渠道文件名前缀相连
        String prefix = "META-INF/" + channelKeyPrefix;

        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String filename = entry.getName();
                // The first entry in archive order whose name starts with META-INF/cztchannel is
                // used; later matches are ignored.
                if (filename.startsWith(prefix)) {
                    channel = filename;
                    break;
                }
            }
        } catch (IOException e) {
            // A read failure is only printed; channel stays empty and the method returns empty.
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: the entry META-INF/cztchannel_abc splits into META-INF/cztchannel and abc, so
        // the text after the first underscore is abc. META-INF/cztchannel_a_b yields a_b, because
        // only the first underscore is cut. No match, no underscore, or only a trailing underscore
        // gives fewer than two parts and an empty channel.
        String[] split = channel.split("_");
        if (split != null && split.length >= 2) {
            channel = channel.substring(split[0].length() + 1);   //获取第一个"_"之后的渠道名
        } else {
            channel = "";
        }
        return channel;
    }

    private static int getVersionCode(Context context) {
        try {
            // Returns -1 when the package lookup fails, and getStoredChannel treats -1 as having
            // no usable stored channel.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CHANNEL_KEY, channel);
        editor.putInt(CHANNEL_VERSION_KEY, getVersionCode(context));
        // commit writes synchronously, so both values are stored before getChannel returns.
        editor.commit();
    }

    public static String getChannel(Context context) {
        return getChannel(context, "");
    }

    public static String getChannel(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = getStoredChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = readChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(cachedChannel)) {
            saveChannel(context, cachedChannel);
            return cachedChannel;
        }
        // The default is returned without being cached, so cachedChannel stays empty.
        return defaultChannel;
    }
}
