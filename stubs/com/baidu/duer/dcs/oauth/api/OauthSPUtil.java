// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.oauth.api.OauthSPUtil (outside SDK, not served):
// the stored authorization (token, expiry, client id) in shared preferences.
package com.baidu.duer.dcs.oauth.api;

import android.content.Context;

public class OauthSPUtil {
    private static final String NAME = "dcs_oauth";

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void clearAll(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
