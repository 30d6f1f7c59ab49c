// Stand-in for the Umeng share SDK's com.umeng.socialize.utils.ContextUtil (library not served): the
// application context, as set by UMShareAPI.get, else the running Application.
package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context != null ? context : ActivityThread.currentApplication();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }
}
