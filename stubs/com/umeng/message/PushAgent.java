// Stand-in for the Umeng push SDK's com.umeng.message.PushAgent (library not served). The push
// service is not rebuilt: enabling it registers nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void enable() {
    }

    public void onAppStart() {
    }
}
