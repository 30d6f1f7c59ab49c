// Stand-in for the BeiZi ads SDK's com.beizi.fusion.SplashAd (vendor SDK, not served): the ad service
// is not rebuilt, so every load ends in onAdFailedToLoad (no fill) and no ad is shown.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    /** No ad to fill the slot. */
    private static final int ERROR_NO_FILL = 20001;

    private final AdListener listener;

    public SplashAd(Context context, View adView, String adUnitId, AdListener listener, long timeout) {
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(ERROR_NO_FILL);
            }
        });
    }

    public int getECPM() {
        return 0;
    }

    public void show(ViewGroup container) {
    }

    public void cancel(Context context) {
    }
}
