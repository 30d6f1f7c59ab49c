package com.mitenia.application;

import android.content.Context;
import android.text.TextUtils;

import com.mitenia.bean.AppConstants;
import com.mitenia.utils.SpUtils;

/**
 * 本地保存的在线参数: 启动时先载入上次保存的值, 在线参数到达前使用
 */
public class ConfigStore {
    private static ConfigStore instance;
    private Context context;

    public static ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Restores the music-supported model list that WelcomeHelper.saveOnlineParams stored, e.g.
     * "1,3" gives {1,3}. A stored value that does not parse leaves the current list.
     */
    public void load() {
        String support = SpUtils.getString(context, AppConstants.MUSIC_MODEL_SUPPORT);
        if (TextUtils.isEmpty(support)) {
            return;
        }
        String[] parts = support.split(",");
        int[] types = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                types[i] = Integer.valueOf(parts[i]);
            }
        } catch (NumberFormatException e) {
            return;
        }
        AppConstants.EMPTY_INT_ARRAY = types;
    }
}
