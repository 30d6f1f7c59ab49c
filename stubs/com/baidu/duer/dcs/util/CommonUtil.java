// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.util.CommonUtil (outside SDK, not served).
package com.baidu.duer.dcs.util;

import android.provider.Settings;

import java.io.Closeable;
import java.io.IOException;

public class CommonUtil {

    /** The device's ANDROID_ID. */
    public static String getDeviceUniqueID() {
        return Settings.Secure.getString(SystemServiceManager.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
