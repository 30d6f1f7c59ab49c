// Stand-in for the BeiZi ads SDK's com.beizi.fusion.BeiZis (vendor SDK, not served): the ad service is
// not rebuilt, so init sets nothing up.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {

    public static void init(Context context, String appId, BeiZiCustomController controller) {
    }
}
