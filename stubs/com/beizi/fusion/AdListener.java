// Stand-in for the BeiZi ads SDK's com.beizi.fusion.AdListener (vendor SDK, not served).
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdClicked();

    void onAdTick(long millisUnitFinished);
}
