/*
 * Base service that records analytics events in two ways. Each saveLog call reports the event to
 * MobclickAgent, with its params split into isLog and isLog1 entries. It also appends a text entry
 * to the static pendingLogs list. flushLogs joins the queued entries with "|" and posts them
 * through apiClient.doActionLog when the network is connected. Both collections are static, so
 * every instance and subclass shares them.
 */
package com.mitenia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.mitenia.utils.Contants;
import com.mitenia.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import http.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseServer extends Service implements Contants {
    /**
     * Cleared and refilled on every saveLog call, so overlapping calls from different instances
     * overwrite each other's entries.
     */
    public static Map<String, String> eventParams = new HashMap<>();
    public static List<String> pendingLogs = new ArrayList<>();
    protected ApiClient apiClient = ApiClient.getInstance("http://sapp.audio.example/core.fill", "http://sapp.audio.example/up.fill", "http://sapp.audio.example/actionLog.fill", "http://ms.audio-store.example/core.app");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Joins the entries with "|" and no trailing separator, so ["a,1", "b"] becomes "a,1|b". The
     * list is cleared before the connectivity check, which means queued entries are dropped when
     * the device is offline.
     */
    private void flushLogs() {
        if (pendingLogs != null && pendingLogs.size() != 0) {
            Map<String, String> hashMap = new HashMap<>();
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            while (true) {
                if (i >= pendingLogs.size()) {
                    break;
                } else if (i == pendingLogs.size() - 1) {
                    stringBuffer.append(pendingLogs.get(i));
                    break;
                } else {
                    stringBuffer.append(pendingLogs.get(i) + "|");
                    i++;
                }
            }
            pendingLogs.clear();
            hashMap.put("p", stringBuffer.toString());
            if (NetworkUtils.isConnected(getApplicationContext())) {
                this.apiClient.doActionLog(null, 111, hashMap);
            }
        }
    }

    /**
     * Splits params only when it has exactly two comma parts. For example, "x,y" gives isLog=x and
     * isLog1=y, while "x,y,z" keeps the whole string in isLog. The queue entry is the aid followed
     * by a comma and the raw params, and a null params leaves just the aid.
     */
    public void saveLog(String aid, String params) {
        try {
            eventParams.clear();
            if (params == null || params.equals("")) {
                eventParams.put("isLog", "");
            } else {
                String[] split = params.split(",");
                if (split.length == 2) {
                    eventParams.put("isLog", split[0]);
                    eventParams.put("isLog1", split[1]);
                } else {
                    eventParams.put("isLog", params);
                }
            }
            MobclickAgent.onEventValue(this, aid, eventParams, 0);
            List<String> list = pendingLogs;
            StringBuilder sb = new StringBuilder();
            sb.append(aid);
            sb.append(params != null ? "," + params : "");
            list.add(sb.toString());
            // Flushes only once the queue passes 20 entries, that is, when the 21st entry is
            // added.
            if (pendingLogs.size() > 20) {
                flushLogs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload separates aid and params with ":" and reports to MobclickAgent only after
     * queueing. Because the list is never empty after the add, it flushes on every call. When flag
     * is true, isLog1 is dropped before the event is reported.
     */
    public void saveLog(String aid, String params, boolean flag) {
        try {
            eventParams.clear();
            if (params == null || params.equals("")) {
                eventParams.put("isLog", "");
            } else {
                String[] split = params.split(",");
                if (split.length == 2) {
                    eventParams.put("isLog", split[0]);
                    eventParams.put("isLog1", split[1]);
                } else {
                    eventParams.put("isLog", params);
                }
            }
            List<String> list = pendingLogs;
            StringBuilder sb = new StringBuilder();
            sb.append(aid);
            sb.append(params != null ? ":" + params : "");
            list.add(sb.toString());
            if (pendingLogs.size() > 0) {
                flushLogs();
            }
            if (flag) {
                eventParams.remove("isLog1");
            }
            MobclickAgent.onEventValue(this, aid, eventParams, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
