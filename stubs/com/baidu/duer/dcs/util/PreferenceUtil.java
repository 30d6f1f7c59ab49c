// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.util.PreferenceUtil (outside SDK, not served):
// string values in the SDK's shared preferences.
package com.baidu.duer.dcs.util;

import android.content.Context;

public class PreferenceUtil {
    private static final String NAME = "dcs_sdk";

    public static void put(Context context, String key, Object value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, String.valueOf(value)).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, String.valueOf(defaultValue));
    }
}
