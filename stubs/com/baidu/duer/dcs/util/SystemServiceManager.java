// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.util.SystemServiceManager (outside SDK, not
// served): the application context the SDK works with, taken from the running application.
package com.baidu.duer.dcs.util;

import android.content.Context;

public class SystemServiceManager {
    private static Context appContext;

    public static Context getAppContext() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return appContext;
    }
}
