// Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateAgent (library not served). The
// update service is not rebuilt: no check is made and the listener is never told of an update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
    }

    public static void update(Context context) {
    }
}
