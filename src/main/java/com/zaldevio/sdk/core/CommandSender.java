package com.zaldevio.sdk.core;

import android.content.Context;

import com.zaldevio.sdk.http.util.NetworkUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the SDK's action log entries ("aid,params", the same form as the app's own action log) to
 * the action log service through NetworkUtil.
 */
public class CommandSender {
    private static CommandSender instance;
    private Context context;

    private CommandSender() {
    }

    public static CommandSender getInstance() {
        if (instance == null) {
            synchronized (CommandSender.class) {
                if (instance == null) {
                    instance = new CommandSender();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void send(String aid, String params) {
        Map<String, String> map = new HashMap<>();
        map.put("p", aid + "," + params);
        try {
            Method post = NetworkUtil.class.getDeclaredMethod("post", Map.class);
            post.setAccessible(true);
            post.invoke(NetworkUtil.getInstance(), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
