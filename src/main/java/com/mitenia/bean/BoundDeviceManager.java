/*
 * Parses a JSON response string into BoundSingle objects, through a single shared instance built
 * when the class loads.
 */
package com.mitenia.bean;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoundDeviceManager {
    private static BoundDeviceManager instance = new BoundDeviceManager();
    private Context                   context;
    private List<BoundSingle>         boundList;
    private String                    lastData;

    public static BoundDeviceManager getInstance(Context context) {
        return instance;
    }

    /**
     * Starts from a fresh empty list, so a missing key, an empty "data" array or any parse error
     * returns an empty list, never the result of an earlier call.
     */
    public ArrayList<BoundSingle> getBoundList(String resStr) {
        boundList = new ArrayList<BoundSingle>();
        try {
            JSONObject obj = new JSONObject(resStr);
            // org.json throws here if "code" is absent, which jumps to the catch and skips "data"
            // entirely.
            obj.getString("code");
            JSONArray array = obj.getJSONArray("data");
            if (null != array && 0 < array.length()) {
                boundList = JSON.parseArray(array.toString(), BoundSingle.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (ArrayList<BoundSingle>) boundList;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
