// Stand-in for the iFlytek analytics com.iflytek.sunflower.FlowerCollector (vendor SDK, not served):
// events are not collected.
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {

    public static void onEvent(Context context, String eventId) {
    }
}
