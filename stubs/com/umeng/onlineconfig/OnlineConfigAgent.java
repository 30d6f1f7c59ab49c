// Stand-in for the Umeng online-config SDK's com.umeng.onlineconfig.OnlineConfigAgent (library not
// served). The config service is not rebuilt: an update fetches nothing.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
    }
}
